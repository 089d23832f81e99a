package unnamed;

import android.app.Activity;

/** Gives a page the app's usual status bar: see-through, with dark icons over the light page. */
public class StatusBarStyler {
    public static void apply(Activity activity) {
        StatusBarUtils3.INSTANCE.applyStatusBarStyle(activity, true);
    }
}
