package unnamed;

import android.app.Activity;

import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;

/**
 * Opens a league season of the match library.
 */
public class MatchDetailNavigator {

    public static void open(Activity activity, MatchDetailParams params) {
        if (activity == null || params == null) {
            return;
        }
        MatchLibDetailActivity.launch(activity, params.getSeasonId(), params.getLeagueId(), params.getSportType());
    }
}
