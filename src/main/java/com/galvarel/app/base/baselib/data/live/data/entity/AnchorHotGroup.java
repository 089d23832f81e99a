/*
 * Wraps a list of AnchorHot entries and a TitleInfo as one list item with type 8 and level 2, and
 * returns non-null fallbacks when either value is absent from the JSON.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchItem2;
import unnamed.TitleInfoDefaults;

public class AnchorHotGroup implements MatchItem2, com.galvarel.app.base.common.data.bean.LevelComparable {

    @SerializedName("hots")
    List<AnchorHot> hots;
    @SerializedName("titleInfo")
    private TitleInfo titleInfo;


    /**
     * Returns a fresh empty list when hots is null, but that list is not stored, so items added to
     * it are lost; use setHots to keep them.
     */
    public List<AnchorHot> getHots() {
      if (hots == null) return new ArrayList<>();
      return hots;

    }

    /**
     * This is fixed at 8 for every instance, whatever the content.
     */
    @Override
    public int getItemType() {
        return 8;
    }

    public TitleInfo getTitleInfo() {
        if (titleInfo == null) return TitleInfoDefaults.defaultTitleInfo();
        return titleInfo;
    }

    public void setHots(List<AnchorHot> hots) {
        this.hots = hots;
    }

    public void setTitleInfo(TitleInfo titleInfo) {
        this.titleInfo = titleInfo;
    }


    /** The place of this section in the live home's recommend list (AnchorRecommendCache). */
    @Override
    public int getLevel() {
        return 2;
    }
}
