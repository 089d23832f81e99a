package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The last static info of each match (kept by StaticInfoMapper), and when each sport's was last fetched. */
public final class MatchStaticInfoCache {
    private static final Map<Integer, Long> TIMES = new HashMap<>();
    private static final Map<Integer, MatchStaticInfo> INFOS = new HashMap<>();

    private MatchStaticInfoCache() {
    }

    public static synchronized long getLastUpdateTime(int sportType) {
        Long time = TIMES.get(sportType);
        return time == null ? 0 : time;
    }

    public static synchronized void setLastUpdateTime(int sportType, long time) {
        TIMES.put(sportType, time);
    }

    public static synchronized void put(MatchStaticInfo info) {
        INFOS.put(info.matchId, info);
    }

    /** The known static info of these matches (those without any are left out). */
    public static synchronized HashMap<Integer, MatchStaticInfo> getStaticInfoMap(List<Integer> matchIds) {
        HashMap<Integer, MatchStaticInfo> map = new HashMap<>();
        for (Integer id : matchIds) {
            MatchStaticInfo info = INFOS.get(id);
            if (info != null) map.put(id, info);
        }
        return map;
    }
}
