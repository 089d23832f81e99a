/*
 * Holds one hot match with its teams, logos, scores, league, time, status, an integer sport type
 * and the anchors streaming it. Only the appointment flag can change after creation, so a caller
 * can mark the match in place. Unlike MatchInfo, sportType is an int, and no method here checks
 * whether an appointment is still possible.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnchorHotMatch implements Serializable {
    private String guestTeamLogo;
    private String guestTeamName;
    private String guestTeamScore;
    private String hostTeamLogo;
    private String hostTeamName;
    private String hostTeamScore;
    private String leagueName;
    /**
     * Returned as stored, so callers share this list object with the match.
     */
    private List<com.galvarel.app.base.anchor.AnchorInfo> list;
    private String matchId;
    /**
     * Kept as an unparsed string; nothing in this class compares it with the clock.
     */
    private String matchTime;
    private int sportType;
    private String status;
    private boolean userIsAppointment;
    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }
    public String getGuestTeamName() {
        return guestTeamName;
    }
    public String getGuestTeamScore() {
        return guestTeamScore;
    }
    public String getHostTeamLogo() {
        return hostTeamLogo;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public String getHostTeamScore() {
        return hostTeamScore;
    }
    public String getLeagueName() {
        return leagueName;
    }
    public List<com.galvarel.app.base.anchor.AnchorInfo> getList() {
        return list;
    }
    public String getMatchId() {
        return matchId;
    }
    public String getMatchTime() {
        return matchTime;
    }
    public int getSportType() {
        return sportType;
    }
    public String getStatus() {
        return status;
    }
    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }
    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
