// Stand-in for the install and launch reporting SDK (start, init and exit reports with device id,
// headers and channel): nothing leaves the host.
package unnamed;

import android.content.Context;

import java.util.Map;

public class ReportManager {

    public static void reportStartup(Context context, String deviceId, Map<String, String> headers, String channel) {
    }

    public static void reportInit(Context context, String channel) {
    }

    public static void reportExit(Context context, String channel) {
    }
}
