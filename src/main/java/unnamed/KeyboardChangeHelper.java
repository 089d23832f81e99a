package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Watches an activity's window for the soft keyboard opening and closing (the visible part of the
 * window shrinks by more than a quarter of its height), and tells the listener with the keyboard's
 * height.
 */
public class KeyboardChangeHelper {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean visible, int height);
    }

    private final View rootView;
    private boolean visible;

    public KeyboardChangeHelper(AppCompatActivity activity) {
        rootView = activity.getWindow().getDecorView();
    }

    public void addKeyBoardChangeListener(KeyBoardListener listener) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                rootView.getWindowVisibleDisplayFrame(frame);
                int total = rootView.getHeight();
                int height = total - frame.bottom;
                boolean nowVisible = total > 0 && height > total / 4;
                if (nowVisible != visible) {
                    visible = nowVisible;
                    listener.onKeyboardChange(nowVisible, nowVisible ? height : 0);
                }
            }
        });
    }
}
