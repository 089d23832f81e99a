/*
 * Player entry holding identity, photo, shirt number, position, age, rating and a set of statistic
 * objects. Each statistic has its own nested class (Assist, Goals, Red and so on), and all of them
 * declare no members, so each field only shows whether the object is there or not. itemType lets
 * one list mix a header row with player rows. order, orderIndex, orderStatue and rank have
 * setters, so callers can stamp sort and position data onto an instance after it is loaded.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LineupPlayer implements Serializable {
    /**
     * Integer rather than int, so a missing age stays null instead of 0, and unboxing it without a
     * null check throws.
     */
    private Integer age;
    private com.galvarel.app.base.baselib.api.data.LineupPlayer.Assist assist;
    private String cnName;
    private com.galvarel.app.base.baselib.api.data.LineupPlayer.Goals goals;
    /** 2: a player row (the list's header row is set to 1). */
    private int itemType = 2;
    private com.galvarel.app.base.baselib.api.data.LineupPlayer.Marketvalue marketvalue;
    private String marketvalueUnit;
    private com.galvarel.app.base.baselib.api.data.LineupPlayer.Matches matches;
    private com.galvarel.app.base.baselib.api.data.LineupPlayer.MinutesPlayed minutesPlayed;
    private com.galvarel.app.base.baselib.api.data.LineupPlayer.Mvp mvp;
    private String name;
    /**
     * Float sort value with a setter; no method here reads it, so it only holds what a caller
     * writes.
     */
    private float order;
    /**
     * Like order, these are written only through setters, and nothing in this class derives or
     * checks them.
     */
    private int orderIndex;
    private int orderStatue;
    private com.galvarel.app.base.baselib.api.data.LineupPlayer.PassesPercent passesPercent;
    private String picUrl;
    private String playerId;
    private String position;
    /**
     * Int rank with a setter; it reads 0 until one is set.
     */
    private int rank;
    /**
     * Nullable like age, so an unrated player can be told apart from a rating of 0.
     */
    private Float rating;
    private com.galvarel.app.base.baselib.api.data.LineupPlayer.Red red;
    private String shirtNumber;
    private com.galvarel.app.base.baselib.api.data.LineupPlayer.Started started;
    private com.galvarel.app.base.baselib.api.data.LineupPlayer.TotalDuels totalDuels;
    private com.galvarel.app.base.baselib.api.data.LineupPlayer.TotalShots totalShots;
    /**
     * typeId and typeValue have getters but no setters, so they keep whatever values they were
     * filled with.
     */
    private int typeId;
    private String typeValue;
    private com.galvarel.app.base.baselib.api.data.LineupPlayer.Yellow yellow;
    public Integer getAge() {
        return age;
    }
    public com.galvarel.app.base.baselib.api.data.LineupPlayer.Assist getAssist() {
        return assist;
    }
    public String getCnName() {
        return cnName;
    }
    public com.galvarel.app.base.baselib.api.data.LineupPlayer.Goals getGoals() {
        return goals;
    }
    /**
     * A plain getter: this class does not implement MultiItemEntity, so an adapter must call it
     * directly.
     */
    public int getItemType() {
        return itemType;
    }
    public com.galvarel.app.base.baselib.api.data.LineupPlayer.Marketvalue getMarketvalue() {
        return marketvalue;
    }
    public String getMarketvalueUnit() {
        return marketvalueUnit;
    }
    public com.galvarel.app.base.baselib.api.data.LineupPlayer.Matches getMatches() {
        return matches;
    }
    public com.galvarel.app.base.baselib.api.data.LineupPlayer.MinutesPlayed getMinutesPlayed() {
        return minutesPlayed;
    }
    public com.galvarel.app.base.baselib.api.data.LineupPlayer.Mvp getMvp() {
        return mvp;
    }
    public String getName() {
        return name;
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
    public com.galvarel.app.base.baselib.api.data.LineupPlayer.PassesPercent getPassesPercent() {
        return passesPercent;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public String getPlayerId() {
        return playerId;
    }
    public String getPosition() {
        return position;
    }
    public int getRank() {
        return rank;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
    public Float getRating() {
        return rating;
    }
    public com.galvarel.app.base.baselib.api.data.LineupPlayer.Red getRed() {
        return red;
    }
    public String getShirtNumber() {
        return shirtNumber;
    }
    public com.galvarel.app.base.baselib.api.data.LineupPlayer.Started getStarted() {
        return started;
    }
    public com.galvarel.app.base.baselib.api.data.LineupPlayer.TotalDuels getTotalDuels() {
        return totalDuels;
    }
    public com.galvarel.app.base.baselib.api.data.LineupPlayer.TotalShots getTotalShots() {
        return totalShots;
    }
    public int getTypeId() {
        return typeId;
    }
    public String getTypeValue() {
        return typeValue;
    }
    public com.galvarel.app.base.baselib.api.data.LineupPlayer.Yellow getYellow() {
        return yellow;
    }
    /**
     * The only way to change itemType, e.g. to 1 for the header row; callers must use this exact
     * name, since the class has no setItemType.
     */
    public void setItmeType(int itmeType) {
        this.itemType = itmeType;
    }
    /**
     * Declares no fields, like every nested statistic class below, so a non-null instance holds no
     * values of its own.
     */
    public static class Assist implements Serializable {
    }
    public static class Goals implements Serializable {
    }
    public static class Marketvalue implements Serializable {
    }
    public static class Matches implements Serializable {
    }
    public static class MinutesPlayed implements Serializable {
    }
    public static class Mvp implements Serializable {
    }
    public static class PassesPercent implements Serializable {
    }
    public static class Red implements Serializable {
    }
    public static class Started implements Serializable {
    }
    public static class TotalDuels implements Serializable {
    }
    public static class TotalShots implements Serializable {
    }
    public static class Yellow implements Serializable {
    }
}
