/*
 * Describes an anchor's room: ids for the anchor, user, league and room record, plus nickname,
 * head image, heat, title, system description, a record image, an integer room status and a nested
 * record address. The nested RecordAddr holds just a playable URL, so reaching that URL takes two
 * calls, and either one may return null.
 */
package com.galvarel.app.base.baselib.data.live.data.anchor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorInfo2 implements Serializable {
    private String anchorHot;
    private String anchorId;
    private String headImageUrl;
    private String leagueId;
    private String nickname;
    private com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2.RecordAddr recordAddr;
    private String recordImg;
    private String roomRecordId;
    private int roomStatus;
    private String systemDesc;
    private String title;
    private String userId;
    public String getAnchorHot() {
        return anchorHot;
    }
    public String getAnchorId() {
        return anchorId;
    }
    public String getHeadImageUrl() {
        return headImageUrl;
    }
    public String getLeagueId() {
        return leagueId;
    }
    public String getNickname() {
        return nickname;
    }
    public com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2.RecordAddr getRecordAddr() {
        return recordAddr;
    }
    public String getRecordImg() {
        return recordImg;
    }
    public String getRoomRecordId() {
        return roomRecordId;
    }
    public int getRoomStatus() {
        return roomStatus;
    }
    public String getSystemDesc() {
        return systemDesc;
    }
    public String getTitle() {
        return title;
    }
    public String getUserId() {
        return userId;
    }
    /**
     * Static nested, so it carries no reference to an outer instance and serializes on its own;
     * getRecordAddr returns null when no address was assigned.
     */
    public static class RecordAddr implements Serializable {
        private String canPlayUrl;
        public String getCanPlayUrl() {
            return canPlayUrl;
        }
    }
}
