package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.MatchItem;
import com.galvarel.app.match.model.MatchPush;

import java.util.HashMap;
import java.util.Map;

/**
 * Score pushes of the e-sports screens: the screens that show pushed scores register while they are in front, the
 * latest push of each match is kept for them, and the list rows play the push animations (a blinking team name, a
 * bouncing score).
 */
public class EventBusHelper {
    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private Activity activity;
    private Map<String, MatchPush> latestPushes;

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (latestPushes == null) {
            latestPushes = new HashMap<>();
        }
    }

    public void register(Activity activity) {
        this.activity = activity;
    }

    public void unregister(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /**
     * Keeps the push as the match's latest while a screen is registered; pushes before init or after release are
     * dropped.
     */
    public void onMatchPush(MatchPush push) {
        if (latestPushes == null || activity == null || push == null || push.getMatchId() == null) {
            return;
        }
        latestPushes.put(push.getMatchId(), push);
    }

    public void release() {
        latestPushes = null;
        activity = null;
    }

    /**
     * Blinks the team name whose side scored, then clears the row's push flag so a later bind does not blink again.
     */
    public static void startTwinkleAnim(TextView view, MatchItem item) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.2f, 1f);
        animator.setDuration(500);
        animator.setRepeatCount(2);
        animator.start();
        if (item != null) {
            item.isScorePush = false;
        }
    }

    /**
     * Bounces a score that rose; the big scores (isBig) grow more than the small battle scores.
     */
    public static void startScoreAnim(View view, boolean isBig) {
        if (view == null) {
            return;
        }
        float scale = isBig ? 1.5f : 1.2f;
        ObjectAnimator x = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale, 1f);
        x.setDuration(600);
        y.setDuration(600);
        x.start();
        y.start();
    }
}
