/*
 * Shows the live-score detail screen for a tennis match and builds its tab pages. loadData asks
 * the shared view model for match info, and the observer registered in bindEvent stores the
 * returned bean before calling loadMatchInfoSuccess, or calls loadMatchInfoFailure on error.
 * initTabPages fills the parallel titles and fragments lists, adding each tab only when its
 * feature switch is on.
 */
package com.galvarel.app.score.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.AnchorThisFragment;
import com.galvarel.app.score.ui.detail.fragment.IndexFragment;
import com.galvarel.app.score.ui.detail.fragment.TennisMatchOutsFragment;

import unnamed.FeatureSwitch;
import unnamed.ResourceUtils;

/**
 * The ARouter path lets other modules open this fragment by its string path instead of by class.
 */
@Route(path = "/SCORE/LiveScoreTennisBallFragment")
public class LiveScoreTennisBallFragment extends LiveScoreBaseFragment {

    @Override
    protected void bindEvent() {
        liveScoreBaseVM.data.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                // The bean must be stored before loadMatchInfoSuccess runs, because initTabPages
                // reads matchItemBean for the info and index tabs.
                LiveScoreTennisBallFragment.this.matchItemBean = matchItemBean;
                loadMatchInfoSuccess();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                loadMatchInfoFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    protected void initTabPages() {
        // Both lists are cleared so a repeated call rebuilds the tabs instead of appending to
        // them. Titles and fragments are added in pairs, so entry i of one always matches entry i
        // of the other. The order is info, live, index, and a disabled tab is simply absent.
        titles.clear();
        fragments.clear();

        if (FeatureSwitch.isMatchInfoEnabled()) {
            titles.add(ResourceUtils.getString(R.string.score_match_info));
            TennisMatchOutsFragment tennisMatchOutsFragment = TennisMatchOutsFragment.newInstance(matchItemBean);
            fragments.add(tennisMatchOutsFragment);
        }

        if (FeatureSwitch.isLiveEnabled()) {
            titles.add(ResourceUtils.getString(R.string.score_live));
            AnchorThisFragment anchorThisFragment = AnchorThisFragment.newInstance(getMatchId(), anchorId);
            fragments.add(anchorThisFragment);
        }

        if (FeatureSwitch.isIndexEnabled()) {
            // The title is the StringChartEncrypt.zhi_shu constant, not a string resource like the
            // other two tabs.
            titles.add(StringChartEncrypt.zhi_shu);
            IndexParams indexParams = new IndexParams();
            indexParams.setMatchId(matchId + "");
            // The match id is turned into a string with + "". The match type is fixed at 5 for
            // this screen.
            indexParams.setMatchType(5);
            // matchItemBean can still be null if the tabs are built before the load succeeds. The
            // match time is then left unset, and IndexFragment still receives the null bean.
            if (matchItemBean != null) {
                indexParams.setMatchTime(matchItemBean.matchTime);
            }
            fragments.add(IndexFragment.newInstance(indexParams, matchItemBean));
        }
    }

    @Override
    protected void loadData() {
        // The result comes back through the observer registered in bindEvent, not as a return
        // value.
        liveScoreBaseVM.loadMatchInfo(getMatchId());
    }

}
