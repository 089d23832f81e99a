/*
 * Both helpers start their animator at once and return nothing, so a caller can only react to
 * progress or the end through the optional listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Small view animations of the MATCH tab's data-tracking panel: a height change and a fade. */
public class AnimationUtils {

    public static void animateHeight(View view, int from, int to, long duration, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Each frame writes the animated int as the view's height in pixels. The params are
            // then set again, which requests a new layout, so the view must already have layout
            // params.
            params.height = (Integer) a.getAnimatedValue();
            view.setLayoutParams(params);
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static void fadeAlpha(View view, float from, float to, long duration, Animator.AnimatorListener listener) {
        // View.ALPHA animates the view's alpha property directly, so no update listener is needed
        // here.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
