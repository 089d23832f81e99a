package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits an input's length: it holds at most maxWeight ASCII characters, or maxChars other (wider) characters; an
 * ASCII character weighs 1 and any other maxWeight / maxChars. What would pass the limit is cut off.
 */
public class LengthLimitFilter implements InputFilter {

    private final int maxWeight;
    private final int wideWeight;

    public LengthLimitFilter(int maxWeight, int maxChars) {
        this.maxWeight = maxWeight;
        this.wideWeight = maxChars > 0 ? Math.max(1, maxWeight / maxChars) : maxWeight + 1;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int weight = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                weight += weight(dest.charAt(i));
            }
        }
        int keep = start;
        while (keep < end && weight + weight(source.charAt(keep)) <= maxWeight) {
            weight += weight(source.charAt(keep));
            keep++;
        }
        if (keep == end) {
            return null;
        }
        return source.subSequence(start, keep);
    }

    private int weight(char c) {
        return c < 128 ? 1 : wideWeight;
    }
}
