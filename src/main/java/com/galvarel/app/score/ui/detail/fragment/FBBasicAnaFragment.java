/*
 * Builds the football match analysis page: a league ranking table, cup group tables, head-to-head
 * history, host and guest recent results, and per-team feature tables. newInstance stores the
 * MatchTeamInfo in the fragment arguments, and initVM hands it to AnalysisFbVM. initView then
 * binds each TableList to its adapter, and loadData asks the view model for every section.
 * observeEvent routes each LiveData result to a matching onSuccess or onFail method, which fills
 * an adapter and hides the loading indicators. The selector and switch widgets hold the current
 * filter state, and every listener reads that state back to choose which view model request to
 * make.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.entity.AnalysisFbHistory;
import com.galvarel.app.base.baselib.api.entity.AnalysisHistory;
import com.galvarel.app.base.baselib.api.entity.LeagueCup;
import com.galvarel.app.base.baselib.api.entity.LeagueCupStat;
import com.galvarel.app.base.baselib.api.entity.LeaguePoint;
import com.galvarel.app.base.baselib.api.entity.LeaguePointGroup;
import com.galvarel.app.base.baselib.api.entity.MatchTeamInfo;
import com.galvarel.app.base.baselib.api.entity.RecentHistory;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.base.common.widget.SelectorView;
import com.galvarel.app.base.common.widget.TableList;
import com.galvarel.app.score.R;
import com.galvarel.app.score.component.widget.IntegralProgress;
import com.galvarel.app.score.ui.detail.adapter.AnaFBCpaAdapter;
import com.galvarel.app.score.ui.detail.vm.AnalysisFbVM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.MatchDetailNavigator;
import unnamed.MatchDetailParams;
import unnamed.FeatureAdapter;
import unnamed.HistoryAdapter;
import unnamed.ImageLoader2;
import unnamed.LiveRoomNavigator;
import unnamed.NetworkUtils2;
import unnamed.NumberUtils;
import unnamed.RankAdapter;
import unnamed.RecentAdapter;
import unnamed.ResourceUtils;
import unnamed.SpanUtils;
import unnamed.StatisticsManager;
import unnamed.ViewClickListener;
import unnamed.RefreshListener;
import unnamed.RefreshLayout;

/**
 * The filter widgets are the only record of the user's choices: there is no separate field for
 * "same team", "same league" or match count, so every request reads isSelected() or
 * getCurrentSelected() at call time.
 */
public class FBBasicAnaFragment extends BaseAnaSubFragment {
  // 排名
  private RelativeLayout titleRank;
  private TableList tableHistory;
  private TableList tableRecentHost;
  private TableList tableRecentGuest;
  /**
   * Toggle inside the ranking title; its state is passed straight to getRank.
   */
  private SelectorView selectorRank;
  /**
   * Two-item switch where index 0 stands for the "6" match count and index 1 for "10"; every
   * request maps it the same way.
   */
  private Selector switchHistory;
  /**
   * Head-to-head filters; their states become the first two arguments of getHistory.
   */
  private SelectorView selectorHistoryTeam;
  private SelectorView selectorHistoryMatch;
  /**
   * Summary bars above the history and recent tables, filled by the setHistoryTitle overloads.
   */
  private IntegralProgress titleContentHistory;
  private IntegralProgress titleContentHostRecent;
  private IntegralProgress titleContentGuestRecent;
  private Selector switchRecentHost;
  private SelectorView selectorHostTeamTeam;
  private SelectorView selectorHostTeamMatch;
  private Selector switchRecentGuest;
  private SelectorView selectorGuestTeamMatch;
  private SelectorView selectorGuestTeamTeam;

  /**
   * Not null once initVM has run, because a missing argument is replaced with an empty
   * MatchTeamInfo; initView and the data-detail click dereference it without a check.
   */
  private MatchTeamInfo matchTeamInfo;
  private RankAdapter adapterRank;
  private HistoryAdapter adapterHistory;
  private RecentAdapter adapterRecentHost;
  private RecentAdapter adapterRecentGuest;
  private FeatureAdapter adapterHostFeature;
  private FeatureAdapter adapterGustFeature;

  /**
   * Source of every LiveData observed in observeEvent and target of every request method called
   * from listeners.
   */
  private AnalysisFbVM analysisFbVM;

  /**
   * Receives the flattened cup rows built in the leagueCupLiveDataWrap observer.
   */
  AnaFBCpaAdapter anaFBCpaAdapter;
  RecyclerView cupMatch;

  //生成对象
  public static FBBasicAnaFragment newInstance(MatchTeamInfo matchTeamInfo){
    // The info travels under the key "data", which initVM reads back; putSerializable means
    // MatchTeamInfo must be Serializable.
    FBBasicAnaFragment fragment = new FBBasicAnaFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("data",matchTeamInfo);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void processClick(View v) {

  }

  /**
   * Shows the full-page loader before the requests start; each success and failure callback calls
   * hidePageLoading, so the first section to answer removes it.
   */
  @Override
  protected void initData() {
    // Also reached from both retry listeners, so a retry goes through the same loader-then-request
    // sequence.
    showPageLoading();
    loadData();
  }


  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_fb_basic_ana_layout;
  }

