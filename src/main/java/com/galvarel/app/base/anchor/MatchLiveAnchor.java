/*
 * Describes one anchor on a match: ids, a label, images, a title, a status, fans and a play
 * address. Every field has a getter. Only userIsAppointment also has a setter, so it is the one
 * value callers can change in place.
 */
package com.galvarel.app.base.anchor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLiveAnchor implements Serializable {
    private String anchorHot;
    private String anchorId;
    private String anchorLabel;
    /**
     * The elements are typed as plain Object, so callers have to cast them.
     */
    private List<Object> fans;
    private String headImageUrl;
    private String liveTitle;
    private String matchStatus;
    private String nickName;
    /**
     * Typed as AnchorRecordBean.RecordAddrBean, whose getCanPlayUrl gives the address; it is null
     * when never set.
     */
    private AnchorRecordBean.RecordAddrBean playAddr;
    private String recordId;
    private String screenShotUrl;
    private String userId;
    /**
     * A primitive boolean, so false when never set, whereas AnchorHotInfoItem.userIsAppointment is
     * a nullable Boolean.
     */
    private boolean userIsAppointment;
    public String getAnchorHot() {
        return anchorHot;
    }
    public String getAnchorId() {
        return anchorId;
    }
    public String getAnchorLabel() {
        return anchorLabel;
    }
    public List<Object> getFans() {
        return fans;
    }
    public String getHeadImageUrl() {
        return headImageUrl;
    }
    public String getLiveTitle() {
        return liveTitle;
    }
    public String getMatchStatus() {
        return matchStatus;
    }
    public String getNickName() {
        return nickName;
    }
    public AnchorRecordBean.RecordAddrBean getPlayAddr() {
        return playAddr;
    }
    public String getRecordId() {
        return recordId;
    }
    public String getScreenShotUrl() {
        return screenShotUrl;
    }
    public String getUserId() {
        return userId;
    }
    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }
    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
