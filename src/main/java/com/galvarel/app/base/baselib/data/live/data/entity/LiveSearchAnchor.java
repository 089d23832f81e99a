/*
 * One anchor in search results, with profile strings that are read-only except fans and
 * isAttention. Those two have setters, so an existing instance can be updated without rebuilding
 * it.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveSearchAnchor implements Serializable {
    private String anchorId;
    private String anchorLevelImg;
    /**
     * The fan count is kept as a String, so it must be parsed before it can be incremented or
     * compared numerically.
     */
    private String fans;
    private String headImageUrl;
    /**
     * isAttention is public as well as having a getter and setter, so code can write it directly
     * and bypass setIsAttention.
     */
    public String isAttention;
    private String isLive;
    private String nickname;
    private String userId;
    public String getAnchorId() {
        return anchorId;
    }
    public String getAnchorLevelImg() {
        return anchorLevelImg;
    }
    public String getFans() {
        return fans;
    }
    public void setFans(String fans) {
        this.fans = fans;
    }
    public String getHeadImageUrl() {
        return headImageUrl;
    }
    public String getIsAttention() {
        return isAttention;
    }
    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
    public String getIsLive() {
        return isLive;
    }
    public String getNickname() {
        return nickname;
    }
    public String getUserId() {
        return userId;
    }
}
