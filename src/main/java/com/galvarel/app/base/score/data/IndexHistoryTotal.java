/*
 * Gson-mapped aggregate for one bookmaker over a match history: win, draw and lose counts and
 * rates, three values, the match id and an isSameLeague marker kept as a string. It has the same
 * fields and fallbacks as IndexHistoryData but no item list, so it stands alone instead of
 * extending ResponseListBean. Ids, names and the marker are read through ChannelCodec.orEmpty; the
 * statistics are read through ChannelCodec.orDefault with "-".
 */
package com.galvarel.app.base.score.data;

import com.google.gson.annotations.SerializedName;

import unnamed.ChannelCodec;

public class IndexHistoryTotal {
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("draw")
    private String draw;
    @SerializedName("drawRate")
    private String drawRate;
    /**
     * Kept as a string rather than a boolean, so the server's text is passed through as it is; its
     * getter uses orEmpty, not the "-" fallback.
     */
    @SerializedName("isSameLeague")
    private String isSameLeague;
    @SerializedName("lose")
    private String lose;
    @SerializedName("loseRate")
    private String loseRate;


    public String getBookId() {
        return ChannelCodec.orEmpty(bookId);
    }

    public String getBookName() {
        return ChannelCodec.orEmpty(bookName);
    }

    /**
     * Every statistic getter from here on, including the value and win getters further down, uses
     * "-" as its fallback text.
     */
    public String getDraw() {
        return ChannelCodec.orDefault(draw, "-");
    }

    public String getDrawRate() {
        return ChannelCodec.orDefault(drawRate, "-");
    }

    public String getIsSameLeague() {
        return ChannelCodec.orEmpty(isSameLeague);
    }

    public String getLose() {
        return ChannelCodec.orDefault(lose, "-");
    }

    public String getLoseRate() {
        return ChannelCodec.orDefault(loseRate, "-");
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setDrawRate(String drawRate) {
        this.drawRate = drawRate;
    }

    public void setIsSameLeague(String isSameLeague) {
        this.isSameLeague = isSameLeague;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setLoseRate(String loseRate) {
        this.loseRate = loseRate;
    }


    public String getMatchId() {
        return ChannelCodec.orEmpty(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getValue0() {
        return ChannelCodec.orDefault(value0, "-");
    }

    public String getValue1() {
        return ChannelCodec.orDefault(value1, "-");
    }

    public String getValuex() {
        return ChannelCodec.orDefault(valuex, "-");
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValuex(String valuex) {
        this.valuex = valuex;
    }

    /**
     * These fields are declared after their accessors; Gson binds them by key, not by position.
     */
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("value0")
    private String value0;
    @SerializedName("value1")
    private String value1;
    @SerializedName("valuex")
    private String valuex;

    public String getWin() {
        return ChannelCodec.orDefault(win, "-");
    }

    public String getWinRate() {
        return ChannelCodec.orDefault(winRate, "-");
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    @SerializedName("win")
    private String win;
    @SerializedName("winRate")
    private String winRate;
}
