package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed matches of a sport: posted with their ids on "KEY_MatchAttDatas" when the followed list loads, so that
 * the other lists mark them; posted with the sport alone on "KEY_MATCH_ATTENTION_EVENT" / "KEY_FAST_ATTENTION" when
 * the followed tab is asked for.
 */
public class MatchAttentionEvent {
    public final int sportType;
    public final List<Integer> matchIds;

    public MatchAttentionEvent(int sportType) {
        this(sportType, new ArrayList<>());
    }

    public MatchAttentionEvent(int sportType, List<Integer> matchIds) {
        this.sportType = sportType;
        this.matchIds = matchIds != null ? matchIds : new ArrayList<>();
    }

    public int getSportType() {
        return sportType;
    }
}
