/*
 * Carries one play's odds, all as strings: the win, draw and lose values, the handicap and the
 * play type. It only exposes getters and assigns none of its fields itself.
 */
package com.galvarel.app.news.material.model.entity;

public class ProphecyOddsVOBean {
    private String draw;
    private String handicap;
    private String lose;
    private String playType;
    private String win;

    public String getDraw() {
        return draw;
    }

    public String getHandicap() {
        return handicap;
    }

    public String getLose() {
        return lose;
    }

    public String getPlayType() {
        return playType;
    }

    public String getWin() {
        return win;
    }
}