  /**
   * Makes the placeholder background transparent each time it is fetched, so loading and error
   * states show over the page's own background.
   */
  @Override
  public PlaceholderView getPlaceholderView() {
    placeholderView.setBackgroundResource(R.color.transparent);
    return placeholderView;
  }

  /**
   * Expects the fragment to come from newInstance, since getArguments() is used without a null
   * check; the empty MatchTeamInfo fallback keeps the later getter calls from failing on a null
   * object.
   */
  @Override
  public void initVM() {
    matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
    if (matchTeamInfo==null){
      matchTeamInfo = new MatchTeamInfo();
    }
    analysisFbVM = getViewModel(AnalysisFbVM.class);
    analysisFbVM.setInfo(matchTeamInfo == null ? new MatchTeamInfo() : this.matchTeamInfo);
  }

  /**
   * Relies on initVM having run first: the adapters here are built from team names and ids taken
   * from matchTeamInfo.
   */
  @Override
  protected void initView() {
    super.initView();
    ivDataDetail.setVisibility(View.VISIBLE);
    TableList tableRank = findView(R.id.table_rank);
    //杯赛對戰
    titleRank = findView(R.id.title_rank);
    cupMatch = findView(R.id.rv_cpa_match);

    // Starts empty and only receives rows when the cup data arrives; the host and guest names are
    // fixed at construction.
    anaFBCpaAdapter= new AnaFBCpaAdapter(new ArrayList<>(),matchTeamInfo.getHostTeamName(),matchTeamInfo.getGuestTeamName());
    cupMatch.setAdapter(anaFBCpaAdapter);

    // The ranking toggle lives inside the rank title layout, not in the fragment root, so it is
    // looked up on titleRank.
    selectorRank = titleRank.findViewById(R.id.selector_same_team);
    adapterRank = new RankAdapter();
    tableRank.setAdapter(adapterRank);

    View historyHead;
    tableHistory = findView(R.id.table_history);
    historyHead = findView(R.id.title_history);
    // The history header reuses the shared title layout, so its title text is set here; its team
    // name is cleared and its logo shows the host team.
    historyHead.<TextView>findViewById(R.id.tv_title_name).setText(ResourceUtils.getString(R.string.score_history_bout));
    titleContentHistory = findViewById(R.id.tv_history_hint);
    if (matchTeamInfo != null) {
      findView(R.id.title_history).<TextView>findViewById(R.id.tv_team_name).setText("");
      ImageLoader2.load(mContext, matchTeamInfo.getHostTeamLogo(), findView(R.id.title_history).<ImageView>findViewById(R.id.iv_team_logo));
    }

    switchHistory = findView(R.id.title_history).findViewById(R.id.view_switch);
    selectorHistoryMatch = findView(R.id.title_history).findViewById(R.id.radio_history_same_match);
    selectorHistoryTeam = findView(R.id.title_history).findViewById(R.id.radio_history_same_team);
    // Built with the host team id, like the host recent and host feature adapters; the guest
    // tables get the guest id instead.
    adapterHistory = new HistoryAdapter(matchTeamInfo.getHostTeamId());
    tableHistory.setAdapter(adapterHistory);
    // Item order matters: listeners treat position 0 as "6" and any other position as "10", and
    // setSelectItem(0) makes 6 matches the starting filter.
    switchHistory.addTextItems(R.layout.item_selector_ana_switch_fb, "6场", "10场");
    switchHistory.setSelectItem(0);

    // 主队近期战绩
    View dividePastDay = findView(R.id.title_recent_host);
    // Same header pattern as history, using the host logo and the host-team title string.
    dividePastDay.<TextView>findViewById(R.id.tv_title_name).setText(ResourceUtils.getString(R.string.score_main_team_info));
    if (matchTeamInfo != null) {
      ImageLoader2.load(mContext, matchTeamInfo.getHostTeamLogo(), findView(R.id.title_recent_host).<ImageView>findViewById(R.id.iv_team_logo));
      findView(R.id.title_recent_host).<TextView>findViewById(R.id.tv_team_name).setText("");
    }

    selectorHostTeamMatch = findView(R.id.title_recent_host).findViewById(R.id.radio_history_same_match);
    selectorHostTeamTeam = findView(R.id.title_recent_host).findViewById(R.id.radio_history_same_team);
    switchRecentHost = findView(R.id.title_recent_host).findViewById(R.id.view_switch);

    titleContentHostRecent = findViewById(R.id.tv_host_team_hint);
    tableRecentHost = findView(R.id.table_recent_host);
    adapterRecentHost = new RecentAdapter(matchTeamInfo.getHostTeamId());
    tableRecentHost.setAdapter(adapterRecentHost);
    // Default of 6 matches, so the first loadData call asks for "6".
    switchRecentHost.addTextItems(R.layout.item_selector_ana_switch_fb, "6场", "10场");
    switchRecentHost.setSelectItem(0);

    // 客队近期战绩
    View lateRecord = findView(R.id.title_recent_guest);
    // Mirror of the host block, using the guest logo and the guest team id.
    lateRecord.<TextView>findViewById(R.id.tv_title_name).setText(ResourceUtils.getString(R.string.score_guest_team_info));
    if (matchTeamInfo != null) {
      ImageLoader2.load(mContext, matchTeamInfo.getGuestTeamLogo(), findView(R.id.title_recent_guest).<ImageView>findViewById(R.id.iv_team_logo));
      findView(R.id.title_recent_guest).<TextView>findViewById(R.id.tv_team_name).setText("");
    }
    selectorGuestTeamMatch = findView(R.id.title_recent_guest).findViewById(R.id.radio_history_same_match);
    selectorGuestTeamTeam = findView(R.id.title_recent_guest).findViewById(R.id.radio_history_same_team);
    switchRecentGuest = findView(R.id.title_recent_guest).findViewById(R.id.view_switch);
    titleContentGuestRecent = findViewById(R.id.tv_guest_team_hint);
    tableRecentGuest = findView(R.id.table_recent_guest);
    adapterRecentGuest = new RecentAdapter(matchTeamInfo.getGuestTeamId());
    tableRecentGuest.setAdapter(adapterRecentGuest);
    // Default of 6 matches for the guest table as well.
    switchRecentGuest.addTextItems(R.layout.item_selector_ana_switch_fb, "6场", "10场");
    switchRecentGuest.setSelectItem(0);

    // The feature tables have no filters; they are filled only by the host and guest feature
    // LiveData.
    View hostFeature = findView(R.id.title_feature_host);
    hostFeature.<TextView>findViewById(R.id.tv_title_name).setText(ResourceUtils.getString(R.string.score_main_team_match));
    TableList tableHostFeature = findView(R.id.table_host_feature);
    adapterHostFeature = new FeatureAdapter(matchTeamInfo.getHostTeamId());
    tableHostFeature.setAdapter(adapterHostFeature);

    View gustFeature = findView(R.id.title_feature_guest);
    gustFeature.<TextView>findViewById(R.id.tv_title_name).setText(ResourceUtils.getString(R.string.score_guest_team_match));
    TableList tableGustFeature = findView(R.id.table_gust_feature);
    adapterGustFeature = new FeatureAdapter(matchTeamInfo.getGuestTeamId());
    tableGustFeature.setAdapter(adapterGustFeature);

  }

