package unnamed;

/** Times as text and back; an unset time (0 or less) gives empty text. */
public class TimeUtils {

    /** A date text ("yyyy-MM-dd ...") as a date ("yyyy-MM-dd"), or "" when it is not set or no date. */
    public static String format(String date) {
        long millis = DateFormatUtils.parseDate(date, "yyyy-MM-dd");
        return millis <= 0 ? "" : DateFormatUtils.format(millis, "yyyy-MM-dd");
    }

    public static String formatTime(long millis, String pattern) {
        return DateFormatUtils.format(millis, pattern);
    }

    /** Text in the pattern as milliseconds; 0 when it does not parse. */
    public static long parseTime(String text, String pattern) {
        return DateFormatUtils.parseDate(text, pattern);
    }
}
