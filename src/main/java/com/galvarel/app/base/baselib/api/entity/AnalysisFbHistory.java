/*
 * Serializable history summary: String win, draw and lose counts, scores and rate texts, a list of
 * MatchTeamInfo matches and one MatchTeamInfo team. Counts and scores are Strings, so they must be
 * null-checked and parsed before arithmetic.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalysisFbHistory implements Serializable {
    private String asiaRateStr;
    private String dxRateStr;
    private String guestScore;
    private String hostDrawNum;
    private String hostLoseNum;
    private String hostScore;
    private String hostWinNum;
    /**
     * getMatches returns the stored list itself, so edits to it change this object.
     */
    private List<com.galvarel.app.base.baselib.api.entity.MatchTeamInfo> matches;
    private String winRateStr;
    private com.galvarel.app.base.baselib.api.entity.MatchTeamInfo teamInfo;
    public String getAsiaRateStr() {
        return asiaRateStr;
    }
    public String getDxRateStr() {
        return dxRateStr;
    }
    public String getGuestScore() {
        return guestScore;
    }
    public String getHostDrawNum() {
        return hostDrawNum;
    }
    public String getHostLoseNum() {
        return hostLoseNum;
    }
    public String getHostScore() {
        return hostScore;
    }
    public String getHostWinNum() {
        return hostWinNum;
    }
    public List<com.galvarel.app.base.baselib.api.entity.MatchTeamInfo> getMatches() {
        return matches;
    }
    public String getWinRateStr() {
        return winRateStr;
    }
    public void setTeamInfo(com.galvarel.app.base.baselib.api.entity.MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
    /**
     * A static nested chain, Matche then RateDetail; each level is Serializable, so a Matche
     * serializes together with its rate detail.
     */
    public static class Matche implements Serializable {
        private com.galvarel.app.base.baselib.api.entity.AnalysisFbHistory.Matche.RateDetail rateDetail;
        public com.galvarel.app.base.baselib.api.entity.AnalysisFbHistory.Matche.RateDetail getRateDetail() {
            return rateDetail;
        }
        /**
         * Wraps one MatchTeamInfo.WanfaBean under the field _$1, which get_$1 returns as stored.
         */
        public static class RateDetail implements Serializable {
            private MatchTeamInfo.WanfaBean _$1;
            public MatchTeamInfo.WanfaBean get_$1() {
                return _$1;
            }
        }
    }
}
