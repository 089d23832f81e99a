/*
 * Wraps the recommends list from JSON as one list item whose type is fixed at 3.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchItem2;

public class AnchorRecommendGroup implements MatchItem2 {

    @SerializedName("recommends")
    List<AnchorRecommend> recommends;


    /**
     * A null list yields a new empty list that is not kept, so changes to the list must go through
     * setRecommends.
     */
    public List<AnchorRecommend> getRecommends() {
        if (recommends == null) return new ArrayList<>();
        return recommends;

    }

    @Override
    public int getItemType() {
        return 3;
    }

    public void setRecommends(List<AnchorRecommend> recommends) {
        this.recommends = recommends;
    }




}
