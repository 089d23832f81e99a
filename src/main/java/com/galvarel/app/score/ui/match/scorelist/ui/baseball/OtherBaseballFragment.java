/*
 * Shows baseball matches for a chosen date, for two list types. List type 2 shows upcoming matches
 * followed by unknown ones, and list type 3 shows finished matches. initView fills a lazily
 * created FilterHeaderView with dateCount dates. bindEvent wires a date-strip click that resets
 * the filter and reloads, and a date picker that hands the new and old dates to ScoreListUtils.
 * handlerNetResult filters the response on the IO scheduler and shows the result on the main
 * thread. currentDate is shared state, read by getCurrentDate and written by the strip handler and
 * setCurrentDate.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.baseball;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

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
import unnamed.MainThreadScheduler;
import unnamed.MatchItem2;
import unnamed.MatchListFilter;
import unnamed.ObservableStream;
import unnamed.IoScheduler;
import unnamed.ScoreListUtils;

public class OtherBaseballFragment extends BaseBaseballFragment {
    /**
     * Holds the selected date as formatted by DateUtil; initView sets it to today before the
     * header is filled.
     */
    private String currentDate;
    /**
     * Index of the selected date in the strip: 0 for list type 2 and the last index for list type
     * 3.
     */
    private int currentDatePosition = 0;
    private FilterHeaderView filterHeaderView;

    public static OtherBaseballFragment newInstance(int type) {
        OtherBaseballFragment otherFragment = new OtherBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        otherFragment.setArguments(bundle);
        return otherFragment;
    }

    public static OtherBaseballFragment newInstance(int type, int leagueId) {
        OtherBaseballFragment otherFragment = new OtherBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        bundle.putInt("league_id", leagueId);
        otherFragment.setArguments(bundle);
        otherFragment.index = type;
        otherFragment.leagueId = leagueId;
        return otherFragment;
    }

    @Override
    public int getStatus() {
        // Maps list type 2 to status 1 and list type 3 to status 3; any other list type also gets
        // status 1.
        if (getMatchListType() == 2) {
            return 1;
        } else if (getMatchListType() == 3) {
            return 3;
        }
        return 1;
    }

    @Override
    protected boolean useCache() {
        return false;
    }

    @Override
    protected void loadCacheData() {
        scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
        // Unlike the in-progress list, this observer does not mark the page initialised; it passes
        // every result, including an empty one, to handlerCacheResult.
        scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MatchItem2>>() {
            @Override
            public void onSuccess(List<MatchItem2> matchItemList) {
                getSmartRefreshLayout().finishRefresh();
                handlerCacheResult(matchItemList);
            }
        });
    }

    protected void handlerCacheResult(List<MatchItem2> matchItemList) {
        if (matchItemList == null || matchItemList.size() == 0) {
            //本地没有数据需要显示加载
            showPageLoading();
            //网络请求数据
            loadNetData(RefreshType.LOADING);
        } else {
            // Cached items are appended to whatever the adapter already holds, without clearing it
            // first.
            getAdapter().getData().addAll(matchItemList);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void handlerNetResult(MatchScheduleTodayResponse data,
                                    RefreshType refreshType) {
        // The lambda reads the captured data for upcoming and finished matches and reads
        // matchItems for unknown ones; both refer to the same response object.
        ObservableStream.just(data).map(matchItems -> {
            List<MatchItem2> filterData = null;

            if (getMatchListType() == 2) {
                //未开赛数据
                filterData = MatchListFilter.filterUpcoming(data.uncoming);

                // Unknown matches are appended only when the upcoming filter returned a list; a
                // null upcoming result drops them too.
                if (filterData != null) {
                    List<MatchItem2> uncomingList = MatchListFilter.filterUnknown(matchItems.unknown);
                    if (uncomingList != null) {
                        filterData.addAll(uncomingList);
                    }
                }
            } else if (getMatchListType() == 3) {
                //已赛数据
                filterData = MatchListFilter.filterFinished(data.finished);
            }

            // A null result, including one for any list type other than 2 or 3, becomes an empty
            // list, so showDataList never receives null from here.
            if (filterData == null) {
                filterData = new ArrayList<>();
            }

            return filterData;
        }).subscribeOn(IoScheduler.getScheduler()).observeOn(
                MainThreadScheduler.getScheduler()).subscribe(matchItems -> {
            hidePageLoading();

            showDataList(matchItems, refreshType);
        });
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

    @Override
    protected void initView() {
        super.initView();
        // currentDate must be set before setDates, because getCurrentDate supplies the date to
        // mark as selected.
        currentDate = DateUtil.getToday();
        if (getFilterHeaderView() != null) {
            getFilterHeaderView().setVisibility(View.VISIBLE);

            if (getMatchListType() == 2) {
                currentDatePosition = 0;
            } else if (getMatchListType() == 3) {
                // For finished matches the strip starts on its last entry: with a dateCount of 7,
                // the position is 6.
                currentDatePosition = BaseScoreListFragment.dateCount - 1;
            }
            List<FilterHeaderView.DateItem> itemList = ScoreListUtils.getDates(getMatchListType(),
                    BaseScoreListFragment.dateCount);
            getFilterHeaderView().setDates(itemList, getCurrentDate());
        }
    }

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // The header is created on first use, and the same instance is returned after that, so in
        // this class the null checks in initView and bindEvent always pass.
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showDateLayout();
        }

        return filterHeaderView;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        if (getFilterHeaderView() != null) {
            if (getSmartRefreshLayout() != null) {
                // Clears the refresh layout's padding when the header is present.
                getSmartRefreshLayout().setPadding(0, 0, 0, 0);
            }

            getFilterHeaderView().setOnDateItemClickListener(new FilterHeaderView.DateItemClickListener() {
                @Override
                public void onDateItemClick(FilterHeaderView.DateItem item, int position) {
                    // The filter config is replaced with a default all-baseball config only when
                    // one already exists and the tapped date differs from the current one.
                    currentDatePosition = position;
                    String selectDate = DateUtil.formatDate(item.getDate());
                    if (!currentDate.equals(selectDate)) {
                        if (matchFilterConfig != null) {
                            matchFilterConfig = new MatchFilterConfig(true, "",
                                    selectDate, 0, "棒球-全部", new ArrayList<String>());
                            matchFilterConfig.setName("棒球-全部");
                        }
                    }
                    currentDate = selectDate;
                    FilterTypeUtil.saveFilterType(getSportType(), getStatus());
                    setFloatIcon2(1);
                    // The new date is stored in AppDataManager as well as in currentDate, before
                    // the list is cleared and reloaded.
                    AppDataManager.getInstance().setCurrentDate(currentDate);
                    if (getMatchListType() != 2) {
                        getMatchListType();
                    }

                    // The adapter is emptied and the loading view shown before the network load,
                    // so stale matches from the previous date are not shown meanwhile.
                    getAdapter().getData().clear();
                    getAdapter().notifyDataSetChanged();
                    showPageLoading();
                    loadNetData(RefreshType.LOADING);
                }
            });


            getFilterHeaderView().setSelectDateListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker is limited to dates only for the upcoming list type 2.
                    boolean dateOnly = (getMatchListType() == 2);
                    ScoreListUtils.showDatePicker(getActivity(), dateOnly, new Utils.Callback<String>() {
                        @Override
                        public void onCallback(String newDate) {
                            // The old date is read before the update so refreshDateMatches receives
                            // both the old and the new date.
                            String lastDate = getCurrentDate();
                            if (!getCurrentDate().equals(newDate)) {
                                // The date is stored only when it changed, but refreshDateMatches
                                // still runs either way, receiving the new date and the one read
                                // beforehand.
                                setCurrentDate(newDate);
                            }
                            ScoreListUtils.refreshDateMatches(getMatchListType(),
                                    OtherBaseballFragment.this, newDate, lastDate);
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

    public void setCurrentDate(String currentDate) {
        // The filter type is saved and the float icon reset before the date is stored. Unlike the
        // strip handler, this neither updates AppDataManager nor reloads; in the picker flow,
        // refreshDateMatches follows the call.
        FilterTypeUtil.saveFilterType(getSportType(), getStatus());
        setFloatIcon2(1);
        this.currentDate = currentDate;
    }
}
