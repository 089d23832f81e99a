/*
 * Holds a goal count with host and guest rates, all as strings and readable only. On a new
 * instance each getter returns null.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoalInfo implements Serializable {
    private String goalNum;
    private String hostRate;
    private String guestRate;
    public String getGoalNum() {
        return goalNum;
    }
    public String getHostRate() {
        return hostRate;
    }
    public String getGuestRate() {
        return guestRate;
    }
}
