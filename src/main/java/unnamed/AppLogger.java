/*
 * Sends messages to Android's log under one shared tag: debug at debug level, log at info level.
 */
package unnamed;

import android.util.Log;

/** The app's debug log. */
public class AppLogger {

    private static final String TAG = "App";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
