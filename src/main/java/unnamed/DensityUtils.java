package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/sp to pixel conversions with the application's display metrics, and the screen size.
 */
public class DensityUtils {

    private static DisplayMetrics metrics;

    /** Takes the display metrics of the given context (an activity calls it as it is created). */
    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    private static DisplayMetrics metrics() {
        if (metrics == null) {
            init(AppContextHolder.getContext());
        }
        return metrics;
    }

    /** dp to whole pixels, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }


    public static int toPx(float dp) {
        return dp2px(dp);
    }

    /** dp to pixels, rounded toward zero (for offsets that must not grow). */
    public static int dpToPxOffset(float dp) {
        return (int) (dp * metrics().density);
    }

    public static float sp2px(float sp) {
        return sp * metrics().scaledDensity;
    }

    public static float spToPx(float sp) {
        return sp2px(sp);
    }

    public static float spToPx(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float px2sp(float px) {
        return px / metrics().scaledDensity;
    }

    public static float pxToSp(float px) {
        return px2sp(px);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
