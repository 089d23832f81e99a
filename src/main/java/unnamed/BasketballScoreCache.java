package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Basketball scores pushed before a match's data is loaded, by "PushScore_" + match id. */
public class BasketballScoreCache {
    private static final BasketballScoreCache INSTANCE = new BasketballScoreCache();
    private final Map<String, Object> pushScoreMap = new ConcurrentHashMap<>();

    public static BasketballScoreCache getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getPushScoreMap() {
        return pushScoreMap;
    }
}
