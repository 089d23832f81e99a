package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a league season of the match library (the score part's MatchLibDetailActivity).
 */
public class MatchDetailNavigator {

    public static void open(Activity activity, MatchDetailParams params) {
        if (activity == null || params == null) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, "com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity");
        intent.putExtra("MATCH_SEASON_ID", params.getSeasonId());
        intent.putExtra("MATCH_LIB_LEAGUE_ID", params.getLeagueId());
        intent.putExtra("MATCH_LIB_SPORT_TYPE", params.getSportType());
        activity.startActivity(intent);
    }
}
