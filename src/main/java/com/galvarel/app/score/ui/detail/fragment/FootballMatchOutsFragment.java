/*
 * Shows a football match's statistics, key events, goal events and text-live phrases in one
 * RecyclerView. The header holds the charts and the tab RadioGroup, and the footer holds stadium
 * and weather. Requests go through FootballMatchOutsVM. The LiveData observers registered in
 * bindEvent fill eventBeanList, matchBeanList and statisticList and set the has* flags. showEvent
 * then sends the tab stored in mCurrentCheckedId to one show* builder, which replaces the adapter
 * data. initView must run before bindEvent, because setHeader and setFooter assign the views that
 * the listeners and observers use. initData decides from mMatchStatusCode whether to load now or
 * wait for a status push, which reaches matchStatusChanged through LiveEventBus.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.FootballMatchEventProgress;
import com.galvarel.app.base.baselib.api.data.FootballMatchEventProgressList;
import com.galvarel.app.base.baselib.api.data.FootballMatchStatistics;
import com.galvarel.app.base.baselib.api.data.MatchPhraseBean;
import com.galvarel.app.base.baselib.widget.MatchCompareView;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.score.data.DispatchMatchBean;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.base.score.data.WeatherInfoBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.component.widget.MatchEventView;
import com.galvarel.app.score.ui.detail.activity.BaseMatchActivity;
import com.galvarel.app.score.ui.detail.adapter.FootballMatchMsgAdapter;
import com.galvarel.app.score.ui.detail.vm.FootballMatchOutsVM;
import com.galvarel.app.score.ui.detail.widget.FootballMatchArcView;
import com.galvarel.app.score.ui.detail.widget.FootballMatchContrastSoccerView;
import com.galvarel.app.score.util.WeatherBgUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.ClickTracker;
import unnamed.ContrastSoccerBean;
import unnamed.ImageLoader2;
import unnamed.MatchItem2;
import unnamed.MatchStatusBean;
import unnamed.MatchStatusReporter;
import unnamed.MatchTeamInfo2;
import unnamed.RefreshRateEvent;

public class FootballMatchOutsFragment extends BaseRefreshFragment {

    private LinearLayout llRoot;
    private LinearLayout llFootLogo;
    private ViewGroup layoutEmpty;
    private TextView tvField;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefreshLayout;
    private int loadCount = 0;
    private boolean loadFinished = false;
    /**
     * Position matters here: updateMoreStatisticsViews pairs index 0 with getBigChances, index 1
     * with getFreeKicks, and so on through index 11 with getClearances. Each string is both a
     * statisticsData key and the row title shown to the user.
     */
    private static final String[] statisticTitles = {
            "绝佳机会", "任意球", "边线球", "犯规", "传球", "传球成功", "传中", "传中成功", "长传", "长传成功", "争顶成功", "解围"
    };
    /**
     * Rows for the statistic tab. updateMoreStatisticsViews rebuilds it, and showStatistic puts a
     * type 4 team header row at index 0 before handing the list to the adapter.
     */
    private List<MatchItem2> statisticList = new ArrayList<>();
    private RecyclerView mRvMatchEvent;
    private FrameLayout progressContainerFl;
    private MatchEventView eventProgressView;
    /**
     * One adapter serves every tab. Each show* method swaps in its own list with setNewData, so
     * the adapter holds the rows of whichever tab was built last.
     */
    public FootballMatchMsgAdapter mMatchEventAdapter;
    private FootballMatchArcView mFootballGoalKicks;
    private FootballMatchArcView mFootballShootOnGoal;
    private FootballMatchArcView mFootballPossession;
    private FootballMatchContrastSoccerView mFootballContrastSoccerView;
    private long timePlayed = 0;
    /**
     * Becomes true in initData when mMatchStatusCode is nonzero, or on the first status 2 or 3
     * push. While it is false, the data observers only update tab visibility.
     */
    private boolean gameStarted = false;
    /**
     * Passed to the adapter through notifyLiveStatus in matchStatusChanged and showTextLive.
     */
    private boolean isLive = false;
    private RadioGroup rgEventSwitch;
    private RadioButton rbKey;
    private RadioButton rbAll;
    private View rgDivider1;
    private View rgDivider2;
    /**
     * Can also hold rbGoal, set through the goal button, or -1 after clearCheck. showEvent ignores
     * any id it does not recognise.
     */
    private int mCurrentCheckedId = R.id.rbKey;
    private RelativeLayout rlMsgTitle;
    private LinearLayout llSwitch;
    private String mHostTeamName;
    private String mGuestTeamName;
    private LifecycleHandler mHandler = null;
    private MatchItemBean matchItem = null;
    List<FootballMatchEventProgressList> listDianQiu = new LinkedList<>();
    private String mHostTeamLogo;
    private String mGuestTeamLogo;
    /**
     * 比赛id
     */
    private int mMatchId;
    /**
     * 当前比赛的状态
     */
    private int mMatchStatus;
    /**
     * 比赛状态码
     */
    private int mMatchStatusCode;
    /**
     * 趋势动画
     */
    private String trendAnimUrl;
    private WebView matchWebView;
    private ImageView ivShowGoal;
    /**
     * The four has* flags are only ever set to true in this class, so once data of a kind has
     * arrived, its tab title area and icon stay shown. hasGoal also controls whether ivShowGoal is
     * visible on the key and goal tabs.
     */
    private boolean hasGoal = false;
    private boolean hasKey = false;
    private boolean hasEvent = false;
    private boolean hasStatistics = false;
    /**
     * 接收技术数据bean
     */
    private Map<String, ContrastSoccerBean.StatPair> statisticsData;
    private FootballMatchOutsVM footballMatchOutsVM;

    public static FootballMatchOutsFragment matchOutsFragment;

    View headerView = null;

    /**
     * Holds the list delivered by getLiveEvent. showKeyEvent receives this same object through a
     * raw cast and changes it in place by adding, removing and retyping rows.
     */
    private List<? extends MatchItem2> eventBeanList = new ArrayList<>();
    /**
     * Holds phrases newest first: a full load replaces the contents and an increment inserts at
     * index 0. intervalLoad reads index 0 as the cursor for the next increment.
     */
    private List<MatchItem2> matchBeanList = new ArrayList<>();
    private View footerView;
    private String weatherDesc;

    /**
     * Each call replaces the static matchOutsFragment, so it refers to the most recent instance
     * created until that instance is destroyed.
     */
    public static FootballMatchOutsFragment newInstance(MatchItemBean matchItem) {
        matchOutsFragment = new FootballMatchOutsFragment();
        Bundle args = new Bundle();
        // initView reads the match back under this same "matchItem" key.
        args.putSerializable("matchItem", matchItem);
        matchOutsFragment.setArguments(args);
        return matchOutsFragment;
    }

    /**
     * Only clears the static reference if it still points to this instance, so destroying an older
     * fragment does not drop a newer one.
     */
    @Override
    public void onDestroy() {
        if (matchOutsFragment == this) {
            matchOutsFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public void initVM() {
        footballMatchOutsVM = getViewModel(FootballMatchOutsVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_football_outs;
    }

    @Override
    protected void initView() {
        // If there are no arguments, the match fields keep their defaults. mMatchStatusCode then
        // stays 0, and initData treats the match as not started.
        mHandler = new LifecycleHandler(this);
        Bundle args = getArguments();
        if (args != null) {
            matchItem = (MatchItemBean) args.getSerializable("matchItem");
            if (matchItem != null) {
                mMatchId = matchItem.getMatchId();
                mMatchStatusCode = matchItem.getMatchStatusCode();
                mMatchStatus = matchItem.getMatchStatus();
                mHostTeamLogo = matchItem.getHostTeamLogo();
                mGuestTeamLogo = matchItem.getGuestTeamLogo();
                mHostTeamName = matchItem.getHostTeamName();
                mGuestTeamName = matchItem.getGuestTeamName();
                weatherDesc = matchItem.getWeatherDesc();
                timePlayed = matchItem.getTimePlayed();
                trendAnimUrl = matchItem.getTrendAnim();
            }
        }
        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        initRefreshView();
        enableLoadMore(false);
        enableRefresh(true);
        initReLoadEvent();
        mRvMatchEvent = findView(R.id.rv_live_event);
        // The adapter receives the status code and status only at creation. Later status changes
        // reach it through notifyLiveStatus.
        mMatchEventAdapter = new FootballMatchMsgAdapter(new ArrayList<>(), mMatchStatusCode, mMatchStatus);

        mRvMatchEvent.setAdapter(mMatchEventAdapter);
        llSwitch = findView(R.id.llSwitch);
        ivShowGoal = findView(R.id.ivShowGoal);
        // 设置header
        setHeader(mRvMatchEvent);
        // 设置footer
        setFooter(mRvMatchEvent);
    }

    /**
     * Pull-to-refresh reissues all five requests. The contrast, event and phrase observers call
     * hideLoading, which stops the refresh indicator.
     */
    @Override
    protected void onRefreshData() {
        loadData();
    }

    @Override
    protected void bindEvent() {
        // While the list is dragged, the goal button is hidden. When scrolling stops, it returns
        // only on the key or goal tab, and only if a goal was seen.
        mRvMatchEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ivShowGoal.setVisibility(View.GONE);
                    if (hasKey || hasEvent) {
                        showIvShowEventIcon(View.INVISIBLE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mCurrentCheckedId == R.id.rbKey || mCurrentCheckedId == R.id.rbGoal) {
                        ivShowGoal.setVisibility(hasGoal ? View.VISIBLE : View.GONE);
                    }
                    if (hasKey || hasEvent) {
                        showIvShowEventIcon(View.VISIBLE);
                    }
                }
            }
        });
        ivShowGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state picks the target. When selected, it clears the radio
                // buttons and shows the goal view. When unselected, it checks rbKey and
                // shows the key view.
                ivShowGoal.setSelected(!ivShowGoal.isSelected());
                if (ivShowGoal.isSelected()) {
                    // clearCheck notifies the group listener with -1, so mCurrentCheckedId briefly
                    // becomes -1 and showEvent returns early. The direct call that follows sets it
                    // to rbGoal and builds the goal list.
                    rgEventSwitch.clearCheck();
                    checkedChangeListener.onCheckedChanged(rgEventSwitch, R.id.rbGoal);
                } else {
                    // check also fires the group listener when the selection changes, so the key
                    // list can be built by both this call and the next one from the same data.
                    rgEventSwitch.check(R.id.rbKey);
                    checkedChangeListener.onCheckedChanged(rgEventSwitch, R.id.rbKey);
                }

            }
        });
        ClickTracker.Companion.track(ivShowGoal);

        rgEventSwitch.setOnCheckedChangeListener(checkedChangeListener);
        // Before kick-off, this observer only refreshes tab visibility. After kick-off, a non-null
        // bean updates the charts and statistic rows. A failure shows the page error, whose retry
        // is wired in initReLoadEvent.
        footballMatchOutsVM.getMatchContrastSoccer().observe(this, new LiveDataObserver<ContrastSoccerBean>() {
            @Override
            public void onSuccess(ContrastSoccerBean bean) {
                hideLoading();
                if (!gameStarted) {
                    showSwitchTab(hasKey, hasEvent, hasStatistics);
                } else {
                    if (bean != null) {
                        updateStatisticsSoccer(bean);
                    }
                }
            }

            @Override
            public void onFailed(int code, String e) {
                hideLoading();
                showPageError("");
            }
        });

        footballMatchOutsVM.getLiveEvent().observe(this, new LiveDataObserver<List<MatchTeamInfo2>>() {
            @Override
            public void onSuccess(List<MatchTeamInfo2> data) {
                hideLoading();
                if (gameStarted) {
                    if (data == null || data.size() <= 0) {
                        return;
                    }
                    int lastIndex = data.size() - 1;
                    MatchTeamInfo2 info2 = data.get(lastIndex);
                    // The last entry carries the stadium text when its event id is 0. It is taken
                    // out of the list before storing, so it never becomes an event row. Example:
                    // [event 9, event 3, entry 0] sets tvField and leaves two events, and hasGoal
                    // turns true.
                    if (info2.getEventId() == 0) {
                        String field = info2.getFieldInfo();
                        tvField.setText(TextUtils.isEmpty(field) ? "暂无球场信息" : field);
                        data.remove(lastIndex);
                    }
                    // This stores the same list object the LiveData delivered, so the in-place
                    // edits made by the show* methods also affect that object.
                    eventBeanList = data;
                    showEvent(mCurrentCheckedId);
                    //判断是否有进球事件
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        if (9 == data.get(i).getEventId()) {
                            hasGoal = true;
                            break;
                        }
                    }
                    if (mCurrentCheckedId == R.id.rbKey || mCurrentCheckedId == R.id.rbGoal) {
                        ivShowGoal.setVisibility(hasGoal ? View.VISIBLE : View.GONE);
                    }
                    hasKey = true;
                    showIvShowEventIcon(View.VISIBLE);
                }
                // Runs even before kick-off, so the tab title area reflects whatever flags are
                // already set.
                showSwitchTab(hasKey, hasEvent, hasStatistics);
            }

            @Override
            public void onFailed(int code, String e) {
                hideLoading();
                showPageError("");
            }
        });

        footballMatchOutsVM.matchPhrase.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                hideLoading();
                if (gameStarted) {
                    if (data == null || data.size() <= 0) {
                        return;
                    }
                    if (matchBeanList == null) {
                        return;
                    }
                    // A full phrase load replaces the contents but keeps the same list object,
                    // which intervalLoad later reads at index 0.
                    if (!matchBeanList.isEmpty()) {
                        matchBeanList.clear();
                    }
                    matchBeanList.addAll(data);
                    showEvent(mCurrentCheckedId);
                    hasEvent = true;
                    showIvShowEventIcon(View.VISIBLE);
                }
                showSwitchTab(hasKey, hasEvent, hasStatistics);
            }

            @Override
            public void onFailed(int code, String msg) {
                hideLoading();
                showPageError("");
            }
        });

        footballMatchOutsVM.matchPhraseIncrease.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                if (gameStarted) {
                    if (data == null || data.size() <= 0) {
                        return;
                    }
                    if (matchBeanList == null) {
                        return;
                    }
                    // Increments are added at the front, which keeps the list newest first so
                    // index 0 stays the cursor for the next increment.
                    matchBeanList.addAll(0, data);
                    showEvent(mCurrentCheckedId);
                    hasEvent = true;
                    showIvShowEventIcon(View.VISIBLE);
                }
                showSwitchTab(hasKey, hasEvent, hasStatistics);
            }

        });

        // The progress value is stamped with the fragment's current mMatchStatus before being
        // drawn, so a status push is reflected on the next progress response.
        footballMatchOutsVM.matchEventProgressBar1.observe(this,
                new LiveDataObserver<FootballMatchEventProgress>() {
                    @Override
                    public void onSuccess(FootballMatchEventProgress progress) {
                        if (progress == null) {
                            return;
                        }
                        // The progress gets the latest status, from the arguments or a status
                        // push.
                        progress.setMatchStatus(mMatchStatus);
                        if (eventProgressView != null) {
                            eventProgressView.setEventProgress(progress,
                                    FootballMatchOutsFragment.this);
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errorMsg) {
                        if (isLive && progressContainerFl != null) {
                            progressContainerFl.setVisibility(View.VISIBLE);
                        }
                    }
                });
        footballMatchOutsVM.matchPlaceInfo.observe(this,
                new LiveDataObserver<MatchItemBean>() {
                    @Override
                    public void onSuccess(MatchItemBean data) {
                        // Only a non-empty stadium string overwrites tvField. An empty reply
                        // leaves whatever text the live event observer set earlier.
                        if (!TextUtils.isEmpty(data.getStadiumInfo())) {
                            tvField.setText(TextUtils.isEmpty(data.getStadiumInfo()) ? "暂无球场信息" : data.getStadiumInfo());
                        }
                    }
                });
    }

    /**
     * Inflates the header, binds its chart, tab and divider views, attaches it to the adapter and
     * loads both team logos. The weather block goes here only when isBeforePlaying is true;
     * setFooter uses the opposite test, so a single header and footer build places it in exactly
     * one of them.
     */
    private void setHeader(RecyclerView recyclerView) {
        if (headerView != null) {
            recyclerView.removeView(headerView);
        }
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_match_football_outs_header, recyclerView, false);
        mFootballGoalKicks = headerView.findViewById(R.id.footballGoalKicks);
        mFootballShootOnGoal = headerView.findViewById(R.id.footballShootOnGoal);
        mFootballPossession = headerView.findViewById(R.id.footballPossession);
        mFootballContrastSoccerView = headerView.findViewById(R.id.football_contrastSoccer_view);
        rlMsgTitle = headerView.findViewById(R.id.rlMsgTitle);
        rgEventSwitch = headerView.findViewById(R.id.rgEventSwitch);
        rbKey = headerView.findViewById(R.id.rbKey);
        rbAll = headerView.findViewById(R.id.rbAll);
        rgDivider1 = headerView.findViewById(R.id.rg_divider_1);
        rgDivider2 = headerView.findViewById(R.id.rg_divider_2);
        eventProgressView = headerView.findViewById(R.id.mev_football_event_progress);
        ImageView ivHostLogo = headerView.findViewById(R.id.iv_football_host_logo);
        ImageView ivGuestLogo = headerView.findViewById(R.id.iv_football_guest_logo);
        if (headerView != null) {
            // 例：下面的方法给mAdapter设置了header
            mMatchEventAdapter.removeHeaderView(headerView);
        }
        mMatchEventAdapter.setHeaderView(headerView);
        ImageLoader2.loadImage(getContext(), mHostTeamLogo, ivHostLogo);
        ImageLoader2.loadImage(getContext(), mGuestTeamLogo, ivGuestLogo);
        loadTrenAnimUrl();
        if (isBeforePlaying(mMatchStatus)) {
            ViewGroup weatherView = headerView.findViewById(R.id.clWeatherRoot);
            setWeatherView(weatherView);
        }
    }

    /**
     * Inflates the footer and binds the empty layout, root, logo row and stadium text that the
     * show* builders toggle, then attaches it to the adapter. The weather block is placed here
     * once the match is past status 1.
     */
    private void setFooter(RecyclerView recyclerView) {
        if (footerView != null) {
            recyclerView.removeView(footerView);
        }
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_match_football_outs_footer, recyclerView, false);
        llRoot = footerView.findViewById(R.id.llRoot);
        llFootLogo = footerView.findViewById(R.id.llFootLogo);
        layoutEmpty = footerView.findViewById(R.id.layout_empty);
        tvField = footerView.findViewById(R.id.tvField);

        if (footerView != null) {
            // 例：下面的方法给mAdapter设置了footer
            mMatchEventAdapter.removeFooterView(footerView);
        }
        mMatchEventAdapter.setFooterView(footerView);
        if (!isBeforePlaying(mMatchStatus)) {
            ViewGroup weatherView = footerView.findViewById(R.id.clWeatherRoot);
            setWeatherView(weatherView);
        }
    }

    /**
     * Status 1 is the only value treated as not yet played. This checks mMatchStatus, which is
     * separate from mMatchStatusCode, the value initData tests.
     */
    private boolean isBeforePlaying(int status) {
        return 1 == status;
    }

    /**
     * Code 0 means not started: only tab visibility and stadium info are handled, and loading
     * waits for a status 2 or 3 push. Any other code starts loading and the 60-second polling
     * right away. isLive is set unless the code is 100, 40, 41, 42 or 43. Example: code 100 starts
     * loading with isLive false.
     */
    @Override
    protected void initData() {
        statisticsData = new LinkedHashMap<>();
        if (mMatchStatusCode == 0) {
            showSwitchTab(hasKey, hasEvent, hasStatistics);
            footballMatchOutsVM.loadMatchPlaceInfo("" + mMatchId);
        } else {
            gameStarted = true;
            showPageLoading();
            loadData();
            intervalLoad();
            if (mMatchStatusCode != 100
                    && mMatchStatusCode != 40
                    && mMatchStatusCode != 41
                    && mMatchStatusCode != 42
                    && mMatchStatusCode != 43
            ) {
                isLive = true;
            }
        }
        // Status observers are registered in both branches, so a match that has not started can
        // still begin loading when its status push arrives.
        addLiveEventBusObserve();
    }

    /**
     * 状态变化监听
     */
    private Observer<MatchStatusBean> statusObserver = new Observer<MatchStatusBean>() {
        // A null push is ignored. Any non-null push goes to matchStatusChanged, whatever its match
        // id.
        @Override
        public void onChanged(@Nullable MatchStatusBean status) {
            if (status != null) {
                matchStatusChanged(status);
            }
        }
    };

    /**
     * Converts a dispatch push into a MatchStatusBean that carries only the status and match id,
     * so both bus keys share matchStatusChanged.
     */
    private Observer dispatchMatchObserver = new Observer<DispatchMatchBean>() {
        @Override
        public void onChanged(DispatchMatchBean matchDispatchInfoBean) {
            if (matchDispatchInfoBean != null) {
                MatchStatusBean statusBean = new MatchStatusBean();
                statusBean.setMatchStatus(matchDispatchInfoBean.getMatchStatus());
                statusBean.setMatchId(matchDispatchInfoBean.getMatchId());
                matchStatusChanged(statusBean);
            }
        }
    };


    /**
     * 添加EventBus监听
     */
    private void addLiveEventBusObserve() {
        MatchStatusReporter.report(1, mMatchId);
        // Both bus observers are bound to this fragment's lifecycle.
        LiveEventBus.get("status_football_single", MatchStatusBean.class).observe(this, statusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    /**
     * Pushes for other match ids change nothing, but notifyLiveStatus still runs. Status 4 clears
     * isLive and status 3 clears it. Status 2 sets it. Other statuses leave it unchanged.
     * mMatchStatus takes the pushed status for this match.
     */
    private void matchStatusChanged(MatchStatusBean bean) {
        if (mMatchId == bean.getMatchId()) {
            mMatchStatus = bean.getMatchStatus();
        }
        if (mMatchId == bean.getMatchId() && bean.getMatchStatus() == 4) {
            isLive = false;
        } else if (mMatchId == bean.getMatchId() && ((bean.getMatchStatus() == 2)
                || (bean.getMatchStatus() == 3))) {
            isLive = false;
            // A match opened before kick-off starts loading and polling on its first status 2 or 3
            // push. The gameStarted guard stops later pushes from registering a second polling
            // observer. Example: opened with code 0, then a push with status 2 runs loadData and
            // intervalLoad, and isLive ends true.
            if (!gameStarted) {
                gameStarted = true;
                loadData();
                intervalLoad();
            }
            if (2 == bean.getMatchStatus()) {
                isLive = true;
            }
        }
        // Runs for every push, so the adapter is told the current isLive even when the push
        // belongs to another match.
        mMatchEventAdapter.notifyLiveStatus(isLive);
    }

    /**
     * Every KEY_REFRESH_RATE_60S event reloads statistics, events and progress. Phrases are
     * fetched incrementally, or in full while none are held. The observer is tied to this
     * fragment's lifecycle.
     */
    private void intervalLoad() {
        LiveEventBus.get("KEY_REFRESH_RATE_60S", RefreshRateEvent.class).observe(this, liveStatsRateEvent -> {
            footballMatchOutsVM.loadMatchContrastSoccer(mMatchId);
            footballMatchOutsVM.loadMatchEvent(mMatchId);
            //走势图
            footballMatchOutsVM.loadMatchEventProgressBar1(mMatchId);
            //文字直播
            if (matchBeanList != null && !matchBeanList.isEmpty()) {
                // The newest phrase id is the cursor for the incremental request. While
                // matchBeanList is empty, the full phrase list is requested on a tick instead.
                MatchItem2 newesBean = matchBeanList.get(0);
                if (newesBean instanceof MatchPhraseBean) {
                    MatchPhraseBean newesPhraseBean = (MatchPhraseBean) newesBean;
                    footballMatchOutsVM.loadMatchPhraseIncrease(mMatchId, newesPhraseBean.getId());
                }
            } else {
                footballMatchOutsVM.loadMatchPhrase(mMatchId);
            }
        });
    }

    private void initReLoadEvent() {
        // Retry from the error page shows the loading state again and reissues all five requests.
        placeholderView.setPageErrorRetryListener(view -> {
            showPageLoading();
            loadData();
        });
    }

    /**
     * The phrase request here is a full load, unlike the incremental request intervalLoad makes
     * once phrases are held. Only the contrast, event and phrase observers call hideLoading.
     */
    private void loadData() {
        footballMatchOutsVM.loadMatchContrastSoccer(mMatchId);
        footballMatchOutsVM.loadMatchEvent(mMatchId);
        footballMatchOutsVM.loadMatchPhrase(mMatchId);
        footballMatchOutsVM.loadMatchEventProgressBar1(mMatchId);
        footballMatchOutsVM.loadMatchPlaceInfo(mMatchId + "");
    }

    @Override
    protected void processClick(View view) {

    }

    private void hideLoading() {
        hidePageLoading();
        stopRefresh();
    }


    @Override
    public boolean enableLazyData() {
        return true;
    }

    void loadTrenAnimUrl() {
    }

    /**
     * 切换事件的监听器
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        // Records the tab first, because the observers and the scroll listener read
        // mCurrentCheckedId later to rebuild the same tab.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            mCurrentCheckedId = checkedId;
            showEvent(checkedId);
        }
    };

    private void showIvShowEventIcon(int invisible) {
    }

    /**
     * 根据选中的tab显示对应内容
     */
    private void showEvent(int checkedId) {
        // rgDivider2 is visible only on the key tab, and rgDivider1 only on the statistic tab. For
        // an unknown id such as -1, the early return leaves the dividers and the adapter data as
        // they were.
        if (R.id.rbKey == checkedId) {
            showKeyEvent((List) eventBeanList);
            ivShowGoal.setVisibility(hasGoal ? View.VISIBLE : View.GONE);
            rgDivider1.setVisibility(View.INVISIBLE);
            rgDivider2.setVisibility(View.VISIBLE);
        } else {
            if (R.id.rbGoal == checkedId) {
                showGoalEvent((List) eventBeanList);
                ivShowGoal.setVisibility(hasGoal ? View.VISIBLE : View.GONE);
                rgDivider1.setVisibility(View.INVISIBLE);
            } else if (R.id.rbAll == checkedId) {
                showTextLive();
                ivShowGoal.setVisibility(View.GONE);
                rgDivider1.setVisibility(View.INVISIBLE);
            } else if (R.id.rbStatistic == checkedId) {
                showStatistic();
                ivShowGoal.setVisibility(View.GONE);
                rgDivider1.setVisibility(View.VISIBLE);
            } else {
                return;
            }
            rgDivider2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Edits the passed list in place. It drops the old header at index 0, marks each row as type
     * 3, removes rows with event id 0, then inserts a fresh type 4 team header at index 0.
     * Example: two events while mMatchStatus is 2 become [header, live marker, event, event].
     */
    private void showKeyEvent(List<MatchItem2> bean) {
        // The list is reused on every call, so the previous header must be removed first or the
        // headers would stack up.
        removeKeyHeader(bean);
        Iterator<MatchItem2> iterator = bean.iterator();
        MatchItem2 itemTmp;
        while (iterator.hasNext()) {
            itemTmp = iterator.next();
            ((MatchTeamInfo2) itemTmp).setItemType(3);
            if (((MatchTeamInfo2) itemTmp).getEventId() == 0) {
                iterator.remove();
            }
        }
        if (bean != null && !bean.isEmpty()) {
            itemTmp = new MatchTeamInfo2();
            ((MatchTeamInfo2) itemTmp).setItemType(4);
            ((MatchTeamInfo2) itemTmp).setHostTeamName(mHostTeamName);
            ((MatchTeamInfo2) itemTmp).setHostTeamLogo(mHostTeamLogo);
            ((MatchTeamInfo2) itemTmp).setGuestTeamName(mGuestTeamName);
            ((MatchTeamInfo2) itemTmp).setGuestTeamLogo(mGuestTeamLogo);
            bean.add(0, (MatchTeamInfo2) itemTmp);
        }
        // The type 8 row carrying the live text goes at index 1, just under the team header, and
        // only while mMatchStatus is 2.
        if (mMatchStatus == 2 && bean != null && !bean.isEmpty()) {
            if (bean.size() > 0) {
                MatchTeamInfo2 info = new MatchTeamInfo2();
                info.setItemType(8);
                info.setLiveText("直播中");
                if (bean.size() >= 1) {
                    bean.add(1, info);
                }
            }
        }
        // The adapter receives the same list object held in eventBeanList, not a copy.
        mMatchEventAdapter.setNewData(bean);
        layoutEmpty.setVisibility(bean.isEmpty() ? View.VISIBLE : View.GONE);
        llRoot.setVisibility(View.VISIBLE);
    }


    /**
     * Removes at most one row, and only when index 0 is a MatchTeamInfo2 of type 4. An empty list
     * is left unchanged.
     */
    private void removeKeyHeader(List<MatchItem2> bean) {
        if (!bean.isEmpty() && bean.get(0) instanceof MatchTeamInfo2
                && 4 == ((MatchTeamInfo2) bean.get(0)).getItemType()) {
            bean.remove(0);
        }
    }


    private void showField(String field) {
    }

    /**
     * 显示气象数据
     *
     * @param viewRoot 根布局
     */
    private void setWeatherView(ViewGroup viewRoot) {
        // Weather type 0 is treated as no weather, and then nothing is inflated. Inflating with
        // attachToRoot true returns viewRoot, so the findViewById calls search the whole root.
        if (matchItem != null && matchItem.getWeatherInfo() != null && matchItem.getWeatherInfo().type != 0) {
            WeatherInfoBean weatherInfo = matchItem.getWeatherInfo();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_match_football_wether, viewRoot, true);
            TextView tvWeatherValueOne = view.findViewById(R.id.tvWeatherValueOne);
            // If humidity already begins with its label, it is shown as it is. Otherwise the label
            // is added in front of it.
            if (weatherInfo.humidity != null && weatherInfo.humidity.startsWith("湿度")) {
                tvWeatherValueOne.setText(weatherInfo.humidity);
            } else {
                tvWeatherValueOne.setText("湿度：" + weatherInfo.humidity);
            }
            TextView tvWeatherValueTwo = view.findViewById(R.id.tvWeatherValueTwo);
            tvWeatherValueTwo.setText("温度：" + weatherInfo.temperature);
            TextView tvWeatherValueThree = view.findViewById(R.id.tvWeatherValueThree);
            tvWeatherValueThree.setText("天气：" + weatherInfo.sky);
            TextView tvWeatherValueFour = view.findViewById(R.id.tvWeatherValueFour);
            tvWeatherValueFour.setText("风速：" + weatherInfo.windSpeed);
            TextView tvWeatherValueFive = view.findViewById(R.id.tvWeatherValueFive);
            // An empty or null pressure is shown as "-" after its label.
            tvWeatherValueFive.setText("气压：" + (TextUtils.isEmpty(weatherInfo.pressure) ? "-" : weatherInfo.pressure));
            ImageView ivWeatherBackground = view.findViewById(R.id.stvImWeatherBg);
            ivWeatherBackground.setBackgroundResource(WeatherBgUtil.INSTANCE.getWeatherBgRes(weatherInfo.type));
            //实现气象效果
            if (getActivity() instanceof BaseMatchActivity) {
                ((BaseMatchActivity) getActivity()).startWealthAnimation(weatherInfo.type);
            }
        }
    }

    /**
     * Edits the statisticList field in place. The old header is removed before a new one is added,
     * so repeated switches keep a single header at index 0. If the list is empty, the adapter gets
     * an empty list and the empty layout shows.
     */
    private void showStatistic() {
        removeKeyHeader(statisticList);
        if (statisticList != null && !statisticList.isEmpty()) {
            MatchItem2 info = new MatchTeamInfo2();
            ((MatchTeamInfo2) info).setItemType(4);
            ((MatchTeamInfo2) info).setHostTeamName(mHostTeamName);
            ((MatchTeamInfo2) info).setHostTeamLogo(mHostTeamLogo);
            ((MatchTeamInfo2) info).setGuestTeamName(mGuestTeamName);
            ((MatchTeamInfo2) info).setGuestTeamLogo(mGuestTeamLogo);
            statisticList.add(0, (MatchTeamInfo2) info);
        }
        mMatchEventAdapter.setNewData(statisticList);
        layoutEmpty.setVisibility(statisticList.isEmpty() ? View.VISIBLE : View.GONE);
        llRoot.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_bottom_radius);
        llRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Filters by isGoal into a new list, so eventBeanList keeps its order. The matched rows are
     * still retyped to 3, and a header at index 0 of the field is removed. This is the only
     * builder that shows llFootLogo.
     */
    private void showGoalEvent(List<MatchItem2> bean) {
        removeKeyHeader(bean);
        List<MatchItem2> temp = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            MatchTeamInfo2 champion = (MatchTeamInfo2) bean.get(i);
            if (champion.isGoal()) {
                champion.setItemType(3);
                temp.add(champion);
            }
        }
        if (!temp.isEmpty()) {
            MatchItem2 info = new MatchTeamInfo2();
            ((MatchTeamInfo2) info).setItemType(4);
            ((MatchTeamInfo2) info).setHostTeamName(mHostTeamName);
            ((MatchTeamInfo2) info).setHostTeamLogo(mHostTeamLogo);
            ((MatchTeamInfo2) info).setGuestTeamName(mGuestTeamName);
            ((MatchTeamInfo2) info).setGuestTeamLogo(mGuestTeamLogo);
            temp.add(0, (MatchTeamInfo2) info);
        }
        mMatchEventAdapter.setNewData(temp);
        layoutEmpty.setVisibility(temp.isEmpty() ? View.VISIBLE : View.GONE);
        llRoot.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_bottom_radius);
        llRoot.setVisibility(View.VISIBLE);
        llFootLogo.setVisibility(View.VISIBLE);
    }

    /**
     * Copies matchBeanList, then adds head and tail rows based on the status from the arguments,
     * not on mMatchStatus. Status 2 gives a type 13 head, above 2 a type 12 head, and any
     * non-empty list a type 11 tail. Example: three phrases at status 2 become five rows.
     */
    private void showTextLive() {
        List<MatchPhraseBean> beans = new ArrayList<>();
        for (MatchItem2 bean : matchBeanList) {
            beans.add((MatchPhraseBean) bean);
        }
        //根据比赛状态加入头尾项
        if (beans.size() > 0) {
            if (matchItem.getMatchStatus() == 2) {
                MatchPhraseBean bean = new MatchPhraseBean();
                bean.setItemType(13);
                beans.add(0, bean);
            } else if (matchItem.getMatchStatus() > 2) {
                MatchPhraseBean bean = new MatchPhraseBean();
                bean.setItemType(12);
                beans.add(0, bean);
            }
            MatchPhraseBean bean = new MatchPhraseBean();
            bean.setItemType(11);
            beans.add(bean);
        }
        // The copy keeps matchBeanList free of the added head and tail rows, so intervalLoad still
        // finds a phrase at index 0.
        mMatchEventAdapter.setNewData(Arrays.asList(beans.toArray(new MatchItem2[0])));
        mMatchEventAdapter.notifyLiveStatus(isLive);
        // Empty state follows the phrase list itself, not the copy that carries the added rows.
        layoutEmpty.setVisibility(matchBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        llRoot.setVisibility(View.VISIBLE);
    }

    /**
     * header切换tab
     * 判断是否显示tab，有事件、关键事件、技术统计数据
     * 才显示，否则隐藏
     *
     * @param hasKey        关键事件
     * @param hasEvent      事件
     * @param hasStatistics 技术统计数据
     */
    private void showSwitchTab(boolean hasKey, boolean hasEvent, boolean hasStatistics) {
        // rlMsgTitle holds the tab switch, so the tabs appear as soon as any one kind of data has
        // arrived.
        if (hasKey || hasEvent || hasStatistics) {
            rlMsgTitle.setVisibility(View.VISIBLE);
        } else {
            rlMsgTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 更新接口返回技术统计数据
     *
     * @param bean
     */
    private void updateStatisticsSoccer(ContrastSoccerBean bean) {
        // Handles three groups. The compare view updates if any of the goal, free, diff, corners
        // or yellow-card values is non-null. Each arc chart needs both sides non-null. The twelve
        // detail stats go to updateMoreStatisticsViews.
        Integer homeGoal = null, awayGoal = null;
        ContrastSoccerBean.StatPair goalPair = bean.getGoal();
        if (goalPair != null) {
            homeGoal = goalPair.getHome();
            awayGoal = goalPair.getAway();
        }
        Integer homeGoalStatistics = homeGoal;
        Integer awayGoalStatistics = awayGoal;
        Integer homeFree = null, awayFree = null;
        ContrastSoccerBean.StatPair freePair = bean.getFree();
        if (freePair != null) {
            homeFree = freePair.getHome();
            awayFree = freePair.getAway();
        }
        Integer homeDiff = null, awayDiff = null;
        ContrastSoccerBean.StatPair diffPair = bean.getDiff();
        if (diffPair != null) {
            homeDiff = diffPair.getHome();
            awayDiff = diffPair.getAway();
        }
        Integer homeCorners = null, awayCorners = null;
        ContrastSoccerBean.StatPair cornersPair = bean.getCorners();
        if (cornersPair != null) {
            homeCorners = cornersPair.getHome();
            awayCorners = cornersPair.getAway();
        }
        Integer homeYellowCard = null, awayYellowCard = null;
        ContrastSoccerBean.StatPair yellowCardPair = bean.getYellowCard();
        if (yellowCardPair != null) {
            homeYellowCard = yellowCardPair.getHome();
            awayYellowCard = yellowCardPair.getAway();
        }

        // A single non-null side out of these ten values is enough to pass the whole bean to the
        // compare view.
        if (homeCorners != null || awayCorners != null || homeYellowCard != null
                || awayYellowCard != null || homeGoalStatistics != null || awayGoalStatistics != null
                || homeFree != null || awayFree != null || homeDiff != null || awayDiff != null) {
            mFootballContrastSoccerView.setContrastSoccerBean(bean);
        }
        ContrastSoccerBean.StatPair goalKicksPair = bean.getGoalKicks();
        if (goalKicksPair != null) {
            Integer homeGoalKicks = goalKicksPair.getHome();
            Integer awayGoalKicks = goalKicksPair.getAway();
            // If one side is null, the arc keeps its earlier values. Example: home 5 with away
            // null leaves the chart unchanged.
            if (homeGoalKicks != null && awayGoalKicks != null) {
                mFootballGoalKicks.setValues(homeGoalKicks, awayGoalKicks);
            }
        }
        ContrastSoccerBean.StatPair shootOnGoalPair = bean.getShootOnGoal();
        if (shootOnGoalPair != null) {
            Integer homeShootOnGoal = shootOnGoalPair.getHome();
            Integer awayShootOnGoal = shootOnGoalPair.getAway();
            if (homeShootOnGoal != null && awayShootOnGoal != null) {
                mFootballShootOnGoal.setValues(homeShootOnGoal, awayShootOnGoal);
            }
        }
        ContrastSoccerBean.StatPair possessionPair = bean.getPossession();
        if (possessionPair != null) {
            Integer homePos = possessionPair.getHome();
            Integer awayPos = possessionPair.getAway();
            if (homePos != null && awayPos != null) {
                mFootballPossession.setValues(homePos, awayPos);
            }
        }
        //数据
        Integer homeLeeterInr = null, awayLeeterInr = null;
        // The local names below do not always match their getters. The getter decides which
        // statistic each value holds.
        ContrastSoccerBean.StatPair leeterInrPair = bean.getBigChances();
        if (leeterInrPair != null) {
            homeLeeterInr = leeterInrPair.getHome();
            awayLeeterInr = leeterInrPair.getAway();
        }
        Integer homeTheFree = null, awayTheFree = null;
        ContrastSoccerBean.StatPair theFreePair = bean.getFreeKicks();
        if (theFreePair != null) {
            homeTheFree = theFreePair.getHome();
            awayTheFree = theFreePair.getAway();
        }
        Integer homeIn = null, awayIn = null;
        ContrastSoccerBean.StatPair inPair = bean.getThrowIns();
        if (inPair != null) {
            homeIn = inPair.getHome();
            awayIn = inPair.getAway();
        }
        Integer homeDropTheBall = null, awayDropTheBall = null;
        ContrastSoccerBean.StatPair dropTheBallPair = bean.getFouls();
        if (dropTheBallPair != null) {
            homeDropTheBall = dropTheBallPair.getHome();
            awayDropTheBall = dropTheBallPair.getAway();
        }
        Integer homeDropTheBallCom = null, dropTheBallCom = null;
        ContrastSoccerBean.StatPair dropTheBallComPair = bean.getPasses();
        if (dropTheBallComPair != null) {
            homeDropTheBallCom = dropTheBallComPair.getHome();
            dropTheBallCom = dropTheBallComPair.getAway();
        }
        Integer homeInCom = null, awayInCom = null;
        ContrastSoccerBean.StatPair inComPair = bean.getSuccessfulPasses();
        if (inComPair != null) {
            homeInCom = inComPair.getHome();
            awayInCom = inComPair.getAway();
        }
        Integer homeLeeterInrCom = null, awayLeeterInrCom = null;
        ContrastSoccerBean.StatPair leeterInrComPair = bean.getCrosses();
        if (leeterInrComPair != null) {
            homeLeeterInrCom = leeterInrComPair.getHome();
            awayLeeterInrCom = leeterInrComPair.getAway();
        }
        Integer homeFightTheBall = null, awayFightTheBall = null;
        ContrastSoccerBean.StatPair fightTheBallPair = bean.getSuccessfulCrosses();
        if (fightTheBallPair != null) {
            homeFightTheBall = fightTheBallPair.getHome();
            awayFightTheBall = fightTheBallPair.getAway();
        }
        Integer homeRescue = null, awayRescue = null;
        ContrastSoccerBean.StatPair rescuePair = bean.getLongBalls();
        if (rescuePair != null) {
            homeRescue = rescuePair.getHome();
            awayRescue = rescuePair.getAway();
        }
        Integer homeRescueCom = null, rescueCom = null;
        ContrastSoccerBean.StatPair rescueComPair = bean.getSuccessfulLongBalls();
        if (rescueComPair != null) {
            homeRescueCom = rescueComPair.getHome();
            rescueCom = rescueComPair.getAway();
        }
        Integer homeDeal = null, awayDeal = null;
        ContrastSoccerBean.StatPair dealPair = bean.getAerialsWon();
        if (dealPair != null) {
            homeDeal = dealPair.getHome();
            awayDeal = dealPair.getAway();
        }
        Integer homeSheet = null, sheet = null;
        ContrastSoccerBean.StatPair sheetPair = bean.getClearances();
        if (sheetPair != null) {
            homeSheet = sheetPair.getHome();
            sheet = sheetPair.getAway();
        }

        // Any one non-null side among these 24 values rebuilds the statistic rows and marks
        // statistics as present.
        if (homeLeeterInr != null
                || awayLeeterInr != null
                || homeTheFree != null
                || awayTheFree != null
                || homeIn != null
                || awayIn != null
                || homeDropTheBall != null
                || awayDropTheBall != null
                || homeDropTheBallCom != null
                || dropTheBallCom != null
                || homeInCom != null
                || awayInCom != null
                || homeLeeterInrCom != null
                || awayLeeterInrCom != null
                || homeFightTheBall != null
                || awayFightTheBall != null
                || homeRescue != null
                || awayRescue != null
                || homeRescueCom != null
                || rescueCom != null
                || homeDeal != null
                || awayDeal != null
                || homeSheet != null
                || sheet != null
        ) {
            updateMoreStatisticsViews(bean);
            hasStatistics = true;
        }
        // Called after the flags may have changed, so the tab area appears once the first
        // statistics arrive.
        showSwitchTab(hasKey, hasEvent, hasStatistics);
    }

    /**
     * 更新比分统计技术图表，技术统计数据
     * 加载更多统计技术模块
     *
     * @param bean
     */
    private void updateMoreStatisticsViews(ContrastSoccerBean bean) {
        // The same twelve keys are written on every call, so the map always holds twelve entries.
        // A null pair is stored too, and it later becomes a zero row.
        statisticsData.put(statisticTitles[0], bean.getBigChances());
        statisticsData.put(statisticTitles[1], bean.getFreeKicks());
        statisticsData.put(statisticTitles[2], bean.getThrowIns());
        statisticsData.put(statisticTitles[3], bean.getFouls());
        statisticsData.put(statisticTitles[4], bean.getPasses());
        statisticsData.put(statisticTitles[5], bean.getSuccessfulPasses());
        statisticsData.put(statisticTitles[6], bean.getCrosses());
        statisticsData.put(statisticTitles[7], bean.getSuccessfulCrosses());
        statisticsData.put(statisticTitles[8], bean.getLongBalls());
        statisticsData.put(statisticTitles[9], bean.getSuccessfulLongBalls());
        statisticsData.put(statisticTitles[10], bean.getAerialsWon());
        statisticsData.put(statisticTitles[11], bean.getClearances());
        // A fresh list is built so the one the adapter may hold is not changed in place. The
        // rebuilt list reaches the adapter when showStatistic runs.
        if (statisticList != null && !statisticList.isEmpty()) {
            statisticList = new ArrayList<>();
        }
        Iterator<String> iterator = statisticsData.keySet().iterator();
        ContrastSoccerBean.StatPair pair;
        while (iterator.hasNext()) {
            String title = iterator.next();
            pair = statisticsData.get(title);
            MatchCompareView compareView = new MatchCompareView(mContext);
            MatchCompareView.MatchData data = new MatchCompareView.MatchData();
            data.title = title;
            if (pair != null) {
                // A null side becomes the text "0" and a score of 0, so a single missing side
                // still gives a row.
                data.leftValue = pair.getHome() == null ? "0" : pair.getHome().toString();
                data.leftScore = pair.getHome() == null ? 0 : pair.getHome();
                data.rightValue = pair.getAway() == null ? "0" : pair.getAway().toString();
                data.rightScore = pair.getAway() == null ? 0 : pair.getAway();
            } else {
                data.leftValue = "0";
                data.leftScore = 0;
                data.rightValue = "0";
                data.rightScore = 0;
            }
            // Rows where both scores are 0 or less are left out. Example: home 0 with away 3 gives
            // a row "0" against "3", while null and null gives no row.
            if (data.leftScore > 0 || data.rightScore > 0) {
                compareView.setData(data);
                FootballMatchStatistics item = new FootballMatchStatistics(data);
                statisticList.add(item);
            }
        }
        // If another tab is showing, the rebuilt rows wait until the statistic tab is selected.
        if (mCurrentCheckedId == R.id.rbStatistic) {
            showStatistic();
        }
    }
}
