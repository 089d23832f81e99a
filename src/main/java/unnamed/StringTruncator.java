package unnamed;

/** Shortens texts for narrow views: truncate only cuts, ellipsize marks the cut with "...". */
public class StringTruncator {

    /** The text cut to maxLength characters when longer (its callers add their own mark); null reads as "". */
    public static String truncate(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /** The text cut to maxLength characters plus "..." when longer; null reads as "". */
    public static String ellipsize(String text, int maxLength) {
        return truncate(text, maxLength) + (text != null && text.length() > maxLength ? "..." : "");
    }

    /** The part of the text from start to end, clamped to the text. */
    public static String substring(String text, int start, int end) {
        if (text == null) {
            return "";
        }
        int s = Math.max(0, Math.min(start, text.length()));
        int e = Math.max(s, Math.min(end, text.length()));
        return text.substring(s, e);
    }
}
