package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Knows the screen in front, on which the live score alerts are shown. */
public class ScoreController {

    private WeakReference<Activity> activity;

    public ScoreController(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** The screen now in front. */
    public void switchActivity(Activity current) {
        activity = new WeakReference<>(current);
    }
}
