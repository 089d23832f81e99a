/*
 * Holds win, draw and loss counts, host and guest scores and three rate strings, all as text,
 * along with a list of MatchTeamInfo matches. Further MatchTeamInfo data can be attached with
 * setTeamInfo. The nested Matche type has its own RateDetail holding a single WanfaBean, whereas
 * MatchTeamInfo.RateDetail holds two.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecentHistory implements Serializable {
    private String asiaRateStr;
    private String drawNum;
    private String dxRateStr;
    private String guestScore;
    private String hostScore;
    private String loseNum;
    /**
     * getMatches returns the stored list itself. No count field is recomputed from it, so winNum,
     * drawNum and loseNum need not match its contents.
     */
    private List<com.galvarel.app.base.baselib.api.entity.MatchTeamInfo> matches;
    private String winNum;
    private String winRateStr;
    private com.galvarel.app.base.baselib.api.entity.MatchTeamInfo teamInfo;
    public String getAsiaRateStr() {
        return asiaRateStr;
    }
    public String getDrawNum() {
        return drawNum;
    }
    public String getDxRateStr() {
        return dxRateStr;
    }
    public String getGuestScore() {
        return guestScore;
    }
    public String getHostScore() {
        return hostScore;
    }
    public String getLoseNum() {
        return loseNum;
    }
    public List<com.galvarel.app.base.baselib.api.entity.MatchTeamInfo> getMatches() {
        return matches;
    }
    public String getWinNum() {
        return winNum;
    }
    public String getWinRateStr() {
        return winRateStr;
    }
    public void setTeamInfo(com.galvarel.app.base.baselib.api.entity.MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
    /**
     * Matche is not the element type of matches, which holds MatchTeamInfo. It stands apart, with
     * its own nested RateDetail.
     */
    public static class Matche implements Serializable {
        private com.galvarel.app.base.baselib.api.entity.RecentHistory.Matche.RateDetail rateDetail;
        public com.galvarel.app.base.baselib.api.entity.RecentHistory.Matche.RateDetail getRateDetail() {
            return rateDetail;
        }
        public static class RateDetail implements Serializable {
            private MatchTeamInfo.WanfaBean _$1;
            public MatchTeamInfo.WanfaBean get_$1() {
                return _$1;
            }
        }
    }
}
