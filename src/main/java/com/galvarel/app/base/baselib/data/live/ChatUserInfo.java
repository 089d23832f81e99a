/*
 * Holds one chat participant's role flags, mute state, noble level, user id and wealth badge link
 * as a Serializable value with no logic of its own.
 */
package com.galvarel.app.base.baselib.data.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatUserInfo implements Serializable {
    /**
     * Has a getter but no setter, so no code in this class changes it from false; the same holds
     * for superAdmin and muted.
     */
    private boolean roomAdmin;
    private boolean superAdmin;
    private String nobleLevel;
    private String userId;
    private String wealthLevelUrl;
    private boolean muted;
    public boolean isRoomAdmin() {
        return roomAdmin;
    }
    public boolean isSuperAdmin() {
        return superAdmin;
    }
    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }
    public boolean isMuted() {
        return muted;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public void setWealthLevelUrl(String wealthLevelUrl) {
        this.wealthLevelUrl = wealthLevelUrl;
    }
}
