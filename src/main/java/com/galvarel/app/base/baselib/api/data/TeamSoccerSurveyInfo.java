/*
 * Serializable soccer team profile with lowercase field names. It holds text for city, coach,
 * founding year, stadium and team value, int player count and world rank, boxed Double transfer
 * totals with their unit strings, a HistoryHonor list and three nested leader records. Every value
 * is read-only through a getter. The three nested classes share the same three fields but are
 * distinct types, so one cannot be passed where another is expected.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamSoccerSurveyInfo implements Serializable {
    private String citycnname;
    private String coachcnname;
    private String establishyear;
    /**
     * The getter returns the stored list itself. HistoryHonor must also be Serializable for this
     * object to serialize when the list holds entries.
     */
    private List<com.galvarel.app.base.baselib.api.data.HistoryHonor> historyhonor;
    private com.galvarel.app.base.baselib.api.data.TeamSoccerSurveyInfo.Mostassistplayed mostassistplayed;
    private com.galvarel.app.base.baselib.api.data.TeamSoccerSurveyInfo.Mostgoalplayed mostgoalplayed;
    private com.galvarel.app.base.baselib.api.data.TeamSoccerSurveyInfo.Mostmatchesplayed mostmatchesplayed;
    /**
     * playernum and worldrank are ints, so they read 0 when unassigned; a rank of 0 cannot be told
     * apart from a missing rank.
     */
    private int playernum;
    private String stadiumcapacity;
    private String stadiumcnname;
    /**
     * teamvalue is a String here, unlike the int teamValue in SoccerSurveyInfo, so it must be
     * parsed before comparison or arithmetic.
     */
    private String teamvalue;
    private String teamvalueunit;
    /**
     * Boxed Double: getTransferincomevalue returns null when the value is absent, and unboxing
     * that to double throws NullPointerException, so check for null first. Its unit string is the
     * next field.
     */
    private Double transferincomevalue;
    private String transferincomevalueunit;
    /**
     * The same nullable Double rule applies here, paired with transferoutcomevalueunit.
     */
    private Double transferoutcomevalue;
    private String transferoutcomevalueunit;
    private int worldrank;
    public String getCitycnname() {
        return citycnname;
    }
    public String getCoachcnname() {
        return coachcnname;
    }
    public String getEstablishyear() {
        return establishyear;
    }
    public List<com.galvarel.app.base.baselib.api.data.HistoryHonor> getHistoryhonor() {
        return historyhonor;
    }
    public com.galvarel.app.base.baselib.api.data.TeamSoccerSurveyInfo.Mostassistplayed getMostassistplayed() {
        return mostassistplayed;
    }
    public com.galvarel.app.base.baselib.api.data.TeamSoccerSurveyInfo.Mostgoalplayed getMostgoalplayed() {
        return mostgoalplayed;
    }
    public com.galvarel.app.base.baselib.api.data.TeamSoccerSurveyInfo.Mostmatchesplayed getMostmatchesplayed() {
        return mostmatchesplayed;
    }
    public int getPlayernum() {
        return playernum;
    }
    public String getStadiumcapacity() {
        return stadiumcapacity;
    }
    public String getStadiumcnname() {
        return stadiumcnname;
    }
    public String getTeamvalue() {
        return teamvalue;
    }
    public String getTeamvalueunit() {
        return teamvalueunit;
    }
    public Double getTransferincomevalue() {
        return transferincomevalue;
    }
    public String getTransferincomevalueunit() {
        return transferincomevalueunit;
    }
    public Double getTransferoutcomevalue() {
        return transferoutcomevalue;
    }
    public String getTransferoutcomevalueunit() {
        return transferoutcomevalueunit;
    }
    public int getWorldrank() {
        return worldrank;
    }
    /**
     * Static nested, so it holds no reference to an enclosing TeamSoccerSurveyInfo. It must stay
     * Serializable because the outer class stores it in a field.
     */
    public static class Mostassistplayed implements Serializable {
        private int eventnum;
        private String eventnumunit;
        private String playername;
        public int getEventnum() {
            return eventnum;
        }
        public String getEventnumunit() {
            return eventnumunit;
        }
        public String getPlayername() {
            return playername;
        }
    }
    /**
     * Has the same three fields as Mostassistplayed but is a separate type, so code reading both
     * must handle each type on its own.
     */
    public static class Mostgoalplayed implements Serializable {
        private int eventnum;
        private String eventnumunit;
        private String playername;
        public int getEventnum() {
            return eventnum;
        }
        public String getEventnumunit() {
            return eventnumunit;
        }
        public String getPlayername() {
            return playername;
        }
    }
    /**
     * The third leader type, again with eventnum, eventnumunit and playername, and again not
     * interchangeable with the other two.
     */
    public static class Mostmatchesplayed implements Serializable {
        private int eventnum;
        private String eventnumunit;
        private String playername;
        public int getEventnum() {
            return eventnum;
        }
        public String getEventnumunit() {
            return eventnumunit;
        }
        public String getPlayername() {
            return playername;
        }
    }
}
