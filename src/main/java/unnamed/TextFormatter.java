package unnamed;

/**
 * Texts of the e-sports tables: a missing text shows as "-", a number without a needless fraction.
 */
public class TextFormatter {

    public static String formatText(String text) {
        return StringUtil.safeName(text);
    }

    public static String formatNumber(Object value) {
        return NumberUtils.formatNumber(value);
    }
}
