/*
 * Serializable bundle of what opening a live room takes: anchor id, optional tab name, whether to
 * start full screen, a flag and a request code. from has no setter or constructor argument, so
 * objects built through this class keep it at 0.
 */
package com.galvarel.app.base.launcher.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveParams implements Serializable {
    private String anchorId;
    private int from;
    private String tabName;
    private boolean openFullScreen;
    private int flag;
    private int requestCode;
    /**
     * Leaves every field at its default: null strings, false and 0.
     */
    public LiveParams() {
    }
    public LiveParams(String anchorId) {
        this.anchorId = anchorId;
    }
    /**
     * Anchor plus the tab to open on; the other fields keep their defaults until set.
     */
    public LiveParams(String anchorId, String tabName) {
        this.anchorId = anchorId;
        this.tabName = tabName;
    }
    public String getAnchorId() {
        return anchorId;
    }
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
    public int getFrom() {
        return from;
    }
    public String getTabName() {
        return tabName;
    }
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
    public boolean isOpenFullScreen() {
        return openFullScreen;
    }
    public void setOpenFullScreen(boolean openFullScreen) {
        this.openFullScreen = openFullScreen;
    }
    public int getFlag() {
        return flag;
    }
    public void setFlag(int flag) {
        this.flag = flag;
    }
    public int getRequestCode() {
        return requestCode;
    }
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
