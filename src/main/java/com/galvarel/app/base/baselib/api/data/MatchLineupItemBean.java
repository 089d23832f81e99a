/*
 * One player's row of a lineup: identity, shirt number as text and as an int, position, rating,
 * reason and injury value, plus the minutes of substitutions and a list of events. The nested
 * EventItem pairs an event type id with a minute. Only injury can be changed here; every other
 * field is read-only and is filled from outside.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLineupItemBean implements Serializable {
    /**
     * Minutes at which the player went down, while upTimeList holds the minutes at which they came
     * up. Either list may be null, and nothing here keeps the two the same length.
     */
    private List<Integer> downTimeList;
    private List<MatchLineupItemBean.EventItem> eventList;
    /**
     * A string kept alongside the typed eventList; neither is derived from the other.
     */
    private String events;
    private int injury;
    private int matchId;
    private String picUrl;
    /**
     * Boxed, so it may be null, unlike the primitive ids of this row.
     */
    private Integer playerId;
    private String playerName;
    private int position;
    private String positionOften;
    /**
     * Rating is text, so it has to be parsed before it can be compared or averaged.
     */
    private String rating;
    private String reason;
    /**
     * shirtNumber and shirtNumberInt are stored independently, and nothing here keeps them equal.
     */
    private String shirtNumber;
    private int shirtNumberInt;
    private int substitute;
    private int teamId;
    private List<Integer> upTimeList;
    public List<Integer> getDownTimeList() {
        return downTimeList;
    }
    public List<MatchLineupItemBean.EventItem> getEventList() {
        return eventList;
    }
    public String getEvents() {
        return events;
    }
    public int getInjury() {
        return injury;
    }
    public void setInjury(int injury) {
        this.injury = injury;
    }
    public int getMatchId() {
        return matchId;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public Integer getPlayerId() {
        return playerId;
    }
    public String getPlayerName() {
        return playerName;
    }
    public int getPosition() {
        return position;
    }
    public String getPositionOften() {
        return positionOften;
    }
    public String getRating() {
        return rating;
    }
    public String getReason() {
        return reason;
    }
    public String getShirtNumber() {
        return shirtNumber;
    }
    public int getShirtNumberInt() {
        return shirtNumberInt;
    }
    public int getSubstitute() {
        return substitute;
    }
    public int getTeamId() {
        return teamId;
    }
    public List<Integer> getUpTimeList() {
        return upTimeList;
    }
    /**
     * A minimal event made of a type id and a minute, both 0 when absent.
     */
    public static class EventItem implements Serializable {
        private int resetTypeId;
        private int time;
        public int getResetTypeId() {
            return resetTypeId;
        }
        public int getTime() {
            return time;
        }
    }
}
