package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs one repeating task of a chat screen (every given number of seconds, off the main thread) until it is cancelled. */
public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "TaskScheduler");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> current;

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /** Replaces the running task, if any. */
    public synchronized void schedule(Runnable task, long periodSeconds) {
        cancel();
        current = executor.scheduleAtFixedRate(task, periodSeconds, periodSeconds, TimeUnit.SECONDS);
    }

    public synchronized void cancel() {
        if (current != null) {
            current.cancel(false);
            current = null;
        }
    }

    public void clear() {
        cancel();
    }
}
