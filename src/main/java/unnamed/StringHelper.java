/*
 * Returns "" for null and the text itself otherwise.
 */
package unnamed;

public class StringHelper {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
