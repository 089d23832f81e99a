package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorTodayHotGroup implements Serializable {
    private List<com.galvarel.app.base.baselib.data.live.data.entity.AnchorTodayHotGroup.HotAnchor> hotAnchors;
    public List<com.galvarel.app.base.baselib.data.live.data.entity.AnchorTodayHotGroup.HotAnchor> getHotAnchors() {
        return hotAnchors;
    }
    public static class HotAnchor implements Serializable {
        private String anchorId;
        public String getAnchorId() {
            return anchorId;
        }
    }
}
