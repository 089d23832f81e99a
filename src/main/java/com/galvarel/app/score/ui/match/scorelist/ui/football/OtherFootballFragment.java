/*
 * Shows a date-based football match list for two list types: type 2 lists upcoming and unknown
 * matches, and type 3 lists finished ones. The filter header is built lazily and has a date strip
 * and a date picker. Picking a date updates currentDate, clears the adapter and reloads from the
 * network. Network responses are mapped and sorted by league on the IO scheduler, then shown on
 * the main thread. Cached data comes through the view model, and an empty cache falls back to a
 * network load.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.football;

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
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.AppDataManager;
import unnamed.DateUtil;
import unnamed.FilterTypeUtil;
import unnamed.IoScheduler;
import unnamed.MainThreadScheduler;
import unnamed.MatchItem2;
import unnamed.MatchListFilter;
import unnamed.ObservableStream;
import unnamed.ScoreListUtils;

public class OtherFootballFragment extends BaseFootballFragment {
  /**
   * Index of the selected entry in the date strip; initView sets 0 for type 2 and the last index
   * for type 3, and each date click overwrites it.
   */
  private int currentDatePosition = 0;
  /**
   * Selected date as formatted by DateUtil; initView sets it to today, and it must be set before a
   * date click because the click handler calls equals on it.
   */
  private String currentDate;
  /**
   * Built lazily by getFilterHeaderView; the skin listener and showFilterHeader read this field
   * directly instead of calling the getter.
   */
  private FilterHeaderView filterHeaderView;

  /**
   * Stores the list type only in the arguments, under "index".
   */
  public static OtherFootballFragment newInstance(int type) {
    Bundle bundle = new Bundle();
    OtherFootballFragment fragment = new OtherFootballFragment();
    bundle.putInt("index", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Besides the arguments, also writes type and league straight into the index and leagueId
   * fields, so they hold values as soon as the fragment is created.
   */
  public static OtherFootballFragment newInstance(int type, int leagueId) {
    Bundle bundle = new Bundle();
    OtherFootballFragment fragment = new OtherFootballFragment();
    bundle.putInt("index", type);
    bundle.putInt("league_id", leagueId);
    fragment.setArguments(bundle);
    fragment.index = type;
    fragment.leagueId = leagueId;
    return fragment;
  }

  /**
   * Stores the flag only in the arguments, under "isNeedLeagueFilter".
   */
  public static OtherFootballFragment newInstance(int type, boolean isNeedLeagueFilter) {
    Bundle bundle = new Bundle();
    OtherFootballFragment fragment = new OtherFootballFragment();
    bundle.putInt("index", type);
    bundle.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Redraws the header dates on a skin change, then wires the date strip and the date picker to
   * reload the list.
   */
  @Override
  protected void bindEvent() {
    super.bindEvent();
    LiveEventBus.get("KEY_SKIN_CHANGE", String.class)
        .observe(
            this,
            type -> {
              if (filterHeaderView != null) {
                filterHeaderView.refreshDates();
              }
            });

    // Calling getFilterHeaderView here creates the header on first use, so the listeners below
    // attach to the same instance kept in filterHeaderView.
    if (getFilterHeaderView() != null) {
      if (getSmartRefreshLayout() != null) {
        getSmartRefreshLayout().setPadding(0, 0, 0, 0);
      }
      getFilterHeaderView()
          .setOnDateItemClickListener(
              new FilterHeaderView.DateItemClickListener() {
                @Override
                public void onDateItemClick(FilterHeaderView.DateItem item, int position) {
                  currentDatePosition = position;
                  String now = DateUtil.formatDate(item.getDate());

                  // Moving to a different date drops matchFilterConfig so the old filter is not
                  // carried over; clicking the date already selected keeps it.
                  if (!currentDate.equals(now) && matchFilterConfig != null) {
                    matchFilterConfig = null;
                  }
                  currentDate = now;
                  FilterTypeUtil.saveFilterType(getSportType(), getStatus());
                  setFloatIcon2(1);
                  // AppDataManager's date is what useCache checks, so it has to be updated before
                  // the reload below.
                  AppDataManager.getInstance().setCurrentDate(currentDate);

                  if (getMatchListType() == 2) {
                  } else if (getMatchListType() == 3) {
                  }
                  // Old rows are cleared before the loading page appears, so matches from the
                  // previous date are not shown while the LOADING request runs.
                  getAdapter().getData().clear();
                  getAdapter().notifyDataSetChanged();
                  showPageLoading();
                  loadNetData(RefreshType.LOADING);
                }
              });

      getFilterHeaderView()
          .setSelectDateListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Ignores taps that ClickUtils.isFastClick flags, so the picker opens only once.
                  if (ClickUtils.isFastClick()) {
                    return;
                  }

                  // isUpcoming ends up true only for list type 2; the type 3 branch restates
                  // false.
                  boolean isUpcoming = getMatchListType() == 2;
                  if (getMatchListType() == 3) {
                    isUpcoming = false;
                  }
                  ScoreListUtils.showDatePicker(
                      getActivity(),
                      isUpcoming,
                      new Utils.Callback<String>() {
                        @Override
                        public void onCallback(String result) {
                          // oldDate is read before setCurrentDate runs, so refreshDateMatches gets
                          // both the previous and the chosen date; setCurrentDate runs only when
                          // the date really changed.
                          String oldDate = getCurrentDate();
                          if (!getCurrentDate().equals(result)) {
                            setCurrentDate(result);
                          }
                          ScoreListUtils.refreshDateMatches(
                              getMatchListType(), OtherFootballFragment.this, result, oldDate);
                        }
                      });
                }
              });
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // isResume is true while resumed and set back to false in onPause.
    isResume = true;
  }

  @SuppressLint("CheckResult")
  @Override
  protected void handlerNetResult(
      MatchScheduleTodayResponse matchListResponse, RefreshType refreshType) {
    // The map step runs on the IO scheduler and the subscriber runs on the main thread, so
    // showDataList, marked MainThread, touches the adapter on the UI thread.
    ObservableStream.of(matchListResponse)
        .map(
            o -> {
              List<MatchItem2> resultList = null;
              // Type 2 puts upcoming matches (from the uncoming field) first, followed by unknown
              // ones. Type 3 takes finished matches, and any other type gets an empty list.
              if (getMatchListType() == 2) {
                resultList = MatchListFilter.toUpcomingList(o.uncoming);
                resultList.addAll(MatchListFilter.toUnknownList(o.unknown));
              } else if (getMatchListType() == 3) {
                resultList = MatchListFilter.toFinishedList(o.finished);
              }
              // Falls back to an empty list when no branch built one, so sortByLeague always
              // receives a non-null list.
              if (resultList == null) {
                resultList = new ArrayList<>();
              }
              return sortByLeague(resultList);
            })
        .subscribeOn(IoScheduler.getScheduler())
        .observeOn(MainThreadScheduler.getScheduler())
        .subscribe(
            list -> {
              hidePageLoading();
              showDataList(list, refreshType);
            });
  }

  @Override
  @MainThread
  protected void showDataList(List<MatchItem2> data, RefreshType type) {
    super.showDataList(data, type);
  }

  @Override
  protected void initView() {
    super.initView();
    // Today is the default selection, and getCurrentDate passes it to setDates below.
    currentDate = DateUtil.getToday();

    if (getFilterHeaderView() != null) {
      getFilterHeaderView().setVisibility(View.VISIBLE);
      // Picks the starting position. For example, with dateCount 7 a finished list selects index 6
      // and an upcoming list selects index 0. Other types keep the field's current value.
      if (getMatchListType() == 2) {
        currentDatePosition = 0;
      } else if (getMatchListType() == 3) {
        currentDatePosition = BaseScoreListFragment.dateCount - 1;
      }
      getFilterHeaderView()
          .setDates(
              ScoreListUtils.buildDateList(getMatchListType(), BaseScoreListFragment.dateCount),
              getCurrentDate());
    }
  }

  @Override
  protected void loadCacheData() {
    // The cache request is made on every call, but the observer is attached only once; if
    // matchCacheDataResult already has observers, the earlier one handles this result, so results
    // are not delivered twice.
    scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
    if (scoreListVM.matchCacheDataResult.hasObservers()) {
      return;
    }
    scoreListVM.matchCacheDataResult.observe(
        this,
        new LiveDataObserver<List<MatchItem2>>() {
          @Override
          public void onSuccess(List<MatchItem2> data) {
            // Ends the pull-to-refresh indicator before the cached list is applied.
            getSmartRefreshLayout().finishRefresh();
            handlerCacheResult(data);
          }
        });
  }

  @Override
  protected boolean useCache() {
    // Whether the cache may be used depends on the date stored in AppDataManager and the current
    // filter config, as judged by ScoreListUtils.isCacheValid.
    return ScoreListUtils.isCacheValid(
        AppDataManager.getInstance().getCurrentDate(), getFilterConfig());
  }

  protected void handlerCacheResult(List<MatchItem2> result) {
    // A null or empty cache triggers a full LOADING network request. Otherwise the cached items
    // are sorted by league and appended to the adapter's current data without clearing it first.
    if (result == null || result.size() == 0) {
      showPageLoading();
      loadNetData(RefreshType.LOADING);
    } else {
      List<MatchItem2> items = sortByLeague(result);
      getAdapter().getData().addAll(items);
      getAdapter().notifyDataSetChanged();
    }
  }

  @Override
  public FilterHeaderView getFilterHeaderView() {
    // Created once and switched to its date layout; later calls return the same instance.
    if (filterHeaderView == null) {
      filterHeaderView = new FilterHeaderView(getContext());
      filterHeaderView.showDateLayout();
    }
    return filterHeaderView;
  }

  @Override
  public void onPause() {
    super.onPause();
    isResume = false;
  }

  @Override
  public String getCurrentDate() {
    return currentDate;
  }

  @Override
  public void showFilterHeader(boolean showFilter) {
    filterHeaderView.setVisibility(View.VISIBLE);
    // Binds with the current matchFilterConfig, which a change of date in the strip resets to
    // null.
    filterHandlerHelper.bindFilterHeader(this, matchFilterConfig, getFilterHeaderView());
    filterHandlerHelper.setShowFilter(showFilter);
  }

  @Override
  public int getStatus() {
    // Maps list type to status: 2 gives 1, 3 gives 3, and any other type gives 1. FilterTypeUtil
    // saves this status together with the sport type.
    if (getMatchListType() == 2) {
      return 1;
    } else if (getMatchListType() == 3) {
      return 3;
    }
    return 1;
  }

  public void setCurrentDate(String currentDate) {
    // Saves the filter type and calls setFloatIcon2(1) as the date-strip click does, but leaves
    // AppDataManager's date and matchFilterConfig unchanged.
    FilterTypeUtil.saveFilterType(getSportType(), getStatus());
    setFloatIcon2(1);
    this.currentDate = currentDate;
  }
}
