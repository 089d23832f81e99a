/*
 * Holds one row of an anchor ranking: ids, nickname, head image, level logo, experience, price and
 * a show marker. Only fansType can change after construction, through its setter or directly,
 * since that field is public.
 */
package com.galvarel.app.base.baselib.data.live.data.anchor.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorRankBean implements Serializable {
    public String fansType;
    private String anchorId;
    private String experience;
    private String headImageUrl;
    private String isShow;
    private String levelLogo;
    private String nickname;
    private String price;
    private String userId;
    public AnchorRankBean() {
    }
    /**
     * Builds a row with only a nickname and an anchor id, leaving every other field null; the
     * no-argument constructor leaves all of them null.
     */
    public AnchorRankBean(String nickname, String anchorId) {
        this.nickname = nickname;
        this.anchorId = anchorId;
    }
    public String getFansType() {
        return fansType;
    }
    public void setFansType(String fansType) {
        this.fansType = fansType;
    }
    public String getAnchorId() {
        return anchorId;
    }
    public String getExperience() {
        return experience;
    }
    public String getHeadImageUrl() {
        return headImageUrl;
    }
    public String getIsShow() {
        return isShow;
    }
    public String getLevelLogo() {
        return levelLogo;
    }
    public String getNickname() {
        return nickname;
    }
    public String getPrice() {
        return price;
    }
    public String getUserId() {
        return userId;
    }
}
