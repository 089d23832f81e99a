/*
 * Two nullable team scores, the form that MatchScheduleTodayPeriodBean uses for its normal-time,
 * overtime and current totals.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchScheduleTodayPeriodItemScoreBean implements Serializable {
    public Integer team1;
    public Integer team2;
    public MatchScheduleTodayPeriodItemScoreBean() {
    }
    public MatchScheduleTodayPeriodItemScoreBean(Integer team1, Integer team2) {
        this.team1 = team1;
        this.team2 = team2;
    }
    public Integer getTeam1() {
        return team1;
    }
    public Integer getTeam2() {
        return team2;
    }
    /**
     * Turns a null score into 0 and leaves set values alone. Call it before unboxing getTeam1 or
     * getTeam2.
     */
    public void corrector() {
        if (team1 == null) {
            team1 = 0;
        }
        if (team2 == null) {
            team2 = 0;
        }
    }
}
