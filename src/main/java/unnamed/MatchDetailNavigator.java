/*
 * Opens the league screen by class name, passing a MatchLibParams built from the given sport,
 * league and season with a tab index of 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a league season of the match library (the score part's MatchLibDetailActivity).
 */
public class MatchDetailNavigator {

    public static void open(Activity activity, MatchDetailParams params) {
        // A null activity or null params opens nothing.
        if (activity == null || params == null) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, "com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity");
        intent.putExtra("params", new MatchLibParams(params.getSportType(), params.getLeagueId(), params.getSeasonId(), 0));
        activity.startActivity(intent);
    }
}
