/*
 * Baseball match-detail page: it loads match info by id through the shared view model and, on
 * success, builds up to three tabs, each gated by a LiveCheckUtils switch. The index tab is
 * created with match type 3.
 */
package com.galvarel.app.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.AnchorThisFragment;
import com.galvarel.app.score.ui.detail.fragment.BaseballMatchOutsFragment;
import com.galvarel.app.score.ui.detail.fragment.IndexFragment;

import unnamed.LiveCheckUtils;
import unnamed.ResourceUtils;

@Route(path = "/SCORE/LiveScoreBaseballFragment")
public class LiveScoreBaseballFragment extends LiveScoreBaseFragment {

    @Override
    protected void loadData() {
        liveScoreBaseVM.loadMatchInfo(getMatchId());
    }

    @Override
    protected void initTabPages() {
        // Clearing first stops a retry that succeeds from appending duplicate tabs.
        titles.clear();
        fragments.clear();

        if (LiveCheckUtils.isBaseballMatchInfoEnabled()) {
            titles.add(ResourceUtils.getString(R.string.score_match_info));
            fragments.add(BaseballMatchOutsFragment.newInstance(matchItemBean));
        }
        if (LiveCheckUtils.isBaseballLiveEnabled()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchId(), anchorId));
        }
        if (LiveCheckUtils.isBaseballIndexEnabled()) {
            titles.add(StringChartEncrypt.zhi_shu);
            IndexParams indexParams = new IndexParams();
            // matchId is still the argument string here, because the base class replaces it with
            // the bean's id only after initTabPages returns.
            indexParams.setMatchId(matchId + "");
            indexParams.setMatchType(3);
            if (matchItemBean != null) {
                indexParams.setMatchTime(matchItemBean.matchTime);
            }
            fragments.add(IndexFragment.newInstance(indexParams, matchItemBean));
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
