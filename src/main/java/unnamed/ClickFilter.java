package unnamed;

import android.os.SystemClock;

/** Tells a repeated tap on the same view within a short time, so it is handled once. */
public class ClickFilter {

    private static final long INTERVAL_MS = 500;
    private static int lastId;
    private static long lastTime;

    public static boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == lastId && now - lastTime < INTERVAL_MS;
        lastId = viewId;
        lastTime = now;
        return fast;
    }

    public static boolean isFast(int viewId) {
        return isFastClick(viewId);
    }
}
