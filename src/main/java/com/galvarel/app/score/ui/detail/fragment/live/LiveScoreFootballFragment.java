/*
 * Football match-detail page: it loads match info through the shared view model and builds up to
 * seven tabs, each gated by an AnchorSwitchUtils switch. The lineup tab also depends on the bean's
 * hasLineup value, the tips tab on hasMatchTip, the index tab uses match type 1, and the material
 * tab is created through an ARouter route with sport type "1". bindEvent connects the view model's
 * result to the base class's success and failure handlers.
 */
package com.galvarel.app.score.ui.detail.fragment.live;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.AnchorThisFragment;
import com.galvarel.app.score.ui.detail.fragment.FootballAnalysisFragment;
import com.galvarel.app.score.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.galvarel.app.score.ui.detail.fragment.FootballMatchOutsFragment;
import com.galvarel.app.score.ui.detail.fragment.IndexFragment;
import com.galvarel.app.score.ui.detail.fragment.MatchTipsFragment;

import unnamed.AnchorSwitchUtils;
import unnamed.MaterialParams;
import unnamed.ResourceUtils;

/**
 * 足球赛事详情
 */
@Route(path = "/SCORE/LiveScoreFootballFragment")
public class LiveScoreFootballFragment extends LiveScoreBaseFragment {

    /**
     * Puts only the id in the arguments, so anchorId stays null and screenWidth stays 0, which
     * makes loadMatchInfoSuccess fall back to the device width.
     */
    public static LiveScoreFootballFragment newInstance(String id) {
        LiveScoreFootballFragment fragment = new LiveScoreFootballFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initTabPages() {
        // Clearing first stops a retry that succeeds from appending duplicate tabs.
        titles.clear();
        fragments.clear();

        if (AnchorSwitchUtils.isFootballMatchInfoEnabled()) {
            titles.add(ResourceUtils.getString(R.string.score_match_info));
            fragments.add(FootballMatchOutsFragment.newInstance(matchItemBean));
        }

        if (AnchorSwitchUtils.isFootballLiveEnabled()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), anchorId));
        }

        if (AnchorSwitchUtils.isFootballLineupEnabled()) { //阵容 模块
            // Only a hasLineup of "1" or "2" adds the tab; any other value, including null, skips
            // it. The trailing 1 is passed as given to FootballMatchBattleArrayFragment.
            if ("1".equals(matchItemBean.getHasLineup()) || "2".equals(matchItemBean.getHasLineup())) {
                titles.add(ResourceUtils.getString(R.string.score_battle_array));
                fragments.add(FootballMatchBattleArrayFragment.newInstance(matchItemBean, 1));
            }
        }

        if (AnchorSwitchUtils.isFootballIndexEnabled()) {
            titles.add(StringChartEncrypt.zhi_shu);
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId(matchId + "");
            // Match type 1 identifies football for IndexFragment, next to 2 for basketball and 3
            // for baseball.
            indexParams.setMatchType(1);
            if (matchItemBean != null) {
                indexParams.setMatchTime(matchItemBean.matchTime);
            }
            fragments.add(IndexFragment.newInstance(indexParams, matchItemBean));
        }

        if (AnchorSwitchUtils.isFootballAnalysisEnabled()) {
            titles.add(ResourceUtils.getString(R.string.score_think));
            fragments.add(FootballAnalysisFragment.newInstance(matchItemBean));

        }

        // hasMatchTip is true only when matchTip is 1, and matchTip changes only through
        // onMatchTipSuccess. With the default 0, the tips tab stays hidden.
        if (AnchorSwitchUtils.isFootballMatchTipsEnabled() && hasMatchTip()) {
            titles.add(ResourceUtils.getString(R.string.score_about_match_info));
            // Passes the numeric id from getMatchId together with both team names read from the
            // bean.
            fragments.add(MatchTipsFragment.newInstance(getMatchId(), matchItemBean.getHostTeamName(), matchItemBean.getGuestTeamName()));
        }
        if (AnchorSwitchUtils.isMaterialEnabled()) {
            titles.add("有料");
            MaterialParams materialParams = new MaterialParams();
            materialParams.setMatchId(getMatchId() + "");
            materialParams.setSportType("1");
            // The match time is passed as text, so a time of 1700000000 becomes "1700000000".
            materialParams.setMatchTime(matchItemBean.getMatchTime() + "");
            fragments.add((BaseFragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment")
                    .withSerializable("params", materialParams).navigation());
        }
    }

    @Override
    protected void loadData() {
        liveScoreBaseVM.loadMatchInfo(getMatchId());
    }

    @Override
    protected void bindEvent() {

        liveScoreBaseVM.data.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean item) {
                // The bean is stored before loadMatchInfoSuccess because initTabPages reads it
                // while building the tab fragments.
                matchItemBean = item;
                loadMatchInfoSuccess();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                loadMatchInfoFailure(errorCode, msg);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
