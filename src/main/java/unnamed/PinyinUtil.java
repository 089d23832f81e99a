package unnamed;

import java.util.Locale;

/**
 * The sort key of a league name's character. No pinyin table ships with the app here, so a character sorts by
 * itself (letters ignoring case).
 */
public final class PinyinUtil {
    private PinyinUtil() {
    }

    public static String toPinyin(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }
}
