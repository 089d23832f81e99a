package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits an input by weight and by characters: a character outside ASCII weighs 2, any other 1; the text keeps at
 * most maxWeight and at most maxChars characters. What would pass a limit is cut off.
 */
public class LengthLimitFilter implements InputFilter {

    private final int maxWeight;
    private final int maxChars;

    public LengthLimitFilter(int maxWeight, int maxChars) {
        this.maxWeight = maxWeight;
        this.maxChars = maxChars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int weight = 0;
        int chars = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                weight += weight(dest.charAt(i));
                chars++;
            }
        }
        int keep = start;
        while (keep < end && chars + 1 <= maxChars && weight + weight(source.charAt(keep)) <= maxWeight) {
            weight += weight(source.charAt(keep));
            chars++;
            keep++;
        }
        if (keep == end) {
            return null;
        }
        return source.subSequence(start, keep);
    }

    private static int weight(char c) {
        return c < 128 ? 1 : 2;
    }
}
