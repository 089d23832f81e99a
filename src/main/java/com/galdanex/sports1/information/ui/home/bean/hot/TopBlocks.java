/*
 * Holds one entry filled by Gson from JSON keys of the same names. It has the same eight keys as
 * BulletBlocks but is a separate type, so neither can be passed where the other is expected.
 */
package com.galdanex.sports1.information.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;

/**
 * 头部icon
 */
public class TopBlocks {

    /**
     * Missing string keys leave these fields null, so callers reading id, imgUrl or jumpUrl must
     * handle null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("jumpId")
    private String jumpId;
    /**
     * Reads as 0 when the key is absent, so an omitted jump type looks the same as an explicit 0.
     */
    @SerializedName("jumpType")
    private int jumpType;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("sportId")
    private String sportId;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpId() {
        return jumpId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
