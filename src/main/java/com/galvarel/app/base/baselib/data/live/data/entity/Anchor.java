package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Anchor implements Serializable {
    private List<Object> baseballMatch;
    private List<Object> basketballMatch;
    private List<com.galvarel.app.base.anchor.AnchorInfo> footballMatch;
    private List<com.galvarel.app.base.baselib.data.live.data.entity.AnchorHot> hotAnchorList;
    private List<Object> matchLiveList;
    private List<com.galvarel.app.base.anchor.AnchorInfo> rookieMatch;
    private List<Object> tennisMatch;
    public List<Object> getBaseballMatch() {
        return baseballMatch;
    }
    public List<Object> getBasketballMatch() {
        return basketballMatch;
    }
    public List<com.galvarel.app.base.anchor.AnchorInfo> getFootballMatch() {
        return footballMatch;
    }
    public List<com.galvarel.app.base.baselib.data.live.data.entity.AnchorHot> getHotAnchorList() {
        return hotAnchorList;
    }
    public List<Object> getMatchLiveList() {
        return matchLiveList;
    }
    public List<com.galvarel.app.base.anchor.AnchorInfo> getRookieMatch() {
        return rookieMatch;
    }
    public List<Object> getTennisMatch() {
        return tennisMatch;
    }
}
