/*
 * Represents one past battle in a team's record list, which the adapter lays out through
 * getItemType. The parsed fields hold host and away names, logos and scores, league, map,
 * matchTime, isWinner and the r1, r16, win5 and win10 ints. Separate writable fields hold the left
 * and right names, logos and scores, matchTimeStr, bgColor and the r1Id, r16Id, firstFiveId and
 * firstTenId ints. Nothing in this class copies host or away values into left or right, so
 * whatever builds the row must fill both before they are read.
 */
package com.galvarel.app.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import unnamed.CsItemType;

public class CsDataBattle implements MultiItemEntity {
    private String matchId;
    /**
     * hostTeamId is the only team id kept; there is no away team id field.
     */
    private String hostTeamId;
    private String hostName;
    private String hostLogo;
    /**
     * hostScore and awayScore have no setters, unlike the host and away names and logos, so only
     * names and logos can be rewritten.
     */
    private String hostScore;
    private String awayName;
    private String awayLogo;
    private String awayScore;
    private String leagueName;
    private String mapName;
    /**
     * matchTime is a raw long and matchTimeStr is a separate writable text field; nothing here
     * keeps the two in step, so matchTimeStr reads null until setMatchTimeStr runs.
     */
    private long matchTime;
    private String matchTimeStr;
    /**
     * isWinner is an int code rather than a boolean, and this class does not fix its values.
     */
    private int isWinner;
    /**
     * r1, r16, win5 and win10 are read-only ints, while r1Id, r16Id, firstFiveId and firstTenId
     * are separate writable ints, so setting one group never changes the other.
     */
    private int r1;
    private int r16;
    private int win5;
    private int win10;
    private int r1Id;
    private int r16Id;
    private int firstFiveId;
    private int firstTenId;
    /**
     * bgColor reads 0 until setBgColor runs.
     */
    private int bgColor;
    /**
     * The left and right fields read null until their setters run.
     */
    private String leftName;
    private String leftLogo;
    private String leftScore;
    private String rightName;
    private String rightLogo;
    private String rightScore;
    /**
     * Defaults to CsItemType.CONTENT, so a row that never has setItemType called is laid out as a
     * battle.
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

    public String getHostTeamId() {
        return hostTeamId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMapName() {
        return mapName;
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

    public int getIsWinner() {
        return isWinner;
    }

    public int getR1() {
        return r1;
    }

    public int getR16() {
        return r16;
    }

    public int getWin5() {
        return win5;
    }

    public int getWin10() {
        return win10;
    }

    public int getR1Id() {
        return r1Id;
    }

    public void setR1Id(int r1Id) {
        this.r1Id = r1Id;
    }

    public int getR16Id() {
        return r16Id;
    }

    public void setR16Id(int r16Id) {
        this.r16Id = r16Id;
    }

    public int getFirstFiveId() {
        return firstFiveId;
    }

    public void setFirstFiveId(int firstFiveId) {
        this.firstFiveId = firstFiveId;
    }

    public int getFirstTenId() {
        return firstTenId;
    }

    public void setFirstTenId(int firstTenId) {
        this.firstTenId = firstTenId;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getLeftName() {
        return leftName;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public String getLeftLogo() {
        return leftLogo;
    }

    public void setLeftLogo(String leftLogo) {
        this.leftLogo = leftLogo;
    }

    public String getLeftScore() {
        return leftScore;
    }

    public void setLeftScore(String leftScore) {
        this.leftScore = leftScore;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getRightLogo() {
        return rightLogo;
    }

    public void setRightLogo(String rightLogo) {
        this.rightLogo = rightLogo;
    }

    public String getRightScore() {
        return rightScore;
    }

    public void setRightScore(String rightScore) {
        this.rightScore = rightScore;
    }
}
