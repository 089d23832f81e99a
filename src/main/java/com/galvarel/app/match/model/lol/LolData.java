/*
 * Holds one match summary that Gson fills from JSON. It has a name, logo, battle score and
 * achievement list for each of the host and away sides, plus tournament name, match time, time
 * played and winner. It exposes the summary to list code through MatchItem2's getItemType. Every
 * getter returns its field as stored, and every setter replaces it without checks or copying.
 */
package com.galvarel.app.match.model.lol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.MatchItem2;

/**
 * No formatting or derived values live here; any display conversion of matchTime, timePlayed or
 * winner is left to callers.
 */
public class LolData implements MatchItem2 {
    /**
     * A list of Integer values whose meaning is not decoded here. It stays null when the JSON
     * omits the key, so callers must handle null as well as an empty list.
     */
    @SerializedName("awayAchieveList")
    private List<Integer> awayAchieveList;
    @SerializedName("awayBattleScore")
    private String awayBattleScore;
    @SerializedName("awayLogo")
    private String awayLogo;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("hostAchieveList")
    private List<Integer> hostAchieveList;
    /**
     * Kept as a string, so a score is passed through without being parsed into a number.
     */
    @SerializedName("hostBattleScore")
    private String hostBattleScore;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("hostName")
    private String hostName;
    @SerializedName("itemType")
    private int itemType;
    /**
     * A long, so it can hold a full epoch-style value without overflow; it is 0 when the key is
     * absent.
     */
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("timePlayed")
    private int timePlayed;
    @SerializedName("tournamentName")
    private String tournamentName;
    /**
     * An int that defaults to 0 when the JSON has no winner key.
     */
    @SerializedName("winner")
    private int winner;

    /**
     * Returns the stored list reference itself, so a caller that modifies it changes this object's
     * list too.
     */
    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public String getAwayBattleScore() {
        return awayBattleScore;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    /**
     * 主场球队成就类型列表
     */
    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public String getHostBattleScore() {
        return hostBattleScore;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    /**
     * 类型
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public int getWinner() {
        return winner;
    }

    public void setAwayAchieveList(List<Integer> awayAchieveList) {
        this.awayAchieveList = awayAchieveList;
    }

    public void setAwayBattleScore(String awayBattleScore) {
        this.awayBattleScore = awayBattleScore;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    /**
     * Stores the passed list reference, not a copy, so later changes by the caller show up here.
     */
    public void setHostAchieveList(List<Integer> hostAchieveList) {
        this.hostAchieveList = hostAchieveList;
    }

    public void setHostBattleScore(String hostBattleScore) {
        this.hostBattleScore = hostBattleScore;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    @Override
    public String toString() {
        // The output is labelled LolDataInfo, not the class name. The battle scores are printed
        // without quotes, while the other strings are quoted.
        return "LolDataInfo{" +
                "itemType=" + itemType +
                ", awayBattleScore=" + awayBattleScore +
                ", awayLogo='" + awayLogo + '\'' +
                ", awayName='" + awayName + '\'' +
                ", hostBattleScore=" + hostBattleScore +
                ", hostLogo='" + hostLogo + '\'' +
                ", hostName='" + hostName + '\'' +
                ", matchTime=" + matchTime +
                ", timePlayed=" + timePlayed +
                ", tournamentName='" + tournamentName + '\'' +
                ", winner=" + winner +
                ", awayAchieveList=" + awayAchieveList +
                ", hostAchieveList=" + hostAchieveList +
                '}';
    }
}
