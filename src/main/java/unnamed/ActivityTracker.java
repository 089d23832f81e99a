/*
 * Static list of activities in registration order. register appends an activity not already
 * present, unregister removes it, the top activity is the last one registered, and finishAll
 * finishes each one and empties the list.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, in the order they were created (BaseActivity registers itself).
 */
public class ActivityTracker {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void register(Activity activity) {
        // The contains check stops a second register from adding a duplicate entry.
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static void unregister(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static Activity getTopActivity() {
        // Returns null when nothing is registered.
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    public static void finishAll() {
        // The loop walks a copy, so an unregister made during the loop cannot change the list
        // being iterated.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
        // The list is emptied at once, without waiting for each activity to unregister itself.
        ACTIVITIES.clear();
    }
}
