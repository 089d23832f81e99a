package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Names, odds and colours of the match select list.
 */
public class TextFormatUtils {

    public static String formatName(String name) {
        return name == null ? "" : name.trim();
    }

    /** The first maxLength characters of the name. */
    public static String truncate(String name, int maxLength) {
        if (name == null) {
            return "";
        }
        return name.length() > maxLength ? name.substring(0, maxLength) : name;
    }

    /** Odds with two decimals; text that is not a number is shown as it is. */
    public static String formatOdds(Object odds) {
        if (odds == null) {
            return "";
        }
        String text = String.valueOf(odds);
        try {
            return String.format(java.util.Locale.US, "%.2f", Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return text;
        }
    }

    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
