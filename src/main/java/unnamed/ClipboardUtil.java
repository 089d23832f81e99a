/*
 * Wraps the system ClipboardManager: copyText and clear each replace the primary clip, and getText
 * reads back the first item's text.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Reads, writes and clears the clipboard's text. */
public class ClipboardUtil {

    private static ClipboardManager manager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyText(Context context, String text) {
        manager(context).setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The clipboard's text, or "" when it holds none. */
    public static String getText(Context context) {
        ClipboardManager cm = manager(context);
        // A missing manager, no clip, or a clip with no items each give "" before item 0 is read.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a non-text item, such as a URI or intent, into text.
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static void clear(Context context) {
        manager(context).setPrimaryClip(ClipData.newPlainText("", ""));
    }
}
