/*
 * Describes one special entry that may point at an anchor, a match or a news item, with an image
 * and a URL; type, matchType and newsType are strings the class never interprets.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorSpecial implements Serializable {
    private String anchorId;
    private String matchId;
    private String matchType;
    private String newsId;
    private String newsType;
    /**
     * Read-only like every field here and null when absent, so callers comparing it should call
     * equals on the constant rather than on this value.
     */
    private String type;
    private String imgUrl;
    private String url;
    public String getAnchorId() {
        return anchorId;
    }
    public String getMatchId() {
        return matchId;
    }
    public String getMatchType() {
        return matchType;
    }
    public String getNewsId() {
        return newsId;
    }
    public String getNewsType() {
        return newsType;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public String getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }
}
