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

    /** A match's events; null: it has none (any kept ones go). */
    public void putEvent(int matchId, MatchEventBean event) {
        if (event == null) {
            events.remove(matchId);
        } else {
            events.put(matchId, event);
        }
    }

    public MatchEventBean getEvent(int matchId) {
        return events.get(matchId);
    }
}
