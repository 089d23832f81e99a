/*
 * Shows in-progress baseball matches, which it reports as status 2. Network responses go to
 * handlerNetResult. On a worker thread, it stores the response in the MatchListFilter instance for
 * sport 3 and reads back that instance's filtered list. On the UI thread, it hides the loading
 * view and shows the list. Because useCache returns false, refreshData always goes to the
 * superclass, and the cache path is never taken from refreshData.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

import unnamed.MatchItem2;
import unnamed.MatchListFilter;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;

public class GoingBaseballFragment extends BaseBaseballFragment {

    public static GoingBaseballFragment newInstance(int type) {
        GoingBaseballFragment goingFragment = new GoingBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        goingFragment.setArguments(bundle);
        return goingFragment;
    }

    @Override
    public int getStatus() {
        return 2;
    }

    @Override
    protected boolean useCache() {
        return false;
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // The cache is used only when useCache is true, the first load has finished and the
        // refresh is not timer-driven; every other combination falls through to the superclass
        // refresh.
        if (useCache() && isInitFinished() && refreshType != RefreshType.TIMER_LOADING) {
            loadCacheData();
        } else {
            super.refreshData(refreshType);
        }
    }

    @Override
    protected void loadCacheData() {
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MatchItem2>>() {
            @Override
            public void onSuccess(List<MatchItem2> matchItemList) {
                setInitFinished();
                getSmartRefreshLayout().finishRefresh();
                // An empty or null cache result shows the empty state; it does not fall back to
                // the network.
                if (matchItemList != null && matchItemList.size() > 0) {
                    handlerCacheResult(matchItemList);
                } else {
                    showDataEmpty();
                }
            }
        });
    }

    protected void handlerCacheResult(List<MatchItem2> matchItemList) {
        // When the list is empty, the page shows loading and fetches from the network; otherwise
        // the adapter contents are replaced rather than appended to.
        if (matchItemList == null || matchItemList.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().clear();
            getAdapter().getData().addAll(matchItemList);
            getAdapter().notifyDataSetChanged();
            showDataEmpty();
        }
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse data, RefreshType refreshType) {
        TaskExecutor.execute(new ThreadTask<MatchScheduleTodayResponse, List<MatchItem2>>(data) {
            @Override
            public List<MatchItem2> doInThread(MatchScheduleTodayResponse matchItems) {
                // Both calls use the same per-sport filter instance, so the list read back
                // reflects the response just stored for this refresh type.
                MatchListFilter.getInstance(getSportType()).updateData(matchItems, refreshType);
                return MatchListFilter.getInstance(getSportType()).getFilteredList(1, false);
            }

            @Override
            public void doInUIThread(List<MatchItem2> matchItemList) {
                // doInUIThread runs on the main thread, where the view updates happen, after
                // doInThread has done the filtering off it.
                hidePageLoading();
                showDataList(matchItemList, refreshType);
            }
        });
    }

    @Override
    public int getSportType() {
        return 3;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Unlike the one-argument factory, this also assigns the index and leagueId fields directly,
     * besides putting them in the argument bundle.
     */
    public static GoingBaseballFragment newInstance(int type, int leagueId) {
        GoingBaseballFragment scoreListGoingFragment = new GoingBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        bundle.putInt("league_id", leagueId);
        scoreListGoingFragment.setArguments(bundle);
        scoreListGoingFragment.index = type;
        scoreListGoingFragment.leagueId = leagueId;
        return scoreListGoingFragment;
    }
}
