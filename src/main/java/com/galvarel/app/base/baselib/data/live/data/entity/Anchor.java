/*
 * Collects the anchor lists for a live home: per-sport match lists for baseball, basketball,
 * football and tennis, plus rookie, match-live and hot anchor lists. Every list starts as an empty
 * ArrayList, so a newly constructed instance returns empty lists rather than null.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Anchor implements Serializable {
    /**
     * Java deserialization of a Serializable class does not run these initializers, so lists read
     * from a stream hold whatever was written, which may be null.
     */
    private List<com.galvarel.app.base.anchor.AnchorInfo> baseballMatch = new ArrayList<>();
    private List<com.galvarel.app.base.anchor.AnchorInfo> basketballMatch = new ArrayList<>();
    private List<com.galvarel.app.base.anchor.AnchorInfo> footballMatch = new ArrayList<>();
    private List<com.galvarel.app.base.baselib.data.live.data.entity.AnchorHot> hotAnchorList = new ArrayList<>();
    private List<com.galvarel.app.base.anchor.AnchorInfo> matchLiveList = new ArrayList<>();
    private List<com.galvarel.app.base.anchor.AnchorInfo> rookieMatch = new ArrayList<>();
    private List<com.galvarel.app.base.anchor.AnchorInfo> tennisMatch = new ArrayList<>();
    public List<com.galvarel.app.base.anchor.AnchorInfo> getBaseballMatch() {
        return baseballMatch;
    }
    public List<com.galvarel.app.base.anchor.AnchorInfo> getBasketballMatch() {
        return basketballMatch;
    }
    public List<com.galvarel.app.base.anchor.AnchorInfo> getFootballMatch() {
        return footballMatch;
    }
    public List<com.galvarel.app.base.baselib.data.live.data.entity.AnchorHot> getHotAnchorList() {
        return hotAnchorList;
    }
    public List<com.galvarel.app.base.anchor.AnchorInfo> getMatchLiveList() {
        return matchLiveList;
    }
    /**
     * The only setter; passing null here removes the non-null default for this one list.
     */
    public void setMatchLiveList(List<com.galvarel.app.base.anchor.AnchorInfo> matchLiveList) {
        this.matchLiveList = matchLiveList;
    }
    public List<com.galvarel.app.base.anchor.AnchorInfo> getRookieMatch() {
        return rookieMatch;
    }
    public List<com.galvarel.app.base.anchor.AnchorInfo> getTennisMatch() {
        return tennisMatch;
    }
}
