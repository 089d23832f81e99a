package unnamed;

import android.util.Log;

/** Debug logging of the match list requests. */
public class LogUtil {

    private static final String TAG = "match";

    public static boolean isDebug;

    public static void log(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }
}
