package unnamed;

import android.os.SystemClock;

/** Lets a tap through only when the previous one that got through is at least half a second old. */
public class ClickGuard {
    private static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime;
    private static long lastPermitTime;

    public static synchronized boolean check() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean canClick() {
        return check();
    }

    public static boolean isValidClick() {
        return check();
    }

    public static boolean isAllowed() {
        return check();
    }

    public static boolean canNavigate() {
        return check();
    }

    /** A second guard with its own clock, so that a tap that passed check() passes this one too. */
    public static synchronized boolean hasPermission() {
        long now = SystemClock.elapsedRealtime();
        if (lastPermitTime != 0 && now - lastPermitTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastPermitTime = now;
        return true;
    }
}
