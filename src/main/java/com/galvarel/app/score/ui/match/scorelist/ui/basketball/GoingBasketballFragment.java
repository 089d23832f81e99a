/*
 * Lists basketball matches for status 2, using the app-wide filter config and request parameters
 * without filterType. Network responses are processed through TaskExecutor: doInThread feeds the
 * response into the sport's MatchListFilter and reads back its filtered list, narrowed to leagueId
 * when one is set, and doInUIThread hides loading and shows the result. refreshData tries the
 * cache only when useCache returns true, which this class never does, so every refresh is passed
 * to the base implementation.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.basketball;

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
import unnamed.MatchItem2;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;

public class GoingBasketballFragment extends BaseBasketballFragment {

    public static GoingBasketballFragment newInstance(int index) {
        GoingBasketballFragment fragment = new GoingBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Besides the arguments, this overload assigns the index and leagueId fields directly, so both
     * are set right after construction.
     */
    public static GoingBasketballFragment newInstance(int index, int leagueId) {
        GoingBasketballFragment fragment = new GoingBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    public static GoingBasketballFragment newInstance(int index, boolean isNeedLeagueFilter) {
        GoingBasketballFragment fragment = new GoingBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MatchFilterConfig getFilterConfig() {
        // Returns the shared config held by AppDataManager instead of a config kept by this
        // fragment.
        return AppDataManager.getInstance().getFilterConfig();
    }

    @Override
    protected Map<String, Object> getParamMap() {
        // Drops filterType from the base request parameters; a null map is returned unchanged.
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

    protected void handlerCacheResult(List<MatchItem2> cacheData) {
        // With no cached matches, the page shows loading and falls back to a network load.
        if (cacheData == null || cacheData.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
            return;
        }
        // A non-empty cache replaces the adapter contents entirely rather than adding to them.
        getAdapter().getData().clear();
        getAdapter().getData().addAll(cacheData);
        getAdapter().notifyDataSetChanged();
        showDataEmpty();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType refreshType) {
        TaskExecutor.execute(new ThreadTask<MatchScheduleTodayResponse, List<MatchItem2>>(response) {
            @Override
            public List<MatchItem2> doInThread(MatchScheduleTodayResponse intput) {
                // The order matters: getFilteredList reads the data that updateData has just
                // stored for this sport.
                MatchListFilter.forSport(getSportType()).updateData(intput, refreshType);
                List<MatchItem2> list = MatchListFilter.forSport(getSportType()).getFilteredList(1, false);
                List<MatchItem2> result = new ArrayList<>();
                // With league id -1 the filtered list is returned as is, possibly null. With
                // league id 7, only MatchScheduleScoreBean items whose match has league 7 are
                // kept; other item types and beans without a match are dropped.
                if (list != null && getLeagueId() != -1) {
                    for (MatchItem2 item : list) {
                        if (item instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
                            if (bean != null && bean.match != null && getLeagueId() == bean.match.getLeagueId()) {
                                result.add(item);
                            }
                        }
                    }
                    return result;
                }
                return list;
            }

            @Override
            public void doInUIThread(List<MatchItem2> result) {
                hidePageLoading();
                showDataList(result, refreshType);
            }
        });
    }

    @Override
    protected boolean useCache() {
        return false;
    }

    @Override
    protected void loadCacheData() {
        // Requests the cached data, then observes the result with this fragment as owner. A
        // non-empty list replaces the adapter contents; an empty or null list shows the empty
        // state.
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MatchItem2>>() {
            @Override
            public void onSuccess(List<MatchItem2> data) {
                setInitFinished();
                getSmartRefreshLayout().finishRefresh();
                if(data!=null&&data.size()>0)handlerCacheResult(data);
                else showDataEmpty();
            }
        });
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

    @Override
    public void refreshData(RefreshType refreshType) {
        // The cache path needs useCache, finished init, a refresh not driven by the timer, and an
        // app update time newer than the filter's cache time. Because useCache is false here, the
        // base refresh always runs.
        if (useCache() && isInitFinished() && refreshType != RefreshType.TIMER_LOADING) {
            if (AppDataManager.getInstance().getLastUpdateTime()>MatchListFilter.forSport(getSportType()).getCacheTime()) {
                loadCacheData();
            } else {
                super.refreshData(refreshType);
            }
        } else {
            super.refreshData(refreshType);
        }
    }

    @MainThread
    @Override
    protected void showDataList(List<MatchItem2> dataList, RefreshType refreshType) {
        // Only delegates to the base class; the annotation marks it as a main-thread call.
        super.showDataList(dataList, refreshType);
    }
}
