package unnamed;

/**
 * A post's text as the picture preview shows it.
 */
public class ContentUtils {

    public static String formatContent(String content) {
        return ContentFormatter.format(content);
    }
}
