/*
 * Each public method turns its event into a short text and hands it to notice, which shows it as a
 * toast. The otherMatch flag is accepted but does not change the text.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** Shows a match screen's short notices of goals, scores and red cards (its own match's, or another's). */
public class ScoreAnimationHelper {
    private final Activity activity;

    public ScoreAnimationHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(ScorePushBean bean, boolean otherMatch) {
        // isHostScored picks the side label; for example, a host score taking the match to 2-1
        // shows "主队得分 2-1".
        notice((bean.isHostScored() ? "主队得分 " : "客队得分 ") + bean.getHostScore() + "-" + bean.getGuestScore());
    }

    public void showGoal(ScoreEvent event, int side, boolean otherMatch) {
        // Any side other than 2 counts as the host.
        notice((side == 2 ? "客队进球 " : "主队进球 ") + event.getHostScore() + "-" + event.getGuestScore());
    }

    public void showScore(MatchScoreBean bean, String title, boolean otherMatch) {
        notice(title);
    }

    public void showRedCard(PenaltyPopInfo info, boolean otherMatch) {
        notice("红牌");
    }

    public void showRedCard(RedCardBean bean, boolean otherMatch) {
        notice("红牌");
    }

    private void notice(String text) {
        // A finishing activity shows nothing, so a push that arrives while the screen closes
        // raises no toast.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
