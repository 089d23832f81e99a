package unnamed;

/** The football match whose detail screen is open, and the listener that shows its penalty pop-ups. */
public class MatchManager {
    private static final MatchManager INSTANCE = new MatchManager();
    private long matchId;
    private Callback callback;

    public static MatchManager getInstance() {
        return INSTANCE;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void clearMatch(int matchId);

        TeamScore getPenaltyScore(int matchId);

        void showPenaltyPop(PenaltyPopInfo info, boolean isUpdate);
    }
}
