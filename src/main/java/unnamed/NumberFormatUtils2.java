package unnamed;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text of amounts, counts and accounts: money with at most two decimals, counts in 万/亿, masked
 * phone numbers, names and account numbers, and small text checks.
 */
public class NumberFormatUtils2 {

    /** An amount with at most two decimals and no needless zeros: "12.50" gives "12.5"; text that is no number gives "0". */
    public static String format(Object value) {
        return decimal(value).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    public static String formatPrice(Object value) {
        return format(value);
    }

    /** An amount kept in hundredths (a balance or a gift's price in 球钻) in whole units: "52000" gives "520". */
    public static String formatMoney(Object value) {
        return format(decimal(value).movePointLeft(2));
    }

    public static String formatAmount(Object value) {
        return format(value);
    }

    public static String formatBalance(Object value) {
        return format(value);
    }

    /** A count in 万 or 亿 with one decimal from ten thousand on: 12345 gives "1.2万", 9999 "9999". */
    public static String formatUnit(Object value) {
        BigDecimal number = decimal(value);
        if (number.abs().compareTo(BigDecimal.valueOf(100000000L)) >= 0) {
            return oneDecimal(number.divide(BigDecimal.valueOf(100000000L))) + "亿";
        }
        if (number.abs().compareTo(BigDecimal.valueOf(10000L)) >= 0) {
            return oneDecimal(number.divide(BigDecimal.valueOf(10000L))) + "万";
        }
        return format(number);
    }

    public static String formatNumber(Object value) {
        return formatUnit(value);
    }

    public static String formatWithUnit(Object value) {
        return formatUnit(value);
    }

    public static String formatScore(Object value) {
        return formatUnit(value);
    }

    /** A rank with at least two digits: "4" gives "04". */
    public static String formatRank(String rank) {
        return rank != null && rank.length() == 1 ? "0" + rank : rank;
    }

    /** A phone number with its middle hidden: 13812345678 gives "138****5678". */
    public static String formatPhone(String phone) {
        return mask(phone, "*", 3, 4);
    }

    public static String maskPhone(String phone) {
        return formatPhone(phone);
    }

    /** Keeps the first head and last tail characters and puts the mark in place of each other one. */
    public static String mask(String text, String mark, int head, int tail) {
        if (text == null || text.length() <= head + tail) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            builder.append(mark);
        }
        return builder.append(text.substring(text.length() - tail)).toString();
    }

    /** A name with all but its first character hidden: "张三丰" gives "张**". */
    public static String maskName(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        return mask(name, "*", 1, 0);
    }

    /** An Alipay account (mail address or phone number) with its middle hidden. */
    public static String maskAccount(String account) {
        if (account == null) {
            return null;
        }
        int at = account.indexOf('@');
        if (at > 0) {
            return mask(account.substring(0, at), "*", Math.min(3, at), 0) + account.substring(at);
        }
        return formatPhone(account);
    }

    public static String formatAlipay(String account) {
        return maskAccount(account);
    }

    /**
     * An account number with all but the first head and last tail digits hidden, in groups of
     * group characters split by a space when spaced: ("6222020012345678", true, 4, 4, 4) gives
     * "6222 **** **** 5678".
     */
    public static String formatMask(String number, boolean spaced, int head, int tail, int group) {
        String masked = mask(number, "*", head, tail);
        if (masked == null || !spaced || group <= 0) {
            return masked;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < masked.length(); i += group) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(masked, i, Math.min(i + group, masked.length()));
        }
        return builder.toString();
    }

    public static String formatBankCard(String number, boolean spaced, int head, int tail, int group) {
        return formatMask(number, spaced, head, tail, group);
    }

    public static String join(CharSequence separator, Iterable<?> parts) {
        return TextUtils.join(separator, parts);
    }

    /** Null or empty text. */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }

    public static boolean isNullOrEmpty(Object value) {
        return isEmpty(value);
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /** The same value as text (both null counts as equal): 5 and "5" are equal. */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    private static BigDecimal decimal(Object value) {
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        try {
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String oneDecimal(BigDecimal number) {
        return number.setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }
}
