package unnamed;

/**
 * Text from the server as the lists show it: null becomes empty and surrounding blanks are dropped.
 */
public class ContentFormatter {

    public static String format(String text) {
        return text == null ? "" : text.trim();
    }
}
