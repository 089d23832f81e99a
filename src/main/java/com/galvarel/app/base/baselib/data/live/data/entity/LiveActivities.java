/*
 * Carries one live activity entry that Gson fills from JSON, with ten String fields, each bound to
 * its own key. Every getter returns ChannelCodec.text of its field and every setter stores the raw
 * argument, so reads always pass through that call while writes never do. No field has a default,
 * so a missing key stays null until ChannelCodec.text receives it.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import unnamed.ChannelCodec;

public class LiveActivities {


    /**
     * This is a public String constant, so it must be compared with equals, not ==, against
     * strings such as getter results.
     */
    public static final String TOP = "0";

    @SerializedName("activityType")
    private String activityType;
    @SerializedName("appEntranceImg")
    private String appEntranceImg;
    @SerializedName("browserType")
    private String browserType;
    @SerializedName("h5Addr")
    private String h5Addr;
    @SerializedName("id")
    private String id;
    @SerializedName("link")
    private String link;
    @SerializedName("name")
    private String name;
    @SerializedName("showAppImg")
    private String showAppImg;
    /**
     * sorted is kept as a String, so ordering by it compares text: "10" sorts before "9" unless
     * both are parsed to numbers first.
     */
    @SerializedName("sorted")
    private String sorted;
    @SerializedName("targetType")
    private String targetType;

    public String getActivityType() {
        return ChannelCodec.text(activityType);
    }

    public String getAppEntranceImg() {
        return ChannelCodec.text(appEntranceImg);
    }

    public String getBrowserType() {
        return ChannelCodec.text(browserType);
    }

    /**
     * h5Addr and link are separate fields bound to separate keys, and this class does not choose
     * between them.
     */
    public String getH5Addr() {
        return ChannelCodec.text(h5Addr);
    }

    public String getId() {
        return ChannelCodec.text(id);
    }

    public String getLink() {
        return ChannelCodec.text(link);
    }

    public String getName() {
        return ChannelCodec.text(name);
    }

    public String getShowAppImg() {
        return ChannelCodec.text(showAppImg);
    }

    public String getSorted() {
        return ChannelCodec.text(sorted);
    }

    public String getTargetType() {
        return ChannelCodec.text(targetType);
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAppEntranceImg(String appEntranceImg) {
        this.appEntranceImg = appEntranceImg;
    }

    public void setBrowserType(String browserType) {
        this.browserType = browserType;
    }

    public void setH5Addr(String h5Addr) {
        this.h5Addr = h5Addr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowAppImg(String showAppImg) {
        this.showAppImg = showAppImg;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
