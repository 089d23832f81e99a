package unnamed;

import android.icu.text.Transliterator;

import java.util.Collections;
import java.util.List;

/**
 * Index letters of names: the first letter of a name's pinyin (or of the name itself), "#" for
 * anything else; and the area-number list in letter order, each letter's header (type 0) first.
 */
public class LetterSorter {

    private static Transliterator toLatin;

    public static String letterOf(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        String first = name.substring(0, name.offsetByCodePoints(0, 1));
        try {
            if (toLatin == null) {
                toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            first = toLatin.transliterate(first);
        } catch (RuntimeException e) {
            LogUtils.d("no pinyin for " + first);
        }
        char c = first.isEmpty() ? '#' : Character.toUpperCase(first.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** Adds one header row to headers for each letter that the entries use. */
    public static void populate(List<AreaNoItem> headers, List<AreaNoItem> entries) {
        for (AreaNoItem entry : entries) {
            String letter = letterOf(entry.getName());
            boolean known = false;
            for (AreaNoItem header : headers) {
                if (header.getItemType() == 0 && header.getName().equals(letter)) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                headers.add(new AreaNoItem(letter, "", 0));
            }
        }
    }

    /** Orders headers and entries by letter, a letter's header before its entries. */
    public static void sortByLetter(List<AreaNoItem> items) {
        Collections.sort(items, (a, b) -> {
            String la = a.getItemType() == 0 ? a.getName() : letterOf(a.getName());
            String lb = b.getItemType() == 0 ? b.getName() : letterOf(b.getName());
            int byLetter = la.compareTo(lb);
            if (byLetter != 0) {
                return byLetter;
            }
            if (a.getItemType() != b.getItemType()) {
                return a.getItemType() - b.getItemType();
            }
            return a.getName().compareTo(b.getName());
        });
    }
}
