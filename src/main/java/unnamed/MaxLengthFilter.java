package unnamed;

import android.text.InputFilter;

/** Limits a field to this many characters. */
public class MaxLengthFilter extends InputFilter.LengthFilter {

    public MaxLengthFilter(int max) {
        super(max);
    }
}
