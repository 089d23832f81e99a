/*
 * Serializable basketball player stats row. Most stats are Strings; doubleDoubles is an int and
 * playerAge is a boxed Integer. Besides itemType, the only fields with setters are order,
 * orderIndex and orderStatue, so a list can set these after loading while the stats stay
 * read-only.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamDataPlayer implements Serializable {
    /**
     * Stat values are Strings, so a figure such as an average stays as text and must be
     * null-checked and parsed before arithmetic.
     */
    private String assists;
    private String blocks;
    /**
     * doubleDoubles is an int while tripleDoubles is a String, so code handling both must expect 0
     * for the first and null for the second when a value is absent.
     */
    private int doubleDoubles;
    private String fieldGoalsMade;
    private String freeThrowsMade;
    /** 2: a player row (the list's header row is set to 1), the row type its adapter lays out. */
    private int itemType = 2;
    private String matches;
    private String minutesPlayed;
    /**
     * order is a float, so a set value such as 12.5 keeps its fraction. Unassigned, it reads 0.0,
     * and orderIndex and orderStatue read 0.
     */
    private float order;
    private int orderIndex;
    private int orderStatue;
    private String personalFouls;
    /**
     * Boxed Integer: getPlayerAge returns null when no age is set, and assigning that to an int
     * throws NullPointerException.
     */
    private Integer playerAge;
    private String playerAvatar;
    private String playerId;
    private String playerName;
    private String points;
    private String position;
    private String rebounds;
    private String shirtNumber;
    private String steals;
    private String threePointersMade;
    private String tripleDoubles;
    private String turnovers;
    public String getAssists() {
        return assists;
    }
    public String getBlocks() {
        return blocks;
    }
    public int getDoubleDoubles() {
        return doubleDoubles;
    }
    public String getFieldGoalsMade() {
        return fieldGoalsMade;
    }
    public String getFreeThrowsMade() {
        return freeThrowsMade;
    }
    public int getItemType() {
        return itemType;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    public String getMatches() {
        return matches;
    }
    public String getMinutesPlayed() {
        return minutesPlayed;
    }
    public float getOrder() {
        return order;
    }
    public void setOrder(float order) {
        this.order = order;
    }
    public int getOrderIndex() {
        return orderIndex;
    }
    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }
    public int getOrderStatue() {
        return orderStatue;
    }
    public void setOrderStatue(int orderStatue) {
        this.orderStatue = orderStatue;
    }
    public String getPersonalFouls() {
        return personalFouls;
    }
    public Integer getPlayerAge() {
        return playerAge;
    }
    public String getPlayerAvatar() {
        return playerAvatar;
    }
    public String getPlayerId() {
        return playerId;
    }
    public String getPlayerName() {
        return playerName;
    }
    public String getPoints() {
        return points;
    }
    public String getPosition() {
        return position;
    }
    public String getRebounds() {
        return rebounds;
    }
    public String getShirtNumber() {
        return shirtNumber;
    }
    public String getSteals() {
        return steals;
    }
    public String getThreePointersMade() {
        return threePointersMade;
    }
    public String getTripleDoubles() {
        return tripleDoubles;
    }
    public String getTurnovers() {
        return turnovers;
    }
}
