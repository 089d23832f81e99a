package unnamed;

/** A match was followed (focus 1) or unfollowed (focus 0), posted on "KEY_MatchCollectEvent" for every list that shows it. */
public class MatchCollectEvent {
    private final int matchId;
    private final int focus;
    public final int sportType;
    /** The key the sport's match cache (MatchListFilter.getCache) holds this match under: its id. */
    public final Integer cacheKey;

    public MatchCollectEvent(int matchId, int focus, int sportType) {
        this.matchId = matchId;
        this.focus = focus;
        this.sportType = sportType;
        this.cacheKey = matchId;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getFocus() {
        return focus;
    }
}
