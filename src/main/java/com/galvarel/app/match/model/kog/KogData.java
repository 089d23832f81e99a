/*
 * Received match fields have getters only: id, league, bo, and home and away names, logos and int
 * scores. matchTime, hostFlag, itemType and the header set have setters; the header set is title,
 * title team name and logo, win/lose/avg counts and winRate. A header is therefore a new KogData
 * filled by hand, and a match row's matchTime text can be replaced in place. Strings never set
 * stay null, and scores stay 0.
 */
package com.galvarel.app.match.model.kog;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import unnamed.CsItemType;

/**
 * A row of the KOG data page: a past match (CsItemType.COMMON, as the server sends it) or a
 * header (CsItemType.HEADER) with one team's win/lose record over the matches below it.
 */
public class KogData implements MultiItemEntity {
    /**
     * Defaults to CsItemType.COMMON, unlike the DOTA rows, which default to CONTENT; an adapter
     * showing these rows needs a layout for COMMON.
     */
    private int itemType = CsItemType.COMMON;
    private boolean hostFlag;
    private String matchId;
    /**
     * matchTime is a String with a setter, so its text can be replaced; nothing here parses it.
     */
    private String matchTime;
    private String leagueId;
    private String leagueName;
    private String leagueLogo;
    private String bo;
    private String homeTeamName;
    private String homeTeamLogo;
    /**
     * Scores are ints, so a missing score reads 0 and looks like a real 0-0 result; compare
     * homeTeamScore with awayTeamScore to see which side scored more.
     */
    private int homeTeamScore;
    private String awayTeamName;
    private String awayTeamLogo;
    private int awayTeamScore;
    private String title;
    private String titleTeamName;
    private String titleTeamLogo;
    /**
     * The header counts and winRate are Strings kept as set. winRate is not computed from winCount
     * and loseCount here, so set all four together to keep them consistent.
     */
    private String winCount;
    private String loseCount;
    private String avgCount;
    private String winRate;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public String getBo() {
        return bo;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleTeamName() {
        return titleTeamName;
    }

    public void setTitleTeamName(String titleTeamName) {
        this.titleTeamName = titleTeamName;
    }

    public String getTitleTeamLogo() {
        return titleTeamLogo;
    }

    public void setTitleTeamLogo(String titleTeamLogo) {
        this.titleTeamLogo = titleTeamLogo;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public String getLoseCount() {
        return loseCount;
    }

    public void setLoseCount(String loseCount) {
        this.loseCount = loseCount;
    }

    public String getAvgCount() {
        return avgCount;
    }

    public void setAvgCount(String avgCount) {
        this.avgCount = avgCount;
    }

    public String getWinRate() {
        return winRate;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }
}
