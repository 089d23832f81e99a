/*
 * Holds one set of odds attached to a piece of intelligence: win, draw and lose values, a handicap
 * and a play type, keyed by a match ID and a prophecy ID. Every field is a String, and each getter
 * passes its field through ChannelCodec.nonNull instead of returning it directly.
 */
package com.galvarel.app.news.material.model.entity;

import unnamed.ChannelCodec;

/**
 * 情报赔率
 */
public class MaterialDetailOdd {
    private String draw;
    private String handicap;
    private String lose;
    private String matchId;
    private String playType;
    private String prophecyId;// 情报的ID
    private String win;

    public String getDraw() {
        return ChannelCodec.nonNull(draw);
    }

    public String getHandicap() {
        return ChannelCodec.nonNull(handicap);
    }

    public String getLose() {
        return ChannelCodec.nonNull(lose);
    }

    public String getMatchId() {
        return ChannelCodec.nonNull(matchId);
    }

    public String getPlayType() {
        return ChannelCodec.nonNull(playType);
    }

    public String getProphecyId() {
        return ChannelCodec.nonNull(prophecyId);
    }

    public String getWin() {
        return ChannelCodec.nonNull(win);
    }

    /**
     * Setters store exactly what they are given, with no parsing or validation, so an odds value
     * such as "1.85" stays text and any numeric use needs parsing by the caller.
     */
    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setProphecyId(String prophecyId) {
        this.prophecyId = prophecyId;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
