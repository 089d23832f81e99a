/*
 * Tells whether the app is in the background. Once register has run, a counter of started screens
 * decides: onActivityStarted raises it and onActivityStopped lowers it. Before that, the system's
 * list of running processes is searched for this process's pid and its importance is read.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Whether the app is in the background: counted from the app's started screens once registered,
 * otherwise asked of the system.
 */
public class AppStateChecker {

    /**
     * Set once by register and never cleared, so the callbacks are added at most once per process.
     */
    private static boolean registered;
    private static int started;

    /** Starts counting the app's started screens (the registering screen is already started). */
    public static void register(Activity activity) {
        if (registered) {
            return;
        }
        registered = true;
        // Starts at 1 because the registering screen is already started and its onActivityStarted
        // came too early to be counted; its later onActivityStopped brings the count to 0, which
        // reads as background.
        started = 1;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
                started++;
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
                started--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    public static boolean isAppInBackground(Context context) {
        if (registered) {
            return started <= 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            // With no process list, or with this pid missing from it, the answer is foreground
            // (false).
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == android.os.Process.myPid()) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
