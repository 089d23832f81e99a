/*
 * Shows a CS match detail screen on top of MatchDetailESportsActivity. It reports the CS match
 * type and sport type 8, leaves the animation and video choices to GameTypeSwitch, and fills the
 * tab lists held by the base class. The start helpers put a match id and an optional battle id
 * into an Intent and launch the activity. setFragmentList adds one title and one fragment for each
 * enabled switch, in a fixed order, so titleList and fragmentList stay index-aligned; it does not
 * empty either list first.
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
import com.galvarel.app.match.ui.fragment.cs.CsLogESportsFragment;
import com.galvarel.app.match.ui.fragment.cs.CsMapESportsFragment;
import com.galvarel.app.match.ui.fragment.cs.CsPlayerESportsFragment;
import com.galvarel.app.match.ui.fragment.dota.DotaDataESportsFragment;
import com.galvarel.app.match.ui.fragment.dota.DotaOutsESportsFragment;

import unnamed.GameTypeSwitch;
import unnamed.LiveRoomNavigator;

/**
 * 功能 ： cs详情
 */
@Route(path = "/E_MATCH/CS_DETAIL_ACTIVITY")
public class CsDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * Convenience overload for callers without a battle; it passes an empty battle id, so the
     * "battleId" extra is always set.
     */
    public static void start(Context pContext, String matchId) {
        start(pContext, matchId, "");
    }

    public static void start(Context pContext, String matchId, String battleId) {
        // With a null context nothing is launched and the call returns silently.
        if (pContext == null) return;
        Intent intent = new Intent(pContext, CsDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        pContext.startActivity(intent);
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.CS;
    }

    @Override
    public int getSportType() {
        // Fixed sport type for this screen: 8 here, where the Dota screen returns 6 and the KOG
        // screen returns 9.
        return 8;
    }

    @Override
    public boolean showAnim() {
        return GameTypeSwitch.isCsAnimEnabled();
    }

    @Override
    public boolean showVideo() {
        return GameTypeSwitch.isCsVideoEnabled();
    }

    @Override
    protected void setFragmentList() {
        // Every tab below is built from this one MatchInfo; the chat and live blocks call
        // getMatchId and getLeagueName on it, so it must be non-null whenever those switches are
        // on.
        MatchInfo matchInfo = getMatchInfo();
        //赛况
        if (GameTypeSwitch.isCsOutsEnabled()) {
            titleList.add("赛况");
            // The match-status tab reuses the Dota status fragment, told by the mode string
            // "CS_OUTS" what to show and given the current battle id.
            fragmentList.add(DotaOutsESportsFragment.newInstance(matchInfo, "CS_OUTS", getBattleId()));
        }
        //聊天
        if (GameTypeSwitch.isCsChatEnabled()) {
            titleList.add("聊天");
            // The chat fragment is looked up by ARouter path and cast to Fragment. The match id
            // serves as both room id and live id, and the inherited liveRoomParams travels as a
            // serializable argument.
            fragmentList.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", liveRoomParams)
                    .navigation());
        }
        //视频
        if (GameTypeSwitch.isCsLiveEnabled()) {
            titleList.add("直播");
            // Live tab built the same way as chat, without liveRoomParams but with the flag
            // LIVE_MATCH_IS_ESPORT set to 1.
            fragmentList.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }
        //日志
        if (GameTypeSwitch.isCsLogEnabled()) {
            titleList.add("日志");
            fragmentList.add(CsLogESportsFragment.newInstance(matchInfo));
        }
        //地图
        if (GameTypeSwitch.isCsMapEnabled()) {
            titleList.add("地图");
            fragmentList.add(CsMapESportsFragment.newInstance(matchInfo));
        }
        //选手
        if (GameTypeSwitch.isCsPlayerEnabled()) {
            titleList.add("选手");
            fragmentList.add(CsPlayerESportsFragment.newInstance(matchInfo));
        }
        //指数
        if (GameTypeSwitch.isCsAnalysisEnabled()) {
            // The odds tab takes its title from a StringChartEncrypt constant instead of a
            // literal.
            titleList.add(StringChartEncrypt.zhi_shu);
            fragmentList.add(LiveRoomNavigator.createAnalysisFragment(matchInfo));
        }
        //数据
        if (GameTypeSwitch.isCsDataEnabled()) {
            titleList.add("数据");
            // The data tab reuses the Dota data fragment.
            fragmentList.add(DotaDataESportsFragment.newInstance(matchInfo));
        }
        //联赛
        if (GameTypeSwitch.isCsLeagueEnabled()) {
            titleList.add("联赛");
            fragmentList.add(LiveRoomNavigator.createCsLeagueFragment(matchInfo));
        }
    }
}
