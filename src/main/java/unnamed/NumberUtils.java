/*
 * Parses loosely typed server values into numbers, falling back to 0 or a caller's default instead
 * of throwing. clean turns every value into trimmed text, parseDouble and parseLong do the
 * parsing, and the many int, long and float names are thin wrappers over them. The class also
 * writes numbers without trailing zeros, parses colour strings and makes an MD5 hex digest.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.security.MessageDigest;

/**
 * Lenient number parsing of the server's string fields: a missing or malformed value gives 0
 * (or the given default) instead of an exception.
 */
public class NumberUtils {

    /**
     * Null becomes empty text, which each parser then treats as malformed.
     */
    private static String clean(Object value) {
        return value == null ? "" : value.toString().trim();
    }

    public static double parseDouble(Object value, double defValue) {
        String s = clean(value);
        // Empty text returns the default without trying to parse.
        if (TextUtils.isEmpty(s)) {
            return defValue;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long parseLong(Object value, long defValue) {
        String s = clean(value);
        // Plain integer text parses directly. Text such as "12.7" or "1e3" fails here and falls
        // back to parseDouble, then the cast truncates toward zero: "12.7" gives 12 and "-3.9"
        // gives -3. NaN marks failure, so the default is used.
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            double d = parseDouble(s, Double.NaN);
            return Double.isNaN(d) ? defValue : (long) d;
        }
    }

    public static int parseInt(Object value, int defValue) {
        // The long result is cast to int, so a value beyond the int range keeps only its low 32
        // bits: 4294967297 gives 1.
        return (int) parseLong(value, defValue);
    }

    public static int parseInt(Object value) {
        return parseInt(value, 0);
    }

    public static int toInt(Object value) {
        return parseInt(value, 0);
    }

    public static int toInt(Object value, int defValue) {
        return parseInt(value, defValue);
    }

    public static int parse(Object value) {
        return parseInt(value, 0);
    }

    public static int parseNumber(Object value) {
        return parseInt(value, 0);
    }

    public static int toRoomId(Object value) {
        return parseInt(value, 0);
    }

    public static int parseCount(Object value) {
        return parseInt(value, 0);
    }

    public static int parseFollowState(Object value) {
        return parseInt(value, 0);
    }

    public static int parseIntOrDefault(Object value, int defValue) {
        return parseInt(value, defValue);
    }

    public static int getIntOrDefault(Object value, int defValue) {
        return parseInt(value, defValue);
    }

    /** The number of days that a check-in value stands for. */
    public static int getDayCount(Object value) {
        return parseInt(value, 0);
    }

    public static long parseLong(Object value) {
        return parseLong(value, 0L);
    }

    public static long toLong(Object value) {
        return parseLong(value, 0L);
    }

    public static long toLong(Object value, long defValue) {
        return parseLong(value, defValue);
    }

    public static long toLongOrDefault(Object value, long defValue) {
        return parseLong(value, defValue);
    }

    public static long toNumber(Object value) {
        return parseLong(value, 0L);
    }

    public static long shorten(Object value) {
        return parseLong(value, 0L);
    }

    public static long compact(Object value) {
        return parseLong(value, 0L);
    }

    /** A time in milliseconds; a value in seconds (10 digits or fewer) is scaled up. */
    public static long toMillis(Object value) {
        long time = parseLong(value, 0L);
        // Positive values below 10^10 are taken as seconds, so 86400 gives 86400000. Zero,
        // negatives and larger values pass unchanged.
        return time > 0 && time < 10000000000L ? time * 1000L : time;
    }

    public static long parseMillis(Object value) {
        return toMillis(value);
    }

    public static long parseTimeMillis(Object value) {
        return toMillis(value);
    }

    public static float parseFloat(Object value) {
        return (float) parseDouble(value, 0.0);
    }

    public static float toFloat(Object value) {
        return (float) parseDouble(value, 0.0);
    }

    public static float parseRatio(Object value) {
        return (float) parseDouble(value, 0.0);
    }

    public static double parseDouble(Object value) {
        return parseDouble(value, 0.0);
    }

    public static double toDouble(Object value) {
        return parseDouble(value, 0.0);
    }

    /** The sign of the value: negative, 0 or positive; a malformed value counts as negative. */
    public static int compare(Object value) {
        // The default of -1 makes a malformed or empty value compare below zero, giving -1.
        return Double.compare(parseDouble(value, -1.0), 0.0);
    }

    /** The value without a needless fraction: "12.0" gives "12", "12.50" gives "12.5". */
    public static String formatNumber(Object value) {
        double d = parseDouble(value, 0.0);
        // Going through String.valueOf(double) keeps the shortest decimal text. stripTrailingZeros
        // may yield exponent form, but toPlainString writes it out: "1200" gives "1200", not
        // "1.2E+3", and a malformed value gives "0".
        return new BigDecimal(String.valueOf(d)).stripTrailingZeros().toPlainString();
    }

    public static String formatCount(Object value) {
        return formatNumber(value);
    }

    public static int parseColor(String color, int defColor) {
        if (TextUtils.isEmpty(color)) {
            return defColor;
        }
        try {
            // A leading # is added when missing, so "ff0000" and "#ff0000" give the same colour; a
            // format Color rejects returns the default.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return defColor;
        }
    }

    /** The MD5 digest of the text, as 32 lower-case hex digits. */
    public static String encrypt(CharSequence text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.toString().getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned so %02x writes exactly two digits; 16
                // digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure here, including a null text, is rethrown as an unchecked
            // IllegalStateException instead of returning a value.
            throw new IllegalStateException(e);
        }
    }

    public static String encryptPassword(CharSequence password) {
        return encrypt(password);
    }
}
