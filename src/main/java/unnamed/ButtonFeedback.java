/*
 * Replaces the view's touch listener with one that sets alpha to 0.6 on press and back to 1 on
 * release or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Dims a button while it is pressed. */
public class ButtonFeedback {

    public static void apply(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            return false;
        });
    }
}
