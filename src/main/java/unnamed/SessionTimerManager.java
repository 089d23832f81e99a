package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * Times the user's session in the app: started by the splash and the main screen, stopped when the
 * app is left; the time of each finished run is added to the stored total (SP_SESSION_TIME, ms).
 */
public class SessionTimerManager {

    private static final String KEY_TOTAL = "SP_SESSION_TIME";
    private static SessionTimerManager instance;

    private long startedAt = -1;

    private SessionTimerManager() {
    }

    public static synchronized SessionTimerManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionTimerManager();
        }
        return instance;
    }

    public synchronized void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void stop() {
        if (startedAt >= 0) {
            SpUtil.putString(KEY_TOTAL, String.valueOf(total() + SystemClock.elapsedRealtime() - startedAt));
            startedAt = -1;
        }
    }

    public synchronized boolean isRunning() {
        return startedAt >= 0;
    }

    /** Closes the running stretch and starts a new one, when the timer runs. */
    public static void restart() {
        SessionTimerManager manager = getInstance(null);
        synchronized (manager) {
            if (manager.isRunning()) {
                manager.stop();
                manager.start();
            }
        }
    }

    private long total() {
        try {
            return Long.parseLong(SpUtil.getString(KEY_TOTAL, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
