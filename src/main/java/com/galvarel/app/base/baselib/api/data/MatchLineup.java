/*
 * Carries one match's lineup for both sides, with almost every field mirrored as a host and guest
 * pair: coach, formation and its win, draw and lose record, market value, team identity, score, a
 * list of MatchLineupItemBean player rows and a list of MatchLineupEventItem events. Match time
 * and referee are kept once for the match. No field is assigned in this class, so unset ints read
 * 0 and strings and lists read null. Getters return the stored lists themselves, so changes made
 * through them change this object. Java serialization of the lists also needs their element types
 * to be Serializable, which both of those types declare.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLineup implements Serializable {
    /**
     * Coach, team and referee ids are primitive ints, so a missing id reads 0 rather than null.
     */
    private int guestCoachId;
    private String guestCoachName;
    private String guestCoachPic;
    /**
     * Event rows carry their own player fields; each row can be linked to a lineup row through
     * MatchLineupEventItem.setMatchLineupItemBean.
     */
    private List<com.galvarel.app.base.baselib.api.data.MatchLineupEventItem> guestEventList;
    private String guestFormation;
    /**
     * The three history counts are separate ints; the number of matches played with this formation
     * is their sum, e.g. 5 wins, 2 draws and 3 losses give 10.
     */
    private int guestFormationHistoryDrawNum;
    private int guestFormationHistoryLoseNum;
    private int guestFormationHistoryWinNum;
    /**
     * Market value is text, so nothing here sums or compares it as a number.
     */
    private String guestMarketValue;
    private int guestTeamId;
    private String guestTeamLogo;
    private List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> guestTeamMatchLineupList;
    private String guestTeamName;
    /**
     * Scores are strings here, unlike the int scores of ScheduleMatch; parse them before doing any
     * arithmetic.
     */
    private String guestTeamScore;
    private int hostCoachId;
    private String hostCoachName;
    private String hostCoachPic;
    private List<com.galvarel.app.base.baselib.api.data.MatchLineupEventItem> hostEventList;
    private String hostFormation;
    private int hostFormationHistoryDrawNum;
    private int hostFormationHistoryLoseNum;
    private int hostFormationHistoryWinNum;
    private String hostMarketValue;
    private int hostTeamId;
    private String hostTeamLogo;
    private List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> hostTeamMatchLineupList;
    private String hostTeamName;
    private String hostTeamScore;
    /**
     * The match time is held as a String, so it must be converted to a number before it can be
     * formatted as a date.
     */
    private String matchTimeTimestamp;
    private int refereeId;
    private String refereeName;
    public int getGuestCoachId() {
        return guestCoachId;
    }
    public String getGuestCoachName() {
        return guestCoachName;
    }
    public String getGuestCoachPic() {
        return guestCoachPic;
    }
    public List<com.galvarel.app.base.baselib.api.data.MatchLineupEventItem> getGuestEventList() {
        return guestEventList;
    }
    public String getGuestFormation() {
        return guestFormation;
    }
    public int getGuestFormationHistoryDrawNum() {
        return guestFormationHistoryDrawNum;
    }
    public int getGuestFormationHistoryLoseNum() {
        return guestFormationHistoryLoseNum;
    }
    public int getGuestFormationHistoryWinNum() {
        return guestFormationHistoryWinNum;
    }
    public String getGuestMarketValue() {
        return guestMarketValue;
    }
    public int getGuestTeamId() {
        return guestTeamId;
    }
    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }
    public List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> getGuestTeamMatchLineupList() {
        return guestTeamMatchLineupList;
    }
    public String getGuestTeamName() {
        return guestTeamName;
    }
    public String getGuestTeamScore() {
        return guestTeamScore;
    }
    public int getHostCoachId() {
        return hostCoachId;
    }
    public String getHostCoachName() {
        return hostCoachName;
    }
    public String getHostCoachPic() {
        return hostCoachPic;
    }
    public List<com.galvarel.app.base.baselib.api.data.MatchLineupEventItem> getHostEventList() {
        return hostEventList;
    }
    public String getHostFormation() {
        return hostFormation;
    }
    public int getHostFormationHistoryDrawNum() {
        return hostFormationHistoryDrawNum;
    }
    public int getHostFormationHistoryLoseNum() {
        return hostFormationHistoryLoseNum;
    }
    public int getHostFormationHistoryWinNum() {
        return hostFormationHistoryWinNum;
    }
    public String getHostMarketValue() {
        return hostMarketValue;
    }
    public int getHostTeamId() {
        return hostTeamId;
    }
    public String getHostTeamLogo() {
        return hostTeamLogo;
    }
    public List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> getHostTeamMatchLineupList() {
        return hostTeamMatchLineupList;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public String getHostTeamScore() {
        return hostTeamScore;
    }
    public String getMatchTimeTimestamp() {
        return matchTimeTimestamp;
    }
    public int getRefereeId() {
        return refereeId;
    }
    public String getRefereeName() {
        return refereeName;
    }
}
