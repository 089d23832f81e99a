/*
 * One match inside a tip detail: league, round, teams with their logos and scores, time, status
 * and its text, sport, and two odds objects. authorOdds carries the author's prediction fields,
 * while matchOdds carries a MaterialDetailOdd. Everything is read-only, so unset fields stay null.
 */
package com.galvarel.app.news.material.model.entity;

public class MaterialDetailMatch {
    private MaterialDetailAuthorOdd authorOdds;
    private String guestTeamLogo;
    private String guestTeamName;
    private String guestTeamScore;
    private String hostTeamLogo;
    private String hostTeamName;
    private String hostTeamScore;
    private String jcRound;
    private String leagueName;
    private String matchId;
    private MaterialDetailOdd matchOdds;
    /**
     * A status code kept as a string with its text in matchStatusDesc, unlike the int status of
     * MaterialData.MaterialMatchData.
     */
    private String matchStatus;
    private String matchStatusDesc;
    private String matchTime;
    private String sportId;

    public MaterialDetailAuthorOdd getAuthorOdds() {
        return authorOdds;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getJcRound() {
        return jcRound;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchId() {
        return matchId;
    }

    public MaterialDetailOdd getMatchOdds() {
        return matchOdds;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getSportId() {
        return sportId;
    }
}
