package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A match's status as the score socket and the detail screens pass it on: the status (the backend's "status"), its
 * finer code and text, the minutes played (whole minutes), and when the backend stamped it. "step" is the server time the score log
 * adds when it records the bean.
 */
public class MatchStatusBean {
    private int matchId;
    private int sportId;
    @SerializedName("status")
    private int matchStatus;
    private int matchStatusCode;
    private String matchStatusDesc;
    private int timePlayed;
    private long updateTimestamp;
    public String step;

    public MatchStatusBean() {
    }

    public MatchStatusBean(int matchId, int sportId, int matchStatus, int matchStatusCode, String matchStatusDesc, long timePlayed) {
        this.matchId = matchId;
        this.sportId = sportId;
        this.matchStatus = matchStatus;
        this.matchStatusCode = matchStatusCode;
        this.matchStatusDesc = matchStatusDesc;
        this.timePlayed = (int) timePlayed;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
