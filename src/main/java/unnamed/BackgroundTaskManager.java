/*
 * Counts started activities through one ActivityLifecycleCallbacks on the Application and acts
 * only on the 0-to-1 and 1-to-0 transitions. On each it updates both its front flag and
 * AppContextHolder's foreground flag, and only then calls the listeners. registerListener attaches
 * the callbacks, and it seeds the count at 1 when an Activity registers or the process is already
 * visible, because that start was never seen. release undoes all of it, so a later registration
 * starts fresh.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the front (its first started activity) and goes to the
 * back (its last started activity stops). It watches activities from the first registerListener
 * on, so an activity already started then counts as started.
 */
public class BackgroundTaskManager {

    public interface Listener {
        void onFront();

        void onBack();
    }

    private static final BackgroundTaskManager INSTANCE = new BackgroundTaskManager();

    public static BackgroundTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Copy-on-write lets a listener unregister itself from inside onFront or onBack while the loop
     * runs.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private Application application;
    private int startedCount;
    private boolean front;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // Only the first start notifies: A starts (count 1, onFront), then B starts (count 2,
            // nothing).
            if (!front) {
                front = true;
                AppContextHolder.setForeground(true);
                for (Listener listener : listeners) {
                    listener.onFront();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped so a stop whose start was never counted cannot drive the count below 0.
            startedCount = Math.max(0, startedCount - 1);
            // Checking front too keeps a second stop at 0 from repeating onBack.
            if (startedCount == 0 && front) {
                front = false;
                AppContextHolder.setForeground(false);
                for (Listener listener : listeners) {
                    listener.onBack();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private BackgroundTaskManager() {
    }

    public synchronized void registerListener(Listener listener) {
        if (listener == null) {
            return;
        }
        // Only the first Activity listener seeds the count and supplies the Application. Once
        // attached, every call takes the other branch, where attach returns at once.
        if (listener instanceof Activity && application == null) {
            Activity activity = (Activity) listener;
            // The registering activity is usually already started.
            startedCount = 1;
            front = true;
            attach(activity.getApplication());
        } else {
            // Without an Activity, the process importance (foreground or visible) decides whether
            // a start was missed; if AppContextHolder has no Application, nothing gets attached.
            if (application == null && AppContextHolder.getApp() != null && isProcessVisible()) {
                // An activity of this process is already started.
                startedCount = 1;
                front = true;
            }
            attach(AppContextHolder.getApp());
        }
        // A listener added twice is kept once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Drops every listener and stops watching activities. */
    public synchronized void release() {
        listeners.clear();
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
            application = null;
        }
        startedCount = 0;
        front = false;
    }

    public boolean isFront() {
        return front;
    }

    private static boolean isProcessVisible() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    private void attach(Application app) {
        // Registers the callbacks at most once.
        if (application != null || app == null) {
            return;
        }
        application = app;
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
