package unnamed;

import android.view.View;

/**
 * Slides a floating type tab in and out from the right edge of the screen.
 */
public class FloatTabAnimator {

    /**
     * Slides the tab in and shows it.
     */
    public static void expand(View tab, long duration) {
        if (tab == null) {
            return;
        }
        tab.setVisibility(View.VISIBLE);
        tab.animate().translationX(0).setDuration(duration).start();
    }

    /**
     * Slides the tab out past the right edge and hides it; the selected type stays shown by the caller's
     * suspend button.
     */
    public static void collapse(View tab, long duration, int matchType) {
        if (tab == null) {
            return;
        }
        tab.animate().translationX(tab.getWidth()).setDuration(duration)
                .withEndAction(() -> tab.setVisibility(View.GONE)).start();
    }

    public static void show(View tab, long duration) {
        expand(tab, duration);
    }

    public static void hide(View tab, long duration, int sportType) {
        collapse(tab, duration, sportType);
    }

    public static void show(View tab, long duration, int sportType) {
        expand(tab, duration);
    }

    public static void hide(View tab, long duration) {
        collapse(tab, duration, 0);
    }

    public static void showFloatTab(View tab, long duration) {
        expand(tab, duration);
    }

    public static void hideFloatTab(View tab, long duration, int sportType) {
        collapse(tab, duration, sportType);
    }

    /** Slides the tab in once the delay has passed. */
    public static void showDelayed(View tab, long delay) {
        if (tab == null) {
            return;
        }
        tab.postDelayed(() -> expand(tab, 400L), delay);
    }

    /** Slides the tab out once the delay has passed. */
    public static void hideDelayed(View tab, long delay, int sportType) {
        if (tab == null) {
            return;
        }
        tab.postDelayed(() -> collapse(tab, 400L, sportType), delay);
    }
}
