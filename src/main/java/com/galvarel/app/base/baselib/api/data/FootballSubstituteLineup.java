/*
 * Holds one row of a substitute list: a host and a guest player side by side, an isHurt flag and
 * an itemType. The no-argument constructor leaves itemType at 0, and because itemType has no
 * setter, a row's kind is fixed once it is built. Both players and the flag can still be set
 * afterwards.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballSubstituteLineup implements Serializable {
    private com.galvarel.app.base.baselib.api.data.MatchLineupItemBean guestItem;
    private com.galvarel.app.base.baselib.api.data.MatchLineupItemBean hostItem;
    /**
     * Defaults to false until setIsHurt(true) is called.
     */
    private boolean isHurt;
    private int itemType;
    public FootballSubstituteLineup() {
    }
    public FootballSubstituteLineup(int itemType) {
        this.itemType = itemType;
    }
    /**
     * Null until setHostItem or setGuestItem is called for that side.
     */
    public com.galvarel.app.base.baselib.api.data.MatchLineupItemBean getGuestItem() {
        return guestItem;
    }
    public void setGuestItem(com.galvarel.app.base.baselib.api.data.MatchLineupItemBean guestItem) {
        this.guestItem = guestItem;
    }
    public com.galvarel.app.base.baselib.api.data.MatchLineupItemBean getHostItem() {
        return hostItem;
    }
    public void setHostItem(com.galvarel.app.base.baselib.api.data.MatchLineupItemBean hostItem) {
        this.hostItem = hostItem;
    }
    public boolean getIsHurt() {
        return isHurt;
    }
    public void setIsHurt(boolean isHurt) {
        this.isHurt = isHurt;
    }
    public int getItemType() {
        return itemType;
    }
}
