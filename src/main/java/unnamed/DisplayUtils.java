package unnamed;

import android.content.Context;

/**
 * The screen's size in pixels.
 */
public class DisplayUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return getWidth(context);
    }
}
