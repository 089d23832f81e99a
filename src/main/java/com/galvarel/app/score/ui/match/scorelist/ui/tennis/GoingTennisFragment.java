/*
 * Shows the in-progress tennis list, with status 2. refreshData can serve cached rows when
 * useCache is true, the page has finished its first load and the refresh is not timer-driven. With
 * useCache returning false here, refreshes take the base path. Network responses are merged into
 * the shared per-sport MatchListFilter on a background thread, and the list is read back with
 * status 1 and hot off, then shown on the UI thread.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

import unnamed.MatchItem2;
import unnamed.MatchListFilter;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;

public class GoingTennisFragment extends BaseTennisFragment {

  public static GoingTennisFragment newInstance(int matchListType) {
    GoingTennisFragment fragment = new GoingTennisFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("index", matchListType);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static GoingTennisFragment newInstance(int matchListType, int leagueId) {
    GoingTennisFragment fragment = new GoingTennisFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("index", matchListType);
    bundle.putInt("league_id", leagueId);
    fragment.setArguments(bundle);
    fragment.index = matchListType;
    fragment.leagueId = leagueId;
    return fragment;
  }

  @Override
  public int getStatus() {
    // A status of 2 makes hasFilterData false in the base class, so a saved filter is kept even
    // when its date is not today.
    return 2;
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
  public void refreshData(RefreshType refreshType) {
    // Timer refreshes always go to the network; the cache branch is reached only when useCache
    // returns true.
    if (useCache() && isInitFinished() && refreshType != RefreshType.TIMER_LOADING) {
      loadCacheData();
    } else {
      super.refreshData(refreshType);
    }
  }

  @Override
  protected boolean useCache() {
    return false;
  }


  @Override
  protected void loadCacheData() {
    // The request result arrives through matchCacheDataResult. A null or empty list shows the
    // empty state.
    scoreListVM.getMatchCacheData(getSportType(), getMatchListType());
    scoreListVM.matchCacheDataResult.observe(this, new LiveDataObserver<List<MatchItem2>>() {
      @Override
      public void onSuccess(List<MatchItem2> list) {
        setInitFinished();
        getSmartRefreshLayout().finishRefresh();
        if (list != null && list.size() > 0) {
          handlerCacheResult(list);
        } else {
          showDataEmpty();
        }

      }
    });
  }

  protected void handlerCacheResult(List<MatchItem2> data) {
    // With no cached rows, the page shows loading and fetches from the network with
    // RefreshType.LOADING.
    if (data == null || data.size() == 0) {
      showPageLoading();
      loadNetData(RefreshType.LOADING);
    } else {
      getAdapter().getData().clear();
      getAdapter().getData().addAll(data);
      getAdapter().notifyDataSetChanged();
      showDataEmpty();
    }
  }

  @Override
  protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType type) {
    TaskExecutor.execute(new ThreadTask<MatchScheduleTodayResponse, List<MatchItem2>>(response) {

      @Override
      public List<MatchItem2> doInThread(MatchScheduleTodayResponse response) {
        MatchListFilter.getInstance(getSportType())
          .updateData(response, type);
        // The update has to run before the read, just as in AllTennisFragment. The list is read
        // with status argument 1 and hot set to false.
        return MatchListFilter.getInstance(getSportType()).getFilteredList(1, false);
      }

      @Override
      public void doInUIThread(List<MatchItem2> list) {
        // Runs on the UI thread after the background filter pass.
        hidePageLoading();
        showDataList(list, type);
      }
    });
  }
}
