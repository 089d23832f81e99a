/*
 * One scheduled match for a plan list: both teams' names, logos and scores as text, match id and
 * time, round, sport type, status code and name, and a list of AnchorInfoBean entries. Only
 * userIsAppointment can change here, so the booking flag can be toggled in place while the other
 * fields stay as they were filled.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchPlanBean implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.AnchorInfoBean> anchorList;
    private String guestTeamLogo;
    private String guestTeamName;
    private String guestTeamScore;
    private String hostTeamLogo;
    private String hostTeamName;
    private String hostTeamScore;
    private int matchId;
    /**
     * A long with no unit stated in this class.
     */
    private long matchTime;
    private String round;
    /**
     * sportType and status are bare int codes; their meanings are not defined in this class.
     */
    private int sportType;
    private int status;
    private String statusName;
    private boolean userIsAppointment;
    /**
     * Returns the stored list itself, which may be null.
     */
    public List<com.galvarel.app.base.baselib.api.data.AnchorInfoBean> getAnchorList() {
        return anchorList;
    }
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
    public int getMatchId() {
        return matchId;
    }
    public long getMatchTime() {
        return matchTime;
    }
    public String getRound() {
        return round;
    }
    public int getSportType() {
        return sportType;
    }
    public int getStatus() {
        return status;
    }
    public String getStatusName() {
        return statusName;
    }
    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }
    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
