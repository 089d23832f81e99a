/*
 * Turns a countdown string into bold text for display.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Shows a lucky package's countdown ("mm:ss") in bold.
 */
public class Utils {

    public static CharSequence formatText(String text) {
        // For null, an empty plain string is returned in place of a span.
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
