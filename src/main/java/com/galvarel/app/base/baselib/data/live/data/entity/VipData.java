/*
 * One VIP option: name, prices, discount, animation URL, a list of colour strings and several
 * feature strings. broadCast, discount, mount, noble, seat, talk, picResId and horn have setters,
 * so they can be adjusted on an existing instance. Prices, id, name and the counts stay read-only.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipData implements Serializable {
    private String animationUrl;
    private String broadCast;
    /**
     * Null rather than empty when never filled, so check it before iterating.
     */
    private List<String> colorList;
    private String discount;
    private String firstPrice;
    private String id;
    private String mount;
    private String name;
    private String noble;
    /**
     * Stays 0 until setPicResId is called.
     */
    private int picResId;
    /**
     * Prices are Strings, so they must be parsed before they can be compared.
     */
    private String renewalPrice;
    private String seat;
    private String sorted;
    private String talk;
    /**
     * trumpetNum is an int count and horn a separate boolean, and the class keeps no link between
     * them.
     */
    private int trumpetNum;
    private String validCount;
    private boolean horn;
    public String getAnimationUrl() {
        return animationUrl;
    }
    public String getBroadCast() {
        return broadCast;
    }
    public void setBroadCast(String broadCast) {
        this.broadCast = broadCast;
    }
    public List<String> getColorList() {
        return colorList;
    }
    public String getDiscount() {
        return discount;
    }
    public void setDiscount(String discount) {
        this.discount = discount;
    }
    public String getFirstPrice() {
        return firstPrice;
    }
    public String getId() {
        return id;
    }
    public String getMount() {
        return mount;
    }
    public void setMount(String mount) {
        this.mount = mount;
    }
    public String getName() {
        return name;
    }
    public String getNoble() {
        return noble;
    }
    public void setNoble(String noble) {
        this.noble = noble;
    }
    public int getPicResId() {
        return picResId;
    }
    public void setPicResId(int picResId) {
        this.picResId = picResId;
    }
    public String getRenewalPrice() {
        return renewalPrice;
    }
    public String getSeat() {
        return seat;
    }
    public void setSeat(String seat) {
        this.seat = seat;
    }
    public String getSorted() {
        return sorted;
    }
    public String getTalk() {
        return talk;
    }
    public void setTalk(String talk) {
        this.talk = talk;
    }
    public int getTrumpetNum() {
        return trumpetNum;
    }
    public String getValidCount() {
        return validCount;
    }
    public boolean isHorn() {
        return horn;
    }
    public void setHorn(boolean horn) {
        this.horn = horn;
    }
}
