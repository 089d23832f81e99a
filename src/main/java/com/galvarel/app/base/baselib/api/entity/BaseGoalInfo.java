/*
 * Serializable goal summary: a list of GoalInfo entries plus host and guest score and lost-score
 * totals as Strings. The list getter returns the stored list, and each total reads null until
 * assigned and needs parsing for arithmetic.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseGoalInfo implements Serializable {
    private List<GoalInfo> goalStatRateVOS;
    private String guestLostScoreTotal;
    private String guestScoreTotal;
    private String hostLostScoreTotal;
    private String hostScoreTotal;
    public List<GoalInfo> getGoalStatRateVOS() {
        return goalStatRateVOS;
    }
    public String getGuestLostScoreTotal() {
        return guestLostScoreTotal;
    }
    public String getGuestScoreTotal() {
        return guestScoreTotal;
    }
    public String getHostLostScoreTotal() {
        return hostLostScoreTotal;
    }
    public String getHostScoreTotal() {
        return hostScoreTotal;
    }
}
