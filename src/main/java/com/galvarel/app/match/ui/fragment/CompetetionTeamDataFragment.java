/*
 * Shows a league's team statistics as a list under a header whose selector switches between
 * seasons and tournaments. initVM fetches the view model, and initData asks it for the default
 * statistics and for the tournament list. bindVM's observers feed the results back: statistics
 * refill the adapter and build the header once, while tournaments fill matchNameList and
 * teamtournamentBeanList in the same order. Each pick in the header's selector turns a list
 * position into a new statistics request.
 */
package com.galvarel.app.match.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.CompetetionDataBean;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRecyclerViewFragment;
import com.galvarel.app.match.model.TeamtournamentBean;
import com.galvarel.app.match.ui.adapter.CompetetionTeamDataFrgAdapter;
import com.galvarel.app.match.vm.CompetitionTeamVM;
import com.galvarel.app.match.widget.CompetetionTeamDataMemberHeadLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

/**
 * @Desc 赛事 球队数据
 */
public class CompetetionTeamDataFragment extends BaseRecyclerViewFragment {

    /**
     * Assigned in initVM; it must already be set when bindVM and initData run.
     */
    private CompetitionTeamVM teamVM;

    // 赛事ID
    private int leagueId;

    private int sportId;
    /**
     * Tournament names in the order they were received, index-aligned with teamtournamentBeanList;
     * the header selector reports positions into this list.
     */
    private List<String> matchNameList = new ArrayList<>();
    private List<TeamtournamentBean> teamtournamentBeanList;
    private CompetetionTeamDataFrgAdapter rcvAdapter;

    public static CompetetionTeamDataFragment newInstance(int leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);
        CompetetionTeamDataFragment fragment = new CompetetionTeamDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Requires the arguments bundle written by newInstance, because getArguments() is used
        // without a null check.
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected void bindVM() {
        super.bindVM();

        //赛事榜单
        teamVM.competetionTeamDataResult.observe(this, new LiveDataObserver<CompetetionDataBean>() {
            @Override
            public void onSuccess(CompetetionDataBean result) {
                hideDialogLoading();
                if (result == null) {
                    showPageEmpty();
                    return;
                }
                // addHeadView returns early once a header exists, so later results only replace
                // the list rows and leave the header as it is.
                addHeadView(result.getHeadViewData());
                rcvAdapter.setNewData(result.getRcvDataType(sportId));
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                hideDialogLoading();
                // With no header yet, the whole page shows the empty state. Once the header
                // exists, the rows are cleared and a toast is shown instead, so the selector is
                // still there for another pick.
                if (adapter.getHeaderLayoutCount() == 0) {
                    showPageEmpty("暂无数据");
                } else {
                    rcvAdapter.setNewData(null);
                    ToastUtils.showToast(getContext(), "暂无数据");
                }
            }

        });

        //赛事赛季数据
        teamVM.getTeamTournamentDataResult.observe(this, new LiveDataObserver<List<TeamtournamentBean>>() {
            @Override
            public void onSuccess(List<TeamtournamentBean> result) {
                teamtournamentBeanList = result;
                if (result != null && result.size() > 0) {
                    for (TeamtournamentBean bean : result) {
                        matchNameList.add(bean.tournamentName);
                    }
                }
            }
        });
    }


    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built with the sportId read in getIntentData.
        rcvAdapter = new CompetetionTeamDataFrgAdapter(sportId);
        return rcvAdapter;
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-to-refresh is off; new data comes only from the header selector.
        enableRefresh(false);
    }

    @Override
    protected void initData() {
        // Default request: tournament -1 and season 1, the same values the header sends for a
        // season pick at position -1.
        teamVM.getCompetetionTeamData(sportId, leagueId, -1, 1);
        teamVM.getCompetetionTeamtournamentData(sportId, String.valueOf(leagueId));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void initVM() {
        teamVM = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void onPageErrorRetry() {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadMoreData() {

    }

    private void addHeadView(CompetetionDataBean.DataType dataType) {
        // Adds the header at most once, and does nothing while the adapter does not exist.
        if (adapter == null || adapter.getHeaderLayoutCount() > 0) {
            return;
        }
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_competetion_data_member, null);
        CompetetionTeamDataMemberHeadLayout teamDataMemberHeadLayout = headView.findViewById(R.id.ll_root);
        teamDataMemberHeadLayout.setExtData(matchNameList, sportId);
        teamDataMemberHeadLayout.setPlayers(sportId, dataType != null ? dataType.players : null);
        // Returning false turns the pick down without a request; returning true means a new
        // statistics request was sent.
        teamDataMemberHeadLayout.getPlayerExt().setOnSelectListener((isSeason, position, matchName) -> {
            if (position == -1) {
                if (isSeason && matchNameList.size() == 0) {
                    return false;
                }
            }
            // A tournament pick needs both the names and the beans loaded, and the position has to
            // fall inside the bean list; for example, position 3 with only three beans is turned
            // down.
            if (!isSeason) {
                if (matchNameList == null || matchNameList.isEmpty()) {
                    showToastMsgShort("暂无数据");
                    return false;
                }
                if (teamtournamentBeanList == null || teamtournamentBeanList.isEmpty()
                        || teamtournamentBeanList.size() <= position) {
                    showToastMsgShort("暂无数据");
                    return false;
                }
                teamDataMemberHeadLayout.setExtData(matchNameList, sportId);
            }
            showDialogLoading();
            // A season pick sends tournament -1 and season position + 1, with -1 mapping to 1, so
            // position 2 gives season 3. A tournament pick sends the tournamentId of the bean at
            // that position (index 0 for -1) and season -1.
            teamVM.getCompetetionTeamData(sportId, leagueId, isSeason ? -1 : teamtournamentBeanList.get(position == -1 ? 0 : position).tournamentId,
                    isSeason ? (position == -1 ? 1 : position + 1) : -1);
            return true;
        });
        adapter.addHeaderView(headView);
    }
}
