/*
 * InputFilter that keeps only letters, digits and underscores from each inserted chunk of text.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/** Drops typed characters other than Chinese characters, letters, digits and '_' (nicknames). */
public class SpecialCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Character.isLetterOrDigit covers all Unicode scripts, so Chinese characters pass,
            // while spaces, punctuation and emoji surrogate halves are dropped.
            if (Character.isLetterOrDigit(c) || c == '_') {
                sb.append(c);
            } else {
                changed = true;
            }
        }
        // Returning null accepts the input unchanged; otherwise the filtered string replaces it,
        // so typing "a b!" inserts "ab".
        return changed ? sb.toString() : null;
    }
}
