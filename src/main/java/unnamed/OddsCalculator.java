package unnamed;

/** The colour of an odds value against its opening value: red when it rose, green when it fell, 0 (the default) else. */
public class OddsCalculator {
    private static final int COLOR_UP = 0xffff4343;
    private static final int COLOR_DOWN = 0xff009900;

    public static int getChangeColor(String opening, String now) {
        try {
            int change = Double.compare(Double.parseDouble(now), Double.parseDouble(opening));
            return change > 0 ? COLOR_UP : change < 0 ? COLOR_DOWN : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The same for a handicap, whose values may come as "a/b" (the mean of the two counts). */
    public static int getSlashChangeColor(String opening, String now) {
        return getChangeColor(mean(opening), mean(now));
    }

    private static String mean(String value) {
        if (value == null || !value.contains("/")) {
            return value;
        }
        try {
            String[] parts = value.split("/");
            return String.valueOf((Double.parseDouble(parts[0]) + Double.parseDouble(parts[1])) / 2);
        } catch (RuntimeException e) {
            return value;
        }
    }
}
