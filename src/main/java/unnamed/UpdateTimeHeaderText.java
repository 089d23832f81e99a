package unnamed;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The "last updated" text of the pull-to-refresh header: the time, shown as HH:mm for today,
 * M-d HH:mm this year and yyyy-M-d otherwise, put into the pattern's %s.
 */
public class UpdateTimeHeaderText extends SimpleDateFormat {

    private final String pattern;

    public UpdateTimeHeaderText(String pattern) {
        super("M-d HH:mm", Locale.getDefault());
        this.pattern = pattern;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String time;
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            time = new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).format(date);
        } else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            time = new SimpleDateFormat("M-d HH:mm", Locale.getDefault()).format(date);
        } else {
            time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        return toAppendTo.append(pattern.contains("%s") ? String.format(pattern, time) : pattern + time);
    }
}