  @Override
  protected void bindEvent() {
    // Item clicks open the tapped match. The size and null checks guard against a click arriving
    // after the adapter data has been replaced by a shorter or empty set.
    tableHistory.setOnItemClickListener(new TableList.OnItemClickListener() {
      @Override
      public void onItemClick(ViewGroup viewGroup, View view, int i, long l) {
        if (adapterHistory.getData().size() > i && adapterHistory.getData().get(i) != null) {
          MatchTeamInfo newMatch = adapterHistory.getData().get(i);
          // Rows without a match id are ignored; otherwise the string id is converted with
          // NumberUtils.parseNumber before navigation.
          if (!TextUtils.isEmpty(newMatch.getMatchId()))
            LiveRoomNavigator.openMatch(mContext, NumberUtils.parseNumber(newMatch.getMatchId()), 1);
        }
      }
    });
    // Same click handling for the host recent table.
    tableRecentHost.setOnItemClickListener(new TableList.OnItemClickListener() {
      @Override
      public void onItemClick(ViewGroup viewGroup, View view, int i, long l) {
        if (adapterRecentHost.getData().size() > i && adapterRecentHost.getData().get(i) != null) {
          MatchTeamInfo newMatch = adapterRecentHost.getData().get(i);
          if (!TextUtils.isEmpty(newMatch.getMatchId()))
            LiveRoomNavigator.openMatch(mContext, NumberUtils.parseNumber(newMatch.getMatchId()), 1);
        }
      }
    });
    // Same click handling for the guest recent table.
    tableRecentGuest.setOnItemClickListener(new TableList.OnItemClickListener() {
      @Override
      public void onItemClick(ViewGroup viewGroup, View view, int i, long l) {
        if (adapterRecentGuest.getData().size() > i && adapterRecentGuest.getData().get(i) != null) {
          MatchTeamInfo newMatch = adapterRecentGuest.getData().get(i);
          if (!TextUtils.isEmpty(newMatch.getMatchId()))
            LiveRoomNavigator.openMatch(mContext, NumberUtils.parseNumber(newMatch.getMatchId()), 1);
        }
      }
    });

    // This retry keeps the current filter states, shows the dialog loader and then reruns
    // initData.
    placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDialogLoading();
        initData();
      }
    });

    // Pull-to-refresh first puts every filter back to its default and then reloads, so loadData
    // reads unfiltered, 6-match state. setSelectItemNoAction is used on the switches so that
    // resetting them does not fire their item listeners and send extra requests. The refresh
    // spinner is stopped only in onSuccessFBRank and onFailFBRank.
    smartRefreshLayout.setOnRefreshListener(new RefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 所有按钮归位
        selectorRank.setSelected(false);
        switchHistory.setSelectItemNoAction(0);
        selectorHistoryTeam.setSelected(false);
        selectorHistoryMatch.setSelected(false);
        switchRecentHost.setSelectItemNoAction(0);
        selectorHostTeamTeam.setSelected(false);
        selectorHostTeamMatch.setSelected(false);
        switchRecentGuest.setSelectItemNoAction(0);
        selectorGuestTeamMatch.setSelected(false);
        selectorGuestTeamTeam.setSelected(false);
        loadData();
      }
    });

    // Opens the league detail page for this match's league and season, then resets the statistics
    // timestamp to 0L.
    ivDataDetail.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MatchDetailNavigator.open(getActivity(), new MatchDetailParams(1,
            matchTeamInfo.getLeagueId(), matchTeamInfo.getSeasonId()));
        StatisticsManager.getInstance().setTimestamp(0L);
      }
    });

    // Ranking filter: the new toggle state goes directly to getRank, and the dialog loader waits
    // for successFBRankLiveData.
    selectorRank.addSelectedListener(new SelectorView.OnSelectedListener() {
      @Override
      public void onSelected(boolean isSelected) {
        ClickTracker.instance.trackClick();
        showDialogLoading();
        analysisFbVM.getRank(isSelected);
      }
    });

    // Sets its own state before the request so the value passed matches what the widget will
    // report later. For example, with the team filter on, this one turned off and the switch on
    // index 1, the call is getHistory(true, false, "10").
    selectorHistoryMatch.addSelectedListener(new SelectorView.OnSelectedListener() {
      @Override
      public void onSelected(boolean isSelected) {

        ClickTracker.instance.trackClick();
        showDialogLoading();
        selectorHistoryMatch.setSelected(isSelected);
        analysisFbVM.getHistory(selectorHistoryTeam.isSelected(), isSelected,
            switchHistory.getCurrentSelected() == 0 ? "6" : "10");
      }
    });

    // Counterpart of the match filter: the new team state is the first argument, and the match
    // filter and switch supply the rest.
    selectorHistoryTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
      @Override
      public void onSelected(boolean isSelected) {
        ClickTracker.instance.trackClick();
        showDialogLoading();
        selectorHistoryTeam.setSelected(isSelected);
        analysisFbVM.getHistory(isSelected, selectorHistoryMatch.isSelected(),
            switchHistory.getCurrentSelected() == 0 ? "6" : "10");
      }
    });

    // Uses the clicked position rather than getCurrentSelected(), so position 1 sends "10"
    // together with both filter states.
    switchHistory.setOnItemClickListener(new Selector.OnItemClickListener() {
      @Override
      public void onItemSelected(int position) {
        ClickTracker.instance.trackClick();
        showDialogLoading();
        analysisFbVM.getHistory(selectorHistoryTeam.isSelected(), selectorHistoryMatch.isSelected(), position == 0 ? "6" : "10");
      }
    });

    // Picks one of four host requests from the two filters: team and league gives
    // getHostSameTeamAndSameLeagueRecents, team only gives getHostSameTeamRecent, league only
    // gives getHostSameLeagueRecent, and neither gives getAllHostRecent. For example, league on,
    // team off, position 0 leads to getHostSameLeagueRecent("6").
    switchRecentHost.setOnItemClickListener(new Selector.OnItemClickListener() {
      @Override
      public void onItemSelected(int position) {
        ClickTracker.instance.trackClick();
        showDialogLoading();
        boolean sameLeague = selectorHostTeamMatch.isSelected();
        boolean sameTeam = selectorHostTeamTeam.isSelected();
        if (sameTeam) {
          if (sameLeague) {
            analysisFbVM.getHostSameTeamAndSameLeagueRecents(position == 0 ? "6" : "10");
          } else {
            analysisFbVM.getHostSameTeamRecent(position == 0 ? "6" : "10");
          }
        } else {
          if (sameLeague) {
            analysisFbVM.getHostSameLeagueRecent(position == 0 ? "6" : "10");
          } else {
            analysisFbVM.getAllHostRecent(position == 0 ? "6" : "10");
          }
        }
      }
    });

    // Same four-way choice, with this selector's new state standing in for "same team" and the
    // match selector and switch read from the widgets. For example, turning it on while the league
    // filter is off and the switch shows 10 calls getHostSameTeamRecent("10").
    selectorHostTeamTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
      @Override
      public void onSelected(boolean isSelected) {
        ClickTracker.instance.trackClick();
        showDialogLoading();
        boolean sameLeague = selectorHostTeamMatch.isSelected();
        if (isSelected) {
          if (sameLeague) {
            analysisFbVM.getHostSameTeamAndSameLeagueRecents(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
          } else {
            analysisFbVM.getHostSameTeamRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
          }
        } else {
          if (sameLeague) {
            analysisFbVM.getHostSameLeagueRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
          } else {
            analysisFbVM.getAllHostRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
          }
        }
      }
    });

    // Same four-way choice from the league side: the new state means "same league" and the team
    // selector is read from its widget.
    selectorHostTeamMatch.addSelectedListener(new SelectorView.OnSelectedListener() {
      @Override
      public void onSelected(boolean isSelected) {
        ClickTracker.instance.trackClick();
        showDialogLoading();
        boolean sameTeam = selectorHostTeamTeam.isSelected();
        if (isSelected) {
          if (sameTeam) {
            analysisFbVM.getHostSameTeamAndSameLeagueRecents(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
          } else {
            analysisFbVM.getHostSameLeagueRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
          }
        } else {
          if (sameTeam) {
            analysisFbVM.getHostSameTeamRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
          } else {
            analysisFbVM.getAllHostRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
          }
        }
      }
    });

    // Guest version of the host switch logic, calling the Guest request methods with the guest
    // selectors' states.
    switchRecentGuest.setOnItemClickListener(new Selector.OnItemClickListener() {
      @Override
      public void onItemSelected(int position) {
        ClickTracker.instance.trackClick();
        showDialogLoading();
        boolean sameLeague = selectorGuestTeamMatch.isSelected();
        boolean sameTeam = selectorGuestTeamTeam.isSelected();
        if (sameTeam) {
          if (sameLeague) {
            analysisFbVM.getGuestSameTeamAndSameLeagueRecents(position == 0 ? "6" : "10");
          } else {
            analysisFbVM.getGuestSameTeamRecent(position == 0 ? "6" : "10");
          }
        } else {
          if (sameLeague) {
            analysisFbVM.getGuestSameLeagueRecent(position == 0 ? "6" : "10");
          } else {
            analysisFbVM.getAllGuestRecent(position == 0 ? "6" : "10");
          }
        }
      }
    });

    // Guest version of the host team selector: the new state means "same team" and the guest
    // league selector is read.
    selectorGuestTeamTeam.addSelectedListener(new SelectorView.OnSelectedListener() {
      @Override
      public void onSelected(boolean isSelected) {
        ClickTracker.instance.trackClick();
        showDialogLoading();
        boolean sameLeague = selectorGuestTeamMatch.isSelected();
        if (isSelected) {
          if (sameLeague) {
            analysisFbVM.getGuestSameTeamAndSameLeagueRecents(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
          } else {
            analysisFbVM.getGuestSameTeamRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
          }
        } else {
          if (sameLeague) {
            analysisFbVM.getGuestSameLeagueRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
          } else {
            analysisFbVM.getAllGuestRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
          }
        }
      }
    });

    // Guest version of the host league selector: the new state means "same league" and the guest
    // team selector is read.
    selectorGuestTeamMatch.addSelectedListener(new SelectorView.OnSelectedListener() {
      @Override
      public void onSelected(boolean isSelected) {
        ClickTracker.instance.trackClick();
        showDialogLoading();
        boolean sameTeam = selectorGuestTeamTeam.isSelected();
        if (isSelected) {
          if (sameTeam) {
            analysisFbVM.getGuestSameTeamAndSameLeagueRecents(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
          } else {
            analysisFbVM.getGuestSameLeagueRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
          }
        } else {
          if (sameTeam) {
            analysisFbVM.getGuestSameTeamRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
          } else {
            analysisFbVM.getAllGuestRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");
          }
        }
      }
    });


    // This retry clears every filter the same way pull-to-refresh does, without firing the switch
    // listeners, and then goes through initData so the page loader shows again.
    placeholderView.setPageErrorRetryListener(new ViewClickListener() {
      @Override
      public void onViewClick(View v) {
        // 所有按钮归位
        selectorRank.setSelected(false);
        switchHistory.setSelectItemNoAction(0);
        selectorHistoryTeam.setSelected(false);
        selectorHistoryMatch.setSelected(false);
        switchRecentHost.setSelectItemNoAction(0);
        selectorHostTeamTeam.setSelected(false);
        selectorHostTeamMatch.setSelected(false);
        switchRecentGuest.setSelectItemNoAction(0);
        selectorGuestTeamMatch.setSelected(false);
        selectorGuestTeamTeam.setSelected(false);
        initData();
      }
    });
  }

  @Override
  protected void observeEvent() {
    super.observeEvent();
    // Each section has its own LiveData observed with this fragment as lifecycle owner, so results
    // are delivered only while the fragment's lifecycle is active. Every callback forwards to a
    // named handler below.
    analysisFbVM.analysisFbHistoryLiveData.observe(this, new LiveDataObserver<AnalysisFbHistory>() {
      @Override
      public void onSuccess(AnalysisFbHistory analysisFbHistory) {
        FBBasicAnaFragment.this.onSuccessHistory(analysisFbHistory);
      }

      @Override
      public void onFailed(int i, String s) {
        onFailHistory(i, s);
      }
    });

    analysisFbVM.hostHistoryLiveData.observe(this, new LiveDataObserver<RecentHistory>() {
      @Override
      public void onSuccess(RecentHistory recentHistory) {
        FBBasicAnaFragment.this.onSuccessHostRecent(recentHistory);
      }

      @Override
      public void onFailed(int i, String s) {
        FBBasicAnaFragment.this.onFailHostRecent(i, s);
      }
    });

    analysisFbVM.guestHistoryLiveData.observe(this, new LiveDataObserver<RecentHistory>() {
      @Override
      public void onSuccess(RecentHistory recentHistory) {
        FBBasicAnaFragment.this.onSuccessGuestRecent(recentHistory);
      }

      @Override
      public void onFailed(int i, String s) {
        FBBasicAnaFragment.this.onFailGuestRecent(i, s);
      }
    });

    analysisFbVM.successHostFeatureLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
      @Override
      public void onSuccess(AnalysisHistory analysisHistory) {
        FBBasicAnaFragment.this.onSuccessHostFeature(analysisHistory);
      }

      @Override
      public void onFailed(int i, String s) {
        FBBasicAnaFragment.this.onFailHostFeature(i, s);
      }
    });

    analysisFbVM.successGuestFeatureLiveData.observe(this, new LiveDataObserver<AnalysisHistory>() {
      @Override
      public void onSuccess(AnalysisHistory analysisHistory) {
        FBBasicAnaFragment.this.onSuccessGuestFeature(analysisHistory);
      }

      @Override
      public void onFailed(int i, String s) {
        FBBasicAnaFragment.this.onFailGuestFeature(i, s);
      }
    });

    // The success handler only hides the loaders; the per-team feature tables are filled by the
    // two observers above.
    analysisFbVM.successAllFeatureLiveData.observe(this, new LiveDataObserver<List<AnalysisHistory>>() {
      @Override
      public void onSuccess(List<AnalysisHistory> analysisHistory) {
        FBBasicAnaFragment.this.onSuccessAllFeature(analysisHistory);
      }

      @Override
      public void onFailed(int i, String s) {
        FBBasicAnaFragment.this.onFailAllFeature(i, s);
      }
    });

    analysisFbVM.successFBRankLiveData.observe(this, new LiveDataObserver<List<LeaguePoint>>() {
      @Override
      public void onSuccess(List<LeaguePoint> baseMatchInfos) {
        FBBasicAnaFragment.this.onSuccessFBRank(baseMatchInfos);
      }

      @Override
      public void onFailed(int i, String s) {
        FBBasicAnaFragment.this.onFailFBRank(i, s);
      }
    });

    // Flattens the cup groups into one typed list for the cup adapter. For each group it adds a
    // type 0 header named from the tournament name plus the group name and showing the tournament
    // logo, then an empty type 1 row, then every stat entry marked as type 2, then a closing type
    // 3 row. For example, two groups with four stats each produce 2 × (1 + 1 + 4 + 1) = 14 rows.
    // With no groups the list is hidden and the adapter keeps whatever it held.
    analysisFbVM.leagueCupLiveDataWrap.observe(this, new LiveDataObserver<LeaguePointGroup>() {
      @Override
      public void onSuccess(LeaguePointGroup leaguePointGroup) {
        List<LeagueCupStat> listCup = new LinkedList<>();
        List<LeagueCup> cupList = leaguePointGroup.getCupAll();
        if (cupList == null || cupList.size() == 0) {
          cupMatch.setVisibility(View.GONE);
        } else {
          cupMatch.setVisibility(View.VISIBLE);
          for (int i=0;i<cupList.size();i++) {
            LeagueCupStat ct = new LeagueCupStat();
            // The type codes are read by AnaFBCpaAdapter to choose a row layout, so the order 0,
            // 1, 2, 3 per group is what it receives.
            ct.setItemType(0);
            ct.setTeamName(leaguePointGroup.getTournamentCnName() + cupList.get(i).getGroupName());
            ct.setTeamLogo(leaguePointGroup.getTournamentLogoUrl());
            listCup.add(ct);

            LeagueCupStat ct1 = new LeagueCupStat();
            ct1.setItemType(1);
            listCup.add(ct1);

            for (int j=0;j<cupList.get(i).getStat().size();j++){
              // The stat objects from the response are reused as rows and re-tagged as type 2, not
              // copied.
              LeagueCupStat finalData=(LeagueCupStat) cupList.get(i).getStat().get(j);
              finalData.setItemType(2);
              listCup.add(finalData);
            }
            LeagueCupStat ct2 = new LeagueCupStat();
            ct2.setItemType(3);
            listCup.add(ct2);
          }
          // Replaces the adapter contents completely on each successful response.
          anaFBCpaAdapter.setNewData(listCup);
        }

      }

      @Override
      public void onFailed(int i, String s) {
        // A failed cup request hides the list but leaves the rest of the page usable.
        cupMatch.setVisibility(View.GONE);
      }
    });
  }

  /**
   * The ranking is always asked for unfiltered, and history uses the current filter states. Host
   * and guest recent always use the "all" variant, with only the switch deciding between "6" and
   * "10". This is why pull-to-refresh resets the selectors before calling here. Features are
   * requested once for both teams.
   */
  private void loadData() {
    // 排名
    analysisFbVM.getRank(false);
    // 历史对战记录
    analysisFbVM.getHistory(selectorHistoryTeam.isSelected(), selectorHistoryMatch.isSelected(),
        switchHistory.getCurrentSelected() == 0 ? "6" : "10");
    // 主队，客队近期战绩
    analysisFbVM.getAllHostRecent(switchRecentHost.getCurrentSelected() == 0 ? "6" : "10");
    analysisFbVM.getAllGuestRecent(switchRecentGuest.getCurrentSelected() == 0 ? "6" : "10");

    analysisFbVM.getAllFeatures();
  }

  /**
   * 显示历史、主队近期、客队近期 的胜平负百分比
   */
  private void setHistoryTitle(AnalysisFbHistory history, IntegralProgress titleContent, boolean isHost) {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    if (history == null ||
        (history.getWinRateStr().equals("-%") && history.getAsiaRateStr().equals("-%") && history.getDxRateStr().equals("-%"))) {
      titleContent.setResultCounts(0, 0, 0, null);
    } else {
      ssb.append("进").append(history.getHostScore()).append("球\r");
      ssb.append("失").append(history.getGuestScore()).append("球\r");
      ssb.append(SpanUtils.colorText(history.getWinRateStr(), 0xFFFF4343)).append("胜\r");
      ssb.append(SpanUtils.colorText(history.getAsiaRateStr(), 0xFFFF4343)).append("赢\r");
      ssb.append(SpanUtils.colorText(history.getDxRateStr(), 0xFFFF4343)).append("大\r");
      // Empty count strings become "0" before parsing. setResultCounts receives wins first, then
      // the draw count stored in l, then the lose count stored in d. For example, win "3", draw
      // "", lose "2" gives setResultCounts(3, 0, 2, ssb).
      int w = Integer.parseInt(TextUtils.isEmpty(history.getHostWinNum()) ? "0" : history.getHostWinNum());
      int l = Integer.parseInt(TextUtils.isEmpty(history.getHostDrawNum()) ? "0" : history.getHostDrawNum());
      int d = Integer.parseInt(TextUtils.isEmpty(history.getHostLoseNum()) ? "0" : history.getHostLoseNum());
      titleContent.setResultCounts(w, l, d, ssb);
    }
  }


  /**
   * Overload for the recent tables. It builds the same text from RecentHistory, but its empty case
   * calls setBasketballResultCounts(0, 0, null) instead of the three-count method.
   */
  private void setHistoryTitle(RecentHistory history, IntegralProgress titleContent, boolean isHost) {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    if (history == null ||
        (history.getWinRateStr().equals("-%") && history.getAsiaRateStr().equals("-%") && history.getDxRateStr().equals("-%"))) {
      titleContent.setBasketballResultCounts(0, 0, null);
    } else {

      ssb.append("进").append(history.getHostScore()).append("球\r");
      ssb.append("失").append(history.getGuestScore()).append("球\r");
      ssb.append(SpanUtils.colorText(history.getWinRateStr(), 0xFFFF4343)).append("胜\r");
      ssb.append(SpanUtils.colorText(history.getAsiaRateStr(), 0xFFFF4343)).append("赢\r");
      ssb.append(SpanUtils.colorText(history.getDxRateStr(), 0xFFFF4343)).append("大\r");
      // Counts come from getWinNum, getDrawNum and getLoseNum here, not the host-prefixed getters
      // of the history overload; the argument order to setResultCounts is the same.
      int w = Integer.parseInt(TextUtils.isEmpty(history.getWinNum()) ? "0" : history.getWinNum());
      int l = Integer.parseInt(TextUtils.isEmpty(history.getDrawNum()) ? "0" : history.getDrawNum());
      int d = Integer.parseInt(TextUtils.isEmpty(history.getLoseNum()) ? "0" : history.getLoseNum());
      titleContent.setResultCounts(w, l, d, ssb);
    }
  }

  /**
   * Every failure handler hides both loaders. The page-wide error is shown only when NetworkUtils2
   * reports no connection; otherwise the failing section just stays empty, and the other sections
   * remain visible.
   */
  public void onFailAllFeature(int i, String s) {
    hideDialogLoading();
    hidePageLoading();
    if (!NetworkUtils2.isConnected()) showPageError(s);
  }

  /**
   * The only failure handler that stops the pull-to-refresh spinner; it also empties the ranking
   * table.
   */
  public void onFailFBRank(int i, String s) {
    smartRefreshLayout.finishRefresh();
    hideDialogLoading();
    hidePageLoading();
    adapterRank.setData(new ArrayList<LeaguePoint>());
    if (!NetworkUtils2.isConnected()) showPageError(s);
  }

  /**
   * Clears the guest feature table with an empty list so that results from an earlier load are not
   * left on screen.
   */
  public void onFailGuestFeature(int i, String s) {
    hideDialogLoading();
    hidePageLoading();
    adapterGustFeature.setItems(new ArrayList<AnalysisHistory>());
    if (!NetworkUtils2.isConnected()) showPageError(s);
  }

  /**
   * Hides the guest summary bar and gives the adapter an empty RecentHistory so the table shows no
   * rows.
   */
  public void onFailGuestRecent(int i, String s) {
    hideDialogLoading();
    hidePageLoading();
    titleContentGuestRecent.setVisibility(View.GONE);
    adapterRecentGuest.setData(new RecentHistory());
    if (!NetworkUtils2.isConnected()) showPageError(s);
  }

  /**
   * Clears the history table with an empty AnalysisFbHistory; the history summary bar is left as
   * it was.
   */
  public void onFailHistory(int i, String s) {
    hideDialogLoading();
    hidePageLoading();
    adapterHistory.setData(new AnalysisFbHistory());
    if (!NetworkUtils2.isConnected()) showPageError(s);
  }

  /**
   * Clears the host feature table with an empty list.
   */
  public void onFailHostFeature(int i, String s) {
    hideDialogLoading();
    hidePageLoading();
    adapterHostFeature.setItems(new ArrayList<AnalysisHistory>());
    if (!NetworkUtils2.isConnected()) showPageError(s);
  }

  /**
   * Host counterpart of onFailGuestRecent: it hides the host summary bar and clears the table.
   */
  public void onFailHostRecent(int i, String s) {
    hideDialogLoading();
    hidePageLoading();
    titleContentHostRecent.setVisibility(View.GONE);
    adapterRecentHost.setData(new RecentHistory());
    if (!NetworkUtils2.isConnected()) showPageError(s);
  }

  /**
   * Success here only ends the loading state; the list itself is not used.
   */
  public void onSuccessAllFeature(List<AnalysisHistory> baseMatchInfos) {
    hidePageLoading();
    hideDialogLoading();
  }

  /**
   * Stops the refresh spinner along with the loaders. An empty ranking hides the whole jfpm
   * section and leaves the adapter's old rows behind it. A non-empty one makes the section visible
   * again and replaces the rows.
   */
  public void onSuccessFBRank(List<LeaguePoint> baseMatchInfos) {
    smartRefreshLayout.finishRefresh();
    hideDialogLoading();
    hidePageLoading();
    if (baseMatchInfos.size() == 0) {
      findView(R.id.jfpm).setVisibility(View.GONE);
    } else {
      findView(R.id.jfpm).setVisibility(View.VISIBLE);
      adapterRank.setData(baseMatchInfos);
    }
  }

  /**
   * Passes the guest feature result straight to its adapter.
   */
  public void onSuccessGuestFeature(AnalysisHistory baseMatchInfos) {
    hideDialogLoading();
    hidePageLoading();
    adapterGustFeature.setData(baseMatchInfos);
  }

  /**
   * Makes the guest summary bar visible again, since an earlier failure may have hidden it, and
   * then fills both the bar and the table.
   */
  public void onSuccessGuestRecent(RecentHistory baseMatchInfos) {
    hideDialogLoading();
    hidePageLoading();
    titleContentGuestRecent.setVisibility(View.VISIBLE);
    setHistoryTitle(baseMatchInfos, titleContentGuestRecent, false);
    adapterRecentGuest.setData(baseMatchInfos);
  }

  /**
   * Unlike the recent handlers, this does not change the summary bar's visibility; it only
   * refreshes its contents and the table.
   */
  public void onSuccessHistory(AnalysisFbHistory baseMatchInfos) {
    hideDialogLoading();
    hidePageLoading();
    setHistoryTitle(baseMatchInfos, titleContentHistory, true);
    adapterHistory.setData(baseMatchInfos);
  }

  /**
   * Passes the host feature result straight to its adapter.
   */
  public void onSuccessHostFeature(AnalysisHistory baseMatchInfos) {
    hideDialogLoading();
    hidePageLoading();
    adapterHostFeature.setData(baseMatchInfos);
  }

  /**
   * Host counterpart of onSuccessGuestRecent: it shows the host summary bar, fills it and fills
   * the host table.
   */
  public void onSuccessHostRecent(RecentHistory baseMatchInfos) {
    hideDialogLoading();
    hidePageLoading();
    titleContentHostRecent.setVisibility(View.VISIBLE);
    setHistoryTitle(baseMatchInfos, titleContentHostRecent, true);
    adapterRecentHost.setData(baseMatchInfos);
  }


}
