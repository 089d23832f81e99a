/*
 * Shows the football score list for one tab, where tab index 0 gives status 0 and any other index
 * gives status 5. When no league is fixed and AppDataManager holds a positive pending request id,
 * loading first takes that pending result through MatchPendingHelper and clears the id. It falls
 * back to the parent's network load when the result is null or unsuccessful. Network results are
 * filtered and sorted by league on a worker thread through TaskExecutor, then shown on the UI
 * thread.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.football;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

import unnamed.AppDataManager;
import unnamed.MatchItem2;
import unnamed.MatchListFilter;
import unnamed.MatchListResponse;
import unnamed.MatchPendingHelper;
import unnamed.ResultCallback;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;

//全部(赛程 赛果)
public class AllFootballFragment extends BaseFootballFragment {

    public AllFootballFragment() {
    }

    /**
     * The tab index is written both into the arguments Bundle and straight onto the index field,
     * so getStatus can use it without reading the Bundle.
     */
    public static AllFootballFragment newInstance(int type) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        fragment.setArguments((args));
        fragment.index = type;
        return fragment;
    }

    /**
     * The league filter flag goes only into the Bundle; this factory does not set the
     * isNeedLeagueFilter field.
     */
    public static AllFootballFragment newInstance(int type, boolean isNeedLeagueFilter) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments((args));
        fragment.index = type;
        return fragment;
    }

    /**
     * Setting leagueId to anything but -1 makes loadNetData skip the pending-request path and
     * always use the parent load.
     */
    public static AllFootballFragment newInstance(int type, int leagueId) {
        AllFootballFragment fragment = new AllFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putInt("league_id", leagueId);
        fragment.setArguments((args));
        fragment.index = type;
        fragment.leagueId = leagueId;
        return fragment;
    }


    @Override
    @SuppressLint("MissingInflatedId")
    protected void initView() {
        super.initView();
    }


    /**
     * Lets the anonymous callback in loadNetData reach the parent's loadNetData, since super
     * inside an anonymous class refers to that class's own superclass.
     */
    private void superLoadNetData(RefreshType refreshType) {
        super.loadNetData(refreshType);
    }

    /**
     * Hot is true for status 5, or when floatingType is 2 without league filtering. For example,
     * index 0 with floatingType 2 gives true when isNeedLeagueFilter is false and false when it is
     * true.
     */
    public boolean getHttpStatusIsHot() {
        if (getStatus() == 5) {
            return true;
        }
        return floatingType == 2 && !isNeedLeagueFilter;
    }

    @Override
    public int getStatus() {
        // Index 0 maps to status 0; every other index, for example 1 or 2, maps to 5.
        if (index == 0) {
            return 0;
        }
        return 5;
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        // The pending result is used only when no league is fixed (-1) and the stored id is
        // positive.
        if (getLeagueId() == -1 && AppDataManager.getInstance().getPendingRequestId() > 0) {
            MatchPendingHelper.fetch(AppDataManager.getInstance().getPendingRequestId(), new ResultCallback<MatchListResponse>() {
                @Override
                public void onResult(MatchListResponse matchListResponse) {
                    // The pending id is cleared before the result is checked, so a failed result
                    // is never fetched again.
                    MatchPendingHelper.clear(AppDataManager.getInstance().getPendingRequestId());
                    AppDataManager.getInstance().setPendingRequestId(0);
                    if (matchListResponse == null || !matchListResponse.isSuccess()) {
                        superLoadNetData(refreshType);
                        return;
                    }
                    // On success the response goes to the view model, then secondary data loads
                    // with the same refresh type.
                    scoreListVM.handlerMatchResponse(matchListResponse, refreshType);
                    loadNetOtherData(refreshType);
                }
            });
        } else {
            superLoadNetData(refreshType);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void handlerNetResult(MatchScheduleTodayResponse matchScheduleTodayResponse, RefreshType refreshType) {

        TaskExecutor.execute(new ThreadTask<MatchScheduleTodayResponse, List<MatchItem2>>(matchScheduleTodayResponse) {
            @Override
            public List<MatchItem2> doInThread(MatchScheduleTodayResponse param) {
                // updateData must run before getFilteredList on the same sport filter, so that the
                // returned list reflects this response.
                MatchListFilter.forSport(getSportType()).updateData(param, refreshType);
                List<MatchItem2> matchList = MatchListFilter.forSport(getSportType()).getFilteredList(getStatus(), getHttpStatusIsHot());
                return sortByLeague(matchList);

            }

            @Override
            public void doInUIThread(List<MatchItem2> result) {
                // Only hiding the loading view and binding the list run on the UI thread;
                // filtering and sorting stay in doInThread.
                hidePageLoading();
                showDataList(result, refreshType);
            }
        });
    }

    @Override
    @MainThread
    protected void showDataList(List<MatchItem2> dataList, RefreshType refreshType) {
        super.showDataList(dataList, refreshType);
        if (refreshType == RefreshType.FILTER_LOADING && isResume) {
            if (StringChartEncrypt.pan_kou.equals(matchFilterConfig.name)) {

            } else if ("国家/地区".equals(matchFilterConfig.name)) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResume is set after super.onResume; the KEY_DataRefresh observer in the base class
        // ignores events while it is false.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }


}
