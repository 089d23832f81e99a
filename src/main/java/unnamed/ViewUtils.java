package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.galvarel.app.baselib.R;

/**
 * Small view helpers: visibility, sizes in dp, status bar insets, the clipboard. The calls are
 * static; every field names the same helper, so they can be made through any of them.
 */
public class ViewUtils {

    public static final ViewUtils INSTANCE = new ViewUtils();
    public static final ViewUtils instance = INSTANCE;
    public static final ViewUtils Companion = INSTANCE;
    public static final ViewUtils Insets = INSTANCE;
    public static final ViewUtils Attach = INSTANCE;
    public static final ViewUtils densityHelper = INSTANCE;
    public static final ViewUtils fastClickHelper = INSTANCE;


    private static Context context() {
        return AppContextHolder.getContext();
    }

    // sizes

    public static int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dp2px(dp);
    }

    public static int toPx(float dp) {
        return DensityUtils.dp2px(dp);
    }


    /** Pixels as dp, rounded. */
    public static int toDp(int px) {
        return (int) (px / context().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A size in dp as pixels, unrounded. */
    public static float adapt(float dp) {
        return dp * context().getResources().getDisplayMetrics().density;
    }

    public static float adjustSize(float dp) {
        return adapt(dp);
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    // visibility

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewVisibility(View view, int visibility) {
        setVisibility(view, visibility);
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    public static void showView(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void hideView(View view) {
        setVisibility(view, View.GONE);
    }

    public static void hide(View view) {
        setVisibility(view, View.GONE);
    }

    public static boolean isAttached(View view) {
        return view != null && view.isAttachedToWindow();
    }

    public static boolean isViewReady(View view) {
        return isAttached(view);
    }

    public static boolean isShown(View view) {
        return view != null && view.isShown();
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isViewVisible(View view) {
        return isVisible(view);
    }

    // status bar

    /** Moves the view below the status bar by adding the bar's height to its top margin. */
    public static void fitStatusBar(View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin += StatusBarUtils2.getStatusBarHeight(view.getContext());
        view.setLayoutParams(lp);
    }

    public static void applyTopInset(View view) {
        fitStatusBar(view);
    }

    public static void prepareView(View view) {
        fitStatusBar(view);
    }

    // others

    /** The collect (star) icon that shows its selected state. */
    public static void setupCollectIcon(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(R.drawable.base_collect_selector);
        }
    }

    public static Integer[] getGuideImageIds() {
        return new Integer[]{R.drawable.base_guide_1, R.drawable.base_guide_2, R.drawable.base_guide_3};
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** True for a click within half a second of the last one that was let through (the app's one guard, ClickUtils). */
    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }

    /** The drawable tinted with the colour that the theme attribute attrRes holds in context's theme. */
    public static android.graphics.drawable.Drawable getTintDrawable(Context context, int drawableRes, int attrRes) {
        android.graphics.drawable.Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        android.util.TypedValue value = new android.util.TypedValue();
        if (context.getTheme().resolveAttribute(attrRes, value, true)) {
            drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable.mutate());
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, value.data);
        }
        return drawable;
    }
}
