package unnamed;

/** The number of followed matches of a sport (and league, -1 for all), posted on "KEY_ATTENTION_COUNT_EVENT". */
public class AttentionCountEvent {
    public final int count;
    public final int sportType;
    public final int leagueId;
    /** The league whose followed count this is (the leagueId; -1: all leagues). */
    public final int type;

    public AttentionCountEvent(int count, int sportType, int leagueId) {
        this.count = count;
        this.sportType = sportType;
        this.leagueId = leagueId;
        this.type = leagueId;
    }
}
