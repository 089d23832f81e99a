/*
 * Holds a user's VIP standing toward one anchor: names, badge, balances, expiry and a sort key,
 * all as strings, plus a vip flag. Most fields are plain get/set pairs, but unTopUpBalance can
 * only be written. The static factory builds a partial instance from a chat message body, setting
 * only vip, sorted and name and leaving every other field null.
 */
package com.galvarel.app.base.baselib.data.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserVipInfo implements Serializable {
    private String anchorId;
    private String anchorName;
    private String badgeUrl;
    private String balance;
    private String chatId;
    private String expireDate;
    private String name;
    /**
     * Stored as a string; the factory puts the noble level here, or "0" for a user who is not
     * noble.
     */
    private String sorted;
    private String topUpBalance;
    private boolean vip;
    private String unTopUpBalance;
    public String getAnchorId() {
        return anchorId;
    }
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
    public String getAnchorName() {
        return anchorName;
    }
    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }
    public String getBadgeUrl() {
        return badgeUrl;
    }
    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }
    public String getBalance() {
        return balance;
    }
    public void setBalance(String balance) {
        this.balance = balance;
    }
    public String getChatId() {
        return chatId;
    }
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
    public String getExpireDate() {
        return expireDate;
    }
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getSorted() {
        return sorted;
    }
    public void setSorted(String sorted) {
        this.sorted = sorted;
    }
    public String getTopUpBalance() {
        return topUpBalance;
    }
    public void setTopUpBalance(String topUpBalance) {
        this.topUpBalance = topUpBalance;
    }
    public boolean isVip() {
        return vip;
    }
    public void setVip(boolean vip) {
        this.vip = vip;
    }
    public void setUnTopUpBalance(String unTopUpBalance) {
        this.unTopUpBalance = unTopUpBalance;
    }
    /**
     * Derives VIP state from the body's noble level, treating null, empty and "0" alike as not
     * noble. For example, level "3" gives vip true and sorted "3", while level "" gives vip false
     * and sorted "0". A null body throws NullPointerException.
     */
    public static UserVipInfo buildUserVipInfoByChatMsgBody(com.galvarel.app.base.baselib.data.live.ChatMsgBody body) {
        UserVipInfo info = new UserVipInfo();
        String level = body.getNobleLevel();
        boolean noble = level != null && !level.isEmpty() && !"0".equals(level);
        info.vip = noble;
        info.sorted = noble ? level : "0";
        info.name = body.getNickName();
        return info;
    }
}
