package unnamed;

import java.io.Serializable;

/**
 * What the match library's league screen (MatchLibDetailActivity) opens on, passed as its "params" extra: the sport,
 * the league, the season and the first tab.
 */
public class MatchLibParams implements Serializable {

    private final int sportType;
    private final String leagueId;
    private final String seasonId;
    private final int tabIndex;

    public MatchLibParams(int sportType, String leagueId, String seasonId, int tabIndex) {
        this.sportType = sportType;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.tabIndex = tabIndex;
    }

    public int getSportType() {
        return sportType;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
