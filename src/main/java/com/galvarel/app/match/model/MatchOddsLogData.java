package com.galvarel.app.match.model;

/**
 * One change in a company's odds for a match, as the odds log endpoint returns it; the view model
 * sets the text colours by comparing each entry with its neighbour.
 */
public class MatchOddsLogData {
    private String homeValue;
    private String awayValue;
    private String reBack;
    private long updateTime;
    // An entry that is not compared keeps readable dark text.
    private int homeColorRes = 0xFF333333;
    private int awayColorRes = 0xFF333333;

    public String getHomeValue() {
        return homeValue;
    }

    public String getAwayValue() {
        return awayValue;
    }

    public String getReBack() {
        return reBack;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getHomeColorRes() {
        return homeColorRes;
    }

    public void setHomeColorRes(int homeColorRes) {
        this.homeColorRes = homeColorRes;
    }

    public int getAwayColorRes() {
        return awayColorRes;
    }

    public void setAwayColorRes(int awayColorRes) {
        this.awayColorRes = awayColorRes;
    }
}
