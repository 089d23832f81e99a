/*
 * Holds one row of a league points table as Strings and makes most reads null-safe. Most getters
 * turn a null field into an empty string, while the win, draw and lost counts are passed through
 * ChannelCodec.normalize before being returned. getCurrTeamNameLen4 derives a shortened team name
 * from getTeamName on first use and keeps it in a field, so the team name must be set before that
 * first call.
 */
package com.galvarel.app.base.baselib.api.entity;

import android.text.TextUtils;

import unnamed.ChannelCodec;
import unnamed.StringTruncator;

public class LeaguePoint {

    private String currTeamName;
    private String draw;
    private String goal;
    private String goalAvg;
    private String id;
    private String leagueId;
    private String leagueName;
    private String lost;
    private String lostGoal;
    private String lostPoints;
    private String matchCount;
    private String point;
    private String points;
    private String teamId;
    private String teamLogo;
    private String teamName;
    private String teamRank;
    private String win;
    private String winAvg;
    private String winRate;

    private String currTeamNameLen3;

    /**
     * Cache for getCurrTeamNameLen4; null or empty means it has not been computed yet, and no
     * setter clears it.
     */
    private String currTeamNameLen4;

    private String enName;

    private String depart;

    private String score;

    private String gameBehind;

    private String continuousStatus;

    public String getContinuousStatus() {
        return continuousStatus == null ? "" : continuousStatus;
    }

    public String getCurrTeamName() {
        return currTeamName == null ? "" : currTeamName;
    }

    /**
     * The first call with an empty cache stores StringTruncator.truncate(getTeamName(), 4), and
     * later calls return that stored value.
     */
    public String getCurrTeamNameLen4() {
        try {
            // TextUtils.isEmpty treats both null and "" as empty, so if truncate yields an empty
            // string the work is redone on every call.
            if (TextUtils.isEmpty(currTeamNameLen4)) {
                currTeamNameLen4 = StringTruncator.truncate(getTeamName(), 4);
            }
        } catch (Exception e) {
            return getTeamName();
        }


        return currTeamNameLen4;
    }

    public String getDepart() {
        return depart == null ? "" : depart;
    }

    /**
     * draw, lost and win go through ChannelCodec.normalize instead of the null-to-empty check used
     * elsewhere, so what a null field yields depends on that method.
     */
    public String getDraw() {
        return ChannelCodec.normalize(draw);
    }

    public String getEnName() {
        return enName == null ? "" : enName;
    }

    public String getGameBehind() {
        return gameBehind == null ? "" : gameBehind;
    }

    public String getGoal() {
        return goal == null ? "" : goal;
    }

    public String getGoalAvg() {
        return goalAvg == null ? "" : goalAvg;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getLeagueId() {
        return leagueId == null ? "" : leagueId;
    }

    public String getLeagueName() {
        return leagueName == null ? "" : leagueName;
    }

    public String getLost() {
        return ChannelCodec.normalize(lost);
    }

    public String getLostGoal() {
        return lostGoal == null ? "" : lostGoal;
    }

    public String getLostPoints() {
        return lostPoints == null ? "" : lostPoints;
    }

    public String getMatchCount() {
        return matchCount == null ? "" : matchCount;
    }

    public String getPoint() {
        return point == null ? "" : point;
    }

    public String getPoints() {
        return points == null ? "" : points;
    }

    public String getScore() {
        return score == null ? "" : score;
    }

    public String getTeamId() {
        return teamId == null ? "" : teamId;
    }

    public String getTeamLogo() {
        return teamLogo == null ? "" : teamLogo;
    }

    /**
     * Never returns null: a null field becomes "", and that is what getCurrTeamNameLen4 truncates
     * or falls back to.
     */
    public String getTeamName() {
        return teamName == null ? "" : teamName;
    }

    public String getTeamRank() {
        return teamRank == null ? "" : teamRank;
    }

    public String getWin() {
        return ChannelCodec.normalize(win);
    }

    /**
     * Unlike its neighbours, this returns the stored value unchanged, so it is null until
     * setWinAvg is called.
     */
    public String getWinAvg() {
        return winAvg;
    }

    public String getWinRate() {
        return winRate == null ? "" : winRate;
    }

    public void setContinuousStatus(String continuousStatus) {
        this.continuousStatus = continuousStatus;
    }

    public void setCurrTeamName(String currTeamName) {
        this.currTeamName = currTeamName;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setGameBehind(String gameBehind) {
        this.gameBehind = gameBehind;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public void setGoalAvg(String goalAvg) {
        this.goalAvg = goalAvg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public void setLostGoal(String lostGoal) {
        this.lostGoal = lostGoal;
    }

    public void setLostPoints(String lostPoints) {
        this.lostPoints = lostPoints;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    /**
     * Setting a new name does not reset currTeamNameLen4, so a value already cached keeps the old
     * name.
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamRank(String teamRank) {
        this.teamRank = teamRank;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setWinAvg(String winAvg) {
        this.winAvg = winAvg;
    }

    /**
     * Setters store values as given, null included; most of the matching getters apply their
     * defaults only when the value is read.
     */
    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }


}
