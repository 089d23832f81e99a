package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on the numbers the e-sports screens get as text or numbers; results are plain decimal text.
 * A value that is not a number counts as 0, and a division by 0 gives "0".
 */
public class NumberUtil {

    private static BigDecimal of(Object value) {
        if (value == null) return BigDecimal.ZERO;
        try {
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static String divide(Object a, Object b, int scale) {
        BigDecimal divisor = of(b);
        if (divisor.signum() == 0) return "0";
        return of(a).divide(divisor, scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String multiply(Object a, Object b, int scale) {
        return of(a).multiply(of(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPercent(Object rate, Object factor, int scale) {
        return multiply(rate, factor, scale);
    }

    public static String formatDecimal(Object rate, Object factor, int scale) {
        return multiply(rate, factor, scale);
    }

    public static String subtract(Object a, Object b) {
        return of(a).subtract(of(b)).stripTrailingZeros().toPlainString();
    }

    /** The value with this many decimals (0.854, 2 gives "0.85"). */
    public static String formatDecimal(Object value, int scale) {
        return of(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** The product of the two (the live bet's reward: the stake times the odds factor), to two decimals. */
    public static Number product(long a, float b) {
        return of(a).multiply(of(b)).setScale(2, RoundingMode.HALF_UP);
    }
}
