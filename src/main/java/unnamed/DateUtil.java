package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day-level dates of the match lists: today's date as "yyyy-MM-dd", day arithmetic and the
 * labels of a day (date, month-day, weekday).
 */
public class DateUtil {

    public static final DateUtil INSTANCE = new DateUtil();
    public static final DateUtil instance = INSTANCE;

    /** Formats a time in milliseconds as month-day and time. */
    public static final SimpleDateFormat timeConverter = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    private static final String DAY = "yyyy-MM-dd";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] WEEKDAY = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Reads server time stamps. */
    public static class TimeConverter {
        public static long toTimestamp(Object time) {
            return DateUtils.toMillis(time);
        }
    }

    private static String fmt(Object time, String pattern) {
        return DateUtils.format(time, pattern);
    }

    // today

    public static String today() {
        return fmt(new Date(), DAY);
    }

    public static String getToday() {
        return today();
    }

    public static String getTodayDate() {
        return today();
    }

    public static String getCurrentDate() {
        return today();
    }


    // formatting

    public static String format(Object time) {
        return fmt(time, DAY);
    }

    public static String format(Object time, SimpleDateFormat format) {
        return format.format(new Date(DateUtils.toMillis(time)));
    }

    public static String formatDate(Object time) {
        return fmt(time, DAY);
    }

    public static String formatDate(Object time, SimpleDateFormat format) {
        return format(time, format);
    }

    public static String formatTime(Object time, SimpleDateFormat format) {
        return format(time, format);
    }

    public static String formatDay(Object time) {
        return fmt(time, DAY);
    }

    public static String toDateString(Object time) {
        return fmt(time, DAY);
    }

    /** The day of a match time, as "yyyy-MM-dd". */
    public static String normalize(Object time) {
        return fmt(time, DAY);
    }

    /** "HH:mm" of a match time. */
    public static String getTimeLabel(Object time) {
        return fmt(time, "HH:mm");
    }

    public static String formatDateText(long millis) {
        return fmt(millis, "MM月dd日");
    }

    public static String formatMonthDay(long millis) {
        return fmt(millis, "MM-dd");
    }

    private static int dayOfWeek(Object time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(DateUtils.toMillis(time));
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String formatWeekText(long millis) {
        return WEEK[dayOfWeek(millis)];
    }

    public static String getWeekName(Object time) {
        return WEEK[dayOfWeek(time)];
    }

    public static String formatWeekday(long millis) {
        return WEEKDAY[dayOfWeek(millis)];
    }

    // days

    /** A "yyyy-MM-dd" text as the start of that day; null when it does not parse. */
    public static Date parseDate(String text) {
        return DateUtils.parse(text, DAY);
    }

    public static Date offsetDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date == null ? new Date() : date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static Date addDays(Date date, int days) {
        return offsetDays(date, days);
    }

    /** The time moved on by the minutes given. */
    public static long offsetTime(long time, long minutes) {
        return time + minutes * 60000L;
    }

    /** Compares two dates by day only: negative, 0 (same day) or positive. */
    public static int compareDay(Date a, Date b) {
        return formatDay(a).compareTo(formatDay(b));
    }
}
