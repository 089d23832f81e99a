/*
 * Shows one match's tips for two teams in three rows (Good, Bad, Nor), loaded through MatchInfoVM.
 * newInstance packs matchId and the two team names into the arguments, and initView binds the
 * views and reads those arguments back. initData, the error-retry button and pull-to-refresh all
 * call getMatchTipsList. The result comes back only through the tipsList observer registered in
 * bindEvent. That observer renders only the first bean of the list, puts "-" in place of each
 * empty value, and hides a row when both of its sides are empty.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvarel.app.base.baselib.api.data.MatchTipsBean;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.vm.MatchInfoVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.ResourceUtils;

public class MatchTipsFragment extends BaseRefreshFragment {

  private LinearLayout llGood, llBad, llNor;
  private TextView tvTeam1Good, tvTeam2Good;
  private TextView tvTeam1Bad, tvTeam2Bad;
  private TextView tvTeam1Nor, tvTeam2Nor;


  private MatchInfoVM matchInfoVM;

  private int matchId;
  private PlaceholderView mPlaceholder;
  private SmartRefreshLayout mSmartRefreshLayout;
  private String hostName;
  private String guestName;
  private TextView tvHostTeamName;
  private TextView tvGuestTeamName;


  /**
   * Shows the loading page before the request. The result is not returned here but arrives later
   * in the tipsList observer, which hides that loading state again.
   */
  private void loadData() {
    showPageLoading();
    matchInfoVM.getMatchTipsList(matchId);
  }


  /**
   * The argument keys must match the ones initView reads back. A null name is stored as is and
   * later set as the label text.
   */
  public static MatchTipsFragment newInstance(int matchId, String hostName, String guestName) {
    Bundle bundle = new Bundle();
    bundle.putInt("matchId", matchId);
    bundle.putString("hostName", hostName);
    bundle.putString("guestName", guestName);
    MatchTipsFragment matchTipsFragment = new MatchTipsFragment();
    matchTipsFragment.setArguments(bundle);
    return matchTipsFragment;
  }


  @Override
  protected void bindEvent() {

    mPlaceholder.setPageErrorRetryListener(v -> {
      loadData();
    });

    // Both callbacks first hide page loading and stop the refresh, so neither the loading page nor
    // a pull-to-refresh spinner is left running, whatever the outcome.
    matchInfoVM.tipsList.observe(this, new LiveDataObserver<List<MatchTipsBean>>() {
      @Override
      public void onSuccess(List<MatchTipsBean> list) {
        hidePageLoading();
        stopRefresh();
        // A null or empty list shows the empty page and returns early, leaving the row texts and
        // visibility from any earlier result in place.
        if ((list == null) || (list.size() <= 0)) {
          showPageEmpty(ResourceUtils.getString(R.string.no_data));
          return;
        }
        // Only the first element is rendered; any further elements are ignored.
        MatchTipsBean bean = list.get(0);
        if (bean == null) {
          showPageEmpty(ResourceUtils.getString(R.string.no_data));
          return;
        }
        String team1Good = bean.getTeam1Good();
        String team2Good = bean.getTeam2Good();
        String team1Bad = bean.getTeam1Bad();
        String team2Bad = bean.getTeam2Bad();
        String team1Nor = bean.getTeam1Nor();
        String team2Nor = bean.getTeam2Nor();

        // a row is shown as long as at least one team has content
        boolean isGoodCanShow = false;
        boolean isBadCanShow = false;
        boolean isNorCanShow = false;

        // Each empty side gets "-" and each non-empty side marks its row as showable. For example,
        // team1Good "" and team2Good "x" display "-" and "x" with llGood visible, while both empty
        // display "-" and "-" with llGood gone.
        if (TextUtils.isEmpty(team1Good)) {
          team1Good = "-";
        } else {
          isGoodCanShow = true;
        }

        if (TextUtils.isEmpty(team2Good)) {
          team2Good = "-";
        } else {
          isGoodCanShow = true;
        }

        if (TextUtils.isEmpty(team1Bad)) {
          team1Bad = "-";
        } else {
          isBadCanShow = true;
        }

        if (TextUtils.isEmpty(team2Bad)) {
          team2Bad = "-";
        } else {
          isBadCanShow = true;
        }

        if (TextUtils.isEmpty(team1Nor)) {
          team1Nor = "-";
        } else {
          isNorCanShow = true;
        }

        if (TextUtils.isEmpty(team2Nor)) {
          team2Nor = "-";
        } else {
          isNorCanShow = true;
        }

        tvTeam1Good.setText(team1Good);
        tvTeam2Good.setText(team2Good);
        tvTeam1Bad.setText(team1Bad);
        tvTeam2Bad.setText(team2Bad);
        tvTeam1Nor.setText(team1Nor);
        tvTeam2Nor.setText(team2Nor);


        // Visibility is set in both branches, so a row hidden by one result reappears when a later
        // refresh brings content for it.
        if (isGoodCanShow) {
          llGood.setVisibility(View.VISIBLE);
        } else {
          llGood.setVisibility(View.GONE);
        }

        if (isBadCanShow) {
          llBad.setVisibility(View.VISIBLE);
        } else {
          llBad.setVisibility(View.GONE);
        }

        if (isNorCanShow) {
          llNor.setVisibility(View.VISIBLE);
        } else {
          llNor.setVisibility(View.GONE);
        }
      }

      @Override
      public void onFailed(int code, String msg) {
        hidePageLoading();
        stopRefresh();
        showPageError(msg);
      }
    });


  }

  @Override
  public boolean enableLazyData() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_match_tips;
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return mPlaceholder;
  }

  @Override
  protected SmartRefreshLayout getSmartRefreshLayout() {
    return mSmartRefreshLayout;
  }

  @Override
  protected void initData() {
    loadData();
  }

  /**
   * bindEvent and loadData both dereference matchInfoVM, so it must be assigned here before either
   * runs.
   */
  @Override
  protected void initVM() {
    super.initVM();
    matchInfoVM = getViewModel(MatchInfoVM.class);
  }


  @Override
  protected void initView() {
    mPlaceholder = findView(R.id.placeholder);
    mSmartRefreshLayout = findView(R.id.smart_refresh_layout);
    initRefreshView();

    enableLoadMore(false);
    enableRefresh(true);

    tvHostTeamName = findView(R.id.tv_host_team_name);
    tvGuestTeamName = findView(R.id.tv_guest_team_name);

    llGood = findView(R.id.llGood);
    llBad = findView(R.id.llBad);
    llNor = findView(R.id.llNor);

    tvTeam1Good = findView(R.id.tvTeam1Good);
    tvTeam2Good = findView(R.id.tvTeam2Good);
    tvTeam1Bad = findView(R.id.tvTeam1Bad);
    tvTeam2Bad = findView(R.id.tvTeam2Bad);
    tvTeam1Nor = findView(R.id.tvTeam1Nor);
    tvTeam2Nor = findView(R.id.tvTeam2Nor);

    // With no arguments, matchId stays 0 and the team-name views keep their layout text.
    Bundle bundle = getArguments();
    if (bundle != null) {
      matchId = bundle.getInt("matchId");
      hostName = bundle.getString("hostName");
      guestName = bundle.getString("guestName");
      tvHostTeamName.setText(hostName);
      tvGuestTeamName.setText(guestName);
    }

  }

  /**
   * Unlike loadData, this skips showPageLoading; the observer's stopRefresh call ends the
   * pull-to-refresh indicator.
   */
  @Override
  protected void onRefreshData() {
    matchInfoVM.getMatchTipsList(matchId);
  }

  @Override
  protected void processClick(View v) {

  }

}
