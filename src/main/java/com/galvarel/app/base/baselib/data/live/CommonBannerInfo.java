/*
 * Describes one banner entry, adding image, link and target URL strings, an anchor id, a lucky box
 * group and a web view flag to the fields it inherits from BannerEntity, and can be serialized
 * with them.
 */
package com.galvarel.app.base.baselib.data.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonBannerInfo extends com.galvarel.app.base.material.entity.BannerEntity implements Serializable {
    private String imgUrl;
    private String link;
    /**
     * Kept apart from link; each getter returns its string as stored, or null if it was never
     * assigned.
     */
    private String url;
    /**
     * Write-only here: its setter is the only member that touches it, so whatever reads it lies
     * outside this class.
     */
    private boolean showWebViewRightView;
    private String anchorId;
    private com.galvarel.app.base.baselib.data.live.data.entity.LuckyBoxGroup luckyBoxGroup;
    public com.galvarel.app.base.baselib.data.live.data.entity.LuckyBoxGroup getLuckyBoxGroup() {
        return luckyBoxGroup;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public String getLink() {
        return link;
    }
    public String getAnchorId() {
        return anchorId;
    }
    public String getUrl() {
        return url;
    }
    public void setShowWebViewRightView(boolean showWebViewRightView) {
        this.showWebViewRightView = showWebViewRightView;
    }
}
