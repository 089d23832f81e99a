/*
 * Mutable parameter bundle naming an anchor, chat, room and package id, plus four integer values.
 * Every field has both a getter and a setter, so one instance can be filled step by step before
 * use.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LuckyPkgParams implements Serializable {
    private String anchorId;
    private String chatId;
    private String luckyPkgId;
    /**
     * mount and num are ints defaulting to 0, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int mount;
    private int num;
    private String roomId;
    /**
     * subType and type are plain int codes, and the setters check no range.
     */
    private int subType;
    private int type;
    public String getAnchorId() {
        return anchorId;
    }
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
    public String getChatId() {
        return chatId;
    }
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
    public String getLuckyPkgId() {
        return luckyPkgId;
    }
    public void setLuckyPkgId(String luckyPkgId) {
        this.luckyPkgId = luckyPkgId;
    }
    public int getMount() {
        return mount;
    }
    public void setMount(int mount) {
        this.mount = mount;
    }
    public int getNum() {
        return num;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public String getRoomId() {
        return roomId;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public int getSubType() {
        return subType;
    }
    public void setSubType(int subType) {
        this.subType = subType;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
}
