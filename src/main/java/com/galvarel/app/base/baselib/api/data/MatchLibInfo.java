/*
 * Summary of a league's results: home-win, draw and away-win shares, average goals and goal count,
 * plus over, under and draw figures for two lines, Asia and Dx. Each of those line figures is an
 * int count paired with a percentage string, e.g. overAsiaNum beside overAsiaPercent. The
 * percentages are strings, so any formatting comes with the data, and nothing here computes them
 * from the counts. Getters only.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibInfo implements Serializable {
    /**
     * A string, unlike the int goalNum, so it arrives already formatted.
     */
    private String avgGoal;
    private int drawAsiaNum;
    private String drawAsiaPercent;
    private int drawDxNum;
    private String drawDxPercent;
    private String drawPercent;
    private int goalNum;
    private String guestWinPercent;
    private String homeWinPercent;
    private int overAsiaNum;
    private String overAsiaPercent;
    private int overDxNum;
    private String overDxPercent;
    /**
     * The total count is stored as given, and no method here checks it against the other counts.
     */
    private int totalNum;
    private int underAsiaNum;
    private String underAsiaPercent;
    private int underDxNum;
    private String underDxPercent;
    public String getAvgGoal() {
        return avgGoal;
    }
    public int getDrawAsiaNum() {
        return drawAsiaNum;
    }
    public String getDrawAsiaPercent() {
        return drawAsiaPercent;
    }
    public int getDrawDxNum() {
        return drawDxNum;
    }
    public String getDrawDxPercent() {
        return drawDxPercent;
    }
    public String getDrawPercent() {
        return drawPercent;
    }
    public int getGoalNum() {
        return goalNum;
    }
    public String getGuestWinPercent() {
        return guestWinPercent;
    }
    public String getHomeWinPercent() {
        return homeWinPercent;
    }
    public int getOverAsiaNum() {
        return overAsiaNum;
    }
    public String getOverAsiaPercent() {
        return overAsiaPercent;
    }
    public int getOverDxNum() {
        return overDxNum;
    }
    public String getOverDxPercent() {
        return overDxPercent;
    }
    public int getTotalNum() {
        return totalNum;
    }
    public int getUnderAsiaNum() {
        return underAsiaNum;
    }
    public String getUnderAsiaPercent() {
        return underAsiaPercent;
    }
    public int getUnderDxNum() {
        return underDxNum;
    }
    public String getUnderDxPercent() {
        return underDxPercent;
    }
}
