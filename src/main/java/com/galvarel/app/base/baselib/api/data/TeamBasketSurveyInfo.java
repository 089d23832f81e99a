/*
 * Serializable, read-only team profile: int averages and player count, plus text for city, coach,
 * founding year and stadium. establishYear and stadiumCapacity are Strings, so a caller needing
 * numbers must parse them and handle null.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamBasketSurveyInfo implements Serializable {
    private int avgAge;
    private int avgHeight;
    private int avgWeight;
    private String cityCnName;
    private String coachCnName;
    private String establishYear;
    /**
     * An unassigned int reads 0, not null as the String fields do.
     */
    private int playerNum;
    private String stadiumCapacity;
    private String stadiumCnName;
    public int getAvgAge() {
        return avgAge;
    }
    public int getAvgHeight() {
        return avgHeight;
    }
    public int getAvgWeight() {
        return avgWeight;
    }
    public String getCityCnName() {
        return cityCnName;
    }
    public String getCoachCnName() {
        return coachCnName;
    }
    public String getEstablishYear() {
        return establishYear;
    }
    public int getPlayerNum() {
        return playerNum;
    }
    public String getStadiumCapacity() {
        return stadiumCapacity;
    }
    public String getStadiumCnName() {
        return stadiumCnName;
    }
}
