/*
 * Holds one match between a host team and a guest team. For each team it keeps an id, a logo, a
 * name, a Len4 name variant and a score. It also keeps league and season ids, a match id and a
 * nested RateDetail. The ids, names and logos have setters so callers can fill or correct an
 * instance, while the scores, the Len4 names and rateDetail are read-only here. RateDetail holds
 * two WanfaBean values, each with ovalue strings and an int typeId. Callers reach them through
 * getRateDetail() and then get_$1() or get_$3(), and each step may return null. RecentHistory uses
 * this class as the element type of its match list.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchTeamInfo implements Serializable {
    private String guestTeamId;
    private String guestTeamLogo;
    private String guestTeamName;
    /**
     * guestTeamNameLen4 is stored separately from guestTeamName and has no setter.
     * setGuestTeamName leaves it unchanged, so the two names can disagree after an edit. The same
     * applies to the host pair.
     */
    private String guestTeamNameLen4;
    private String guestTeamScore;
    private String hostTeamId;
    private String hostTeamLogo;
    private String hostTeamName;
    private String hostTeamNameLen4;
    private String hostTeamScore;
    private String leagueId;
    private String matchId;
    /**
     * rateDetail has only a getter. It is null on a new instance, and nothing in this class
     * creates one.
     */
    private MatchTeamInfo.RateDetail rateDetail;
    private String seasonId;
    private String asiaRate;
    private String leagueName;
    /**
     * result is an int that defaults to 0, so an unset result cannot be told apart from a stored
     * 0.
     */
    private int result;
    public String getGuestTeamId() {
        return guestTeamId;
    }
    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }
    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }
    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }
    public String getGuestTeamName() {
        return guestTeamName;
    }
    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }
    public String getGuestTeamNameLen4() {
        return guestTeamNameLen4;
    }
    public String getGuestTeamScore() {
        return guestTeamScore;
    }
    public String getHostTeamId() {
        return hostTeamId;
    }
    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }
    public String getHostTeamLogo() {
        return hostTeamLogo;
    }
    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }
    public String getHostTeamNameLen4() {
        return hostTeamNameLen4;
    }
    public String getHostTeamScore() {
        return hostTeamScore;
    }
    public String getLeagueId() {
        return leagueId;
    }
    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }
    public String getMatchId() {
        return matchId;
    }
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
    public MatchTeamInfo.RateDetail getRateDetail() {
        return rateDetail;
    }
    public String getSeasonId() {
        return seasonId;
    }
    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }
    public void setAsiaRate(String asiaRate) {
        this.asiaRate = asiaRate;
    }
    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }
    public void setResult(int result) {
        this.result = result;
    }
    /**
     * WanfaBean keeps ovalue0, ovalue0Slash and ovalueNum as separate strings. Setting one never
     * updates the others.
     */
    public static class WanfaBean implements Serializable {
        private String ovalue0;
        private String ovalue0Slash;
        private String ovalueNum;
        /**
         * typeId defaults to 0 and has no setter, so it stays 0 unless it is filled from outside
         * the class.
         */
        private int typeId;
        public String getOvalue0() {
            return ovalue0;
        }
        public String getOvalue0Slash() {
            return ovalue0Slash;
        }
        public String getOvalueNum() {
            return ovalueNum;
        }
        /**
         * Only ovalueNum and ovalue0Slash can be replaced after creation. ovalue0 and typeId keep
         * whatever value they were first given.
         */
        public void setOvalueNum(String ovalueNum) {
            this.ovalueNum = ovalueNum;
        }
        public int getTypeId() {
            return typeId;
        }
            public void setOvalue0Slash(String ovalue0Slash) {
            this.ovalue0Slash = ovalue0Slash;
        }
}
    /**
     * RateDetail holds two WanfaBean references, _$1 and _$3, which are independent of each other,
     * and either may be null.
     */
    public static class RateDetail implements Serializable {
        private MatchTeamInfo.WanfaBean _$1;
        /**
         * This field writes out the full package path of WanfaBean, but it is the same nested type
         * as _$1 above.
         */
        private com.galvarel.app.base.baselib.api.entity.MatchTeamInfo.WanfaBean _$3;
        public MatchTeamInfo.WanfaBean get_$1() {
            return _$1;
        }
        public com.galvarel.app.base.baselib.api.entity.MatchTeamInfo.WanfaBean get_$3() {
            return _$3;
        }
    }
}
