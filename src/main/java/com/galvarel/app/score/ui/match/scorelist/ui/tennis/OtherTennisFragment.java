/*
 * Shows a tennis match list for one date. List type 2 gives upcoming matches and list type 3 gives
 * finished ones, under a date header that is built lazily. Tapping a date in the header saves the
 * filter type, updates currentDate, clears the adapter and reloads from the network. A date from
 * the picker is passed to ScoreListUtils.refreshDateMatches instead. handlerNetResult maps the
 * response into MatchItem2 rows off the main thread and shows them on it. Because useCache returns
 * false, refreshData defers to the superclass, so the cache methods run only when called directly.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.tennis;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;

import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.base.baselib.utils.Utils;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.FilterHeaderView;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDataManager;
import unnamed.DateUtil;
import unnamed.FilterTypeUtil;
import unnamed.IoScheduler;
import unnamed.MainThreadScheduler;
import unnamed.MatchItem2;
import unnamed.MatchListFilter;
import unnamed.ObservableStream;
import unnamed.ScoreListUtils;

public class OtherTennisFragment extends BaseTennisFragment {
    /**
     * Index of the selected header date: initView sets 0 for list type 2 and dateCount - 1 for
     * type 3, and a date tap stores the tapped position.
     */
    private int currentDatePosition = 0;
    /**
     * Set to today in initView; the date-tap handler calls equals on it, so it must not be null by
     * then.
     */
    private String currentDate;
    /**
     * Created on the first getFilterHeaderView call and reused afterwards.
     */
    private FilterHeaderView filterHeaderView;

    public static OtherTennisFragment newInstance(int index) {
        OtherTennisFragment fragment = new OtherTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unlike the one-argument factory, this also writes index and leagueId straight into the
     * fields as well as into the bundle.
     */
    public static OtherTennisFragment newInstance(int index, int leagueId) {
        OtherTennisFragment fragment = new OtherTennisFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    protected boolean useCache() {
        // False makes refreshData take the superclass path for every refresh type.
        return false;
    }

    @CallSuper
    @Override
    protected void bindEvent() {
        super.bindEvent();
        if (getFilterHeaderView() != null) {
            if (getSmartRefreshLayout() != null) {
                getSmartRefreshLayout().setPadding(0, 0, 0, 0);
            }
            //日期方式
            getFilterHeaderView().setOnDateItemClickListener(new FilterHeaderView.DateItemClickListener() {
                @Override
                public void onDateItemClick(FilterHeaderView.DateItem item, int position) {
                    currentDatePosition = position;
                    String currentDate = DateUtil.formatDate(item.getDate());
                    // Tapping a different date replaces an existing filter config with a fresh
                    // all-tennis config for that date; a null config stays null.
                    if (!OtherTennisFragment.this.currentDate.equals(currentDate)) {
                        if (matchFilterConfig != null) {
                            matchFilterConfig = new MatchFilterConfig(true, "", currentDate, 0, "网球-全部", new ArrayList<>());
                            matchFilterConfig.setName("网球-全部");
                        }
                    }
                    OtherTennisFragment.this.currentDate = currentDate;
                    FilterTypeUtil.saveFilterType(getSportType(), getStatus());
                    setFloatIcon2(1);
                    AppDataManager.getInstance().setCurrentDate(OtherTennisFragment.this.currentDate);
                    if (getMatchListType() != 2) {
                        getMatchListType();
                    }
                    // The old date's rows are cleared before loading so they are not shown while
                    // the new request runs.
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    showPageLoading();
                    loadNetData(RefreshType.LOADING);
                }
            });
            getFilterHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isFuture = false;
                    if (getMatchListType() == 2) {
                        isFuture = true;
                    } else {
                        // Both branches give false, so isFuture is true only for list type 2.
                        isFuture = (getMatchListType() == 3) ? false : false;
                    }
                    ScoreListUtils.showDatePicker(getActivity(), isFuture, new Utils.Callback<String>() {
                        @Override
                        public void onCallback(String select) {
                            // The previous date is captured before setCurrentDate, so
                            // refreshDateMatches receives both the old and the new date.
                            String lastDate = getCurrentDate();
                            if (!getCurrentDate().equals(select)) {
                                setCurrentDate(select);
                            }
                            ScoreListUtils.refreshDateMatches(getMatchListType(), OtherTennisFragment.this, select, lastDate);
                        }
                    });

                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Today is set before the header is filled, so setDates below selects it.
        currentDate = DateUtil.getTodayDate();
        if (getFilterHeaderView() != null) {
            getFilterHeaderView().setVisibility(View.VISIBLE);
            if (getMatchListType() == 2) {
                currentDatePosition = 0;
            } else if (getMatchListType() == 3) {
                currentDatePosition = BaseScoreListFragment.dateCount - 1;
            }
            // Builds dateCount entries for this list type and marks currentDate as selected.
            getFilterHeaderView().setDates(ScoreListUtils.buildDateList(getMatchListType(), BaseScoreListFragment.dateCount), getCurrentDate());
        }
    }

    protected void handlerCacheResult(List<MatchItem2> list) {
        // A null or empty cache falls back to a network load behind the loading page; otherwise
        // rows are appended without clearing what the adapter already holds.
        if (list == null || list.size() == 0) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            getAdapter().getData().addAll(list);
            getAdapter().notifyDataSetChanged();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType type) {
        // Type 2 lists upcoming matches, with unknown ones appended only when the upcoming list is
        // non-null; type 3 lists finished matches; any other type yields an empty list. The
        // mapping runs on the IO scheduler and showDataList runs on the main thread.
        ObservableStream.just(response).map(response1 -> {
            List<MatchItem2> data = null;
            if (getMatchListType() == 2) {
                data = MatchListFilter.toUpcomingList(response.uncoming);
                if (data != null) {
                    List<MatchItem2> otherData = MatchListFilter.toUnknownList(response1.unknown);
                    if (otherData != null) {
                        data.addAll(otherData);
                    }
                }
            } else if (getMatchListType() == 3) {
                data = MatchListFilter.toFinishedList(response.finished);
            }

            // A null result becomes an empty list, so showDataList never receives null.
            if (data == null) {
                data = new ArrayList<>();
            }
            return data;
        }).subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(list -> {
            hidePageLoading();
            showDataList(list, type);
        });
    }


    @Override
    public FilterHeaderView getFilterHeaderView() {
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showDateLayout();
        }
        return filterHeaderView;
    }


    @Override
    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * 赛程 未开始
     * 赛果 已结束
     */
    @Override
    public int getStatus() {
        // For example, type 2 gives 1, type 3 gives 3, and any other type also gives 1.
        if (getMatchListType() == 2) {
            return 1;
        } else if (getMatchListType() == 3) {
            return 3;
        }
        return 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // isResume is cleared on pause and set again on resume.
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void refreshData(RefreshType refreshType) {
        // Because useCache is false here, the cache branch is never taken.
        if (useCache() && isInitFinished() && refreshType != RefreshType.TIMER_LOADING) {
            loadCacheData();
        } else {
            super.refreshData(refreshType);
        }
    }

    @Override
    protected void loadCacheData() {
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        // Cached rows arrive through LiveData; the refresh indicator is finished before the rows
        // go to handlerCacheResult.
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MatchItem2>>() {
            @Override
            public void onSuccess(List<MatchItem2> response) {
                getSmartRefreshLayout().finishRefresh();
                handlerCacheResult(response);
            }
        });
    }

    public void setCurrentDate(String currentDate) {
        // Saves the filter type and float icon as a date tap does, but does not reload; in the
        // picker path, ScoreListUtils.refreshDateMatches is called afterwards.
        FilterTypeUtil.saveFilterType(getSportType(), getStatus());
        setFloatIcon2(1);
        this.currentDate = currentDate;
    }
}
