/*
 * Shows a Dota match detail screen on top of MatchDetailESportsActivity, reporting the Dota match
 * type and sport type 6 and reading the animation and video flags from GameTypeSwitch. The start
 * helpers pack a match id and an optional battle id into the launching Intent. setFragmentList
 * empties the fragment list, then adds one title and one fragment per enabled switch in a fixed
 * order. The status and lineup tabs are the same fragment class, told apart by a mode string.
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
import com.galvarel.app.match.ui.fragment.dota.DotaDataESportsFragment;
import com.galvarel.app.match.ui.fragment.dota.DotaOutsESportsFragment;
import com.galvarel.app.match.ui.fragment.dota.DotaPlayerESportsFragment;

import unnamed.GameTypeSwitch;
import unnamed.LiveRoomNavigator;

/**
 * 功能 ： dota详情
 */
@Route(path = "/E_MATCH/DOTA_DETAIL_ACTIVITY")
public class DotaDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * Overload without a battle; an empty battle id is passed so the extra is always present.
     */
    public static void start(Context pContext, String matchId) {
        start(pContext, matchId, "");
    }

    public static void start(Context pContext, String matchId, String battleId) {
        // With a null context nothing is started.
        if (pContext == null) return;
        Intent intent = new Intent(pContext, DotaDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        pContext.startActivity(intent);
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.DOTA;
    }

    @Override
    public int getSportType() {
        // Fixed sport type 6 for the Dota screen; CS uses 8 and KOG 9.
        return 6;
    }

    @Override
    public boolean showAnim() {
        return GameTypeSwitch.isDotaAnimEnabled();
    }

    @Override
    public boolean showVideo() {
        return GameTypeSwitch.isDotaVideoEnabled();
    }

    @Override
    protected void setFragmentList() {
        // Every tab is built from this MatchInfo; the chat and live blocks dereference it for the
        // match id and league name.
        MatchInfo matchInfo = getMatchInfo();
        // Clears the fragments so only the tabs added below remain in fragmentList after this
        // call.
        fragmentList.clear();
        //赛况
        if (GameTypeSwitch.isDotaOutsEnabled()) {
            titleList.add("赛况");
            // Match-status tab: the shared status fragment in "DOTA_OUTS" mode with the current
            // battle id.
            fragmentList.add(DotaOutsESportsFragment.newInstance(matchInfo, "DOTA_OUTS", getBattleId()));
        }
        //聊天
        if (GameTypeSwitch.isDotaChatEnabled()) {
            titleList.add("聊天");
            // Chat fragment resolved by ARouter path. The match id is both room id and live id,
            // and liveRoomParams is handed over as a serializable argument.
            fragmentList.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", liveRoomParams)
                    .navigation());
        }
        //视频
        if (GameTypeSwitch.isDotaLiveEnabled()) {
            titleList.add("直播");
            // Live tab, routed like chat but flagged with LIVE_MATCH_IS_ESPORT = 1 and without
            // liveRoomParams.
            fragmentList.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }
        //阵容
        if (GameTypeSwitch.isDotaBattleEnabled()) {
            titleList.add("阵容");
            // The lineup tab reuses the status fragment class and differs only in the
            // "DOTA_BATTLE" mode string.
            fragmentList.add(DotaOutsESportsFragment.newInstance(matchInfo, "DOTA_BATTLE", getBattleId()));
        }
        //选手
        if (GameTypeSwitch.isDotaPlayerEnabled()) {
            titleList.add("选手");
            fragmentList.add(DotaPlayerESportsFragment.newInstance(matchInfo));
        }
        //指数
        if (GameTypeSwitch.isDotaAnalysisEnabled()) {
            // The odds tab title comes from a StringChartEncrypt constant.
            titleList.add(StringChartEncrypt.zhi_shu);
            fragmentList.add(LiveRoomNavigator.createAnalysisFragment(matchInfo));
        }
        //数据
        if (GameTypeSwitch.isDotaDataEnabled()) {
            titleList.add("数据");
            fragmentList.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        //联赛
        if (GameTypeSwitch.isDotaLeagueEnabled()) {
            titleList.add("联赛");
            fragmentList.add(LiveRoomNavigator.createDotaLeagueFragment(matchInfo));
        }
    }
}
