/*
 * One timeline event of a lineup: the player, shirt number, picture, event type id and name, and
 * the minute. Its only setter links the event to a MatchLineupItemBean, so a caller can attach the
 * matching lineup row after loading.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLineupEventItem implements Serializable {
    private com.galvarel.app.base.baselib.api.data.MatchLineupItemBean matchLineupItemBean;
    private String picUrl;
    /**
     * playerId and resetTypeId are Integer, so they may be null; unboxing a null into an int
     * throws NullPointerException.
     */
    private Integer playerId;
    private String playerName;
    private Integer resetTypeId;
    private String resetTypeName;
    private String shirtNumber;
    /**
     * A primitive int, so a missing minute reads 0.
     */
    private int time;
    public com.galvarel.app.base.baselib.api.data.MatchLineupItemBean getMatchLineupItemBean() {
        return matchLineupItemBean;
    }
    public void setMatchLineupItemBean(com.galvarel.app.base.baselib.api.data.MatchLineupItemBean matchLineupItemBean) {
        this.matchLineupItemBean = matchLineupItemBean;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public Integer getPlayerId() {
        return playerId;
    }
    public String getPlayerName() {
        return playerName;
    }
    public Integer getResetTypeId() {
        return resetTypeId;
    }
    public String getResetTypeName() {
        return resetTypeName;
    }
    public String getShirtNumber() {
        return shirtNumber;
    }
    public int getTime() {
        return time;
    }
}
