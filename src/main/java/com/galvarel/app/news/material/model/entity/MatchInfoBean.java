/*
 * A read-only match record holding the league, both teams, time, sport, status and labels as
 * strings. Nothing here sets them, so unset fields read null.
 */
package com.galvarel.app.news.material.model.entity;

public class MatchInfoBean {
    private String guestTeamName;
    private String hostTeamName;
    private String labels;
    private String leagueId;
    private String leagueName;
    private String matchId;
    /**
     * The time is a string here, while MatchItemWholeBean keeps its match time as a long.
     */
    private String matchTime;
    private String sportType;
    private String status;

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getLabels() {
        return labels;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getSportType() {
        return sportType;
    }

    public String getStatus() {
        return status;
    }
}
