package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A pool for background work of the app (message handling, cache clean-up). */
public class BackgroundExecutor {

    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    private ExecutorService executor;

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }

    public void execute(Runnable task) {
        init();
        executor.execute(task);
    }
}
