/*
 * Shows a KOG match detail screen on top of MatchDetailESportsActivity, reporting the KOG match
 * type and sport type 9 and leaving the animation and video flags to GameTypeSwitch. The start
 * helpers put a match id and an optional battle id into the launching Intent. setFragmentList adds
 * one title and one fragment for each enabled switch, in a fixed order, without emptying either
 * list first. Status, chat, live, odds, data and league tabs can appear; some of their fragments
 * come from LiveRoomNavigator and others from ARouter paths.
 */
package com.galvarel.app.match.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.ui.fragment.dota.DotaOutsESportsFragment;

import unnamed.GameTypeSwitch;
import unnamed.LiveRoomNavigator;

/**
 * 功能 ： kog详情
 */
@Route(path = "/E_MATCH/KOG_DETAIL_ACTIVITY")
public class KogDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * Overload without a battle; an empty battle id keeps the extra present.
     */
    public static void start(Context pContext, String matchId) {
        start(pContext, matchId, "");
    }

    public static void start(Context pContext, String matchId, String battleId) {
        // Returns without starting anything when the context is null.
        if (pContext == null) return;
        Intent intent = new Intent(pContext, KogDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        pContext.startActivity(intent);
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.KOG;
    }

    @Override
    public int getSportType() {
        // Fixed sport type 9 for KOG; the Dota and CS screens return 6 and 8.
        return 9;
    }

    @Override
    public boolean showAnim() {
        return GameTypeSwitch.isKogAnimEnabled();
    }

    @Override
    public boolean showVideo() {
        return GameTypeSwitch.isKogVideoEnabled();
    }

    @Override
    protected void setFragmentList() {
        // Source of every tab's arguments; the chat and live blocks call getMatchId and
        // getLeagueName on it.
        MatchInfo matchInfo = getMatchInfo();
        //赛况
        if (GameTypeSwitch.isKogOutsEnabled()) {
            titleList.add("赛况");
            // The match-status tab reuses the Dota status fragment in "KOG_OUTS" mode with the
            // current battle id.
            fragmentList.add(DotaOutsESportsFragment.newInstance(matchInfo, "KOG_OUTS", getBattleId()));
        }

        if (GameTypeSwitch.isKogChatEnabled()) {
            titleList.add("聊天");
            // Chat fragment resolved by ARouter path and cast to Fragment; the match id is both
            // room id and live id, and liveRoomParams is passed as a serializable argument.
            fragmentList.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", liveRoomParams)
                    .navigation());
        }
        //视频
        if (GameTypeSwitch.isKogLiveEnabled()) {
            titleList.add("直播");
            // Live tab routed like chat but marked LIVE_MATCH_IS_ESPORT = 1 and without
            // liveRoomParams.
            fragmentList.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }

        //指数
        if (GameTypeSwitch.isKogAnalysisEnabled()) {
            // The odds title is a StringChartEncrypt constant rather than a literal.
            titleList.add(StringChartEncrypt.zhi_shu);
            fragmentList.add(LiveRoomNavigator.createAnalysisFragment(matchInfo));
        }
        //数据
        if (GameTypeSwitch.isKogDataEnabled()) {
            titleList.add("数据");
            // Unlike the CS and Dota screens, the data tab comes from LiveRoomNavigator rather
            // than the Dota data fragment.
            fragmentList.add(LiveRoomNavigator.createDataFragment(matchInfo));
        }
        //联赛
        if (GameTypeSwitch.isKogLeagueEnabled()) {
            titleList.add("联赛");
            fragmentList.add(LiveRoomNavigator.createKogLeagueFragment(matchInfo));
        }
    }
}
