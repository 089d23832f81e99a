/*
 * Holds one basketball player's profile. bodyHeightOrBodyWeight and salary are private with
 * getters only, and the rest are public fields.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketBallPlayerInfo implements Serializable {
    public String birthdate;
    public String cnPlayerName;
    public String countryLogo;
    /**
     * draftPick is an int, so 0 when never set, while the other values are Strings and stay null.
     */
    public int draftPick;
    public String enPlayerName;
    private String bodyHeightOrBodyWeight;
    private String salary;
    public String playerLogo;
    public String position;
    public String shirtNumber;
    public String teamId;
    public String teamLogo;
    public String getBodyHeightOrBodyWeight() {
        return bodyHeightOrBodyWeight;
    }
    public String getSalary() {
        return salary;
    }
}
