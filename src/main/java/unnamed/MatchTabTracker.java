package unnamed;

import android.content.Context;

import com.scorenet.sncomponent.loglib.Logan;

/** Records which tab of a match detail screen was clicked. */
public class MatchTabTracker {
    public static void trackTabClick(Context context, String tabTitle, int matchId, int sportType) {
        Logan.d("MatchTabTracker", "tab=" + tabTitle + " matchId=" + matchId + " sportType=" + sportType);
    }
}
