/*
 * Holds one invite activity record from JSON, with identifiers, several counts, a status and a day
 * count, all kept as Strings. Getters pass each stored value through ChannelCodec.text and setters
 * store input untouched, so no getter returns the raw field. Nothing here parses the counts or
 * relates regCount to requiredRegCount; callers receive text and must convert it themselves.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import unnamed.ChannelCodec;

public class LiveActivitiesInvite {

    @SerializedName("activityId")
    private String activityId;
    @SerializedName("colorCount")
    private String colorCount;
    @SerializedName("hornCount")
    private String hornCount;
    @SerializedName("hornId")
    private String hornId;
    @SerializedName("id")
    private String id;
    /**
     * As with every field here, a missing key leaves this null, because no default is supplied.
     */
    @SerializedName("nobExpDays")
    private String nobExpDays;
    @SerializedName("nobilityId")
    private String nobilityId;
    @SerializedName("qzCount")
    private String qzCount;
    /**
     * regCount and requiredRegCount are both Strings, so comparing them as text misorders values
     * of different length ("9" is greater than "10"); parse both before comparing.
     */
    @SerializedName("regCount")
    private String regCount;
    @SerializedName("requiredRegCount")
    private String requiredRegCount;
    @SerializedName("status")
    private String status;

    /**
     * Each getter calls ChannelCodec.text on every read, and nothing caches the result, so
     * repeated calls repeat that work.
     */
    public String getActivityId() {
        return ChannelCodec.text(activityId);
    }

    public String getColorCount() {
        return ChannelCodec.text(colorCount);
    }

    public String getHornCount() {
        return ChannelCodec.text(hornCount);
    }

    public String getId() {
        return ChannelCodec.text(id);
    }



    public String getNobExpDays() {
        return ChannelCodec.text(nobExpDays);
    }

    public String getNobilityId() {
        return ChannelCodec.text(nobilityId);
    }

    public String getQzCount() {
        return ChannelCodec.text(qzCount);
    }

    public String getRegCount() {
        return ChannelCodec.text(regCount);
    }

    public String getRequiredRegCount() {
        return ChannelCodec.text(requiredRegCount);
    }

    public String getStatus() {
        return ChannelCodec.text(status);
    }



    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setColorCount(String colorCount) {
        this.colorCount = colorCount;
    }

    public void setHornCount(String hornCount) {
        this.hornCount = hornCount;
    }

    public void setId(String id) {
        this.id = id;
    }



    public void setNobExpDays(String nobExpDays) {
        this.nobExpDays = nobExpDays;
    }

    public void setNobilityId(String nobilityId) {
        this.nobilityId = nobilityId;
    }

    public void setQzCount(String qzCount) {
        this.qzCount = qzCount;
    }

    public void setRegCount(String regCount) {
        this.regCount = regCount;
    }

    public void setRequiredRegCount(String requiredRegCount) {
        this.requiredRegCount = requiredRegCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
