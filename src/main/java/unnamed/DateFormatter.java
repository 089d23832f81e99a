package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A time in milliseconds as text: "yyyy-MM-dd HH:mm" or the pattern given. */
public class DateFormatter {

    public static String format(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
