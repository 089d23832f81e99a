package unnamed;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Null-safe reading of the server's values: a missing string reads as "" (or a given default)
 * and a missing list as an empty one, so the views never show "null".
 */
public class ChannelCodec {

    private static String str(Object value) {
        return value == null ? "" : value.toString();
    }

    public static String nonNull(String value) {
        return str(value);
    }

    public static String decode(String value) {
        return str(value);
    }

    public static String orEmpty(String value) {
        return str(value);
    }

    public static String text(String value) {
        return str(value);
    }

    public static String nullToEmpty(String value) {
        return str(value);
    }

    public static String normalize(String value) {
        return str(value);
    }

    public static String clean(String value) {
        return str(value).trim();
    }

    public static String convertText(String value) {
        return str(value);
    }

    public static String convert(String value) {
        return str(value);
    }

    public static String toDisplay(String value) {
        return str(value);
    }

    public static String encode(Object value) {
        return str(value);
    }

    public static String orDefault(String value, String defValue) {
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    /** The match's formatted date, or its raw time when there is none. */
    public static String formatMatchTime(String date, String matchTime) {
        return TextUtils.isEmpty(date) ? str(matchTime) : date;
    }

    /** A number without a needless fraction ("12.50" gives "12.5", "3.0" gives "3"); other text as is. */
    public static String format(String value) {
        String s = str(value);
        try {
            return new BigDecimal(s.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /** For logs: keeps the first and last two characters of longer values and hides the rest. */
    public static String mask(String value) {
        String s = str(value);
        if (s.length() <= 4) {
            return s;
        }
        return s.substring(0, 2) + "***" + s.substring(s.length() - 2);
    }

    // lists

    public static <T> List<T> toList(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    public static <T> List<T> nonNullList(List<T> list) {
        return toList(list);
    }

    public static <T> List<T> orEmptyList(List<T> list) {
        return toList(list);
    }

    public static <T> List<T> nullToEmptyList(List<T> list) {
        return toList(list);
    }

    public static <T> List<T> convertList(List<T> list) {
        return toList(list);
    }

    public static <T> List<T> convert(List<T> list) {
        return toList(list);
    }

    public static <T> List<T> decode(List<T> list) {
        return toList(list);
    }

    public static <T> List<T> toHistoryList(List<T> list) {
        return toList(list);
    }

    /** A new list with the same items, which the caller may change freely. */
    public static <T> List<T> copyList(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public static <T> List<T> wrapList(List<T> list) {
        return copyList(list);
    }
}
