/*
 * Serializable container of a team's stat tables: each getter returns one list of rows, plus one
 * TeamDataAvgStat. Every list except corner holds TeamDataBase rows; corner holds TeamDataCorner,
 * a TeamDataBase subclass, so code written for base rows can also read corner rows. Getters hand
 * back the stored list itself, so changes a caller makes to it show up in this object.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamData implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.TeamDataBase> asiaOdd;
    private com.galvarel.app.base.baselib.api.data.TeamDataAvgStat avgStat;
    /**
     * Typed as TeamDataCorner rather than TeamDataBase, so the corner getters are reachable
     * without a cast.
     */
    private List<com.galvarel.app.base.baselib.api.data.TeamDataCorner> corner;
    private List<com.galvarel.app.base.baselib.api.data.TeamDataBase> dxOdd;
    private List<com.galvarel.app.base.baselib.api.data.TeamDataBase> goal;
    private List<com.galvarel.app.base.baselib.api.data.TeamDataBase> goalTime;
    private List<com.galvarel.app.base.baselib.api.data.TeamDataBase> halfFull;
    private List<com.galvarel.app.base.baselib.api.data.TeamDataBase> loseTime;
    public List<com.galvarel.app.base.baselib.api.data.TeamDataBase> getAsiaOdd() {
        return asiaOdd;
    }
    public com.galvarel.app.base.baselib.api.data.TeamDataAvgStat getAvgStat() {
        return avgStat;
    }
    public List<com.galvarel.app.base.baselib.api.data.TeamDataCorner> getCorner() {
        return corner;
    }
    public List<com.galvarel.app.base.baselib.api.data.TeamDataBase> getDxOdd() {
        return dxOdd;
    }
    public List<com.galvarel.app.base.baselib.api.data.TeamDataBase> getGoal() {
        return goal;
    }
    public List<com.galvarel.app.base.baselib.api.data.TeamDataBase> getGoalTime() {
        return goalTime;
    }
    public List<com.galvarel.app.base.baselib.api.data.TeamDataBase> getHalfFull() {
        return halfFull;
    }
    public List<com.galvarel.app.base.baselib.api.data.TeamDataBase> getLoseTime() {
        return loseTime;
    }
}
