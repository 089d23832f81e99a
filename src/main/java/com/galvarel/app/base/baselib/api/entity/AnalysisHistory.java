/*
 * Serializable team history record in two groups. The first group is readable through getters:
 * rates, win and lose counts, per-game points, matches and teamInfo. The second group is
 * current-team, draw, score, PK and Size values that have only setters. Counts in the first group
 * are Strings, while the PK and Size counts are ints.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalysisHistory implements Serializable {
    private String asiaRateStr;
    private String dxRateStr;
    /**
     * hostLoseNum, hostWinNum and teamInfo are the only readable values that also have setters, so
     * callers can overwrite them after loading.
     */
    private String hostLoseNum;
    private String hostWinNum;
    private String loseNum;
    /**
     * getMatches hands back the stored list, so adding or removing entries alters this record.
     */
    private List<com.galvarel.app.base.baselib.api.entity.MatchTeamInfo> matches;
    /**
     * Per-game values are Strings, so an average such as 1.8 stays as text and must be
     * null-checked and parsed before arithmetic.
     */
    private String pointsGetPerGame;
    private String pointsLostPerGame;
    private com.galvarel.app.base.baselib.api.entity.MatchTeamInfo teamInfo;
    private String winNum;
    private String winRateStr;
    private String currTeamId;
    private String currTeamLogo;
    private String currTeamName;
    private String hostDrawNum;
    /**
     * hostLoseScore and hostWinScore are Strings and are set separately from the int counts.
     */
    private String hostLoseScore;
    /**
     * Unlike the String counts above, these are ints, so an unset count reads 0 rather than null.
     * The three PK counts form one win, draw and lose triple, and the three Size counts form
     * another.
     */
    private int hostPKDrawNum;
    private int hostPKLoseNum;
    private int hostPKWinNum;
    private int hostSizeDrawNum;
    private int hostSizeLoseNum;
    private int hostSizeWinNum;
    private String hostWinScore;
    public String getAsiaRateStr() {
        return asiaRateStr;
    }
    public String getDxRateStr() {
        return dxRateStr;
    }
    public String getHostLoseNum() {
        return hostLoseNum;
    }
    public void setHostLoseNum(String hostLoseNum) {
        this.hostLoseNum = hostLoseNum;
    }
    public String getHostWinNum() {
        return hostWinNum;
    }
    public void setHostWinNum(String hostWinNum) {
        this.hostWinNum = hostWinNum;
    }
    public String getLoseNum() {
        return loseNum;
    }
    public List<com.galvarel.app.base.baselib.api.entity.MatchTeamInfo> getMatches() {
        return matches;
    }
    public String getPointsGetPerGame() {
        return pointsGetPerGame;
    }
    public String getPointsLostPerGame() {
        return pointsLostPerGame;
    }
    public com.galvarel.app.base.baselib.api.entity.MatchTeamInfo getTeamInfo() {
        return teamInfo;
    }
    /**
     * Replaces the MatchTeamInfo reference; getTeamInfo returns whatever was last passed,
     * including null.
     */
    public void setTeamInfo(com.galvarel.app.base.baselib.api.entity.MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
    public String getWinNum() {
        return winNum;
    }
    public String getWinRateStr() {
        return winRateStr;
    }
    public void setCurrTeamId(String currTeamId) {
        this.currTeamId = currTeamId;
    }
    public void setCurrTeamLogo(String currTeamLogo) {
        this.currTeamLogo = currTeamLogo;
    }
    public void setCurrTeamName(String currTeamName) {
        this.currTeamName = currTeamName;
    }
    public void setHostDrawNum(String hostDrawNum) {
        this.hostDrawNum = hostDrawNum;
    }
    public void setHostLoseScore(String hostLoseScore) {
        this.hostLoseScore = hostLoseScore;
    }
    public void setHostPKDrawNum(int hostPKDrawNum) {
        this.hostPKDrawNum = hostPKDrawNum;
    }
    public void setHostPKLoseNum(int hostPKLoseNum) {
        this.hostPKLoseNum = hostPKLoseNum;
    }
    public void setHostPKWinNum(int hostPKWinNum) {
        this.hostPKWinNum = hostPKWinNum;
    }
    public void setHostSizeDrawNum(int hostSizeDrawNum) {
        this.hostSizeDrawNum = hostSizeDrawNum;
    }
    public void setHostSizeLoseNum(int hostSizeLoseNum) {
        this.hostSizeLoseNum = hostSizeLoseNum;
    }
    public void setHostSizeWinNum(int hostSizeWinNum) {
        this.hostSizeWinNum = hostSizeWinNum;
    }
    public void setHostWinScore(String hostWinScore) {
        this.hostWinScore = hostWinScore;
    }
}
