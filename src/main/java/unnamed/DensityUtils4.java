package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;

/**
 * Helpers of the comment lists: counts shortened to 万 from ten thousand on, null-safe texts, and
 * dp sizes (DensityUtils).
 */
public class DensityUtils4 {

    public static int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }

    public static int dp2px(int dp) {
        return DensityUtils.dp2px(dp);
    }

    public static int dp(float dp) {
        return DensityUtils.dp2px(dp);
    }

    /** 9999 stays "9999"; 12345 gives "1.2万", 20000 gives "2万". */
    public static String formatCount(long count, Context context) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        String s = String.format(java.util.Locale.ROOT, "%.1f", count / 10000.0);
        if (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        return s + "万";
    }

    public static String formatLikeCount(long count, Context context) {
        return formatCount(count, context);
    }

    public static String formatReplyCount(long count, Context context) {
        return formatCount(count, context);
    }

    public static String formatTitleCount(long count, Context context) {
        return formatCount(count, context);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String formatText(String text) {
        return text == null ? "" : text;
    }

    public static String trimContent(String text) {
        return text == null ? "" : text.trim();
    }

    /** A user id as the number it stands for; 0 when it is missing or not a number. */
    public static long parseId(String id) {
        return TextUtils.isEmpty(id) ? 0L : NumberUtils.parseLong(id);
    }
}
