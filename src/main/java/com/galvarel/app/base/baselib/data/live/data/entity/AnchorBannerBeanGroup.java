package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorBannerBeanGroup implements Serializable {
    private List<com.galvarel.app.base.baselib.data.live.CommonBannerInfo> bannerBeans;
    public List<com.galvarel.app.base.baselib.data.live.CommonBannerInfo> getBannerBeans() {
        return bannerBeans;
    }
    public void setBannerBeans(List<com.galvarel.app.base.baselib.data.live.CommonBannerInfo> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }
}
