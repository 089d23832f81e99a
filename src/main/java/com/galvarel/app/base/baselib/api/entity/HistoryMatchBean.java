/*
 * Holds one past match's data: host and guest team names and scores, a league name, a match time
 * and four ovalue strings. Every field is a String with a getter and no setter. Scores and times
 * therefore reach callers as text and must be parsed before they can be compared.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistoryMatchBean implements Serializable {
    private String guestTeamName;
    private String guestTeamScore;
    private String hostTeamName;
    private String hostTeamScore;
    private String leagueName;
    private String matchTime;
    private String ovalue;
    /**
     * ovalueForType1, ovalueForType2 and ovalueForTypeX sit beside the plain ovalue. The class
     * treats all four as independent strings and derives none of them from another.
     */
    private String ovalueForType1;
    private String ovalueForType2;
    private String ovalueForTypeX;
    public String getGuestTeamName() {
        return guestTeamName;
    }
    public String getGuestTeamScore() {
        return guestTeamScore;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public String getHostTeamScore() {
        return hostTeamScore;
    }
    public String getLeagueName() {
        return leagueName;
    }
    public String getMatchTime() {
        return matchTime;
    }
    public String getOvalue() {
        return ovalue;
    }
    public String getOvalueForType1() {
        return ovalueForType1;
    }
    public String getOvalueForType2() {
        return ovalueForType2;
    }
    public String getOvalueForTypeX() {
        return ovalueForTypeX;
    }
}
