/*
 * A match with its league, teams, logos, time, information count and odds items, read through
 * getters only.
 */
package com.galvarel.app.news.material.model.entity;

import com.galvarel.app.base.material.entity.OddsItem;

import java.util.List;

public class MatchItemWholeBean {
    private String guestTeamLogo;
    private String guestTeamName;
    private String hostTeamLogo;
    private String hostTeamName;
    private int informationCount;
    private String leagueName;
    /**
     * The match id is an int here, while the other match beans keep it as a string.
     */
    private int matchId;
    /**
     * The match time is a long here, unlike the string times of the other match beans; its unit is
     * not fixed in this class.
     */
    private long matchTime;
    private List<OddsItem> odds;

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public int getInformationCount() {
        return informationCount;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public List<OddsItem> getOdds() {
        return odds;
    }
}
