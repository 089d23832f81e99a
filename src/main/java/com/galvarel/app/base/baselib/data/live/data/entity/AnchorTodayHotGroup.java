package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorTodayHotGroup implements Serializable {
    private List<com.galvarel.app.base.anchor.AnchorInfo> hotAnchors;
    public List<com.galvarel.app.base.anchor.AnchorInfo> getHotAnchors() {
        return hotAnchors;
    }
    public void setHotAnchors(List<com.galvarel.app.base.anchor.AnchorInfo> hotAnchors) {
        this.hotAnchors = hotAnchors;
    }
}
