package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a server date ("yyyy-MM-dd HH:mm:ss" or milliseconds) in the given pattern; text that is
 * neither is shown as it is.
 */
public class DateTextUtils {

    public static String format(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat out = new SimpleDateFormat(pattern, Locale.getDefault());
        if (TextUtils.isDigitsOnly(date)) {
            return out.format(new Date(Long.parseLong(date)));
        }
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
            return parsed == null ? date : out.format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }
}
