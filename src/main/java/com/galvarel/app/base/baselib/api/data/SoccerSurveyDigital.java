/*
 * Serializable summary with public fields: three CommonSurveyDigitalOddStat objects, host and
 * guest SoccerSurveyDigitalAvgStat averages, and two int counts. Serializing it also needs every
 * non-null referenced object to be Serializable.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoccerSurveyDigital implements Serializable {
    public com.galvarel.app.base.baselib.api.data.CommonSurveyDigitalOddStat asiaOddStat;
    public com.galvarel.app.base.baselib.api.data.CommonSurveyDigitalOddStat dxOddStat;
    public com.galvarel.app.base.baselib.api.data.CommonSurveyDigitalOddStat euroOddStat;
    /**
     * These int counts read 0 when unassigned, so an absent count cannot be told apart from a real
     * 0.
     */
    public int finishNum;
    public com.galvarel.app.base.baselib.api.data.SoccerSurveyDigitalAvgStat guestAvgStat;
    public com.galvarel.app.base.baselib.api.data.SoccerSurveyDigitalAvgStat hostAvgStat;
    public int totalNum;
}
