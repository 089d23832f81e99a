/*
 * Read-only summary of one match: both team names, a numeric matchId, a sportId kept as a String,
 * and a thumbVid string.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotMatchEntity implements Serializable {
    private String guestTeamName;
    private String hostTeamName;
    /**
     * matchId is a long here, while NextNoticeMatch and LiveDetailEntityV4 keep match ids as
     * Strings, so convert before comparing across them.
     */
    private long matchId;
    private String sportId;
    private String thumbVid;
    public String getGuestTeamName() {
        return guestTeamName;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public long getMatchId() {
        return matchId;
    }
    public String getSportId() {
        return sportId;
    }
    public String getThumbVid() {
        return thumbVid;
    }
}
