package unnamed;

import android.util.Log;

/** Debug tracing of match data; off unless isDebug is set. */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static boolean isDebug = false;

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
