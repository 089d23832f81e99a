/*
 * Gson-mapped response that holds one bookmaker's history summary (win, draw and lose counts and
 * rates, three values, match id) together with a list of IndexHistoryItem rows from
 * ResponseListBean. Each getter passes its raw field through ChannelCodec: ids and names through
 * orEmpty, the statistics through orDefault with "-" as the fallback, and the list through
 * orEmptyList. The setters store values exactly as given, so the fallbacks take effect only when a
 * value is read.
 */
package com.galvarel.app.base.score.data;

import com.google.gson.annotations.SerializedName;
import com.galvarel.app.base.common.data.bean.ResponseListBean;

import java.util.List;

import unnamed.ChannelCodec;

/**
 * IndexHistoryItem has its own IndexHistoryData field, so summaries and rows can nest as deep as
 * the JSON goes.
 */
public class IndexHistoryData extends ResponseListBean<IndexHistoryItem> {
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("draw")
    private String draw;
    @SerializedName("drawRate")
    private String drawRate;
    @SerializedName("lose")
    private String lose;
    @SerializedName("loseRate")
    private String loseRate;

    public String getBookId() {
        return ChannelCodec.orEmpty(this.bookId);
    }

    public String getBookName() {
        return ChannelCodec.orEmpty(this.bookName);
    }

    /**
     * The count and rate getters use "-" as their fallback, while the id and name getters use
     * orEmpty; keep this split when you add a new statistic.
     */
    public String getDraw() {
        return ChannelCodec.orDefault(this.draw, "-");
    }

    public String getDrawRate() {
        return ChannelCodec.orDefault(this.drawRate, "-");
    }

    public String getLose() {
        return ChannelCodec.orDefault(this.lose, "-");
    }

    public String getLoseRate() {
        return ChannelCodec.orDefault(this.loseRate, "-");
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

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setLoseRate(String loseRate) {
        this.loseRate = loseRate;
    }

    /**
     * Overrides the inherited accessor and wraps the list field declared in ResponseListBean;
     * setList stores the given reference as is.
     */
    @Override
    public List<IndexHistoryItem> getList() {
        return ChannelCodec.orEmptyList(this.list);
    }

    @Override
    public void setList(List<IndexHistoryItem> list) {
        this.list = list;
    }

    public String getMatchId() {
        return ChannelCodec.orEmpty(this.matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * value0, value1 and valuex are read with the same "-" fallback as the counts and rates.
     */
    public String getValue0() {
        return ChannelCodec.orDefault(this.value0, "-");
    }

    public String getValue1() {
        return ChannelCodec.orDefault(this.value1, "-");
    }

    public String getValuex() {
        return ChannelCodec.orDefault(this.valuex, "-");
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
     * These fields are declared after their accessors; Gson binds them by their SerializedName
     * keys, so their position in the class does not matter.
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
        return ChannelCodec.orDefault(this.win, "-");
    }

    public String getWinRate() {
        return ChannelCodec.orDefault(this.winRate, "-");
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
