/*
 * Holds the two string values anchorHot and anchorQz from JSON. Both getters return
 * ChannelCodec.text of the stored field, while the setters store the raw input.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import unnamed.ChannelCodec;

public class AnchorHotNum {

    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorQz")
    private String anchorQz;

    public String getAnchorHot() {
        return ChannelCodec.text(anchorHot);
    }

    public String getAnchorQz() {
        return ChannelCodec.text(anchorQz);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorQz(String anchorQz) {
        this.anchorQz = anchorQz;
    }


}
