/*
 * Carries a live room's parameters as a Gson-mapped, Serializable bean, with each field bound to
 * the JSON key named in its annotation. Setters store values exactly as given. Every String getter
 * except getShowImType and getStb returns ChannelCodec.decode of the stored value rather than the
 * value itself. A string written with a setter therefore passes through ChannelCodec once on the
 * way out, and no getter returns the raw form of those fields. Int and boolean fields are returned
 * unchanged.
 */
package com.galvarel.app.base.launcher.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.ChannelCodec;

public class LiveRoomParams implements Serializable {
    @SerializedName("anchorHeadUrl")
    private String anchorHeadUrl;
    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorLevelUrl")
    private String anchorLevelUrl;
    @SerializedName("anchorName")
    private String anchorName;
    @SerializedName("anchorUserId")
    private String anchorUserId;
    @SerializedName("chatId")
    private String chatId;
    /**
     * This numeric key maps to an int, so JSON that lacks the key leaves 0 after Gson parsing. The
     * same holds for randomUserId, screenWidth and videoHeight.
     */
    @SerializedName("liveUUID")
    private int liveUUID;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("randomUserId")
    private int randomUserId;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("roomRecordId")
    private String roomRecordId;
    @SerializedName("screenWidth")
    private int screenWidth;
    @SerializedName("title")
    private String title;
    @SerializedName("videoHeight")
    private int videoHeight;
    @SerializedName("roomNotice")
    private String roomNotice;
    /**
     * Gson binds the "isTest" key through the field and its annotation, not through the accessor
     * names, so renaming isTest or setTest does not change the JSON mapping.
     */
    @SerializedName("isTest")
    private boolean isTest;

    @SerializedName("isFromFloatWindow")
    private boolean isFromFloatWindow;

    @SerializedName("showImType")
    private String showImType;

    /**
     * Returned as stored, unlike most String getters here, which decode first.
     */
    public String getShowImType() {
        return showImType;
    }

    public void setShowImType(String showImType) {
        this.showImType = showImType;
    }

    public boolean isFromFloatWindow() {
        return isFromFloatWindow;
    }

    public void setFromFloatWindow(boolean fromFloatWindow) {
        isFromFloatWindow = fromFloatWindow;
    }

    /**
     * The value is decoded on every call rather than cached, and the stored string, null included,
     * is handed to ChannelCodec.decode as it is.
     */
    public String getRoomId() {
        return ChannelCodec.decode(roomId);
    }

    /**
     * Stores the argument without any encoding, so getRoomId returns ChannelCodec.decode of
     * exactly this string.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isTest() {
        return isTest;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    public String getRoomNotice() {
        return ChannelCodec.decode(roomNotice);
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getAnchorHeadUrl() {
        return ChannelCodec.decode(anchorHeadUrl);
    }

    public void setAnchorHeadUrl(String anchorHeadUrl) {
        this.anchorHeadUrl = anchorHeadUrl;
    }

    public String getAnchorHot() {
        return ChannelCodec.decode(anchorHot);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public String getAnchorId() {
        return ChannelCodec.decode(anchorId);
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorLevelUrl() {
        return ChannelCodec.decode(anchorLevelUrl);
    }

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public String getAnchorName() {
        return ChannelCodec.decode(anchorName);
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchorUserId() {
        return ChannelCodec.decode(anchorUserId);
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public String getChatId() {
        return ChannelCodec.decode(chatId);
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getLiveUUID() {
        return liveUUID;
    }

    public void setLiveUUID(int liveUUID) {
        this.liveUUID = liveUUID;
    }

    public String getMatchId() {
        return ChannelCodec.decode(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getRandomUserId() {
        return randomUserId;
    }

    public void setRandomUserId(int randomUserId) {
        this.randomUserId = randomUserId;
    }

    public String getRoomRecordId() {
        return ChannelCodec.decode(roomRecordId);
    }

    public void setRoomRecordId(String roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getTitle() {
        return ChannelCodec.decode(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * Starts as "" through the field initializer. Gson keeps that default when the JSON has no stb
     * key, because the class has a no-argument constructor for Gson to use.
     */
    @SerializedName("stb")
    private String stb = "";

    /**
     * Not passed through ChannelCodec, unlike the other String getters apart from getShowImType.
     */
    public String getStb() {
        return stb;
    }

    public void setStb(String stb) {
        this.stb = stb;
    }
}
