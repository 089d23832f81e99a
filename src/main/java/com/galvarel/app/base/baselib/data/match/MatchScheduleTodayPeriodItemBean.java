/*
 * One period's scores for both sides, plus the period's name and a rank per team.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchScheduleTodayPeriodItemBean implements Serializable {
    public String name;
    public int team1Rank;
    public int team2Rank;
    public Integer team1;
    public Integer team2;
    public MatchScheduleTodayPeriodItemBean() {
    }
    public MatchScheduleTodayPeriodItemBean(Integer team1, Integer team2, String name, int team1Rank, int team2Rank) {
        this.team1 = team1;
        this.team2 = team2;
        this.name = name;
        this.team1Rank = team1Rank;
        this.team2Rank = team2Rank;
    }
    public Integer getTeam1() {
        return team1;
    }
    public Integer getTeam2() {
        return team2;
    }
    /**
     * Replaces null scores with 0 so later unboxing does not throw: team1 null and team2 3 become
     * 0 and 3. Ranks and name are untouched, and existing values are kept.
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
