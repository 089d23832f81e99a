/*
 * Lists the teams of one league. newInstance stores the league and sport ids in the arguments and
 * getIntentData reads them back. refreshData asks CompetitionTeamVM for the list, and the observer
 * shows the teams, the empty page or an error. Tapping a team's logo opens the team data page with
 * that team's id and the sport id.
 */
package com.galvarel.app.match.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRecyclerViewFragment;
import com.galvarel.app.match.model.CompetitionTeamMemberBean;
import com.galvarel.app.match.ui.activity.CompetetionTeamDataDetailActivity;
import com.galvarel.app.match.ui.adapter.CompetitionTeamRcvAdapter;
import com.galvarel.app.match.vm.CompetitionTeamVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 联赛战队: the teams of a league. A row (or its logo) opens the team's data page.
 */
public class CompetitionTeamFragment extends BaseRecyclerViewFragment {
    private long leagueId;
    private int sportId;
    private CompetitionTeamVM teamVM;
    private CompetitionTeamRcvAdapter teamAdapter;

    public static CompetitionTeamFragment newInstance(long leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        args.putInt("sportId", sportId);
        CompetitionTeamFragment fragment = new CompetitionTeamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            leagueId = getArguments().getLong("leagueId");
            sportId = getArguments().getInt("sportId");
        }
    }

    @Override
    protected void initVM() {
        teamVM = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter reads sportId when it is built, so this relies on getIntentData having
        // already filled it.
        teamAdapter = new CompetitionTeamRcvAdapter(new ArrayList<>(), sportId);
        return teamAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-to-refresh and paging are both off; the whole list comes in one response.
        enableRefresh(false);
        enableLoadMore(false);
    }

    @Override
    protected void bindVM() {
        teamVM.getCompetitionMemberResult.observe(this, new LiveDataObserver<List<CompetitionTeamMemberBean>>() {
            @Override
            public void onSuccess(List<CompetitionTeamMemberBean> teams) {
                hidePageLoading();
                // A null or empty answer shows the empty page and leaves any existing rows
                // unchanged.
                if (teams == null || teams.isEmpty()) {
                    showPageEmpty();
                    return;
                }
                teamAdapter.setList(teams);
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                super.onFailed(code, message);
                hidePageLoading();
                showPageError(message);
            }
        });
    }

    @Override
    protected void refreshData() {
        teamVM.getCompetitionMemberList(leagueId, sportId);
    }

    @Override
    protected void loadMoreData() {
    }

    /**
     * Loading is shown first because the observer hides it on both success and failure.
     */
    @Override
    protected void onPageErrorRetry() {
        showPageLoading();
        refreshData();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the logo child view reacts; the tapped team's id and this fragment's sportId go to
        // the detail page.
        if (view.getId() == R.id.iv_team_logo) {
            CompetitionTeamMemberBean team = teamAdapter.getItem(position);
            CompetetionTeamDataDetailActivity.newInstance((Activity) getContext(), team.teamId, sportId);
        }
    }
}
