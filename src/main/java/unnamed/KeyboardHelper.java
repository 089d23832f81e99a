/*
 * Finds the soft keyboard by comparing the visible window frame with the root view's height on
 * every global layout pass. Construction registers the helper with the view tree at once. Only a
 * switch between shown and hidden reaches the single listener. destroy unregisters it, and attach
 * calls destroy automatically on ON_DESTROY.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/** Tells a listener when the soft keyboard opens or closes over an activity, and how tall it is. */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View root;
    private OnKeyboardChangeListener listener;
    private boolean shown;

    private KeyboardHelper(Activity activity) {
        this(activity.getWindow().getDecorView());
    }

    private KeyboardHelper(View view) {
        root = view;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardHelper from(Activity activity) {
        return new KeyboardHelper(activity);
    }

    /** Watches the keyboard over view until lifecycle is destroyed. */
    public static KeyboardHelper attach(Lifecycle lifecycle, View view) {
        KeyboardHelper helper = new KeyboardHelper(view);
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                helper.destroy();
            }
        });
        return helper;
    }

    /**
     * This replaces rather than adds, so only the last listener set is ever called.
     */
    public void addKeyBoardChangeListener(OnKeyboardChangeListener listener) {
        setOnKeyboardChangeListener(listener);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // This is the height hidden below the visible frame; for example, a 2000 px root with a
        // visible bottom of 1200 gives 800.
        int height = root.getRootView().getHeight() - visible.bottom;
        // More than a quarter of the root counts as a keyboard: 800 > 500 is shown, while a 100 px
        // navigation bar is not.
        boolean nowShown = height > root.getRootView().getHeight() / 4;
        if (nowShown != shown) {
            shown = nowShown;
            if (listener != null) {
                // A hidden keyboard is reported with height 0, not with the leftover gap.
                listener.onKeyboardChange(nowShown, nowShown ? height : 0);
            }
        }
    }

    public void destroy() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }
}
