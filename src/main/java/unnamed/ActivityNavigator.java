package unnamed;

import android.app.Activity;

/** Opens the league data page of the match library from the related-matches sheet. */
public class ActivityNavigator {

    public static void open(Activity activity, RelateMatchParams params) {
        MatchDetailNavigator.open(activity, params);
    }
}
