// Stand-in for RxHttp 2.x (rxhttp.wrapper.utils.LogUtil): request logging while debug is on.
package rxhttp.wrapper.utils;

import android.util.Log;

import okhttp3.Response;

public class LogUtil {

    private static final String TAG = "RxHttp";
    private static volatile boolean enabled;

    /** Logging is on in debug builds (UrlUtils.setDebug). */
    public static void setDebug(boolean debug) {
        enabled = debug;
    }

    public static void log(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void d(Response response, String body) {
        if (enabled) {
            Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + "\n" + body);
        }
    }
}
