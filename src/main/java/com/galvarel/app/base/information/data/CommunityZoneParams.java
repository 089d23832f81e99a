package com.galvarel.app.base.information.data;

import java.io.Serializable;

/**
 * Whose zone list a tab of a user's zone shows (userId), which tab it is (tabIndex, also its zone
 * type) and which zone page holds it (parentKey or parentHashCode: the key its count events go
 * to). The setters return the params so they can be chained.
 */
public class CommunityZoneParams implements Serializable {

    private String userId;
    private int type;
    private int tabIndex;
    private int parentKey;

    public CommunityZoneParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public CommunityZoneParams setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    public CommunityZoneParams setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public CommunityZoneParams setParentKey(int parentKey) {
        this.parentKey = parentKey;
        return this;
    }

    public CommunityZoneParams setParentHashCode(int parentHashCode) {
        this.parentKey = parentHashCode;
        return this;
    }

    /** The zone page the tab belongs to. */
    public int getZoneId() {
        return parentKey;
    }

    /** The tab's place in its zone page. */
    public int getZoneType() {
        return tabIndex;
    }

    public int getEventTag() {
        return parentKey;
    }
}
