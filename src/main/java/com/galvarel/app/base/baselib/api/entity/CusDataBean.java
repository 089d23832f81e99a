/*
 * Holds one entry's values: a long addTime, the strings bookId, cnName and headLetter, the ints
 * isDefault, sortNum and topTime, and the booleans ban, selected, top and last. Nothing is
 * computed or checked. Values are only stored and handed back, and any field not set yet keeps its
 * Java default.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CusDataBean implements Serializable {
    /**
     * addTime is a long, so values above Integer.MAX_VALUE fit. topTime below is an int and does
     * not have that range.
     */
    private long addTime;
    private String bookId;
    private String cnName;
    /**
     * isDefault is an int, not a boolean, so getIsDefault returns whatever number was stored, and
     * 0 when nothing was.
     */
    private int isDefault;
    private int sortNum;
    private int topTime;
    /**
     * ban and selected can be changed after creation through their setters. top has only a getter
     * here.
     */
    private boolean ban;
    private boolean selected;
    private boolean top;
    private String headLetter;
    private boolean last;
    public long getAddTime() {
        return addTime;
    }
    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
    public String getBookId() {
        return bookId;
    }
    public String getCnName() {
        return cnName;
    }
    public int getIsDefault() {
        return isDefault;
    }
    public int getSortNum() {
        return sortNum;
    }
    public int getTopTime() {
        return topTime;
    }
    public boolean isBan() {
        return ban;
    }
    public void setBan(boolean ban) {
        this.ban = ban;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public boolean isTop() {
        return top;
    }
    public void setHeadLetter(String headLetter) {
        this.headLetter = headLetter;
    }
    public void setLast(boolean last) {
        this.last = last;
    }
}
