package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.score.R;

/** Binds the parts of the score model row: live icon, scores and their change feedback. */
public final class ScoreItemHelper {
    private ScoreItemHelper() {
    }

    /** The video (before the end) or animation live icon, or none. */
    public static void bindLiveIcon(MatchScheduleListItemBean match, ImageView live, Context context) {
        if (live == null) return;
        if (match.isHasVideoLive() && match.getStatus() < 3) {
            live.setVisibility(View.VISIBLE);
            live.setImageResource(R.mipmap.saishi_shiping);
        } else if (match.isHasAnimLive()) {
            live.setVisibility(View.VISIBLE);
            live.setImageResource(R.mipmap.saishi_donghua);
        } else {
            live.setVisibility(View.GONE);
        }
    }

    /** The host's (host true) or guest's score; null before it has one. */
    public static Integer getScore(boolean host, MatchScheduleListItemBean match) {
        return host ? match.hostTeamScore : match.guestTeamScore;
    }

    public static void playRedCardAnimation(View view, MatchScheduleListItemBean match) {
        MatchScoreHelper.playScoreAnimation(view, match);
    }

    /** The pushed new score flashes. */
    public static void showScoreChange(TextView home, TextView away, MatchScheduleListItemBean match) {
        MatchScoreHelper.playScoreAnimation(home, match);
        MatchScoreHelper.playScoreAnimation(away, match);
    }
}
