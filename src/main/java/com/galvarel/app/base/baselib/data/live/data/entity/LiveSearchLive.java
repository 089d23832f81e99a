/*
 * One live room in search results: anchor and room identity, a title, image URLs, a MarkItem, and
 * a tempTime that is the only field with a setter.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveSearchLive implements Serializable {
    private String anchorHot;
    private String anchorId;
    private String headImageUrl;
    /**
     * isEnvelope and isGuessing are flags stored as Strings, and nothing here converts them to
     * booleans.
     */
    private String isEnvelope;
    private String isGuessing;
    private String leagueId;
    /**
     * Null when never assigned, so check it before reading anything from the mark.
     */
    private com.galvarel.app.base.anchor.MarkItem mark;
    private String nickname;
    private String roomImg;
    private String screenShotUrl;
    /**
     * A long that stays 0 until setTempTime is called; the class states no unit for it.
     */
    private long tempTime;
    private String title;
    public String getAnchorHot() {
        return anchorHot;
    }
    public String getAnchorId() {
        return anchorId;
    }
    public String getHeadImageUrl() {
        return headImageUrl;
    }
    public String getIsEnvelope() {
        return isEnvelope;
    }
    public String getIsGuessing() {
        return isGuessing;
    }
    public String getLeagueId() {
        return leagueId;
    }
    public com.galvarel.app.base.anchor.MarkItem getMark() {
        return mark;
    }
    public String getNickname() {
        return nickname;
    }
    public String getRoomImg() {
        return roomImg;
    }
    public String getScreenShotUrl() {
        return screenShotUrl;
    }
    public long getTempTime() {
        return tempTime;
    }
    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }
    public String getTitle() {
        return title;
    }
}
