/*
 * Names a match by id and sport type, together with its MatchScheduleListItemBean and a boolean
 * status. All four fields are read-only here and default to 0, null and false unless they are
 * filled from outside.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotifyItemChangedEvent implements Serializable {
    private int matchId;
    private com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean matchListItemBean;
    private int sportType;
    private boolean status;
    public int getMatchId() {
        return matchId;
    }
    public com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean getMatchListItemBean() {
        return matchListItemBean;
    }
    public int getSportType() {
        return sportType;
    }
    public boolean isStatus() {
        return status;
    }
}
