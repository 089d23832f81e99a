/*
 * Holds win, draw and lose counts with percentages; drawPercent is an int, while winPercent and
 * losePercent are floats.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonSurveyDigitalOddStat implements Serializable {
    public int drawNum;
    public int drawPercent;
    public int loseNum;
    public float losePercent;
    public int winNum;
    public float winPercent;
}
