package unnamed;

/**
 * Shows a rate as the server sends it: an empty or missing rate reads "0".
 */
public class PercentFormatter {
    public static String format(String rate) {
        return rate == null || rate.trim().isEmpty() ? "0" : rate;
    }
}
