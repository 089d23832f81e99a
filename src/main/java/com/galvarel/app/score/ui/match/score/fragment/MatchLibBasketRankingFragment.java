/*
 * Reads the season id from its arguments and asks MatchLibIntegralVM for the season's stage groups
 * in initData. When the groups arrive, they fill the group tab row. Picking a group puts a new
 * MatchLibBasketIntegralFragment for that group and the season into the container, in place of the
 * previous one. The observer set in bindEvent is what receives the answer to the request.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.os.Bundle;

import com.galvarel.app.base.baselib.api.data.SeasonStageGroup;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.galvarel.app.score.ui.match.widget.SeasonStageGroupLayout;

import java.util.List;

/**
 * The ranking tab (排名) of a basketball league: the season's stage groups as a row of tabs; the group picked (the
 * first at the start) shows its standings (MatchLibBasketIntegralFragment) below.
 */
public class MatchLibBasketRankingFragment extends BaseFragment {

    private SeasonStageGroupLayout groupLayout;
    private MatchLibIntegralVM mPresenter;
    private String seasonId = "";

    /**
     * The season id travels in the arguments under "MATCH_SEASON_ID", so it is there again when
     * the fragment is recreated.
     */
    public static MatchLibBasketRankingFragment newInstance(String seasonId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_SEASON_ID", seasonId);
        MatchLibBasketRankingFragment fragment = new MatchLibBasketRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scorelib_fragment_basket_ranking;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            // A missing key gives "", the same as the field's default; the stage request is then
            // sent with an empty id.
            seasonId = getArguments().getString("MATCH_SEASON_ID", "");
        }
    }

    @Override
    protected void initVM() {
        mPresenter = getViewModel(MatchLibIntegralVM.class);
    }

    @Override
    protected void initView() {
        groupLayout = findViewById(R.id.ssg_basket_ranking_groups);
    }

    @Override
    protected void bindEvent() {
        // replace drops the previous group's standings fragment. commitAllowingStateLoss lets a
        // tap after state saving go through, at the cost that this swap may not be restored.
        groupLayout.setGroupItemListener((group, position) -> getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_basket_ranking_container, MatchLibBasketIntegralFragment.newInstance(group.getGroupId(), seasonId))
                .commitAllowingStateLoss());
        // Observed with this fragment as the owner, so updates stop with its lifecycle. Only
        // success is handled here; failures get LiveDataObserver's default handling.
        mPresenter.seasonStageGroupResult.observe(this, new LiveDataObserver<List<SeasonStageGroup>>() {
            @Override
            public void onSuccess(List<SeasonStageGroup> groups) {
                groupLayout.setData(groups);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getBasketballBankSeasonStage(seasonId);
    }
}
