package unnamed;

import java.io.Serializable;

/** A pushed score change of one match: which match, the new score and which side scored (1 host, 2 guest). */
public class ScoreEvent implements Serializable {
    protected int type;
    protected int matchId;
    protected int hostScore;
    protected int guestScore;
    protected int scoringSide;

    public int getType() {
        return type;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getHostScore() {
        return hostScore;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public int getScoringSide() {
        return scoringSide;
    }
}
