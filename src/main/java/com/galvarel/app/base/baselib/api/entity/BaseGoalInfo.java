package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseGoalInfo implements Serializable {
    private List<Object> goalStatRateVOS;
    private int guestLostScoreTotal;
    private int guestScoreTotal;
    private int hostLostScoreTotal;
    private int hostScoreTotal;
    public List<Object> getGoalStatRateVOS() {
        return goalStatRateVOS;
    }
    public int getGuestLostScoreTotal() {
        return guestLostScoreTotal;
    }
    public int getGuestScoreTotal() {
        return guestScoreTotal;
    }
    public int getHostLostScoreTotal() {
        return hostLostScoreTotal;
    }
    public int getHostScoreTotal() {
        return hostScoreTotal;
    }
}
