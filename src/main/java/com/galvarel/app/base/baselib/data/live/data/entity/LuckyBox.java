/*
 * One box entry with a countdown, the current time, open status and time, price, type, and last
 * and next flags. Only openTime and key can change after the object is filled, through their
 * setters.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LuckyBox implements Serializable {
    /**
     * countdown is an int and currentTime a long, and the class neither relates them nor states
     * their units.
     */
    private int countdown;
    private long currentTime;
    private String imgUrl;
    private int index;
    private String name;
    private String openStatus;
    private String openTime;
    private String price;
    private String type;
    /**
     * last and next are plain booleans, so both read false on an instance that was never filled.
     */
    private boolean last;
    private boolean next;
    /**
     * Has no default and stays null until setKey is called.
     */
    private String key;
    public int getCountdown() {
        return countdown;
    }
    public long getCurrentTime() {
        return currentTime;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public int getIndex() {
        return index;
    }
    public String getName() {
        return name;
    }
    public String getOpenStatus() {
        return openStatus;
    }
    public String getOpenTime() {
        return openTime;
    }
    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }
    public String getPrice() {
        return price;
    }
    public String getType() {
        return type;
    }
    public boolean isLast() {
        return last;
    }
    public boolean isNext() {
        return next;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getKey() {
        return key;
    }
}
