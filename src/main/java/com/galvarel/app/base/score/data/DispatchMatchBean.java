/*
 * Carries one live match update as a flat set of score, status and timing values, keyed for Gson
 * by the SerializedName names. In the shown code, DispatchPushEvent builds it field by field from
 * a schedule list item and posts it on the KEY_DISPATCH_MATCH_PUSH_EVENT channel, where
 * subscribers read it through the getters. Fields that are never set keep Java defaults: 0 for
 * numbers, and null for the strings and cornerKicks.
 */
package com.galvarel.app.base.score.data;

import com.google.gson.annotations.SerializedName;

import unnamed.CornerKicks;

public class DispatchMatchBean {

    /**
     * Unlike the other fields, this one is public, so it can be read or written directly as well
     * as through its accessors. DispatchPushEvent copies it from the source item's own public
     * updateTimestamp field.
     */
    @SerializedName("updateTimestamp")
    public long updateTimestamp;
    /**
     * This field, hostCurrentDisk and both team scores stay at 0 when copying them from the source
     * item throws a NullPointerException, because DispatchPushEvent swallows that exception for
     * this group only.
     */
    @SerializedName("guestCurrentDisk")
    private int guestCurrentDisk;
    @SerializedName("hostCurrentDisk")
    private int hostCurrentDisk;

    /**
     * Built from the host and guest corner counts of the source item's penalty object. It stays
     * null when that penalty is null, so readers must check it before use.
     */
    @SerializedName("cornerKicks")
    private CornerKicks cornerKicks;
    /**
     * matchTime and timePlayed are longs copied from the source item unchanged, so their units
     * follow that item.
     */
    @SerializedName("matchTime")
    private long matchTime;
    /**
     * Filled from the source item's getSportType rather than from a value named sportId.
     */
    @SerializedName("sportId")
    private int sportId;
    @SerializedName("matchId")
    private int matchId;
    @SerializedName("matchStatus")
    private int matchStatus;
    /**
     * The game scores are kept as strings, while the half and team scores are ints.
     */
    @SerializedName("gameScore")
    private String gameScore;
    @SerializedName("guestHalfScore")
    private int guestHalfScore;
    @SerializedName("guestGameScore")
    private String guestGameScore;
    @SerializedName("guestTeamScore")
    private int guestTeamScore;
    @SerializedName("hostGameScore")
    private String hostGameScore;
    @SerializedName("hostTeamScore")
    private int hostTeamScore;
    @SerializedName("hostHalfScore")
    private int hostHalfScore;
    @SerializedName("matchStatusCode")
    private int matchStatusCode;
    @SerializedName("side")
    private int side;
    /**
     * Filled from the source item's getStatusLable, while matchStatus and matchStatusCode come
     * from getStatus and getStatusCode.
     */
    @SerializedName("matchStatusDesc")
    private String matchStatusDesc;
    @SerializedName("timePlayed")
    private long timePlayed;

    public CornerKicks getCornerKicks() {
        return cornerKicks;
    }

    public String getGameScore() {
        return gameScore;
    }

    public int getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public String getGuestGameScore() {
        return guestGameScore;
    }

    public int getGuestHalfScore() {
        return guestHalfScore;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public String getHostGameScore() {
        return hostGameScore;
    }

    public int getHostHalfScore() {
        return hostHalfScore;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getSide() {
        return side;
    }

    public int getSportId() {
        return sportId;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setCornerKicks(CornerKicks cornerKicks) {
        this.cornerKicks = cornerKicks;
    }

    public void setGameScore(String gameScore) {
        this.gameScore = gameScore;
    }

    public void setGuestCurrentDisk(int guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    public void setGuestGameScore(String guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public void setGuestHalfScore(int guestHalfScore) {
        this.guestHalfScore = guestHalfScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostCurrentDisk(int hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public void setHostGameScore(String hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public void setHostHalfScore(int hostHalfScore) {
        this.hostHalfScore = hostHalfScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchStatusCode(int matchStatusCode) {
        this.matchStatusCode = matchStatusCode;
    }

    public void setMatchStatusDesc(String matchStatusDesc) {
        this.matchStatusDesc = matchStatusDesc;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

}
