/*
 * Extends ScoreEvent, whose hostScore, guestScore and matchId the full constructor fills directly,
 * and adds the set, game, side and status fields. The two period fields have neither a setter nor
 * a constructor argument here, so they stay null unless filled from outside.
 */
package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean;

/**
 * A pushed score of a tennis, baseball or basketball match: the match score, the current set (disk) and game score
 * of each side, who serves or bats (side 1 host, 2 guest), the status code, and a basketball match's two first
 * periods.
 */
public class BallScoreBean extends ScoreEvent {
    private int hostCurrentDisk;
    private int guestCurrentDisk;
    private String hostGameScore;
    private String guestGameScore;
    private int side;
    private int matchStatusCode;
    private MatchScheduleTodayPeriodItemBean firstPeriod;
    private MatchScheduleTodayPeriodItemBean secondPeriod;

    /**
     * Leaves every field at its default, 0 or null.
     */
    public BallScoreBean() {
    }

    /**
     * Fills every field but the two periods; side and matchStatusCode are stored as given, with no
     * check of their range.
     */
    public BallScoreBean(int hostScore, int guestScore, int hostCurrentDisk, int guestCurrentDisk, String hostGameScore,
                         String guestGameScore, int matchId, int side, int matchStatusCode) {
        this.hostScore = hostScore;
        this.guestScore = guestScore;
        this.hostCurrentDisk = hostCurrentDisk;
        this.guestCurrentDisk = guestCurrentDisk;
        this.hostGameScore = hostGameScore;
        this.guestGameScore = guestGameScore;
        this.matchId = matchId;
        this.side = side;
        this.matchStatusCode = matchStatusCode;
    }

    public int getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    /**
     * getHostDisk and getGuestDisk return the same values as getHostCurrentDisk and
     * getGuestCurrentDisk.
     */
    public int getHostDisk() {
        return hostCurrentDisk;
    }

    public int getGuestDisk() {
        return guestCurrentDisk;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    /**
     * Same value as getHostGameScore; likewise getGuestGame mirrors getGuestGameScore.
     */
    public String getHostGame() {
        return hostGameScore;
    }

    public String getGuestGame() {
        return guestGameScore;
    }

    public int getSide() {
        return side;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public MatchScheduleTodayPeriodItemBean getFirstPeriod() {
        return firstPeriod;
    }

    public MatchScheduleTodayPeriodItemBean getSecondPeriod() {
        return secondPeriod;
    }
}
