/*
 * Converts a MatchScheduleListItemBean into a DispatchMatchBean and posts it on the LiveEventBus
 * key KEY_DISPATCH_MATCH_PUSH_EVENT. It also offers a check that ties a match id to the one
 * MatchStatusReporter reports as current.
 */
package com.galvarel.app.base.score.data;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.MatchStatusReporter;
import unnamed.CornerKicks;


public class DispatchPushEvent {
    /**
     * Returns true only when both ids are positive and referenceMatchId equals
     * MatchStatusReporter.getCurrentMatchId(). matchId is checked for sign but never compared, so
     * isMatches(5, 7) is true whenever the current id is 7.
     */
    public static boolean isMatches(int matchId, int referenceMatchId) {
        return matchId > 0 && referenceMatchId > 0 && referenceMatchId == MatchStatusReporter.getCurrentMatchId();
    }

    public static void proxyDispatchPushEvent(MatchScheduleListItemBean bean) {
        try {
            DispatchMatchBean matchBean = new DispatchMatchBean();
            matchBean.setGameScore(bean.getGameScore());
            matchBean.setGuestGameScore(bean.getGuestGameScore());
            matchBean.setHostGameScore(bean.getHostGameScore());
            matchBean.setGuestHalfScore(bean.getGuestHalfScore());
            matchBean.setHostHalfScore(bean.getHostHalfScore());
            // A NullPointerException here ends only this group: any of the four fields not yet set
            // stays at 0, and the copy goes on.
            try {
                matchBean.setGuestTeamScore(bean.getGuestTeamScore());
                matchBean.setHostTeamScore(bean.getHostTeamScore());
                matchBean.setGuestCurrentDisk(bean.getGuestCurrentDisk());
                matchBean.setHostCurrentDisk(bean.getHostCurrentDisk());
            } catch (NullPointerException e) {
            }
            matchBean.setSportId(bean.getSportType());
            matchBean.setMatchId(bean.getMatchId());
            matchBean.setMatchStatus(bean.getStatus());
            matchBean.setMatchTime(bean.getMatchTime());
            matchBean.setMatchStatusCode(bean.getStatusCode());
            matchBean.setMatchStatusDesc(bean.getStatusLable());
            matchBean.setSide(bean.getSide());
            matchBean.setTimePlayed(bean.getTimePlayed());
            matchBean.setUpdateTimestamp(bean.updateTimestamp);
            if (bean.getPenalty() != null) {
                matchBean.setCornerKicks(new CornerKicks(bean.getPenalty().getHostCorner(), bean.getPenalty().getGuestCorner()));
            }
            LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).post(matchBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
