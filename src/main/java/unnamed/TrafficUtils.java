package unnamed;

import android.content.Context;
import android.net.TrafficStats;

/** Bytes that this app has received and sent so far. */
public class TrafficUtils {
    public static long getTotalBytes(Context context) {
        int uid = context.getApplicationInfo().uid;
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        return Math.max(rx, 0) + Math.max(tx, 0);
    }
}
