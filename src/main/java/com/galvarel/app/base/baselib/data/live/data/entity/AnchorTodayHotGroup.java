/*
 * Wraps today's hot anchors as one section of a mixed list, with a fixed item type of 0 and a
 * level of 4.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorTodayHotGroup implements Serializable, unnamed.MatchItem2, com.galvarel.app.base.common.data.bean.LevelComparable {
    private List<com.galvarel.app.base.anchor.AnchorInfo> hotAnchors;
    public List<com.galvarel.app.base.anchor.AnchorInfo> getHotAnchors() {
        return hotAnchors;
    }
    public void setHotAnchors(List<com.galvarel.app.base.anchor.AnchorInfo> hotAnchors) {
        this.hotAnchors = hotAnchors;
    }
    /**
     * Item type 0 is the value an unset int field would also hold, yet here it is returned as this
     * section's fixed choice.
     */
    @Override
    public int getItemType() {
        return 0;
    }
    /** The place of this section in the live home's recommend list (AnchorRecommendCache). */
    @Override
    public int getLevel() {
        return 4;
    }
}
