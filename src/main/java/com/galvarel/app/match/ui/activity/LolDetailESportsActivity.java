/*
 * Builds the League of Legends match detail screen on top of MatchDetailESportsActivity. The
 * static start methods launch it with a match id and a battle id as intent extras, and the
 * overrides supply the match type, a sport type number and the tab pages. setFragmentList fills
 * the inherited titleList and fragmentList together, so each title sits at the same index as its
 * page. Each tab is added only when its GameTypeSwitch check passes, and the order of the checks
 * is the tab order.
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
import com.galvarel.app.match.ui.fragment.MatchOddsESportsFragment;
import com.galvarel.app.match.ui.fragment.dota.DotaDataESportsFragment;
import com.galvarel.app.match.ui.fragment.dota.DotaOutsESportsFragment;
import com.galvarel.app.match.ui.fragment.lol.LolPlayerESportsFragment;

import unnamed.GameTypeSwitch;
import unnamed.LiveRoomNavigator;

/**
 * @Desc: 英雄联盟赛事详情页面
 */
@Route(path = "/E_MATCH/LOL_DETAIL_ACTIVITY")
public class LolDetailESportsActivity extends MatchDetailESportsActivity {

    /**
     * Delegates with an empty battle id, so the "battleId" extra is always present even when no
     * battle is chosen.
     */
    public static void start(Context context, String matchId) {
        start(context, matchId, "");
    }

    public static void start(Context context, String matchId, String battleId) {
        // A null context makes the call do nothing instead of failing when the Intent is built.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LolDetailESportsActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        context.startActivity(intent);
    }

    @Override
    protected MatchEnum getMatchEnum() {
        return MatchEnum.LOL;
    }

    @Override
    public int getSportType() {
        return 7;
    }

    @Override
    protected void setFragmentList() {
        // Read once and shared by every page built below; its match id and league name also key
        // the chat and live pages.
        final MatchInfo matchInfo = getMatchInfo();
        if (GameTypeSwitch.isOutsEnabled()) {
            titleList.add("赛况");
            // The lineup tab further down uses this same fragment class, and the "LOL_OUTS" or
            // "LOL_BATTLE" string is the only difference between the two calls.
            fragmentList.add(DotaOutsESportsFragment.newInstance(matchInfo, "LOL_OUTS", getBattleId()));
        }

        if (GameTypeSwitch.isChatEnabled()) {
            titleList.add("聊天");
            // The chat page is looked up by route path through ARouter and cast to Fragment. The
            // match id serves as both room id and live id, and liveRoomParams from the base class
            // is passed along.
            Fragment chatFragment = (Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withSerializable("params", liveRoomParams)
                    .navigation();
            fragmentList.add(chatFragment);
        }

        if (GameTypeSwitch.isLiveEnabled()) {
            titleList.add("直播");
            // Takes the same ids and title as the chat page, plus LIVE_MATCH_IS_ESPORT set to 1.
            Fragment anchorFragment = (Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                    .withString("LIVE_ID", matchInfo.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation();

            fragmentList.add(anchorFragment);
        }

        if (GameTypeSwitch.isBattleEnabled()) {
            titleList.add("阵容");
            fragmentList.add(DotaOutsESportsFragment.newInstance(matchInfo, "LOL_BATTLE", getBattleId()));
        }

        if (GameTypeSwitch.isPlayerEnabled()) {
            titleList.add("选手");
            fragmentList.add(LolPlayerESportsFragment.newInstance(matchInfo));
        }

        if (GameTypeSwitch.isOddsEnabled()) {
            // The title comes from a shared constant instead of a literal.
            titleList.add(StringChartEncrypt.zhi_shu);
            fragmentList.add(MatchOddsESportsFragment.newInstance(matchInfo));
        }

        if (GameTypeSwitch.isDataEnabled()) {
            titleList.add("数据");
            fragmentList.add(DotaDataESportsFragment.newInstance(matchInfo));
        }

        if (GameTypeSwitch.isLeagueEnabled()) {
            titleList.add("联赛");
            fragmentList.add(LiveRoomNavigator.createLeagueFragment(matchInfo));
        }
    }

    /**
     * Animation and video availability follow the same switch object as the tabs.
     */
    @Override
    public boolean showAnim() {
        return GameTypeSwitch.isAnimEnabled();
    }

    @Override
    public boolean showVideo() {
        return GameTypeSwitch.isVideoEnabled();
    }
}
