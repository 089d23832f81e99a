/*
 * Carries a followed user's profile fields as read-only strings. Only fansCount and follow have
 * setters, so a caller can change the fan count and the follow flag on an existing instance
 * without rebuilding it.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttentionEntity implements Serializable {
    private String fansCount;
    private String headImageUrl;
    /**
     * isLive is a String, not a boolean, and the class interprets none of its values, so any
     * comparison is left to callers.
     */
    private String isLive;
    private String levelImg;
    private String nickName;
    private String userId;
    /**
     * Plain boolean, so it reads false until setFollow is called or the field is filled from
     * outside.
     */
    private boolean follow;
    public String getFansCount() {
        return fansCount;
    }
    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }
    public String getHeadImageUrl() {
        return headImageUrl;
    }
    public String getIsLive() {
        return isLive;
    }
    public String getLevelImg() {
        return levelImg;
    }
    public String getNickName() {
        return nickName;
    }
    public String getUserId() {
        return userId;
    }
    public boolean isFollow() {
        return follow;
    }
    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
