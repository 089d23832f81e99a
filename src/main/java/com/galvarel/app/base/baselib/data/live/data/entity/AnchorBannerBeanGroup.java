package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorBannerBeanGroup implements Serializable {
    private List<Object> bannerBeans;
    public List<Object> getBannerBeans() {
        return bannerBeans;
    }
}
