/*
 * Wraps one match row for a list that uses MatchItem2 and picks its view type from the sport type
 * and whether a football animation can play. The match comes either directly from a schedule item
 * or is copied field by field from a search result into a new MatchScheduleListItemBean. The
 * getters cope with a null match by returning an empty string or 0.
 */
package com.galvarel.app.base.score.data;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.match.SearchScheduleListItemBean;

import unnamed.MatchItem2;
import unnamed.DateUtil;

public class HotMatchScoreBean implements MatchItem2 {

    /**
     * These item types sit beside the sport-type values 1, 2, 3 and 5 that getItemType also
     * returns, so their numbers must not clash with those.
     */
    public static final int ITEM_TYPE_TIME = 10;
    public static final int ITEM_TYPE_FOOTBALL_ANIM = 11;

    @SerializedName("match")
    public MatchScheduleListItemBean match;
    /**
     * Defaults to 1, the same value getItemType falls back to for unknown sports.
     */
    public int sportType = 1;

    public HotMatchScoreBean(MatchScheduleListItemBean match, int sportType) {
        this.match = match;
        this.sportType = sportType;
    }


    /**
     * Search results use home/away naming, which is mapped onto the host/guest fields. If any
     * getter throws, match stays null and the error is only logged.
     */
    public HotMatchScoreBean(SearchScheduleListItemBean bean) {
        sportType = bean.sportType;
        try {
            MatchScheduleListItemBean matchBean = new MatchScheduleListItemBean();
            matchBean.matchId = bean.getMatchId();
            matchBean.animUrl = bean.getAnimUrl();
            matchBean.matchTime = bean.getMatchTime();
            matchBean.hostTeamName = bean.getHomeTeamName();
            matchBean.guestTeamName = bean.getAwayTeamName();
            matchBean.hostTeamScore = bean.getHomeTeamScore();
            matchBean.guestTeamScore = bean.getAwayTeamScore();
            matchBean.status = bean.getStatus();
            matchBean.statusCode = bean.getStatusCode();
            matchBean.round = bean.getRoundType();
            matchBean.hasHot = bean.getIshot();
            matchBean.hostTeamLogo = bean.getHostTeamLogo();
            matchBean.guestTeamLogo = bean.getGuestTeamLogo();
            matchBean.hasTips = bean.getHasTips();
            matchBean.hasNews = bean.getHasProphecy();
            matchBean.anchorImg = bean.getAnchorLogo();
            matchBean.hasLiveSearch = bean.getHasLive();
            matchBean.leagueName = bean.getLeagueName();
            matchBean.leagueLevelColor = bean.getLeagueLevelColor();
            matchBean.jcRound = bean.getJcRound();
            matchBean.focus = bean.getFocus();
            matchBean.searchOdds = bean.getOdds();
            matchBean.timePlayed = bean.getTimePlayed();
            matchBean.leagueColor = bean.getLeagueColor();

            this.match = matchBean;
        } catch (Exception e) {
            Log.d("HotMatchScore", "e:" + e.toString());
        }
    }

    private String defalutValue(String src) {
        if (src == null) {
            return "";
        }
        return src;
    }


    @Override
    public int getItemType() {

        // For example, sportType 1 with a playable animation gives 11, sportType 2 gives 2, and an
        // unlisted sportType such as 4 gives 1.
        if (match != null && match.canPlayAnim() && this.sportType == 1) {
            return ITEM_TYPE_FOOTBALL_ANIM;
        } else if (this.sportType == 1 || this.sportType == 2 || this.sportType == 5 || this.sportType == 3) {
            return this.sportType;
        } else {
            return 1;
        }
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    public void setMatch(MatchScheduleListItemBean match) {
        this.match = match;
    }

    public String getMatchDate() {
        // A match time of 0 or less, or a null match, gives an empty string rather than a
        // formatted date.
        return defalutValue(match != null && match.getMatchTime() > 0 ? DateUtil.formatDate(match.getMatchTime()) : "");
    }

    /**
     * 获取比赛时间
     */
    public long getMatchTime() {
        if (match == null) return 0;
        return match.getMatchTime();
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }
}
