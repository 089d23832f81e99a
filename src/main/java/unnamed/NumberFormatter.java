package unnamed;

import java.util.Locale;

/**
 * A count as the lists show it: up to 9999 as it is, then in units of ten thousand ("1.2w").
 */
public class NumberFormatter {

    public static String format(String count) {
        long value;
        try {
            value = Long.parseLong(count == null ? "0" : count.trim());
        } catch (NumberFormatException e) {
            return count == null ? "0" : count;
        }
        if (value < 10000) {
            return String.valueOf(value);
        }
        return String.format(Locale.US, "%.1fw", value / 10000f);
    }
}
