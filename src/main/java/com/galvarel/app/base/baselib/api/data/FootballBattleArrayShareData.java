/*
 * Gathers a football match line-up for sharing. For each of the host and guest sides it holds a
 * name, logo, formation, coach name, team score, player list and a separate pos0 player. It also
 * holds the league, round, referee name, time and an app download URL string. The object is filled
 * field by field through setters, and only the two names and the two formations can be read back
 * through getters. Being Serializable, the whole object can be written out only if every
 * MatchLineupItemBean it refers to is Serializable as well.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballBattleArrayShareData implements Serializable {
    private String appDownloadUrl;
    private String guestCoachName;
    private String guestFormation;
    private List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> guestList;
    private String guestLogo;
    private String guestName;
    /**
     * Kept apart from guestList; nothing here checks whether this player also appears in the list.
     */
    private com.galvarel.app.base.baselib.api.data.MatchLineupItemBean guestPos0;
    private String guestTeamScore;
    private String hostCoachName;
    private String hostFormation;
    private List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> hostList;
    private String hostLogo;
    private String hostName;
    private com.galvarel.app.base.baselib.api.data.MatchLineupItemBean hostPos0;
    private String hostTeamScore;
    private String league;
    private String refereeName;
    /**
     * A primitive int, so a round that is never set reads as 0.
     */
    private int round;
    private String time;
    /**
     * Each setter only stores its argument without any null check, so a String field that is never
     * set stays null.
     */
    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }
    public void setGuestCoachName(String guestCoachName) {
        this.guestCoachName = guestCoachName;
    }
    public void setGuestFormation(String guestFormation) {
        this.guestFormation = guestFormation;
    }
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setGuestList(List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> guestList) {
        this.guestList = guestList;
    }
    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }
    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }
    public void setGuestPos0(com.galvarel.app.base.baselib.api.data.MatchLineupItemBean guestPos0) {
        this.guestPos0 = guestPos0;
    }
    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }
    public void setHostCoachName(String hostCoachName) {
        this.hostCoachName = hostCoachName;
    }
    public void setHostFormation(String hostFormation) {
        this.hostFormation = hostFormation;
    }
    public void setHostList(List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> hostList) {
        this.hostList = hostList;
    }
    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
    public void setHostPos0(com.galvarel.app.base.baselib.api.data.MatchLineupItemBean hostPos0) {
        this.hostPos0 = hostPos0;
    }
    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }
    public void setLeague(String league) {
        this.league = league;
    }
    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }
    public void setRound(int round) {
        this.round = round;
    }
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * These four getters are the only read methods in the class; the other fields can be reached
     * only by direct or reflective access.
     */
    public String getHostName() {
        return hostName;
    }

    public String getHostFormation() {
        return hostFormation;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getGuestFormation() {
        return guestFormation;
    }
}
