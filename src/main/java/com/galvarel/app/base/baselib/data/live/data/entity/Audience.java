/*
 * Read-only view of one audience member: a nickname, three badge image strings and an int identity
 * code, all assigned only from outside the class.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Audience implements Serializable {
    private String anchorLevelImg;
    /**
     * No identity values are defined here, and an instance that was never filled reports 0.
     */
    private int identity;
    private String nickname;
    private String nobleImg;
    private String wealthImg;
    public String getAnchorLevelImg() {
        return anchorLevelImg;
    }
    public int getIdentity() {
        return identity;
    }
    public String getNickname() {
        return nickname;
    }
    public String getNobleImg() {
        return nobleImg;
    }
    public String getWealthImg() {
        return wealthImg;
    }
}
