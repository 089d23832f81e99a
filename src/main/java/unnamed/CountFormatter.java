package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats the counts the live screens show: {@link #format} turns 10000 and up into "万" with one decimal
 * (12345 -> "1.2万"), {@link #formatAmount} writes an amount with at most two decimals (12.50 -> "12.5").
 */
public class CountFormatter {

    public static String format(Number count) {
        if (count == null) {
            return "0";
        }
        BigDecimal value = new BigDecimal(count.toString());
        if (value.compareTo(BigDecimal.valueOf(10000)) >= 0) {
            return value.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
        }
        return value.setScale(0, RoundingMode.DOWN).toPlainString();
    }

    public static String format(String count) {
        try {
            return format(new BigDecimal(count.trim()));
        } catch (Exception e) {
            return "0";
        }
    }

    public static String formatAmount(Number amount) {
        if (amount == null) {
            return "0";
        }
        return new BigDecimal(amount.toString()).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }
}
