package unnamed;

/**
 * A match's score as the score socket and the detail screens pass it on: the two teams' scores, the minutes played,
 * the kick-off time, a title to show with it, and when the backend stamped it. "step" is the server time the score
 * log adds when it records the bean.
 */
public class MatchScoreBean {
    private int guestTeamScore;
    private int hostTeamScore;
    private int matchId;
    private int sportId;
    private long timePlayed;
    private long matchTime;
    private String title;
    private long updateTimestamp;
    public String step;

    public MatchScoreBean() {
    }

    public MatchScoreBean(int guestTeamScore, int hostTeamScore, int matchId, int sportId, long timePlayed, long matchTime) {
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.matchId = matchId;
        this.sportId = sportId;
        this.timePlayed = timePlayed;
        this.matchTime = matchTime;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getTitle() {
        return title;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
