/*
 * One match in search results, filled either by deserialization through the no-arg constructor or
 * from a live room's MatchInfo. The MatchInfo path parses string ids, times, statuses and scores
 * into numbers, and anything unparseable becomes 0. Host and guest are stored under home and away
 * names, and the full-name fields repeat the same names.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchScheduleListItemBean implements Serializable {
    private String anchorLogo;
    private String animUrl;
    private String awayTeamName;
    private Integer awayTeamScore;
    private int focus;
    private String guestTeamLogo;
    private String hasLive;
    private List<Object> hasProphecy;
    private int hasTips;
    private String homeTeamName;
    private Integer homeTeamScore;
    private String hostTeamLogo;
    private int ishot;
    private String jcRound;
    private String leagueColor;
    private String leagueLevelColor;
    private String leagueName;
    public int matchId;
    private long matchTime;
    private String odds;
    private int roundType;
    private int status;
    private int statusCode;
    private Long timePlayed;
    public String guestTeamFullName;
    public String hostTeamFullName;
    public int sportType;
    public SearchScheduleListItemBean() {
    }
    /**
     * Copies only id, time, sport, status, league, team names, logos and scores. focus, odds,
     * timePlayed, animUrl, hasLive and the other fields keep their defaults. Scores are never null
     * on this path: a missing score reads as 0, so an unplayed match reads 0:0.
     */
    public SearchScheduleListItemBean(com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo info) {
        this.matchId = toInt(info.getMatchId());
        this.matchTime = toLong(info.getMatchTime());
        this.sportType = toInt(info.getSportType());
        this.status = toInt(info.getStatus());
        this.statusCode = toInt(info.getStatusCode());
        this.leagueName = info.getLeagueName();
        this.homeTeamName = info.getHostTeamName();
        this.hostTeamFullName = info.getHostTeamName();
        this.hostTeamLogo = info.getHostTeamLogo();
        this.homeTeamScore = toInt(info.getHostTeamScore());
        this.awayTeamName = info.getGuestTeamName();
        this.guestTeamFullName = info.getGuestTeamName();
        this.guestTeamLogo = info.getGuestTeamLogo();
        this.awayTeamScore = toInt(info.getGuestTeamScore());
    }
    /**
     * Integer.parseInt throws NumberFormatException for null, empty, non-numeric or out-of-range
     * text, and each of those returns 0. For example, "12" gives 12, while "", "abc" and
     * "3000000000" give 0.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    /**
     * The same fallback for long. An unparseable matchTime becomes 0, which as a timestamp is the
     * epoch instant rather than an error.
     */
    private static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
    public String getAnchorLogo() {
        return anchorLogo;
    }
    public String getAnimUrl() {
        return animUrl;
    }
    public String getAwayTeamName() {
        return awayTeamName;
    }
    public Integer getAwayTeamScore() {
        return awayTeamScore;
    }
    public int getFocus() {
        return focus;
    }
    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }
    public String getHasLive() {
        return hasLive;
    }
    public List<Object> getHasProphecy() {
        return hasProphecy;
    }
    public int getHasTips() {
        return hasTips;
    }
    public String getHomeTeamName() {
        return homeTeamName;
    }
    public Integer getHomeTeamScore() {
        return homeTeamScore;
    }
    public String getHostTeamLogo() {
        return hostTeamLogo;
    }
    public int getIshot() {
        return ishot;
    }
    public String getJcRound() {
        return jcRound;
    }
    public String getLeagueColor() {
        return leagueColor;
    }
    public String getLeagueLevelColor() {
        return leagueLevelColor;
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
    public String getOdds() {
        return odds;
    }
    public int getRoundType() {
        return roundType;
    }
    public int getStatus() {
        return status;
    }
    public int getStatusCode() {
        return statusCode;
    }
    public Long getTimePlayed() {
        return timePlayed;
    }
}
