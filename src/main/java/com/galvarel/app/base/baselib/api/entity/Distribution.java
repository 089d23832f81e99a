/*
 * Holds a time range with host and guest goal counts, all as strings and readable only through
 * getters. The counts must be parsed before any arithmetic.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Distribution implements Serializable {
    private String timeRange;
    private String hostGoalNum;
    private String guestGoalNum;
    public String getTimeRange() {
        return timeRange;
    }
    public String getHostGoalNum() {
        return hostGoalNum;
    }
    public String getGuestGoalNum() {
        return guestGoalNum;
    }
}
