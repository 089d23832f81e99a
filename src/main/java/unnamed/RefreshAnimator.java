package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** Spins the pull-to-refresh header's image while a refresh runs. */
public class RefreshAnimator {

    private final ObjectAnimator animator;
    private final View view;

    public RefreshAnimator(View view) {
        this.view = view;
        animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }

    /** Starts spinning from the given angle. */
    public void play(int fromDegrees) {
        view.setRotation(fromDegrees);
        animator.setFloatValues(fromDegrees, fromDegrees + 360f);
        animator.start();
    }

    /** Stops spinning, back at the start position when reset is asked. */
    public void stop(boolean reset) {
        animator.cancel();
        if (reset) {
            view.setRotation(0f);
        }
    }
}
