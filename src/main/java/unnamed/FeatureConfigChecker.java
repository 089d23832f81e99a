package unnamed;

/**
 * The start-up switches around permissions: whether the permission prompt is switched on, whether
 * it has been asked this run, and whether the extra checks of the main screen run.
 */
public class FeatureConfigChecker {

    private static final String KEY_PERMISSION_REQUESTED = "SP_PERMISSION_REQUESTED";

    /** The permission prompt is on until the user has been asked once. */
    public static boolean isPermissionEnabled() {
        return !SpUtil.getBoolean(KEY_PERMISSION_REQUESTED, false);
    }

    public static void setPermissionRequested(boolean requested) {
        SpUtil.putBoolean(KEY_PERMISSION_REQUESTED, requested);
    }

    /** The main screen's extra checks (overlay permission) follow the app's feature flags. */
    public static boolean isEnabled() {
        return AppSettings.isEnabled();
    }
}
