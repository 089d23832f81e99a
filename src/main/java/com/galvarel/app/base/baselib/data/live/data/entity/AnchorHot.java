/*
 * Holds the id, head image and nickname of one hot anchor as read-only strings; the Anchor lists
 * keep these in hotAnchorList.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorHot implements Serializable {
    private String anchorId;
    private String headImageUrl;
    private String nickName;
    public String getAnchorId() {
        return anchorId;
    }
    public String getHeadImageUrl() {
        return headImageUrl;
    }
    public String getNickName() {
        return nickName;
    }
}
