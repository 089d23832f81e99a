package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The app's one repeating timer: runs a task on the main thread every so many seconds until cancelled. */
public class TimerService {

    private static final TimerService INSTANCE = new TimerService();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public static TimerService getInstance() {
        return INSTANCE;
    }

    /** Runs task every periodSeconds, the first time one period from now; replaces a task scheduled before. */
    public synchronized void schedule(Runnable task, int periodSeconds) {
        cancel();
        long period = periodSeconds * 1000L;
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                synchronized (TimerService.this) {
                    if (tick == this) {
                        handler.postDelayed(this, period);
                    }
                }
            }
        };
        handler.postDelayed(tick, period);
    }

    public synchronized void cancel() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
