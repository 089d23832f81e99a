package unnamed;

/** A count (fans, likes, views, popularity) as short text: 12345 gives "1.2万". */
public class NumberFormatUtils {

    public static String format(long count) {
        return NumberFormatUtils2.formatUnit(count);
    }

    public static String formatCount(long count) {
        return format(count);
    }
}
