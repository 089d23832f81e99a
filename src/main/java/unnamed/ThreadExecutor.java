package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The worker thread on which the application runs its slower start-up steps. */
public class ThreadExecutor {

    private static final ThreadExecutor INSTANCE = new ThreadExecutor();
    private ExecutorService executor;

    public static ThreadExecutor getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public void execute(Runnable task) {
        init();
        executor.execute(task);
    }
}
