/*
 * Keeps, for each sport type, the time its match extends were last fetched, in a static map read
 * and written under the class lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** When each sport's match extends were last fetched (0: never). */
public final class MatchExtendsCache {
    private static final Map<Integer, Long> TIMES = new HashMap<>();

    private MatchExtendsCache() {
    }

    public static synchronized long getLastUpdateTime(int sportType) {
        Long time = TIMES.get(sportType);
        // A sport with no stored time reads as 0.
        return time == null ? 0 : time;
    }

    public static synchronized void setLastUpdateTime(int sportType, long time) {
        TIMES.put(sportType, time);
    }
}
