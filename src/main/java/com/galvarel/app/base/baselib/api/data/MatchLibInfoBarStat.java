/*
 * Groups seven lists of MatchLibInfoBarStatItem under the headings corner, gap, goal, goalTime,
 * hotPoint, quarter and win. Each getter returns the stored reference, and there are no setters
 * and no defaults. A heading missing from the data therefore reads as null, and callers must check
 * for null before they iterate.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibInfoBarStat implements Serializable {
    /**
     * All seven lists share one item type, so one routine can handle any of them.
     */
    private List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> corner;
    private List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> gap;
    private List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> goal;
    private List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> goalTime;
    private List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> hotPoint;
    private List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> quarter;
    private List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> win;
    public List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> getCorner() {
        return corner;
    }
    public List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> getGap() {
        return gap;
    }
    public List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> getGoal() {
        return goal;
    }
    public List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> getGoalTime() {
        return goalTime;
    }
    public List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> getHotPoint() {
        return hotPoint;
    }
    public List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> getQuarter() {
        return quarter;
    }
    public List<com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStatItem> getWin() {
        return win;
    }
}
