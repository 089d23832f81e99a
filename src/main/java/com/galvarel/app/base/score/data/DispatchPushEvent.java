package com.galvarel.app.base.score.data;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.MatchStatusReporter;
import unnamed.CornerKicks;


public class DispatchPushEvent {
    /**
     * True only when both ids are positive and referenceMatchId equals MatchStatusReporter's
     * current match id. matchId itself is only checked against zero.
     */
    public static boolean isMatches(int matchId, int referenceMatchId) {
        return matchId > 0 && referenceMatchId > 0 && referenceMatchId == MatchStatusReporter.getCurrentMatchId();
    }

    /**
     * Copies a list item into a DispatchMatchBean and posts it. Any exception, including a null
     * bean, is printed and nothing is posted.
     */
    public static void proxyDispatchPushEvent(MatchScheduleListItemBean bean) {
        try {
            DispatchMatchBean obj = new DispatchMatchBean();
            obj.setGameScore(bean.getGameScore());
            obj.setGuestGameScore(bean.getGuestGameScore());
            obj.setHostGameScore(bean.getHostGameScore());
            obj.setGuestHalfScore(bean.getGuestHalfScore());
            obj.setHostHalfScore(bean.getHostHalfScore());
            // A NullPointerException here skips the rest of this block, leaving those values at 0,
            // and the event is still posted.
            try {
                obj.setGuestTeamScore(bean.getGuestTeamScore());
                obj.setHostTeamScore(bean.getHostTeamScore());
                obj.setGuestCurrentDisk(bean.getGuestCurrentDisk());
                obj.setHostCurrentDisk(bean.getHostCurrentDisk());
            } catch (NullPointerException e) {
            }
            obj.setSportId(bean.getSportType());
            obj.setMatchId(bean.getMatchId());
            obj.setMatchStatus(bean.getStatus());
            obj.setMatchTime(bean.getMatchTime());
            obj.setMatchStatusCode(bean.getStatusCode());
            obj.setMatchStatusDesc(bean.getStatusLable());
            obj.setSide(bean.getSide());
            obj.setTimePlayed(bean.getTimePlayed());
            obj.setUpdateTimestamp(bean.updateTimestamp);
            // Without penalty data, cornerKicks stays null.
            if (bean.getPenalty() != null) {
                obj.setCornerKicks(new CornerKicks(bean.getPenalty().getHostCorner(), bean.getPenalty().getGuestCorner()));
            }
            // Subscribers must use this exact key and type to receive the event.
            LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).post(obj);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
