package unnamed;

import android.content.Context;
import android.view.WindowManager;

/**
 * The screen's size in pixels, dp to pixels (both as DensityUtils), the status bar's height and the window manager.
 */
public class DisplayUtils {

    public static int getWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils2.getStatusBarHeight(context);
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
