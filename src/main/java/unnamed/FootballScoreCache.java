package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Football scores pushed before a match's data is loaded, by "PushScore_" + match id. */
public class FootballScoreCache {
    private static final FootballScoreCache INSTANCE = new FootballScoreCache();
    private final Map<String, Object> pushScoreMap = new ConcurrentHashMap<>();

    public static FootballScoreCache getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getPushScoreMap() {
        return pushScoreMap;
    }
}
