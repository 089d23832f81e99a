package unnamed;

import android.content.Context;
import android.net.TrafficStats;

/**
 * Bytes this app has received so far (for the live room's traffic report); 0 when the device does not count them.
 */
public class BandwidthUtils {

    public static long getTotalBytes(Context context) {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }
}
