/*
 * Holds one match: team names, logos and scores, league, date and time, sport type, status codes,
 * the anchors covering it, and whether the user has made an appointment for it. Only the match
 * date and the appointment flag can be set after creation. enableAppointment decides whether an
 * appointment is still possible by reading matchTime as milliseconds and comparing it with the
 * clock.
 */
package com.galvarel.app.base.baselib.data.live.data.anchor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchInfo implements Serializable {
    private String anchorId;
    /**
     * Returned by reference from its getter, so callers and this match share one list object.
     */
    private List<com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2> anchors;
    private String guestTeamLogo;
    private String guestTeamName;
    private String guestTeamScore;
    private String hostTeamLogo;
    private String hostTeamName;
    private String hostTeamScore;
    private String leagueName;
    private String matchDate;
    private String matchId;
    private String matchTime;
    private String sportType;
    private String status;
    private String statusCode;
    private boolean last;
    private boolean userIsAppointment;
    public String getAnchorId() {
        return anchorId;
    }
    public List<com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2> getAnchors() {
        return anchors;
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
    public String getLeagueName() {
        return leagueName;
    }
    public String getMatchDate() {
        return matchDate;
    }
    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }
    public String getMatchId() {
        return matchId;
    }
    public String getMatchTime() {
        return matchTime;
    }
    public String getSportType() {
        return sportType;
    }
    public String getStatus() {
        return status;
    }
    public String getStatusCode() {
        return statusCode;
    }
    public boolean isLast() {
        return last;
    }
    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }
    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
    /**
     * Returns false instead of throwing when matchTime is null or not a whole number. For example,
     * a value one hour past the current milliseconds gives true, a value already passed gives
     * false, and "" or "12:30" gives false.
     */
    public boolean enableAppointment() {
        try {
            return Long.parseLong(matchTime) > System.currentTimeMillis();
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
