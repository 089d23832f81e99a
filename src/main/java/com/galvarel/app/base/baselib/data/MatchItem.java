/*
 * Holds one row of a match list: the host and away sides' names, logos, scores, battle scores,
 * gold leads and achievement lists, plus league, timing, status and live, anchor and follow flags.
 * Most fields are read-only here. Setters exist for the achievement lists, battle scores,
 * hasFollow, itemType, matchStatusStr and matchTimeStr. hot, isScorePush and teamChange are public
 * fields that callers change directly.
 */
package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchItem implements Serializable {
    /**
     * The achievement-list setters store the caller's list itself, not a copy, so later changes to
     * that list show here.
     */
    private List<Integer> awayAchieveList;
    private String awayBattleScore;
    private int awayGoldLead;
    private String awayLogo;
    private String awayName;
    /**
     * Scores are strings while gold leads are ints, so scores must be parsed before they are
     * compared as numbers.
     */
    private String awayScore;
    /**
     * bo is kept as text as received; nothing here parses it.
     */
    private String bo;
    /**
     * hasAnchor, hasFollow and hasLive are int flags, not booleans; of the three, only hasFollow
     * can be changed through this class.
     */
    private int hasAnchor;
    private int hasFollow;
    private int hasLive;
    private String headImgUrl;
    private List<Integer> hostAchieveList;
    private String hostBattleScore;
    private int hostGoldLead;
    private String hostLogo;
    private String hostName;
    private String hostScore;
    private int itemType;
    private String leagueName;
    private int lmtMode;
    private String matchId;
    private String matchStatusStr;
    /**
     * matchTime (a long) and matchTimeStr are stored separately: setMatchTimeStr does not touch
     * matchTime, so the two can disagree after an update.
     */
    private long matchTime;
    private String matchTimeStr;
    private int matchType;
    /**
     * status (int) and statusCode (string) are separate values, and matchStatusStr has its own
     * setter; nothing here keeps the three consistent.
     */
    private int status;
    private String statusCode;
    private int timePlayed;
    private String tournamentLogo;
    /**
     * These three fields are public and have no accessors; callers read and write them directly.
     */
    public int hot;
    public boolean isScorePush;
    public int teamChange;
    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }
    public void setAwayAchieveList(List<Integer> awayAchieveList) {
        this.awayAchieveList = awayAchieveList;
    }
    public String getAwayBattleScore() {
        return awayBattleScore;
    }
    public void setAwayBattleScore(String awayBattleScore) {
        this.awayBattleScore = awayBattleScore;
    }
    public int getAwayGoldLead() {
        return awayGoldLead;
    }
    public String getAwayLogo() {
        return awayLogo;
    }
    public String getAwayName() {
        return awayName;
    }
    public String getAwayScore() {
        return awayScore;
    }
    public String getBo() {
        return bo;
    }
    public int getHasAnchor() {
        return hasAnchor;
    }
    public int getHasFollow() {
        return hasFollow;
    }
    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }
    public int getHasLive() {
        return hasLive;
    }
    public String getHeadImgUrl() {
        return headImgUrl;
    }
    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }
    public void setHostAchieveList(List<Integer> hostAchieveList) {
        this.hostAchieveList = hostAchieveList;
    }
    public String getHostBattleScore() {
        return hostBattleScore;
    }
    public void setHostBattleScore(String hostBattleScore) {
        this.hostBattleScore = hostBattleScore;
    }
    public int getHostGoldLead() {
        return hostGoldLead;
    }
    public String getHostLogo() {
        return hostLogo;
    }
    public String getHostName() {
        return hostName;
    }
    public String getHostScore() {
        return hostScore;
    }
    public int getItemType() {
        return itemType;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    public String getLeagueName() {
        return leagueName;
    }
    public int getLmtMode() {
        return lmtMode;
    }
    public String getMatchId() {
        return matchId;
    }
    public String getMatchStatusStr() {
        return matchStatusStr;
    }
    public void setMatchStatusStr(String matchStatusStr) {
        this.matchStatusStr = matchStatusStr;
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
    public int getMatchType() {
        return matchType;
    }
    public int getStatus() {
        return status;
    }
    public String getStatusCode() {
        return statusCode;
    }
    public int getTimePlayed() {
        return timePlayed;
    }
    public String getTournamentLogo() {
        return tournamentLogo;
    }
}
