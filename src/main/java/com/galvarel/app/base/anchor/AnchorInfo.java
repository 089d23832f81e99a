/*
 * Holds one anchor's live room: ids, titles, images, a MarkItem, and play and animation addresses.
 * Most fields are private with getters. Seven of them also have setters: anchorHot, anchorId,
 * headImageUrl, nickName, roomImg, title and isHide. The rest can't be changed through this class.
 * Four fields are public and have no accessors. MatchAnchorGroup.otherMatchList holds a list of
 * these.
 */
package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorInfo implements Serializable {
    private String anchorHot;
    private String anchorId;
    private String headImageUrl;
    /**
     * isEnvelope, isGuessing and isHide are held as Strings, not booleans, and are null when never
     * set.
     */
    private String isEnvelope;
    private String isGuessing;
    private String leagueId;
    private String liveType;
    private com.galvarel.app.base.anchor.MarkItem mark;
    /**
     * nickName, read through getNickName, is a separate field from the public nickname below, so
     * setting one leaves the other as it was.
     */
    private String nickName;
    private String roomImg;
    private String screenShotUrl;
    private String title;
    public String liveHeadImage;
    public String liveImage;
    public String liveTitle;
    public String nickname;
    private String isHide;
    private String playAddr;
    /**
     * Being an int, isRobot is 0 when never set, while the String fields stay null.
     */
    private int isRobot;
    private String animUrl;
    public String getPlayAddr() {
        return playAddr;
    }
    public int getIsRobot() {
        return isRobot;
    }
    public String getAnimUrl() {
        return animUrl;
    }
    public String getAnchorHot() {
        return anchorHot;
    }
    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }
    public String getAnchorId() {
        return anchorId;
    }
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
    public String getHeadImageUrl() {
        return headImageUrl;
    }
    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }
    public String getIsEnvelope() {
        return isEnvelope;
    }
    public String getIsGuessing() {
        return isGuessing;
    }
    public String getLeagueId() {
        return leagueId;
    }
    public String getLiveType() {
        return liveType;
    }
    public com.galvarel.app.base.anchor.MarkItem getMark() {
        return mark;
    }
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getRoomImg() {
        return roomImg;
    }
    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }
    public String getScreenShotUrl() {
        return screenShotUrl;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getIsHide() {
        return isHide;
    }
    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }
}
