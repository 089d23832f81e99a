/*
 * Holds one anchor's ids for the anchor, league, record and user, plus a title, a thumbnail, an
 * isLive String and a nested PlayUrl. Every field has a getter and none has a setter.
 */
package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RandomAnchorInfo implements Serializable {
    private String anchorId;
    /**
     * isLive is held as a String, not a boolean, and is null when never set.
     */
    private String isLive;
    private String leagueId;
    /**
     * PlayUrl has the same single canPlayUrl field as AnchorRecordBean.RecordAddr and
     * RecordAddrBean, yet all three are separate types.
     */
    private com.galvarel.app.base.anchor.RandomAnchorInfo.PlayUrl playUrl;
    private String recordId;
    private String thumbUrl;
    private String title;
    private String userId;
    public String getAnchorId() {
        return anchorId;
    }
    public String getIsLive() {
        return isLive;
    }
    public String getLeagueId() {
        return leagueId;
    }
    public com.galvarel.app.base.anchor.RandomAnchorInfo.PlayUrl getPlayUrl() {
        return playUrl;
    }
    public String getRecordId() {
        return recordId;
    }
    public String getThumbUrl() {
        return thumbUrl;
    }
    public String getTitle() {
        return title;
    }
    public String getUserId() {
        return userId;
    }
    public static class PlayUrl implements Serializable {
        private String canPlayUrl;
        public String getCanPlayUrl() {
            return canPlayUrl;
        }
    }
}
