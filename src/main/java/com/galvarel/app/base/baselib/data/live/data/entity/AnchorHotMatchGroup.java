package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorHotMatchGroup implements Serializable {
    private List<com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch> hotMatchs;
    public List<com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch> getHotMatchs() {
        return hotMatchs;
    }
    public void setHotMatchs(List<com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotMatch> hotMatchs) {
        this.hotMatchs = hotMatchs;
    }
}
