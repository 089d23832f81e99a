package unnamed;

import android.util.Log;

/** Debug logging of the account screens. */
public class LogUtils {

    private static final String TAG = "user";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
