/*
 * Basketball match-detail page: it loads match info through the shared view model and builds up to
 * six tabs, each gated by a switch. The match-data tab also needs the bean's hasPlayerStat flag,
 * the index tab uses match type 2, and the material tab is created through an ARouter route with
 * sport type "2". Failures go to the base class's error page.
 */
package com.galvarel.app.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.AnchorThisFragment;
import com.galvarel.app.score.ui.detail.fragment.BasketballAnalysisFragment;
import com.galvarel.app.score.ui.detail.fragment.IndexFragment;
import com.galvarel.app.score.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.galvarel.app.score.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;

import unnamed.AnchorSwitchUtils;
import unnamed.MaterialParams;
import unnamed.ResourceUtils;
import unnamed.SportTypeChecker;

@Route(path = "/SCORE/LiveScoreBasketballFragment")
public class LiveScoreBasketballFragment extends LiveScoreBaseFragment {

    @Override
    protected void loadData() {
        liveScoreBaseVM.loadMatchInfo(getMatchId());
    }

    @Override
    protected void initTabPages() {
        // Clearing first stops a retry that succeeds from appending duplicate tabs.
        titles.clear();
        fragments.clear();

        if (SportTypeChecker.isBasketballMatchInfoEnabled()) {
            titles.add(ResourceUtils.getString(R.string.score_match_info));
            fragments.add(BasketballMatchOutsLiveFragment.newInstance(matchItemBean));
        }
        if (SportTypeChecker.isBasketballLiveEnabled()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), anchorId));
        }
        // The tab needs both the switch and a hasPlayerStat value of exactly "1". Because the
        // literal comes first, a null flag simply skips the tab.
        if (SportTypeChecker.isBasketballMatchDataEnabled() && "1".equals(matchItemBean.getHasPlayerStat())) {
            titles.add(ResourceUtils.getString(R.string.score_match_data));
            fragments.add(BasketballMatchBattleArrayFragment.newInstance(matchItemBean));
        }
        if (SportTypeChecker.isBasketballIndexEnabled()) {
            titles.add(StringChartEncrypt.zhi_shu);
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId(matchId + "");
            // The match type separates sports for IndexFragment: 1 in the football page, 2 here
            // and 3 in the baseball page.
            indexParams.setMatchType(2);
            if (matchItemBean != null) {
                indexParams.setMatchTime(matchItemBean.matchTime);
            }
            fragments.add(IndexFragment.newInstance(indexParams, matchItemBean));
        }
        if (SportTypeChecker.isBasketballAnalysisEnabled()) {
            titles.add(ResourceUtils.getString(R.string.score_think));
            fragments.add(BasketballAnalysisFragment.newInstance(matchItemBean));
        }
        if (AnchorSwitchUtils.isMaterialEnabled()) {
            // With no bean the time falls back to 0, so the params carry "0".
            long matchTime = matchItemBean != null ? matchItemBean.getMatchTime() : 0;
            titles.add(ResourceUtils.getString(R.string.score_you_liao));
            MaterialParams materialParams = new MaterialParams();
            materialParams.setMatchId(getMatchId() + "");
            materialParams.setSportType("2");
            materialParams.setMatchTime(matchTime + "");
            // The fragment is fetched by route path with the params serialized under "params", and
            // the navigation result is cast to BaseFragment before it is added.
            fragments.add((BaseFragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment")
                    .withSerializable("params", materialParams).navigation());
        }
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
    }
}
