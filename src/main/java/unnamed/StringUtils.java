package unnamed;

public class StringUtils {

    /** Text that is safe to show: never null. */
    public static String safeText(String text) {
        return text == null ? "" : text;
    }
}
