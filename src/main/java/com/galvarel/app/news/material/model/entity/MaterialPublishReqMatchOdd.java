/*
 * Holds the odds sent with a published match: win, draw, lose, handicap and play type, all as
 * Strings. It has the same fields as MaterialDetailOdd, minus that class's matchId and prophecyId.
 * It is nested in both MaterialPublishReq and MaterialPublishReqMatch. Each getter passes through
 * ChannelCodec.nonNull.
 */
package com.galvarel.app.news.material.model.entity;

import unnamed.ChannelCodec;

public class MaterialPublishReqMatchOdd {
    private String draw;
    private String handicap;
    private String lose;
    private String playType;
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

    public String getPlayType() {
        return ChannelCodec.nonNull(playType);
    }

    public String getWin() {
        return ChannelCodec.nonNull(win);
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
