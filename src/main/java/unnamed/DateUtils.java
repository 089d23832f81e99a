package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses the server's times. A time may come as a Date, as milliseconds, as seconds
 * (10 digits or fewer) or as a date-time text.
 */
public class DateUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String[] PATTERNS = {DATE_FORMAT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** The time in milliseconds; 0 when it cannot be read. */
    public static long toMillis(Object time) {
        if (time == null) {
            return 0L;
        }
        if (time instanceof Date) {
            return ((Date) time).getTime();
        }
        if (time instanceof Number) {
            long t = ((Number) time).longValue();
            return t > 0 && t < 10000000000L ? t * 1000L : t;
        }
        String s = time.toString().trim();
        if (s.matches("\\d+")) {
            return NumberUtils.toMillis(s);
        }
        Date date = parse(s);
        return date == null ? 0L : date.getTime();
    }

    public static String format(Object time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(toMillis(time)));
    }

    /** Now, in the pattern. */
    public static String format(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return format(pattern);
    }

    public static String formatDate(Object time, String pattern) {
        return format(time, pattern);
    }

    public static String formatDate(Object time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String formatMillis(Object time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTime(Object time, String pattern) {
        return format(time, pattern);
    }


    /** How long ago: just now, minutes, hours, then the date. */
    public static String formatTime(Object time) {
        long millis = toMillis(time);
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60000L) {
            return "刚刚";
        } else if (diff < 3600000L) {
            return diff / 60000L + "分钟前";
        } else if (diff < 86400000L) {
            return diff / 3600000L + "小时前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return format(millis, now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd");
    }

    /** Seconds left as mm:ss (or h:mm:ss from an hour on). */
    public static String formatCountdown(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s)
                : String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    /** The weekday (周一 ...) of a time given in the pattern or as a number. */
    public static String getWeek(Object time, String pattern) {
        long millis = time instanceof String && !((String) time).matches("\\d+")
                ? parseMillis(pattern, (String) time) : toMillis(time);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** A date-time text in one of the usual patterns; null when none fits. */
    public static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            Date date = parse(text, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    public static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    public static Date h(String pattern, String text) {
        return parse(text, pattern);
    }

    public static long parseMillis(Object time) {
        return toMillis(time);
    }

    public static long parseTime(Object time) {
        return toMillis(time);
    }

    /** The text in the pattern as milliseconds; 0 when it does not parse. */
    public static long parseMillis(String pattern, String text) {
        Date date = parse(text, pattern);
        return date == null ? 0L : date.getTime();
    }

    public static long parseToMillis(String pattern, String text) {
        return parseMillis(pattern, text);
    }
}
