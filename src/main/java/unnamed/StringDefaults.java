/*
 * Null becomes ""; any other text, empty included, is returned unchanged.
 */
package unnamed;

public class StringDefaults {

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
