/*
 * A mutable row of a match's text feed: commentary text, running host and guest scores, goal and
 * event type ids, the shown time and the period, plus selection state (selectIndex, selectItems)
 * and live and section markers. Every field has a setter, so an instance can be built or adjusted
 * entirely in code; live and section have setters but no getters here. The class also implements
 * unnamed.MatchItem2.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchPhraseBean implements Serializable, unnamed.MatchItem2 {
    private String cnText;
    private String goalType;
    private String guestScore;
    private String hostScore;
    private int id;
    /**
     * A plain int with no range check; any value is accepted.
     */
    private int itemType;
    /**
     * occurTime is an int and overTime a long, and the class does not relate the two.
     */
    private int occurTime;
    private long overTime;
    private int period;
    /**
     * selectIndex is not checked against selectItems, so it can point past the end of the list or
     * be used while the list is null.
     */
    private int selectIndex;
    private List<Integer> selectItems;
    private int team;
    private String time;
    private String typeId;
    private boolean live;
    private String section;
    public String getCnText() {
        return cnText;
    }
    public void setCnText(String cnText) {
        this.cnText = cnText;
    }
    public String getGoalType() {
        return goalType;
    }
    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }
    public String getGuestScore() {
        return guestScore;
    }
    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }
    public String getHostScore() {
        return hostScore;
    }
    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getItemType() {
        return itemType;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    public int getOccurTime() {
        return occurTime;
    }
    public void setOccurTime(int occurTime) {
        this.occurTime = occurTime;
    }
    public long getOverTime() {
        return overTime;
    }
    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }
    public int getPeriod() {
        return period;
    }
    public void setPeriod(int period) {
        this.period = period;
    }
    public int getSelectIndex() {
        return selectIndex;
    }
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
    public List<Integer> getSelectItems() {
        return selectItems;
    }
    public void setSelectItems(List<Integer> selectItems) {
        // Stores the caller's list itself, so later changes to that list show through
        // getSelectItems.
        this.selectItems = selectItems;
    }
    public int getTeam() {
        return team;
    }
    public void setTeam(int team) {
        this.team = team;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getTypeId() {
        return typeId;
    }
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
    public void setLive(boolean live) {
        this.live = live;
    }
    public void setSection(String section) {
        this.section = section;
    }
}
