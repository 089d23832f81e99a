package unnamed;

/**
 * Build and environment switches of the app, read from AppFeatureFlags; the device checks
 * (emulator, proxy, suspect device) are off.
 */
public class AppSettings {

    /** Set by the emulator check at start. */
    public static boolean isEmulator = false;
    /** Set by the splash screen's device check. */
    public static boolean suspectDevice = false;

    public static boolean isRelease() {
        return !AppFeatureFlags.DEBUGGABLE;
    }

    public static boolean isDebug() {
        return AppFeatureFlags.DEBUGGABLE;
    }

    public static boolean isDebugMode() {
        return AppFeatureFlags.DEBUGGABLE;
    }

    public static boolean isTestServer() {
        return AppFeatureFlags.TEST_ENVIRONMENT;
    }

    public static boolean isHttps() {
        return false;
    }

    public static boolean isHttpsEnabled() {
        return isHttps();
    }

    /** Whether the device checks run. */
    public static boolean isEnabled() {
        return false;
    }

    public static void saveBoolean(String key, boolean value) {
        SpUtil.putBoolean(key, value);
    }
}
