package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs ThreadTasks: the work on a background pool, the result on the main thread. */
public class TaskExecutor {

    /**
     * A cached pool starts a new thread when none is idle, so tasks run in parallel with no
     * guaranteed order.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <P, R> void execute(final ThreadTask<P, R> task) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                // If this throws, the exception stays on the pool thread and doInUIThread is never
                // called.
                final R result = task.doInThread(task.getParam());
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        task.doInUIThread(result);
                    }
                });
            }
        });
    }
}
