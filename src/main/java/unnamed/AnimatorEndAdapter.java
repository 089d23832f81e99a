package unnamed;

import android.animation.AnimatorListenerAdapter;

/** An animator listener that only cares about the end of the animation. */
public class AnimatorEndAdapter extends AnimatorListenerAdapter {
}
