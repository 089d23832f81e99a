/*
 * Describes one live entry on an anchor's schedule: title, the streamer's nickname and head image,
 * a screenshot and two count strings.
 */
package com.galvarel.app.base.baselib.data.live.data.anchor.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorScheduleLive implements Serializable {
    /**
     * browseNum and scanCount are separate fields; the class neither relates them nor parses
     * either one.
     */
    private String browseNum;
    private String headImageUrl;
    private String nickName;
    private String scanCount;
    private String screenShotUrl;
    private String title;
    public String getBrowseNum() {
        return browseNum;
    }
    public String getHeadImageUrl() {
        return headImageUrl;
    }
    public String getNickName() {
        return nickName;
    }
    public String getScanCount() {
        return scanCount;
    }
    public String getScreenShotUrl() {
        return screenShotUrl;
    }
    public String getTitle() {
        return title;
    }
}
