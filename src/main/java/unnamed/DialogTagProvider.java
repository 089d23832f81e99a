package unnamed;

/** The fragment tag under which the app's dialogs are shown. */
public class DialogTagProvider {

    private static final String TAG = "app_dialog";

    public static String getTag() {
        return TAG;
    }

    public static String getDialogTag() {
        return TAG;
    }
}
