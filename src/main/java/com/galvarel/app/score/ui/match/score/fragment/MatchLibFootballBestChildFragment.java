/*
 * Shows a ranked table of teams or players for one season, chosen by bestType. It first asks the
 * view model for the list of statistic categories, selects the first one, and then requests the
 * ranking rows for that category. Both answers come back through LiveData observers registered in
 * bindEvent. Picking another category, a home/away tab, a new season or a pull-to-refresh each
 * sends the ranking request again with the shared seasonId, currentStatType and hostGuestType
 * fields. Clicking a column header only re-sorts the loaded rows in orderList, using the index and
 * state fields.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.MatchLibBest;
import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.baselib.api.data.TeamArchive;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.widget.TextOrderView;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibTeamArchiveRcvAdapter;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibTeamRcvAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibDetailVM;
import com.galvarel.app.score.ui.match.widget.MatchFloatTab;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ApiResult;
import unnamed.FloatTabAnimator;

/**
 * 球队/球员榜单
 */
public class MatchLibFootballBestChildFragment extends BaseRefreshFragment {

  private MatchLibDetailVM mPresenter;
  // 主客场类型
  private int hostGuestType = 1;
  //控件
  private SmartRefreshLayout refreshLayout;
  private PlaceholderView placeholderView;
  private RecyclerView archiveRcv;
  private RecyclerView teamRcv;
  private TextView nameTitleTv;
  private PlaceholderView wholePlaceholderView;//静态占位布局
  private MatchFloatTab matchFloatTab;
  private LinearLayout llTeamTitleLayout;//标题栏

  private MatchLibTeamArchiveRcvAdapter archiveRcvAdapter;
  private MatchLibTeamRcvAdapter teamRcvAdapter;
  private List<TeamArchive> archiveList = new ArrayList<>();
  private List<MatchLibBest> teamList = new ArrayList<>();

  private String seasonId = "";//赛季id
  private int sportType = 0;//体育类型
  /**
   * Position in archiveList of the selected category; handleTeamResult and the header sort
   * listener both read archiveList at this position.
   */
  private int currentPosition = 0;//当前选中的控件索引
  private int currentStatType = 0;//当前选中的统计项
  /**
   * Copied from the selected category in showStatisticsTitle and pushed into the ranking adapter
   * on every updateTeamRcv.
   */
  private int column = 1;
  private int bestType = 1;// 1:球队,2:球员

