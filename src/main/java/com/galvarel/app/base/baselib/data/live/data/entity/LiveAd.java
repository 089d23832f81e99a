/*
 * Describes one ad entry from JSON, with colors, text, a URL, a position, a browse type and a
 * hidden flag. The six String getters return ChannelCodec.text of their fields, while the flag is
 * returned directly, and every setter stores its argument unchanged.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import unnamed.ChannelCodec;

public class LiveAd {

    @SerializedName("bgColor")
    private String bgColor;
    @SerializedName("browseType")
    private String browseType;
    @SerializedName("content")
    private String content;
    @SerializedName("ftColor")
    private String ftColor;
    /**
     * The JSON key is isHidden, but the accessors are isHidden() and setHidden; Gson binds by this
     * field's name and annotation, not by the accessor names.
     */
    @SerializedName("isHidden")
    private boolean isHidden;
    @SerializedName("position")
    private String position;
    @SerializedName("url")
    private String url;

    public String getBgColor() {
        return ChannelCodec.text(bgColor);
    }

    public String getBrowseType() {
        return ChannelCodec.text(browseType);
    }

    public String getContent() {
        return ChannelCodec.text(content);
    }

    public String getFtColor() {
        return ChannelCodec.text(ftColor);
    }

    /**
     * Unlike the String getters, this returns the stored flag without calling ChannelCodec, and it
     * is false when the key is absent.
     */
    public boolean isHidden() {
        return isHidden;
    }

    public String getPosition() {
        return ChannelCodec.text(position);
    }

    public String getUrl() {
        return  ChannelCodec.text(url);
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBrowseType(String browseType) {
        this.browseType = browseType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFtColor(String ftColor) {
        this.ftColor = ftColor;
    }

    /**
     * The field is assigned without "this." because the parameter is named hidden, so it does not
     * shadow isHidden.
     */
    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
