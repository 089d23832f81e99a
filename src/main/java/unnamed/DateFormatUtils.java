package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as text and back, day checks and the ends of a week or month (local time zone). */
public class DateFormatUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Milliseconds as text in the given pattern. */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** Text in the given pattern as milliseconds; 0 when it does not parse. */
    public static long parseDate(String text, String pattern) {
        if (text == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseMillis(String text, String pattern) {
        return parseDate(text, pattern);
    }

    /** Whole days in a span of milliseconds. */
    public static long toDays(long millis) {
        return millis / DAY_MILLIS;
    }

    /** Seconds as days and hours: 129600 gives "1天12小时". */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        return (hours / 24) + "天" + (hours % 24) + "小时";
    }

    public static boolean isToday(long millis) {
        long start = startOfDay(System.currentTimeMillis());
        return millis >= start && millis < start + DAY_MILLIS;
    }

    /** True when the instant lies before the start of today. */
    public static boolean isBeforeToday(long millis) {
        return millis < startOfDay(System.currentTimeMillis());
    }

    /** The last millisecond of the week (Monday to Sunday) that holds the date. */
    public static Date getWeekEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int daysToSunday = (Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, daysToSunday);
        return endOfDay(calendar);
    }

    /** The last millisecond of the month that holds the date. */
    public static Date getMonthEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return endOfDay(calendar);
    }

    private static Date endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
