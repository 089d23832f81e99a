package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Builds a text shown whole in one colour. */
public class ColorSpanFactory {
    /**
     * Null becomes an empty string, and the span covers 0 to length. The exclusive ends mean text
     * inserted later at either edge takes no colour.
     */
    public static SpannableString colored(String text, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
