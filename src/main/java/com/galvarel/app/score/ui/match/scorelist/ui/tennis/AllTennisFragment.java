/*
 * Shows the complete tennis match list. The factory methods put the list type, and optionally a
 * league id, into the arguments. Each network response is merged into the shared per-sport
 * MatchListFilter on a background thread, and the list read back from it is shown on the UI
 * thread. isResume follows the foreground state so that the base class's refresh handler acts only
 * while this page is visible.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

import unnamed.MatchItem2;
import unnamed.MatchListFilter;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;

public class AllTennisFragment extends BaseTennisFragment {

  /**
   * Unlike the two-argument overload, this sets only the "index" argument and leaves the index and
   * leagueId fields untouched.
   */
  public static AllTennisFragment newInstance(int matchListType) {
    AllTennisFragment fragment = new AllTennisFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("index", matchListType);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static AllTennisFragment newInstance(int matchListType, int leagueId) {
    AllTennisFragment fragment = new AllTennisFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("index", matchListType);
    bundle.putInt("league_id", leagueId);
    fragment.setArguments(bundle);
    // The fields are assigned directly as well as put into the bundle, so the instance holds these
    // values as soon as it is created.
    fragment.index = matchListType;
    fragment.leagueId = leagueId;
    return fragment;
  }

  @Override
  public int getStatus() {
    return 0;
  }

  /**
   * Passed together with getStatus() as the two arguments of getFilteredList below.
   */
  public boolean getHttpStatusIsHot() {
    return false;
  }


  @Override
  protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType type) {
    TaskExecutor.execute(new ThreadTask<MatchScheduleTodayResponse, List<MatchItem2>>(response) {

      @Override
      public List<MatchItem2> doInThread(MatchScheduleTodayResponse response) {
        // The save has to come first, because getFilteredList reads back from the same filter instance for
        // this sport type. Status 0 with hot off asks for the full list.
        MatchListFilter.getInstance(getSportType())
          .updateData(response, type);
        return MatchListFilter.getInstance(getSportType())
          .getFilteredList(getStatus(), getHttpStatusIsHot());
      }

      @Override
      public void doInUIThread(List<MatchItem2> list) {
        // Runs on the UI thread only after the background update-and-filter pass has finished, so
        // the loading view stays up until the list is ready.
        hidePageLoading();
        showDataList(list, type);
      }
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    // Cleared on pause so the base class's KEY_DataRefresh handler ignores refresh requests while
    // this page is not in the foreground.
    isResume = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    isResume = true;
  }
}
