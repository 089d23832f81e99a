/*
 * Holds a badge image URL, a head image URL and a nickname as read-only strings that the class
 * never assigns itself.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorVipSeat implements Serializable {
    private String badgeUrl;
    private String headImgUrl;
    private String nickname;
    public String getBadgeUrl() {
        return badgeUrl;
    }
    public String getHeadImgUrl() {
        return headImgUrl;
    }
    public String getNickname() {
        return nickname;
    }
}
