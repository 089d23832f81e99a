/*
 * Public-field averages for one side. blocks, steals and turnovers are float while the rest are
 * int, so only those three can hold fractional values such as 1.5.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoccerSurveyDigitalAvgStat implements Serializable {
    public int assist;
    public float blocks;
    public int cornerKicks;
    public int fieldGoalMadeRate;
    public int freeThrowRate;
    public int goal;
    public int goalKicks;
    public int point;
    public int rebound;
    public int red;
    public int shotsOnGoal;
    public float steals;
    public int threePointerMadeRate;
    public float turnovers;
    public int yellow;
}
