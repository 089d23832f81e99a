/*
 * One match row in a list that mixes row kinds; getItemType defaults to CsItemType.CONTENT.
 * Received data has getters only: match id, matchTime, bo, home and away names, logos and scores,
 * and homeValue and awayValue. League fields, matchTimeStr, hostWinFlag, the three boolean display
 * switches, the title team name and logo, the win/fail/draw/match counts and bgColor all have
 * setters. This lets the class serve both as a plain match row and as a row carrying a team's
 * record. Each settable field stays null, false or 0 until set.
 */
package com.galvarel.app.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import unnamed.CsItemType;

public class DotaDataMatch implements MultiItemEntity {
    private String matchId;
    private String leagueId;
    private String leagueName;
    private String leagueLogo;
    /**
     * matchTime is a long with no setter; matchTimeStr is stored apart, so it holds whatever text
     * was last set, not a live format of matchTime.
     */
    private long matchTime;
    private String matchTimeStr;
    private String bo;
    private String homeTeamName;
    private String homeTeamLogo;
    private String homeTeamScore;
    private String awayTeamName;
    private String awayTeamLogo;
    private String awayTeamScore;
    /**
     * homeValue and awayValue are Strings with getters only, so they keep the value the object was
     * built with.
     */
    private String homeValue;
    private String awayValue;
    /**
     * hostWinFlag is an int with a setter that defaults to 0; its value is not range-checked here.
     */
    private int hostWinFlag;
    /**
     * hostFlag defaults to false and is independent of hostWinFlag.
     */
    private boolean hostFlag;
    /**
     * showLeague, filterLeague and showFilterLeague are separate flags, all false by default;
     * setting one never changes another, so any combination is possible.
     */
    private boolean showLeague;
    private boolean filterLeague;
    private boolean showFilterLeague;
    private String titleTeamName;
    private String titleTeamLogo;
    /**
     * The four counts are Strings kept exactly as set; parse them before arithmetic and expect
     * null when they were never set.
     */
    private String winCount;
    private String failCount;
    private String drawCount;
    private String matchCount;
    private int bgColor;
    /**
     * Starts as CsItemType.CONTENT; setItemType switches the same object to another row kind.
     */
    private int itemType = CsItemType.CONTENT;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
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

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getHomeValue() {
        return homeValue;
    }

    public String getAwayValue() {
        return awayValue;
    }

    public int getHostWinFlag() {
        return hostWinFlag;
    }

    public void setHostWinFlag(int hostWinFlag) {
        this.hostWinFlag = hostWinFlag;
    }

    public boolean isHostFlag() {
        return hostFlag;
    }

    public void setHostFlag(boolean hostFlag) {
        this.hostFlag = hostFlag;
    }

    public boolean isShowLeague() {
        return showLeague;
    }

    public void setShowLeague(boolean showLeague) {
        this.showLeague = showLeague;
    }

    public boolean isFilterLeague() {
        return filterLeague;
    }

    public void setFilterLeague(boolean filterLeague) {
        this.filterLeague = filterLeague;
    }

    public boolean isShowFilterLeague() {
        return showFilterLeague;
    }

    public void setShowFilterLeague(boolean showFilterLeague) {
        this.showFilterLeague = showFilterLeague;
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

    public String getFailCount() {
        return failCount;
    }

    public void setFailCount(String failCount) {
        this.failCount = failCount;
    }

    public String getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public String getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
