/*
 * Describes one chat or barrage message of a live room. It records who sent it (user id, nick
 * name, head picture, wealth, noble and user levels, mount), what it says (content, type, colors,
 * link pieces) and when (send time, push time, a temp time). The full constructor fills 16 of
 * these fields; the rest start as null, zero or false and are filled through setters. Most fields
 * pair a getter with a setter, but some are read-only here and a few are write-only.
 */
package com.galvarel.app.base.baselib.data.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatMsgBody implements Serializable {
    /**
     * Public and set through setFontColor, but it has no getter, so readers take the field
     * directly. The full constructor does not set it.
     */
    public String fontColor;
    private String centerUrl;
    private String colorBarrageBotColor;
    private String colorBarrageLogoUrl;
    private String content;
    private String contentColor;
    /**
     * No method here writes continuityStatus, so on objects made by either constructor it stays 0.
     */
    private int continuityStatus;
    private String count;
    private String fromAccount;
    private String headUrl;
    /**
     * A boxed Long: the default constructor leaves it null, so unboxing getId() into a long then
     * throws NullPointerException. The full constructor always gives it a value.
     */
    private Long id;
    private String identity;
    private int indexPos;
    /**
     * Kept as text rather than a boolean, so callers compare its content.
     */
    private String isLink;
    private String leftUrl;
    private String link;
    private String linkNickName;
    private String linkUserId;
    private String mountName;
    private String mountUrl;
    private int msgType;
    private String msgUid;
    /**
     * Like qz, qzNum, roomRecordId and roomShowType, multiple has a getter but no setter, and
     * neither constructor sets it, so it keeps its default value here.
     */
    private String multiple;
    private String nickName;
    private String nobleLevel;
    private String preLink;
    private String pushTime;
    private String qz;
    private int qzNum;
    private String rightUrl;
    private String roomRecordId;
    private int roomShowType;
    /**
     * Set only through the full constructor. There is no setter, so a message from the default
     * constructor keeps 0 here; tempTime is a separate time that can be set.
     */
    private long sendTime;
    private String sessionId;
    private String sign;
    private int status;
    private String sufLink;
    /**
     * Public, and also reachable through getTag and setTag. Because the class is Serializable, any
     * value stored here must be Serializable too, or Java serialization of the message throws
     * NotSerializableException.
     */
    public Object tag;
    private long tempTime;
    private String userId;
    private String wealthImgUrl;
    private String wealthLevel;
    /**
     * No method here sets historyMsg, so isHistoryMsg() returns false on any object built by
     * either constructor.
     */
    private boolean historyMsg;
    /**
     * userLevel and userType are written by the full constructor and by setters, but no getter
     * reads them in this class.
     */
    private String userLevel;
    private String userType;
    public ChatMsgBody() {
    }
    /**
     * Fills 16 fields in one call and leaves every other field at null, 0 or false. That includes
     * fontColor, tag, tempTime, the link pieces and the colors.
     */
    public ChatMsgBody(long id, String sessionId, String userId, String nickName, String headUrl, int msgType, String content,
                       String wealthLevel, String nobleLevel, String mountUrl,
                       int status, String userLevel, String userType, long sendTime, String linkUserId, String linkNickName) {
        this.id = id;
        this.sessionId = sessionId;
        this.userId = userId;
        this.nickName = nickName;
        this.headUrl = headUrl;
        this.msgType = msgType;
        this.content = content;
        this.wealthLevel = wealthLevel;
        this.nobleLevel = nobleLevel;
        this.mountUrl = mountUrl;
        this.status = status;
        this.userLevel = userLevel;
        this.userType = userType;
        this.sendTime = sendTime;
        this.linkUserId = linkUserId;
        this.linkNickName = linkNickName;
    }
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }
    public String getCenterUrl() {
        return centerUrl;
    }
    public void setCenterUrl(String centerUrl) {
        this.centerUrl = centerUrl;
    }
    public String getColorBarrageBotColor() {
        return colorBarrageBotColor;
    }
    public void setColorBarrageBotColor(String colorBarrageBotColor) {
        this.colorBarrageBotColor = colorBarrageBotColor;
    }
    public String getColorBarrageLogoUrl() {
        return colorBarrageLogoUrl;
    }
    public void setColorBarrageLogoUrl(String colorBarrageLogoUrl) {
        this.colorBarrageLogoUrl = colorBarrageLogoUrl;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getContentColor() {
        return contentColor;
    }
    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }
    public int getContinuityStatus() {
        return continuityStatus;
    }
    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
    }
    public String getFromAccount() {
        return fromAccount;
    }
    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }
    public String getHeadUrl() {
        return headUrl;
    }
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
    /**
     * Returns null for a message made with the default constructor or after setId(null).
     */
    public Long getId() {
        return id;
    }
    /**
     * Accepts null, which getId() then returns as is.
     */
    public void setId(Long id) {
        this.id = id;
    }
    public String getIdentity() {
        return identity;
    }
    public void setIdentity(String identity) {
        this.identity = identity;
    }
    public int getIndexPos() {
        return indexPos;
    }
    public void setIndexPos(int indexPos) {
        this.indexPos = indexPos;
    }
    public String getIsLink() {
        return isLink;
    }
    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }
    public String getLeftUrl() {
        return leftUrl;
    }
    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }
    public String getLink() {
        return link;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public String getLinkNickName() {
        return linkNickName;
    }
    public void setLinkNickName(String linkNickName) {
        this.linkNickName = linkNickName;
    }
    public String getLinkUserId() {
        return linkUserId;
    }
    public void setLinkUserId(String linkUserId) {
        this.linkUserId = linkUserId;
    }
    public String getMountName() {
        return mountName;
    }
    public void setMountName(String mountName) {
        this.mountName = mountName;
    }
    public String getMountUrl() {
        return mountUrl;
    }
    public void setMountUrl(String mountUrl) {
        this.mountUrl = mountUrl;
    }
    public int getMsgType() {
        return msgType;
    }
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
    public String getMsgUid() {
        return msgUid;
    }
    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }
    public String getMultiple() {
        return multiple;
    }
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getNobleLevel() {
        return nobleLevel;
    }
    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }
    public String getPreLink() {
        return preLink;
    }
    public void setPreLink(String preLink) {
        this.preLink = preLink;
    }
    public String getPushTime() {
        return pushTime;
    }
    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }
    public String getQz() {
        return qz;
    }
    public int getQzNum() {
        return qzNum;
    }
    public String getRightUrl() {
        return rightUrl;
    }
    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
    }
    public String getRoomRecordId() {
        return roomRecordId;
    }
    public int getRoomShowType() {
        return roomShowType;
    }
    public long getSendTime() {
        return sendTime;
    }
    public String getSessionId() {
        return sessionId;
    }
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public String getSign() {
        return sign;
    }
    public void setSign(String sign) {
        this.sign = sign;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public String getSufLink() {
        return sufLink;
    }
    public void setSufLink(String sufLink) {
        this.sufLink = sufLink;
    }
    public Object getTag() {
        return tag;
    }
    public void setTag(Object tag) {
        this.tag = tag;
    }
    /**
     * Starts at 0 and changes only through setTempTime; it is independent of sendTime.
     */
    public long getTempTime() {
        return tempTime;
    }
    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getWealthImgUrl() {
        return wealthImgUrl;
    }
    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }
    /**
     * wealthLevel has no setter, so only the full constructor gives it a value; wealthImgUrl is
     * set separately.
     */
    public String getWealthLevel() {
        return wealthLevel;
    }
    public boolean isHistoryMsg() {
        return historyMsg;
    }
    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
    public void setUserType(String userType) {
        this.userType = userType;
    }
}
