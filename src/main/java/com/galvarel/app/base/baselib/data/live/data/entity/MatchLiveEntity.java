/*
 * Read-only summary of one live stream for a match: anchor id, title, nickname and a scan count.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLiveEntity implements Serializable {
    private String anchorId;
    /**
     * liveHeadImage and liveImage are ints, not URL strings, so they cannot be passed where an
     * image URL String is expected.
     */
    private int liveHeadImage;
    private int liveImage;
    private String liveTitle;
    private String nickname;
    private int scanCount;
    public String getAnchorId() {
        return anchorId;
    }
    public int getLiveHeadImage() {
        return liveHeadImage;
    }
    public int getLiveImage() {
        return liveImage;
    }
    public String getLiveTitle() {
        return liveTitle;
    }
    public String getNickname() {
        return nickname;
    }
    public int getScanCount() {
        return scanCount;
    }
}
