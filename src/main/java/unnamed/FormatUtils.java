package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal text of the player statistics: an integer, one or two decimals. Missing or non-numeric values read "0".
 */
public class FormatUtils {

    private static String format(String value, int scale) {
        if (value == null) return "0";
        try {
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    public static String formatInteger(String value) {
        return format(value, 0);
    }

    public static String formatOneDecimal(String value) {
        return format(value, 1);
    }

    public static String formatTwoDecimals(String value) {
        return format(value, 2);
    }
}
