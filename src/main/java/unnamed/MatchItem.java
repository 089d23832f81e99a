package unnamed;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;

/** A football match row of the score lists, with its teams, state, half-time score and corners. */
public class MatchItem extends MatchTeamInfo {
    public String hostTeamName;
    public String tcHostTeamName;
    public String enHostTeamName;
    public String guestTeamName;
    public String enGuestTeamName;
    private String tcLeagueName;
    public int status;
    public int statusCode;
    public int hostHalfScore;
    public int guestHalfScore;
    public int hostCorner;
    public int guestCorner;
    public MatchScheduleTodayStatsResponseItemBean penalty;

    public String getTcLeagueName() {
        return tcLeagueName;
    }
}
