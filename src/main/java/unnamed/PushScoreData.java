package unnamed;

/** The last score pushed for a match, kept until the match's own data arrives (the newer one wins). */
public class PushScoreData {
    public int matchId;
    public int matchTime;
    public long timePlayed;
    public long updateTimestamp;
    private int hostScore;
    private int guestScore;

    public int getHostScore() {
        return hostScore;
    }

    public int getGuestScore() {
        return guestScore;
    }
}
