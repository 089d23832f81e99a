package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Tells the user which list is now on screen (e.g. "LOL-赛程") with a short toast.
 */
public class TabTextNotifier {

    public static void show(Context context, String tabText) {
        if (context == null || TextUtils.isEmpty(tabText)) {
            return;
        }
        Toast.makeText(context, tabText, Toast.LENGTH_SHORT).show();
    }
}
