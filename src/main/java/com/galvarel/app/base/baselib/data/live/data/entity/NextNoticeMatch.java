/*
 * Read-only details of one upcoming match: both teams' names and logos, the tournament name, a
 * String matchId and a long matchTime.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NextNoticeMatch implements Serializable {
    private String guestTeamLogo;
    private String guestTeamName;
    private String hostTeamLogo;
    private String hostTeamName;
    private String matchId;
    /**
     * A long defaulting to 0. The class does not say whether it holds seconds or milliseconds, so
     * confirm the unit before formatting it.
     */
    private long matchTime;
    private String tournamentName;
    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }
    public String getGuestTeamName() {
        return guestTeamName;
    }
    public String getHostTeamLogo() {
        return hostTeamLogo;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public String getMatchId() {
        return matchId;
    }
    public long getMatchTime() {
        return matchTime;
    }
    public String getTournamentName() {
        return tournamentName;
    }
}
