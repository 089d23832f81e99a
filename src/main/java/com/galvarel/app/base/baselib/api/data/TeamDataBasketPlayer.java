/*
 * Serializable basketball roster entry: text for height, name, picture, id, shirt number and
 * weight, ints for age, ballAge and position, and a mutable itemType. Height and weight are
 * Strings, so they need parsing before any arithmetic.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamDataBasketPlayer implements Serializable {
    private int age;
    private int ballAge;
    private String height;
    /** 2: a player row (the list's header row is set to 1), the row type its adapter lays out. */
    private int itemType = 2;
    private String name;
    private String picUrl;
    private String playerId;
    /**
     * position is an int code that reads 0 when unassigned.
     */
    private int position;
    private String shirtNumber;
    private String weight;
    public int getAge() {
        return age;
    }
    public int getBallAge() {
        return ballAge;
    }
    public String getHeight() {
        return height;
    }
    public int getItemType() {
        return itemType;
    }
    /**
     * This is the only setter, so itemType is the one value a list can change on an entry after it
     * is built.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    public String getName() {
        return name;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public String getPlayerId() {
        return playerId;
    }
    public int getPosition() {
        return position;
    }
    public String getShirtNumber() {
        return shirtNumber;
    }
    public String getWeight() {
        return weight;
    }
}
