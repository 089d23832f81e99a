package com.galvarel.app.base.common.data.bean;

/** The chat filter's answer for a live room message, with the room and anchor cover it was for. */
public class CheckRoomInfo {
    private String liveId;
    private String anchorCoverUrl;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setAnchorCoverUrl(String anchorCoverUrl) {
        this.anchorCoverUrl = anchorCoverUrl;
    }
}
