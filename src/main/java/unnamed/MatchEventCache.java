package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchEventBean;

import java.util.concurrent.ConcurrentHashMap;

/** The latest events (goals, cards) of each match, by match id. */
public class MatchEventCache {
    private static final MatchEventCache INSTANCE = new MatchEventCache();
    private final ConcurrentHashMap<Integer, MatchEventBean> events = new ConcurrentHashMap<>();

    public static MatchEventCache getInstance() {
        return INSTANCE;
    }

    public void putEvent(int matchId, MatchEventBean event) {
        events.put(matchId, event);
    }

    public MatchEventBean getEvent(int matchId) {
        return events.get(matchId);
    }
}
