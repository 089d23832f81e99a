/*
 * Serializable book entry whose four fields all have setters: bookId, a long addTime, an int
 * isDefault and a boolean top.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComitBookBean implements Serializable {
    /**
     * A long, so values beyond the int limit of 2,147,483,647 fit; unset, it reads 0.
     */
    private long addTime;
    private String bookId;
    /**
     * isDefault is an int rather than a boolean, so any int is accepted. top is a real boolean
     * that defaults to false.
     */
    private int isDefault;
    private boolean top;
    public long getAddTime() {
        return addTime;
    }
    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
    public String getBookId() {
        return bookId;
    }
    public int getIsDefault() {
        return isDefault;
    }
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
    public boolean isTop() {
        return top;
    }
    public void setTop(boolean top) {
        this.top = top;
    }
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
