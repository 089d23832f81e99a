/*
 * Holds one user's entry in an anchor contribution ranking: the contribution value as a string,
 * fan count, focusStatus, rank type, images, nickname and user id. Fan count, focusStatus and user
 * id have setters, so callers can update them in place after the entry is built; the other fields
 * are read-only here.
 */
package com.galvarel.app.base.baselib.data.live.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorContribution implements Serializable {
    private String anchorContribution;
    private int fansCount;
    private int focusStatus;
    private String headImgUrl;
    private String nickname;
    private String nobleImg;
    /**
     * An int whose values this class never interprets; 0 when unset.
     */
    private int rankType;
    private String userId;
    private String wealthImg;
    public String getAnchorContribution() {
        return anchorContribution;
    }
    public int getFansCount() {
        return fansCount;
    }
    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }
    public int getFocusStatus() {
        return focusStatus;
    }
    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }
    public String getHeadImgUrl() {
        return headImgUrl;
    }
    public String getNickname() {
        return nickname;
    }
    public String getNobleImg() {
        return nobleImg;
    }
    public int getRankType() {
        return rankType;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getWealthImg() {
        return wealthImg;
    }
}
