/*
 * Wraps a list of banners as one section of a mixed list, with an item type and a level that both
 * return 1.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorBannerBeanGroup implements Serializable, unnamed.MatchItem2, com.galvarel.app.base.common.data.bean.LevelComparable {
    private List<com.galvarel.app.base.baselib.data.live.CommonBannerInfo> bannerBeans;
    public List<com.galvarel.app.base.baselib.data.live.CommonBannerInfo> getBannerBeans() {
        return bannerBeans;
    }
    public void setBannerBeans(List<com.galvarel.app.base.baselib.data.live.CommonBannerInfo> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }
    /**
     * A constant, so every instance reports the same type whether its banner list is full, empty
     * or null.
     */
    @Override
    public int getItemType() {
        return 1;
    }
    /** The place of this section in the live home's recommend list (AnchorRecommendCache). */
    @Override
    public int getLevel() {
        return 1;
    }
}
