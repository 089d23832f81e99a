package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchEventBean;

import java.util.ArrayList;
import java.util.List;

/** The events (goals, cards) of the followed matches: one item a match. */
public class MatchEventsResult {
    public List<MatchEventItem> matchEvents = new ArrayList<>();

    /** One match's events. */
    public static class MatchEventItem extends MatchEventBean {
        public int matchId;
    }
}
