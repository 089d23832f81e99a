/*
 * Describes one news item on an anchor's schedule with a title, an image, a comment count and an
 * integer media type, all read-only.
 */
package com.galvarel.app.base.baselib.data.live.data.anchor.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorScheduleNews implements Serializable {
    private int commentCount;
    private String imgUrl;
    /**
     * Uninterpreted here; 0 when nothing assigns it.
     */
    private int mediaType;
    private String title;
    public int getCommentCount() {
        return commentCount;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public int getMediaType() {
        return mediaType;
    }
    public String getTitle() {
        return title;
    }
}
