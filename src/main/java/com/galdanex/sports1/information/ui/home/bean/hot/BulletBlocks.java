/*
 * Holds one block item that Gson fills from JSON. Each field is bound by @SerializedName to the
 * key of the same name, and the accessors read and write the fields with no checks or defaults.
 */
package com.galdanex.sports1.information.ui.home.bean.hot;

import com.google.gson.annotations.SerializedName;

/**
 * 公共类 轮播图和右侧弹窗
 */
public class BulletBlocks {

    /**
     * Gson also accepts a JSON number for this String field and keeps its text form.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("jumpId")
    private String jumpId;
    /**
     * A missing jumpType key leaves this at 0, while missing string keys leave their fields null,
     * so callers cannot tell an absent jump type from an explicit 0.
     */
    @SerializedName("jumpType")
    private int jumpType;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("sportId")
    private String sportId;

    public String getId() {
        return id;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSportId() {
        return sportId;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
