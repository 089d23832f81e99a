package unnamed;

import android.graphics.Color;

/**
 * Colour arithmetic for the match library's header.
 */
public class ColorUtils {

    /** The two colours mixed half and half, channel by channel (alpha included). */
    public static int mixColor(int first, int second) {
        return Color.argb((Color.alpha(first) + Color.alpha(second)) / 2,
                (Color.red(first) + Color.red(second)) / 2,
                (Color.green(first) + Color.green(second)) / 2,
                (Color.blue(first) + Color.blue(second)) / 2);
    }
}
