package unnamed;

import java.util.Locale;

/**
 * Text of the e-sports numbers: clock parts, game durations, gold (as k), KDA and Chinese ordinals of games.
 */
public class TimeFormatUtils {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** Two digits: 5 gives "05". */
    public static String pad(long value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /** Seconds as minutes:seconds: 754 gives "12:34". */
    public static String formatDuration(long seconds) {
        return pad(seconds / 60) + ":" + pad(seconds % 60);
    }

    /** A gold difference in thousands with one decimal and its sign: 3000 gives "+3.0k", -1250 "-1.3k". */
    public static String formatGold(int gold) {
        return (gold > 0 ? "+" : "") + formatKValue(gold);
    }

    /** A gold value in thousands with one decimal: 12345 gives "12.3k". */
    public static String formatKValue(int gold) {
        return String.format(Locale.US, "%.1fk", gold / 1000f);
    }

    public static String formatKda(Object kill, Object death, Object assists) {
        return kill + "/" + death + "/" + assists;
    }

    /** The Chinese ordinal of a game or position (1 to 10; larger numbers stay digits): 2 gives "二". */
    public static String formatNumber(int number) {
        return number >= 0 && number <= 10 ? DIGITS[number] : String.valueOf(number);
    }

    public static String format(int number) {
        return formatNumber(number);
    }
}
