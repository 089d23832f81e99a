/*
 * Public-field competition summary: int averages and counts, two CommonSurveyInfoTeam references
 * and three SoccerSurveyInfoPlayer leader entries.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoccerSurveyInfo implements Serializable {
    public int avgAge;
    public int avgHeight;
    public int avgWeight;
    public com.galvarel.app.base.baselib.api.data.CommonSurveyInfoTeam defendingChampionTeam;
    public com.galvarel.app.base.baselib.api.data.SoccerSurveyInfoPlayer mostAssistPlayed;
    public com.galvarel.app.base.baselib.api.data.CommonSurveyInfoTeam mostChampionTeam;
    public com.galvarel.app.base.baselib.api.data.SoccerSurveyInfoPlayer mostGoalPlayed;
    public com.galvarel.app.base.baselib.api.data.SoccerSurveyInfoPlayer mostMatchesPlayed;
    public int playerNum;
    public int teamNum;
    public int teamValue;
    /**
     * Unit text paired with the int teamValue above; the number alone carries no unit.
     */
    public String teamValueUnit;
}
