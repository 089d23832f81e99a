package unnamed;

import android.os.SystemClock;

/**
 * The app's one double-tap guard: a tap within 500 ms (or the screen's interval) of the previous accepted one is
 * "fast" (on the same view, when its id is given) and the screens ignore it. The last tap's time is kept for the
 * process; a clock that reads earlier than it (a new run's clock) counts as a new tap.
 */
public class ClickUtils {
    private static final long INTERVAL = 500L;
    private static long lastClickTime;
    private static int lastViewId;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now >= lastClickTime && now - lastClickTime < INTERVAL;
        if (!fast) lastClickTime = now;
        return fast;
    }

    public static boolean isFastClick(int viewId) {
        return isFastClick(viewId, INTERVAL);
    }

    /** As {@link #isFastClick(int)}, with the screen's own interval. */
    public static synchronized boolean isFastClick(int viewId, long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastViewId && now >= lastClickTime && now - lastClickTime < interval;
        if (!fast) {
            lastClickTime = now;
            lastViewId = viewId;
        }
        return fast;
    }
}
