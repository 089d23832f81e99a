package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamData implements Serializable {
    private List<Object> asiaOdd;
    private com.galvarel.app.base.baselib.api.data.TeamDataAvgStat avgStat;
    private List<Object> corner;
    private List<Object> dxOdd;
    private List<Object> goal;
    private List<Object> goalTime;
    private List<Object> halfFull;
    private List<Object> loseTime;
    public List<Object> getAsiaOdd() {
        return asiaOdd;
    }
    public com.galvarel.app.base.baselib.api.data.TeamDataAvgStat getAvgStat() {
        return avgStat;
    }
    public List<Object> getCorner() {
        return corner;
    }
    public List<Object> getDxOdd() {
        return dxOdd;
    }
    public List<Object> getGoal() {
        return goal;
    }
    public List<Object> getGoalTime() {
        return goalTime;
    }
    public List<Object> getHalfFull() {
        return halfFull;
    }
    public List<Object> getLoseTime() {
        return loseTime;
    }
}
