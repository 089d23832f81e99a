package unnamed;

import android.graphics.Typeface;

/** The typeface of the account screens' numbers (wallet, tickets, counts), made once and shared. */
public class FontUtil {

    private static Typeface typeface;

    public static Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        }
        return typeface;
    }
}