  /**
   * The three argument keys must match the ones read back in getIntentData.
   */
  public static MatchLibFootballBestChildFragment newInstance(String seasonId, int sportType, int bestType) {
    Bundle args = new Bundle();
    args.putString("MATCH_SEASON_ID", seasonId);
    args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
    args.putInt("MATCH_LIB_BEST_TYPE", bestType);
    MatchLibFootballBestChildFragment fragment = new MatchLibFootballBestChildFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public boolean enableLazyData() {
    return true;
  }

  @Override
  protected void getIntentData() {
    if (getArguments() == null) {
      return;
    }

    seasonId = getArguments().getString("MATCH_SEASON_ID");
    sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
    bestType = getArguments().getInt("MATCH_LIB_BEST_TYPE");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.score_fragment_match_lib_football_best_team;
  }

  @Override
  protected void initView() {
    refreshLayout = findView(R.id.srl_best_team_refresh_layout);
    placeholderView = findView(R.id.pv_best_team_placeholder);
    archiveRcv = findView(R.id.rcv_best_team_archive);
    teamRcv = findView(R.id.rcv_best_team_container);
    nameTitleTv = findView(R.id.tv_best_name_title);
    wholePlaceholderView = findView(R.id.pv_best_whole_placeholder);
    llTeamTitleLayout = findView(R.id.llTeamTitleLayout);
    matchFloatTab = findView(R.id.matchFloatTab);
    // The float tab is fixed to sport type 1 with both half-time options hidden, whatever
    // sportType this fragment was given.
    matchFloatTab.setSportType(1);
    matchFloatTab.setHalfUpVisible(false);
    matchFloatTab.setHalfDownVisible(false);

    initRefreshView();
    enableRefresh(true);
    enableLoadMore(false);
    initArchiveRcv();

    // 更新榜单列表标题
    if (bestType == 1) {
      nameTitleTv.setText("球队");
    } else if (bestType == 2) {
      nameTitleTv.setText("球员");
    }
    llTeamTitleLayout.setVisibility(View.VISIBLE);
  }

  @Override
  protected void initData() {
    // The category list arrives in handleArchiveResult, which hides this loader and goes on to
    // request the ranking.
    showDialogLoading();
    mPresenter.getArchiveList(bestType, sportType);
  }

  @Override
  public void initVM() {
    mPresenter = getViewModel(MatchLibDetailVM.class);
  }

  /**
   * On success it replaces archiveList, marks the first category selected, builds its headers and
   * requests that category's ranking. An empty list shows the whole-page empty state and sends no
   * ranking request. A failure shows the whole-page error, whose retry is wired in bindEvent.
   */
  private void handleArchiveResult(ApiResult<List<TeamArchive>> result) {
    hideDialogLoading();
    hidePageLoading();
    wholePlaceholderView.hide();
    if (result.isSuccess()) {
      archiveList.clear();
      if (result.getData() != null) {
        archiveList.addAll(result.getData());
      }
      //请求到档案统计类型后，更新对应联赛id下的联赛数据
      if (!archiveList.isEmpty()) {
        TeamArchive teamArchive = archiveList.get(0);
        teamArchive.setSelectEnable(true);
        showStatisticsTitle(teamArchive);
        currentStatType = teamArchive.getStatType();
        mPresenter.getFootballBestList(seasonId, currentStatType, sportType, bestType, hostGuestType);
      } else {
        wholePlaceholderView.showEmpty("");
      }
      updateArchiveRcv();
    } else {
      wholePlaceholderView.showError(result.getErrorMsg());
    }
  }

  /**
   * Attaches a fresh ranking adapter, replaces teamList and re-sorts it by the current header
   * index and state. Any exception in the block, such as archiveList not holding currentPosition,
   * ends in the page error state.
   */
  private void handleTeamResult(ApiResult<List<MatchLibBest>> result) {
    try {
      stopRefresh();
      hideDialogLoading();
      hidePageLoading();
      wholePlaceholderView.hide();
      initTeamRcv(archiveList.get(currentPosition).getColumn());
      if (result.isSuccess()) {
        teamList.clear();
        // Null or empty data shows the page empty state, but updateTeamRcv still runs so the
        // cleared list is redrawn with no rows.
        if (result.getData() != null && !result.getData().isEmpty()) {
          teamList.addAll(result.getData());
          orderList();
        } else {
          showPageEmpty("");
        }
        updateTeamRcv();
      } else {
        showPageError(result.getErrorMsg());
      }
    } catch (Exception exception) {
      exception.printStackTrace();
      showPageError(result.getErrorMsg());
    }
  }

  /**
   * 初始化档案列表
   */
  private void initArchiveRcv() {
    archiveRcvAdapter = new MatchLibTeamArchiveRcvAdapter(archiveList);
    archiveRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
    archiveRcv.setAdapter(archiveRcvAdapter);
    // Clicking the selected category again does nothing. Otherwise the sort resets to the first
    // header in descending order, only the clicked category stays selected, its headers are
    // rebuilt, and its ranking is requested.
    archiveRcvAdapter.setOnTeamItemClickListener(position -> {
      if (position == currentPosition) {
        return;
      }
      // These are set before showStatisticsTitle so the rebuilt first header is drawn in the
      // descending state.
      index = 0;
      state = 2;
      currentPosition = position;
      for (TeamArchive teamArchive : archiveList) {
        teamArchive.setSelectEnable(false);
      }
      TeamArchive teamArchive = archiveList.get(position);
      teamArchive.setSelectEnable(true);
      showStatisticsTitle(teamArchive);
      currentStatType = teamArchive.getStatType();
      updateArchiveRcv();
      showDialogLoading();
      mPresenter.getFootballBestList(seasonId, currentStatType, sportType, bestType, hostGuestType);
    });
  }

  /**
   * 初始化球队排行
   */
  private void initTeamRcv(int column) {
    // The column count is not set here; updateTeamRcv applies it before each redraw.
    teamRcvAdapter = new MatchLibTeamRcvAdapter(getActivity(), teamList, bestType);
    teamRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
    teamRcv.setAdapter(teamRcvAdapter);
  }

  /**
   * 展示统计项
   */
  private void showStatisticsTitle(TeamArchive teamArchive) {
    // Splits the comma-separated column names and gives each header an equal share of the
    // container width, for example 600 px and "a,b,c" give 200 px each. Only the header at index
    // shows the current sort state; the others get state 1.
    column = teamArchive.getColumn();
    String[] titles = teamArchive.getColumnName().split(",");
    LinearLayout linearLayout = findView(R.id.tv_title);
    linearLayout.removeAllViews();
    int width = linearLayout.getWidth();
    width = width / titles.length;
    for (int i = 0; i < titles.length; i++) {
      TextOrderView textOrderView = new TextOrderView(mContext);
      textOrderView.setWidth(width);
      textOrderView.setStatue(i == index ? state : 1);
      textOrderView.setIndex(i);
      textOrderView.setText(titles[i]);
      // A header click stores its column and sort state, rebuilds every header so the others reset
      // to 1, and re-sorts the loaded rows without a new request.
      textOrderView.setOrderListener((state, index) -> {
        this.index = index;
        this.state = state;
        showStatisticsTitle(archiveList.get(currentPosition));
        orderList();
        updateTeamRcv();
        return null;
      });
      textOrderView.render();
      linearLayout.addView(textOrderView);
    }
  }

  private void updateArchiveRcv() {
    if (archiveRcvAdapter != null) {
      archiveRcvAdapter.notifyDataSetChanged();
    }
  }

  private void updateTeamRcv() {
    if (teamRcvAdapter != null) {
      teamRcvAdapter.setColumn(column);
      teamRcvAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Header column that drives sorting: 0 reads total, 1 extraTotal and 2 thirdTotal. Any other
   * value leaves the key empty, so every row sorts as -0.
   */
  int index = 0;
  /**
   * Sort state, following the legend inside orderList: 2 descending, 3 ascending, and any other
   * value keeps the current order.
   */
  int state = 2;

  /**
   * 排序
   */
  void orderList() {
    for (int i = 0; i < teamList.size(); i++) {
      try {
        String total = "";
        if (index == 0) {
          total = teamList.get(i).getTotal();
        }
        if (index == 1) {
          total = teamList.get(i).getExtraTotal();
        }
        if (index == 2) {
          total = teamList.get(i).getThirdTotal();
        }
        if (!TextUtils.isEmpty(total) && !total.equals("-")) {
          // A score pair is ranked by its sum, for example "12:3" gives 15.
          if (total.contains(":")) {
            teamList.get(i).setOrder(Float.parseFloat(total.split(":")[0]) + Float.parseFloat(total.split(":")[1]));
          } else {
            teamList.get(i).setOrder(Float.parseFloat(total));
          }
        } else {
          // An empty or "-" value gets key -0f and is shown as "-". Because -0f is neither greater
          // nor less than 0f, these rows tie with rows that hold a real 0.
          teamList.get(i).setOrder(-0f);
          if (index == 0) {
            teamList.get(i).setTotal("-");
          }
          if (index == 1) {
            teamList.get(i).setExtraTotal("-");
          }
          if (index == 2) {
            teamList.get(i).setThirdTotal("-");
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        // A value that does not parse as a float, such as "abc", is ranked like an empty one.
        teamList.get(i).setOrder(-0f);
      }
    }
    // 0 无，1 默认, 2 降序，3 升序
    if (state == 2) {
      // Larger keys come first, for example keys 5, 9, 1 sort to 9, 5, 1.
      Collections.sort(teamList, (o1, o2) -> {
        if (o1.getOrder() > o2.getOrder()) {
          return -1;
        } else if (o1.getOrder() < o2.getOrder()) {
          return 1;
        } else {
          return 0;
        }
      });
    } else if (state == 3) {
      Collections.sort(teamList, (o1, o2) -> {
        if (o1.getOrder() > o2.getOrder()) {
          return 1;
        } else if (o1.getOrder() < o2.getOrder()) {
          return -1;
        } else {
          return 0;
        }
      });
    }
    for (int i = 0; i < teamList.size(); i++) {
      teamList.get(i).setRank((i + 1) + "");
    }
  }

  @Override
  protected void processClick(View view) {
  }

  @Override
  protected void onRefreshData() {
    // A refresh re-requests only the ranking and keeps the current category and filters;
    // handleTeamResult stops the refresh indicator.
    mPresenter.getFootballBestList(seasonId, currentStatType, sportType, bestType, hostGuestType);
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholderView;
  }

  @Override
  protected SmartRefreshLayout getSmartRefreshLayout() {
    return refreshLayout;
  }

  @Override
  protected void bindEvent() {
    // Each fragment observes only the pair of LiveData results for its own bestType, so team and
    // player results do not reach the wrong table.
    if (bestType == 1) {
      //联赛档案 统计列表
      mPresenter.teamArchiveListResult.observe(this, this::handleArchiveResult);
      //联赛档案 统计结果
      mPresenter.teamBestListResult.observe(this, this::handleTeamResult);
    } else if (bestType == 2) {
      //球员档案 统计列表
      mPresenter.playerArchiveListResult.observe(this, this::handleArchiveResult);
      //球员档案 统计结果
      mPresenter.playerBestListResult.observe(this, this::handleTeamResult);
    }

    //重试
    wholePlaceholderView.setPageErrorRetryListener(view -> {
      showDialogLoading();
      mPresenter.getArchiveList(bestType, sportType);
    });
    // The inner placeholder retries only the ranking, while the whole-page placeholder above
    // reloads the category list.
    placeholderView.setPageErrorRetryListener(view -> {
      showDialogLoading();
      mPresenter.getFootballBestList(seasonId, currentStatType, sportType, bestType, hostGuestType);
    });

    // A season choice replaces seasonId and re-requests the ranking for the current category; the
    // category list is not reloaded.
    LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, matchLibSeason -> {
      Log.d("打印赛季选择器消息分发", "收到消息1");
      if (matchLibSeason != null) {
        seasonId = matchLibSeason.getSeasonId();
        showDialogLoading();
        mPresenter.getFootballBestList(seasonId, currentStatType, sportType, bestType, hostGuestType);
      }
    });

    showMatchFloatTabs();
    // The float tab hides while the list is dragged and shows again once scrolling stops.
    teamRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
          case RecyclerView.SCROLL_STATE_IDLE:
            // 滚动停止,展示筛选tab
            showMatchFloatTabs();
            break;
          case RecyclerView.SCROLL_STATE_DRAGGING:
            // 手指做了拖拽
            // 滚动状态变化为开始拖动，则隐藏筛选tab
            FloatTabAnimator.hide(matchFloatTab, 100L, sportType);
            break;
        }
      }
    });

    matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.FloatTabSelectedListener() {
      @Override
      public void onTabSelected(String name, int pickId) {
        // Football and basketball codes map to the same request values. A pickId that matches none
        // keeps the previous hostGuestType but still sends a request.
        if (pickId == MatchEnum.MATCH_FOOTBALL_ALL.code) {
          hostGuestType = 1;
        } else if (pickId == MatchEnum.MATCH_FOOTBALL_HOST.code) {
          hostGuestType = 2;
        } else if (pickId == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
          hostGuestType = 3;
        } else if (pickId == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
          hostGuestType = 4;
        } else if (pickId == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
          hostGuestType = 5;
        } else if (pickId == MatchEnum.MATCH_BASKETBALL_ALL.code) {
          hostGuestType = 1;
        } else if (pickId == MatchEnum.MATCH_BASKETBALL_HOST.code) {
          hostGuestType = 2;
        } else if (pickId == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
          hostGuestType = 3;
        }
        showDialogLoading();
        mPresenter.getFootballBestList(seasonId, currentStatType, sportType, bestType, hostGuestType);
      }
    });
  }

  /**
   * 展示悬浮的tab
   */
  private void showMatchFloatTabs() {
    FloatTabAnimator.show(matchFloatTab, 400L);
  }

}
