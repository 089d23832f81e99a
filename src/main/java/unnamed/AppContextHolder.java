package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has none at hand, and a few app-wide states.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private static Application app;
    private static Object pendingFollow;
    private static boolean foreground;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** Set by the application as it starts. */
    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return app;
    }

    public static Context get() {
        return getApp();
    }

    public static Context getContext() {
        return getApp();
    }

    public static Context getAppContext() {
        return getApp();
    }

    public static void setPendingFollow(Object match) {
        pendingFollow = match;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getPendingFollow() {
        return (T) pendingFollow;
    }

    /** Set by the application when its first activity starts or its last one stops. */
    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static boolean isAppActive() {
        return ActivityTracker.getTopActivity() != null;
    }

    public static boolean isAlertEnabled() {
        return SpUtil.getBoolean("KEY_MATCH_ALERT", true);
    }
}
