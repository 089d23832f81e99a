/*
 * One battle row for a list that mixes row kinds; getItemType reports CsItemType.CONTENT unless
 * setItemType changes it, and a multi-type adapter uses that value to pick the row layout.
 * Received values have getters only: match id, host team id, scores, league, matchTime, timePlayed
 * and the is* ints. Display values have setters: the host and away names and logos, matchTimeStr,
 * durationStr, the *Id ints, bgColor and the left/right name, logo and score set. The object
 * therefore carries both the received data and values added to it before it is shown. Each
 * settable field stays null or 0 until something sets it.
 */
package com.galvarel.app.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import unnamed.CsItemType;

public class DotaDataBattle implements MultiItemEntity {
    private String matchId;
    private String hostTeamId;
    private String hostName;
    private String hostLogo;
    private String hostScore;
    private String awayName;
    private String awayLogo;
    private String awayScore;
    private String leagueName;
    /**
     * matchTime is a long with no setter, and matchTimeStr is a separate field, so changing one
     * never updates the other.
     */
    private long matchTime;
    private String matchTimeStr;
    /**
     * timePlayed is an int and durationStr is a String set on its own; nothing here derives one
     * from the other, so whoever sets durationStr keeps them in step.
     */
    private int timePlayed;
    private String durationStr;
    /**
     * The is* fields are ints, not booleans, and have no setters; readers compare them with a
     * number, and an unset one reads 0.
     */
    private int isWinner;
    private int isFirstBlood;
    private int isFiveKills;
    private int isTenKills;
    private int isFirstTower;
    private int isFirstDragon;
    private int isFirstNashor;
    /**
     * The *Id ints have setters and default to 0; unlike the is* flags, they can be changed after
     * the object exists.
     */
    private int firstBloodId;
    private int fiveKillId;
    private int tenKillId;
    private int firstTowerId;
    private int smallDragonId;
    private int bigDragonId;
    /**
     * bgColor reads 0 until setBgColor runs.
     */
    private int bgColor;
    /**
     * The left* and right* fields parallel the host and away name, logo and score but are separate
     * settable Strings; setting leftName leaves hostName and awayName untouched, so either team
     * can be placed on either side.
     */
    private String leftName;
    private String leftLogo;
    private String leftScore;
    private String rightName;
    private String rightLogo;
    private String rightScore;
    /**
     * Defaults to CsItemType.CONTENT, so a row built without setItemType counts as content; set
     * another CsItemType value to show the same object as a different row kind.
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

    public long getMatchTime() {
        return matchTime;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public int getIsWinner() {
        return isWinner;
    }

    public int getIsFirstBlood() {
        return isFirstBlood;
    }

    public int getIsFiveKills() {
        return isFiveKills;
    }

    public int getIsTenKills() {
        return isTenKills;
    }

    public int getIsFirstTower() {
        return isFirstTower;
    }

    public int getIsFirstDragon() {
        return isFirstDragon;
    }

    public int getIsFirstNashor() {
        return isFirstNashor;
    }

    public int getFirstBloodId() {
        return firstBloodId;
    }

    public void setFirstBloodId(int firstBloodId) {
        this.firstBloodId = firstBloodId;
    }

    public int getFiveKillId() {
        return fiveKillId;
    }

    public void setFiveKillId(int fiveKillId) {
        this.fiveKillId = fiveKillId;
    }

    public int getTenKillId() {
        return tenKillId;
    }

    public void setTenKillId(int tenKillId) {
        this.tenKillId = tenKillId;
    }

    public int getFirstTowerId() {
        return firstTowerId;
    }

    public void setFirstTowerId(int firstTowerId) {
        this.firstTowerId = firstTowerId;
    }

    public int getSmallDragonId() {
        return smallDragonId;
    }

    public void setSmallDragonId(int smallDragonId) {
        this.smallDragonId = smallDragonId;
    }

    public int getBigDragonId() {
        return bigDragonId;
    }

    public void setBigDragonId(int bigDragonId) {
        this.bigDragonId = bigDragonId;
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
