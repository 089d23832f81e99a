package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Page-use tracking of the e-sports screens (an analytics hook; nothing is sent anywhere here): keeps when each
 * open page was last used (paused or touched), and forgets a page when it is destroyed.
 */
public class PageTracker {
    private static final Map<String, Long> lastUse = new HashMap<>();

    public static synchronized void record(Activity activity) {
        lastUse.put(key(activity), SystemClock.elapsedRealtime());
    }

    public static synchronized void unbind(Activity activity) {
        lastUse.remove(key(activity));
    }

    private static String key(Activity activity) {
        return activity.getClass().getName() + "@" + System.identityHashCode(activity);
    }
}
