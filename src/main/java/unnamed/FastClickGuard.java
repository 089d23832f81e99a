package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drops repeated taps (a tap within the interval of the last accepted one is "fast"), and frees a view from its old
 * parent before it is added to another.
 */
public class FastClickGuard {
    private static final long INTERVAL = 500L;
    private static long lastClickTime;
    private static int lastViewId;

    public static boolean isFastClick() {
        return isFastClick(0, INTERVAL);
    }

    public static synchronized boolean isFastClick(int viewId, long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastViewId && now - lastClickTime < interval;
        if (!fast) {
            lastClickTime = now;
            lastViewId = viewId;
        }
        return fast;
    }

    public static void guard(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
