/*
 * Static status bar helpers: the bar's height from the platform dimension, a transparent bar with
 * content laid out beneath it, dark icons, and resizing a placeholder view. Content drawn under
 * the bar is kept clear of it by a placeholder that setHeight sizes to getStatusBarHeight.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar height and appearance. */
public class StatusBarUtils2 {

    public static int getStatusBarHeight(Context context) {
        // An identifier of 0 means the platform has no such dimension, so the height is then 0
        // rather than a missing-resource error.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /** Dark status bar icons, for a light background. */
    public static void setLightStatusBar(Window window) {
        View decor = window.getDecorView();
        // ORs the flag in, keeping flags already set, such as the layout flags from
        // transparentStatusBar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The content is drawn under a transparent status bar. */
    public static void transparentStatusBar(Window window) {
        // setStatusBarColor only takes effect once the translucent flag is cleared and system bar
        // backgrounds are drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Gives a status bar placeholder view this height. */
    public static void setHeight(View view, int height) {
        if (view == null) {
            return;
        }
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view without layout params keeps its size.
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
