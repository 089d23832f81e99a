/*
 * Shows basketball matches as either the complete list (tab index 0, status 0) or the hot list
 * (any other index, status 5). Each network response is parsed on a background thread, not on the
 * UI thread. It is pushed into the basketball instance of MatchListFilter, which then returns the
 * items for this fragment's status and hot flag. The UI thread then hides the loading view and
 * hands the list to the base class. onPause and onResume keep the isResume flag current, which the
 * base data-refresh observer reads.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import androidx.annotation.MainThread;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

import unnamed.MatchItem2;
import unnamed.MatchListFilter;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;

public class AllBasketballFragment extends BaseBasketballFragment {

    /**
     * Tab index captured by the factories; getStatus falls back to it when the arguments bundle
     * has no "index" entry.
     */
    int index;

    public static AllBasketballFragment newInstance(int index) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        // The field is set as well as the bundle entry; getStatus prefers the bundle entry when present.
        fragment.index = index;
        return fragment;
    }

    public static AllBasketballFragment newInstance(int index, int leagueId) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * Only the bundle carries the league-filter flag; unlike the other factories, no field is set
     * directly here.
     */
    public static AllBasketballFragment newInstance(int index, boolean isNeedLeagueFilter) {
        AllBasketballFragment fragment = new AllBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(bundle);
        fragment.index = index;
        return fragment;
    }

    /**
     * Hot flag sent to the filter: true for the hot tab (status 5), or when floatingType is 2 and
     * no league filter is applied. For example, index 0 with floatingType 2 and the flag off gives
     * true, while the same with the flag on gives false.
     */
    public boolean getHttpStatusIsHot() {
        if (getStatus() == 5) {
            return true;
        }

        return (floatingType == 2 && !isNeedLeagueFilter);
    }

    @Override
    public int getStatus() {
        Bundle args = getArguments();
        int tabIndex = args != null ? args.getInt("index", this.index) : this.index;
        if (tabIndex == 0)
            return 0;
        else
            return 5;
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType refreshType) {
        TaskExecutor.execute(new ThreadTask<MatchScheduleTodayResponse, List<MatchItem2>>(response) {

            @Override
            public List<MatchItem2> doInThread(MatchScheduleTodayResponse response) {
                // updateData must run before getFilteredList, because the filtered list is read
                // from the state that updateData just replaced.
                MatchListFilter.forSport(getSportType()).updateData(response, refreshType);
                return MatchListFilter.forSport(getSportType()).getFilteredList(getStatus(), getHttpStatusIsHot());
            }

            @Override
            public void doInUIThread(List<MatchItem2> matchItem2s) {
                hidePageLoading();
                showDataList(matchItem2s, refreshType);
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set in onResume so the base refresh observer only scrolls and
        // auto-refreshes while this tab is visible.
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    @MainThread
    protected void showDataList(List<MatchItem2> dataList, RefreshType refreshType) {
        super.showDataList(dataList, refreshType);
    }
}
