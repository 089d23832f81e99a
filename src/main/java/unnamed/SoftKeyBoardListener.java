/*
 * Watches the activity's decor view on every global layout and compares the visible window height
 * with the last stored one. A drop or rise of more than 200 pixels is reported as the keyboard
 * showing or hiding. The listener can be set later; changes before then still move the stored
 * height but are not reported.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes on an activity, with its height, by watching how
 * much of the window stays visible.
 */
public class SoftKeyBoardListener {

    public interface OnKeyboardListener {
        void onKeyboardShow(int height);

        void onKeyboardHide(int height);
    }

    private final View rootView;
    private int visibleHeight;
    private OnKeyboardListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // The first layout only records the baseline, so a keyboard already open at that
                // moment becomes part of the baseline.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Changes of 200 px or less are ignored and leave the baseline as it was. Example:
                // from a baseline of 1800, a frame of 1000 reports show(800) and stores 1000, and
                // a return to 1800 reports hide(800).
                if (visibleHeight - height > 200) {
                    if (listener != null) {
                        listener.onKeyboardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public void setListener(OnKeyboardListener listener) {
        this.listener = listener;
    }
}
