/*
 * Shows the in-progress match list. Network responses are fed into the sport's MatchListFilter on
 * a worker thread. The filtered list is narrowed to one league when a league id is set, then
 * sorted by league. The result goes back to the UI thread for display. useCache returns false, so
 * refreshData always hands over to the base refresh. The cache path in loadCacheData and
 * handlerCacheResult runs only when loadCacheData is called from elsewhere. onPause and onResume
 * keep the inherited isResume flag in step with visibility.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.football;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.MainThread;

import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppDataManager;
import unnamed.MatchListFilter;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;
import unnamed.MatchItem2;

public class GoingFootballFragment extends BaseFootballFragment {

    /**
     * Only the index goes into the arguments; the league id and the league-filter flag are not set
     * here.
     */
    public static GoingFootballFragment newInstance(int index) {
        GoingFootballFragment price = new GoingFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        price.setArguments(args);
        return price;
    }

    /**
     * The index and league id are also written straight into the inherited fields, so they can be
     * read before the arguments are parsed.
     */
    public static GoingFootballFragment newInstance(int index, int leagueId) {
        GoingFootballFragment price = new GoingFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("league_id", leagueId);
        price.setArguments(args);
        price.index = index;
        price.leagueId = leagueId;
        return price;
    }

    public static GoingFootballFragment newInstance(int index, boolean isNeedLeagueFilter) {
        GoingFootballFragment price = new GoingFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        price.setArguments(args);
        return price;
    }
    @Override
    public MatchFilterConfig getFilterConfig() {
        return AppDataManager.getInstance().getFilterConfig();
    }

    /**
     * Takes the parent's parameters and drops the filterType key. A null map is returned as null.
     */
    @Override
    protected Map<String, Object> getParamMap() {
        Map<String, Object> paramMap = super.getParamMap();
        if (paramMap != null && paramMap.containsKey("filterType")) {
            paramMap.remove("filterType");
        }

        return paramMap;
    }

    @Override
    public int getStatus() {
        return 2;
    }

    @Override
    protected boolean useCache() {
        return false;
    }

    /**
     * With no cached items, this shows the loading page and fetches from the network with LOADING.
     * Otherwise it replaces the adapter's list in place and redraws every row.
     */
    protected void handlerCacheResult(List<MatchItem2> data) {
        if (data == null || data.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().clear();
            getAdapter().getData().addAll(data);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void handlerNetResult(MatchScheduleTodayResponse data, RefreshType type) {

        // The response is processed off the main thread. The list is stored before it is
        // read, so the list read back already includes this response.
        TaskExecutor.execute(new ThreadTask<MatchScheduleTodayResponse, List<MatchItem2>>(data) {
            @Override
            public List<MatchItem2> doInThread(MatchScheduleTodayResponse matchScheduleTodayResponse) {
                MatchListFilter.forSport(getSportType()).updateData(matchScheduleTodayResponse, type);
                List<MatchItem2> matchList = MatchListFilter.forSport(getSportType()).getFilteredList(1, false);
                List<MatchItem2> result = new ArrayList<>();
                // A league id of -1 skips the filter and the whole list is sorted. For example,
                // with league id 36 and items in leagues 36, 8 and 36, two items are kept. Items
                // that are not MatchScheduleScoreBean, or that have a null match, are dropped.
                if (matchList != null && getLeagueId() != -1) {
                    for (MatchItem2 matchListBean : matchList) {
                        if (matchListBean instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean matchBean = (MatchScheduleScoreBean) matchListBean;
                            if (matchBean != null && matchBean.match != null) {
                                if (getLeagueId() == matchBean.match.getLeagueId()) {
                                    result.add(matchListBean);
                                }
                            }
                        }
                    }
                    return sortByLeague(result);
                }
                // This line is also reached when matchList is null, so sortByLeague then gets
                // null.
                return sortByLeague(matchList);
            }

            @Override
            public void doInUIThread(List<MatchItem2> list) {
                // The same refresh type captured at the call is passed on, so the base display can
                // tell a timer refresh from a first load.
                hidePageLoading();
                showDataList(list, type);
            }
        });
    }

    @Override
    protected void loadCacheData() {
        // The request is made before the observer is attached. Each call registers another
        // observer on matchCacheDataResult with this fragment as owner.
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MatchItem2>>() {
            @Override
            public void onSuccess(List<MatchItem2> result) {
                setInitFinished();
                // Pull-to-refresh is finished whether or not the cache had items.
                getSmartRefreshLayout().finishRefresh();
                if (result != null && result.size() > 0) {
                    handlerCacheResult(result);
                } else {
                    showDataEmpty();
                }
            }
        });
    }

    @Override
    public void refreshData(RefreshType type) {
        // The cache is used only when caching is on, the first load has finished, and the refresh
        // is not timer-driven. The app's last update must also be newer than this sport's cached
        // data; otherwise the base class reloads.
        if (useCache() && isInitFinished() && type != RefreshType.TIMER_LOADING && AppDataManager.getInstance().getLastUpdateTime() > MatchListFilter.forSport(getSportType()).getCacheTime()) {
            loadCacheData();
        } else {
            super.refreshData(type);
        }
    }

    @Override
    @MainThread
    protected void showDataList(List<MatchItem2> data, RefreshType type) {
        super.showDataList(data, type);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

}
