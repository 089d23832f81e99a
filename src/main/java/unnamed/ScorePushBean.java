package unnamed;

/** A point scored in a tennis or baseball match, for the score animation: the new score and who scored. */
public class ScorePushBean {
    private final int guestScore;
    private final int hostScore;
    private final int matchId;
    private final boolean hostScored;
    private int score;

    public ScorePushBean(int guestScore, int hostScore, int matchId, boolean hostScored, int score) {
        this.guestScore = guestScore;
        this.hostScore = hostScore;
        this.matchId = matchId;
        this.hostScored = hostScored;
        this.score = score;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public int getHostScore() {
        return hostScore;
    }

    public boolean isHostScored() {
        return hostScored;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
