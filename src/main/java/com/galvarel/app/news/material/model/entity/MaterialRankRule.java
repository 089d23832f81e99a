/*
 * Holds thresholds for three ranking lists: hitrow, response and winrate. Each list is described
 * by three values: a limit, a lowest required figure (hitrow times, response rate or hit rate) and
 * a lowest weekly publish count. All nine values are Strings returned through
 * ChannelCodec.nonNull, so any comparison needs the caller to parse them first.
 */
package com.galvarel.app.news.material.model.entity;

import unnamed.ChannelCodec;

// 情报 排行 规则接口
public class MaterialRankRule {
    /**
     * Each list's fields follow one pattern, the list name plus Limit, LowestX and
     * LowestWeeklyPublish. Adding a fourth list means adding a matching triple of fields, getters
     * and setters.
     */
    private String hitrowListLimit;
    /**
     * The second field of each triple names a different metric: HitrowTimes here, Responserate for
     * the response list and Hitrate for the winrate list.
     */
    private String hitrowListLowestHitrowTimes;
    private String hitrowListLowestWeeklyPublish;
    private String responseListLimit;
    private String responseListLowestResponserate;
    private String responseListLowestWeeklyPublish;
    private String winrateListLimit;
    private String winrateListLowestHitrate;
    private String winrateListLowestWeeklyPublish;

    /**
     * Getters and setters do no parsing, so a count such as "5" is held as text like every other
     * value.
     */
    public String getHitrowListLimit() {
        return ChannelCodec.nonNull(hitrowListLimit);
    }

    public String getHitrowListLowestHitrowTimes() {
        return ChannelCodec.nonNull(hitrowListLowestHitrowTimes);
    }

    public String getHitrowListLowestWeeklyPublish() {
        return ChannelCodec.nonNull(hitrowListLowestWeeklyPublish);
    }

    public String getResponseListLimit() {
        return ChannelCodec.nonNull(responseListLimit);
    }

    public String getResponseListLowestResponserate() {
        return ChannelCodec.nonNull(responseListLowestResponserate);
    }

    public String getResponseListLowestWeeklyPublish() {
        return ChannelCodec.nonNull(responseListLowestWeeklyPublish);
    }

    public String getWinrateListLimit() {
        return ChannelCodec.nonNull(winrateListLimit);
    }

    public String getWinrateListLowestHitrate() {
        return ChannelCodec.nonNull(winrateListLowestHitrate);
    }

    public String getWinrateListLowestWeeklyPublish() {
        return ChannelCodec.nonNull(winrateListLowestWeeklyPublish);
    }

    /**
     * Setters accept any String, including one that is not a number.
     */
    public void setHitrowListLimit(String hitrowListLimit) {
        this.hitrowListLimit = hitrowListLimit;
    }

    public void setHitrowListLowestHitrowTimes(String hitrowListLowestHitrowTimes) {
        this.hitrowListLowestHitrowTimes = hitrowListLowestHitrowTimes;
    }

    public void setHitrowListLowestWeeklyPublish(String hitrowListLowestWeeklyPublish) {
        this.hitrowListLowestWeeklyPublish = hitrowListLowestWeeklyPublish;
    }

    public void setResponseListLimit(String responseListLimit) {
        this.responseListLimit = responseListLimit;
    }

    public void setResponseListLowestResponserate(String responseListLowestResponserate) {
        this.responseListLowestResponserate = responseListLowestResponserate;
    }

    public void setResponseListLowestWeeklyPublish(String responseListLowestWeeklyPublish) {
        this.responseListLowestWeeklyPublish = responseListLowestWeeklyPublish;
    }

    public void setWinrateListLimit(String winrateListLimit) {
        this.winrateListLimit = winrateListLimit;
    }

    public void setWinrateListLowestHitrate(String winrateListLowestHitrate) {
        this.winrateListLowestHitrate = winrateListLowestHitrate;
    }

    public void setWinrateListLowestWeeklyPublish(String winrateListLowestWeeklyPublish) {
        this.winrateListLowestWeeklyPublish = winrateListLowestWeeklyPublish;
    }
}
