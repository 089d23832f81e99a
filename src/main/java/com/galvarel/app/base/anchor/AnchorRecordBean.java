/*
 * Describes one recorded broadcast: ids, titles, an image, an open date, a total time, two int
 * counts and a nested RecordAddr holding the address to play. Every field has a getter and none
 * has a setter. AnchorRecordGroup lists these beans under a date.
 */
package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorRecordBean implements Serializable {
    /**
     * barrageCount and browseNum are 0 when never set, while the String fields stay null.
     */
    private int barrageCount;
    private int browseNum;
    private String id;
    private String leagueId;
    private String liveTitle;
    private String openDate;
    /**
     * Typed as the nested RecordAddr. RecordAddrBean below has the same single canPlayUrl field
     * but is a separate type, used by MatchLiveAnchor.playAddr, so the two can't be swapped for
     * each other.
     */
    private com.galvarel.app.base.anchor.AnchorRecordBean.RecordAddr recordAddr;
    private String recordImg;
    private String title;
    private String totalTime;
    public int getBarrageCount() {
        return barrageCount;
    }
    public int getBrowseNum() {
        return browseNum;
    }
    public String getId() {
        return id;
    }
    public String getLeagueId() {
        return leagueId;
    }
    public String getLiveTitle() {
        return liveTitle;
    }
    public String getOpenDate() {
        return openDate;
    }
    public com.galvarel.app.base.anchor.AnchorRecordBean.RecordAddr getRecordAddr() {
        return recordAddr;
    }
    public String getRecordImg() {
        return recordImg;
    }
    public String getTitle() {
        return title;
    }
    public String getTotalTime() {
        return totalTime;
    }
    public static class RecordAddrBean implements Serializable {
        private String canPlayUrl;
        public String getCanPlayUrl() {
            return canPlayUrl;
        }
    }
    public static class RecordAddr implements Serializable {
        private String canPlayUrl;
        public String getCanPlayUrl() {
            return canPlayUrl;
        }
    }
}
