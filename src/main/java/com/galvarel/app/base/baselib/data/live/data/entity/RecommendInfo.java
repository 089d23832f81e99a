/*
 * Read-only recommendation record with an anchor id, an image string, a long matchId and two int
 * codes, matchType and type.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendInfo implements Serializable {
    private String anchorId;
    private String appImage;
    private long matchId;
    /**
     * matchType and type read 0 when unset, and this class does not interpret their values.
     */
    private int matchType;
    private int type;
    public String getAnchorId() {
        return anchorId;
    }
    public String getAppImage() {
        return appImage;
    }
    public long getMatchId() {
        return matchId;
    }
    public int getMatchType() {
        return matchType;
    }
    public int getType() {
        return type;
    }
}
