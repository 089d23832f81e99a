/*
 * Wraps a list of hot matches as one section of a mixed list, with a fixed item type of 13 and a
 * level of 3.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorHotMatchGroup implements Serializable, unnamed.MatchItem2, com.galvarel.app.base.common.data.bean.LevelComparable {
    private List<com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch> hotMatchs;
    public List<com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch> getHotMatchs() {
        return hotMatchs;
    }
    public void setHotMatchs(List<com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch> hotMatchs) {
        this.hotMatchs = hotMatchs;
    }
    /**
     * A constant for all instances; it differs from the banner group's 1 and the today-hot group's
     * 0, so the three sections can be told apart by this value.
     */
    @Override
    public int getItemType() {
        return 13;
    }
    /** The place of this section in the live home's recommend list (AnchorRecommendCache). */
    @Override
    public int getLevel() {
        return 3;
    }
}
