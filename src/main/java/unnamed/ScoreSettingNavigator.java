/*
 * Picks a sport's settings activity by class name and starts it from the given activity; a null
 * activity does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Opens the score settings screen of a sport (1 football, 2 basketball, 3 baseball, 5 tennis). */
public final class ScoreSettingNavigator {
    private static final String PACKAGE = "com.galvarel.app.score.ui.match.score.";

    private ScoreSettingNavigator() {
    }

    public static void open(int sportType, Activity activity) {
        if (activity == null) return;
        String screen;
        switch (sportType) {
            case 2: screen = "basketball.ScoreBasketballSetActivity"; break;
            case 3: screen = "baseball.ScoreBaseballSetActivity"; break;
            case 5: screen = "tennis.ScoreTennisballSetActivity"; break;
            // Football also covers 1 and every code not listed, such as 4.
            default: screen = "football.ScoreFootballSetActivity"; break;
        }
        // The class is named by string, so a renamed or moved settings activity is not caught at
        // compile time.
        activity.startActivity(new Intent().setClassName(activity, PACKAGE + screen));
    }
}
