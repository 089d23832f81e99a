/*
 * Gson-mapped row of a match history list: both teams' ids, names and scores, the league, match id
 * and time, result, four ovalue strings and an optional nested IndexHistoryData. Every string
 * getter goes through ChannelCodec.orEmpty, with no "-" fallback as in the summary classes. The
 * nested IndexHistoryData is returned exactly as stored, and every setter stores its value
 * unchanged.
 */
package com.galvarel.app.base.score.data;

import com.google.gson.annotations.SerializedName;

import unnamed.ChannelCodec;

/**
 * This is the element type of IndexHistoryData's list, and it can carry an IndexHistoryData of its
 * own, so the two types can nest.
 */
public class IndexHistoryItem {
    @SerializedName("guestTeamId")
    private String guestTeamId;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("guestTeamScore")
    private String guestTeamScore;
    @SerializedName("hostTeamId")
    private String hostTeamId;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("hostTeamScore")
    private String hostTeamScore;


    /**
     * The nested summary has no initializer and is not wrapped by ChannelCodec, so it stays null
     * when the key is missing from the JSON.
     */
    @SerializedName("indexHistory")
    private IndexHistoryData indexHistory;
    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchTime")
    private String matchTime;
    /**
     * There is one general ovalue and one for each of the suffixes 1, 2 and X; all four are read
     * through orEmpty.
     */
    @SerializedName("ovalue")
    private String ovalue;
    @SerializedName("ovalueForType1")
    private String ovalueForType1;
    @SerializedName("ovalueForType2")
    private String ovalueForType2;
    @SerializedName("ovalueForTypeX")
    private String ovalueForTypeX;
    @SerializedName("result")
    private String result;

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    /**
     * These getters read the fields without this., and they behave like the id and name getters in
     * IndexHistoryData.
     */
    public String getGuestTeamId() {
        return ChannelCodec.orEmpty(guestTeamId);
    }

    public String getGuestTeamName() {
        return ChannelCodec.orEmpty(guestTeamName);
    }

    public String getGuestTeamScore() {
        return ChannelCodec.orEmpty(guestTeamScore);
    }

    public String getHostTeamId() {
        return ChannelCodec.orEmpty(hostTeamId);
    }

    public String getHostTeamName() {
        return ChannelCodec.orEmpty(hostTeamName);
    }

    public String getHostTeamScore() {
        return ChannelCodec.orEmpty(hostTeamScore);
    }

    /**
     * Returns the raw reference, which can be null; check it before reading the nested summary.
     */
    public IndexHistoryData getIndexHistory() {
        return indexHistory;
    }

    public String getLeagueId() {
        return ChannelCodec.orEmpty(leagueId);
    }

    public String getLeagueName() {
        return ChannelCodec.orEmpty(leagueName);
    }

    public String getMatchId() {
        return ChannelCodec.orEmpty(matchId);
    }

    public String getMatchTime() {
        return ChannelCodec.orEmpty(matchTime);
    }

    public String getOvalue() {
        return ChannelCodec.orEmpty(ovalue);
    }

    public String getOvalueForType1() {
        return ChannelCodec.orEmpty(ovalueForType1);
    }

    public String getOvalueForType2() {
        return ChannelCodec.orEmpty(ovalueForType2);
    }

    public String getOvalueForTypeX() {
        return ChannelCodec.orEmpty(ovalueForTypeX);
    }

    public String getResult() {
        return ChannelCodec.orEmpty(result);
    }

    /**
     * Setters for the ids, league, match, ovalues and result store their arguments directly, like
     * the team name and score setters above.
     */
    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setIndexHistory(IndexHistoryData indexHistory) {
        this.indexHistory = indexHistory;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public void setOvalueForType1(String ovalueForType1) {
        this.ovalueForType1 = ovalueForType1;
    }

    public void setOvalueForType2(String ovalueForType2) {
        this.ovalueForType2 = ovalueForType2;
    }

    public void setOvalueForTypeX(String ovalueForTypeX) {
        this.ovalueForTypeX = ovalueForTypeX;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
