package unnamed;

/**
 * Whether the app may still ask for the device permissions: one saved flag, on until the user
 * has answered the permission prompt.
 */
public class PrivacyPolicyStore {

    private static final String KEY = "SP_PERMISSION_DIALOG_SHOW";

    public static boolean shouldShow() {
        return SpUtil.getBoolean(KEY, true);
    }

    public static boolean isAccepted() {
        return shouldShow();
    }

    public static void setShowDialog(boolean show) {
        SpUtil.putBoolean(KEY, show);
    }

    public static void setAccepted(boolean show) {
        setShowDialog(show);
    }

    public static void setAgreed(boolean show) {
        setShowDialog(show);
    }

    public static void setDeclined(boolean show) {
        setShowDialog(show);
    }
}
