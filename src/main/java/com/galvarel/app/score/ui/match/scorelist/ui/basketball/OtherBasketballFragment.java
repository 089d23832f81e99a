/*
 * Lists basketball matches for one selected date, in two modes chosen by getMatchListType. Type 2
 * uses status 1, starts on the first date, and shows upcoming plus unknown matches; type 3 uses
 * status 3, starts on the last date, and shows finished matches. A lazily created FilterHeaderView
 * carries the date strip and the date picker. A date tap updates currentDate, saves the filter
 * type, clears the adapter and reloads from the network; a picked date goes through setCurrentDate
 * and ScoreListUtils.onDateChanged. Network responses are mapped on the IO scheduler and shown on
 * the main thread.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.basketball;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.MainThread;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.base.baselib.utils.Utils;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.FilterHeaderView;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDataManager;
import unnamed.ClickUtils;
import unnamed.DateUtil;
import unnamed.FilterTypeUtil;
import unnamed.IoScheduler;
import unnamed.MainThreadScheduler;
import unnamed.MatchItem2;
import unnamed.MatchListFilter;
import unnamed.ObservableStream;
import unnamed.ScoreListUtils;

public class OtherBasketballFragment extends BaseBasketballFragment {

    /**
     * Null until initView sets it to today; the date listeners call equals on it, so it must be
     * set before any date is chosen.
     */
    private String currentDate;
    private FilterHeaderView filterHeaderView;
    /**
     * Index of the selected entry in the date strip; initView sets it by list type, and date taps
     * update it.
     */
    private int currentDatePosition = 0;


    public static OtherBasketballFragment newInstance(int index) {
        OtherBasketballFragment fragment = new OtherBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This overload also assigns the index and leagueId fields directly, not only the arguments.
     */
    public static OtherBasketballFragment newInstance(int index, int leagueId) {
        OtherBasketballFragment fragment = new OtherBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);

        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    public static OtherBasketballFragment newInstance(int index, boolean isNeedLeagueFilter) {
        OtherBasketballFragment fragment = new OtherBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // getFilterHeaderView creates the header on first use, so it never returns null and this
        // branch always runs.
        if (getFilterHeaderView() != null) {
            if (getSmartRefreshLayout() != null)
                getSmartRefreshLayout().setPadding(0, 0, 0, 0);

            getFilterHeaderView().setOnDateItemClickListener(new FilterHeaderView.DateItemClickListener() {
                @Override
                public void onDateItemClick(FilterHeaderView.DateItem item, int position) {
                    currentDatePosition = position;
                    String date = DateUtil.format(item.getDate());
                    // The filter config is dropped only when the date actually changes, so tapping
                    // the already selected date keeps matchFilterConfig.
                    if (!currentDate.equals(date)) {
                        if (matchFilterConfig != null) matchFilterConfig = null;
                    }
                    currentDate = date;
                    FilterTypeUtil.saveFilterType(getSportType(), getStatus());
                    setFloatIcon2(1);
                    // Publishes the chosen date through AppDataManager as well as keeping it in
                    // currentDate.
                    AppDataManager.getInstance().setCurrentDate(date);
                    if (getMatchListType() == 2) {
                    } else if (getMatchListType() == 3) {
                    }
                    // The old date's matches are cleared before loading starts, so they are not
                    // shown while the new date loads.
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    showPageLoading();
                    loadNetData(RefreshType.LOADING);
                }
            });
            getFilterHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fast repeat clicks are ignored, so only one picker opens.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Only type 2 sets the picker to upcoming; every other type leaves it false.
                    boolean isUpcoming = false;
                    if (getMatchListType() == 2) {
                        isUpcoming = true;
                    } else if (getMatchListType() == 3) {
                        isUpcoming = false;
                    }
                    ScoreListUtils.showDatePicker(OtherBasketballFragment.this.getActivity(), isUpcoming, new Utils.Callback<String>() {
                        @Override
                        public void onCallback(String text) {
                            // The old date is read before setCurrentDate runs, so onDateChanged
                            // receives both dates. onDateChanged is called even when the same date
                            // is picked again.
                            String oldDate = getCurrentDate();
                            if (!getCurrentDate().equals(text)) {
                                setCurrentDate(text);
                            }
                            ScoreListUtils.onDateChanged(getMatchListType(), OtherBasketballFragment.this, text, oldDate);
                        }
                    });
                }
            });
        }
    }

    @Override
    public String getCurrentDate() {
        return currentDate;
    }

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // Created lazily and shown in date mode, so every caller gets the same header instance.
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showDateLayout();
        }
        return filterHeaderView;
    }

    @Override
    public int getStatus() {
        // Maps the list type to a status: 2 gives 1, 3 gives 3, and any other type falls back to
        // 1.
        if (getMatchListType() == 2) {
            return 1;
        } else if (getMatchListType() == 3) {
            return 3;
        } else {
            return 1;
        }
    }

    protected void handlerCacheResult(List<MatchItem2> cacheData) {
        // The fallback matches the other list fragment, but cached data here is appended to the
        // adapter without clearing it first.
        if (cacheData == null || cacheData.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
            return;
        }
        getAdapter().getData().addAll(cacheData);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType refreshType) {
        // The map step runs on the IO scheduler, and the subscriber runs on the main thread.
        ObservableStream.just(response).map(data -> {
            List<MatchItem2> filterList = null;
            if (getMatchListType() == 2) {
                // For type 2, unknown matches are appended only when the upcoming filter returned
                // a list; a null upcoming result skips them.
                filterList = MatchListFilter.filterUpcoming(response.uncoming);
                if (filterList != null) {
                    List<MatchItem2> unkonwn = MatchListFilter.filterUnknown(data.unknown);
                    if (unkonwn != null) {
                        filterList.addAll(unkonwn);
                    }
                }
            } else if (getMatchListType() == 3) {
                filterList = MatchListFilter.filterFinished(response.finished);
            }
            // A null result, which comes from a type other than 2 or 3 or from a filter returning
            // null, becomes an empty list, so showDataList never receives null.
            return filterList == null ? new ArrayList<MatchItem2>() : filterList;
        })
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(result -> {
                    hidePageLoading();
                    showDataList(result, refreshType);
                });
    }

    @Override
    protected void initView() {
        super.initView();

        currentDate = DateUtil.today();
        if (getFilterHeaderView() != null) {
            getFilterHeaderView().setVisibility(View.VISIBLE);
            if (getMatchListType() == 2) {
                currentDatePosition = 0;
            } else if (getMatchListType() == 3) {
                // Type 3 starts on the last date: if dateCount were 7, the position would be 6.
                currentDatePosition = dateCount - 1;
            }
            // The strip is built from dateCount dates for this list type, with today's date
            // selected.
            getFilterHeaderView().setDates(ScoreListUtils.getDates(getMatchListType(), BaseScoreListFragment.dateCount), getCurrentDate());
        }
    }

    @Override
    protected void loadCacheData() {
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        // The cache request is sent on every call, but the observer is registered only once, so
        // repeated loads do not stack duplicate callbacks.
        if (scoreListVM.matchCacheDataResult.hasObservers()) {
            return;
        }
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MatchItem2>>() {
            @Override
            public void onSuccess(List<MatchItem2> data) {
                getSmartRefreshLayout().finishRefresh();
                handlerCacheResult(data);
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
        // Same decision as the other list fragment; whether the cache is tried depends on useCache
        // comparing the filter configs.
        if (useCache() && isInitFinished() && refreshType != RefreshType.TIMER_LOADING) {
            if (AppDataManager.getInstance().getLastUpdateTime()>MatchListFilter.forSport(getSportType()).getCacheTime()) {
                loadCacheData();
            }else{
                super.refreshData(refreshType);
            }
        } else {
            super.refreshData(refreshType);
        }
    }

    /**
     * Saves the filter type and float icon state before storing the date. Unlike a strip tap, it
     * neither clears the filter config nor starts a reload.
     */
    public void setCurrentDate(String currentDate) {
        FilterTypeUtil.saveFilterType(getSportType(), getStatus());
        setFloatIcon2(1);
        this.currentDate = currentDate;
    }

    @MainThread
    @Override
    protected void showDataList(List<MatchItem2> dataList, RefreshType refreshType) {
        super.showDataList(dataList, refreshType);
    }

    @Override
    public void showFilterHeader(boolean filterDrop) {
        filterHeaderView.setVisibility(View.VISIBLE);
        // Binds the header to the current matchFilterConfig before showing or hiding the
        // drop-down, so the drop-down reflects that config.
        filterHandlerHelper.bindFilterHeader(OtherBasketballFragment.this, matchFilterConfig, getFilterHeaderView());
        filterHandlerHelper.showFilterDrop(filterDrop);
    }

    @Override
    protected boolean useCache() {
        // The cache is used or not depending on how the app-wide filter config compares with this
        // fragment's config.
        return ScoreListUtils.isUseCache(AppDataManager.getInstance().getFilterConfig(), getFilterConfig());
    }
}
