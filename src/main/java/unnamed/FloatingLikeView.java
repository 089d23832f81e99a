/*
 * A popup that cannot take focus or touches and holds one red text line with an optional left
 * icon. showAbove centres it over an anchor, moves the text up by the anchor's height while fading
 * it out over 800 ms, and dismisses the popup when that animation ends. Text and icon should be
 * set before showing, since the size measured there decides the position.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "+1" that rises and fades above a like or follow button.
 */
public class FloatingLikeView extends PopupWindow {

    private static final int DURATION = 800;
    private final TextView textView;

    public FloatingLikeView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(0xFFE94B3C);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(4);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setTouchable(false);
        setBackgroundDrawable(null);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setIcon(Drawable icon) {
        if (icon != null) {
            // setCompoundDrawables draws a drawable at its bounds, so without setBounds the icon
            // would have zero size; the intrinsic size keeps its natural dimensions.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(icon, null, null, null);
    }

    public void setImage(Drawable icon) {
        setIcon(icon);
    }

    public void show(View anchor) {
        showAbove(anchor);
    }

    public void showAbove(View anchor) {
        // A view without a window token is not attached to a window, and a popup cannot be shown
        // on it, so nothing is shown.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        // A popup still showing is closed first, so a quick second tap restarts the rise instead
        // of stacking.
        if (isShowing()) {
            dismiss();
        }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: anchor 100 wide and text 40 wide give x = 30, which centres the text; the y
        // offset of minus the anchor height minus the text height moves the popup from below the
        // anchor to just above it.
        int x = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
        showAsDropDown(anchor, x, -anchor.getHeight() - textView.getMeasuredHeight());
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, 0, -anchor.getHeight()));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.post(FloatingLikeView.this::dismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(set);
    }
}
