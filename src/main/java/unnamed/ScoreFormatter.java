package unnamed;

import android.text.TextUtils;

/**
 * Text of a score or statistic of a player's match record: a missing one reads "0".
 */
public class ScoreFormatter {

    public static String formatScore(String score) {
        return TextUtils.isEmpty(score) ? "0" : score;
    }

    public static String formatValue(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }
}
