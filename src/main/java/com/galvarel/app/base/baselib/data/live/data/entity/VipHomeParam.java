/*
 * Mutable parameter bundle of anchor id, anchor name, chat id and tab name, each with a getter and
 * a setter. It can be built field by field and passed on as one Serializable object.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipHomeParam implements Serializable {
    private String anchorId;
    private String anchorName;
    private String chatId;
    /**
     * Stays null when never set; nothing here supplies a default tab.
     */
    private String tabName;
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
    public String getChatId() {
        return chatId;
    }
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
    public String getTabName() {
        return tabName;
    }
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
