/*
 * Shows a basketball match's live page: a per-period score table, team comparison bars, an
 * optional animation web page, and a list that switches between text commentary and player
 * statistics. initData reads the match from the arguments and fires three view-model requests
 * through loadData. bindEvent observes their results, fills the shared lists and calls showEvent,
 * which renders whichever tab is checked into one adapter. Once the match has a non-zero status
 * code, or a status event of 2 or 3 arrives, each refresh-rate bus event reloads the contrast and
 * team stats and fetches only the commentary newer than the latest entry held.
 */
package com.galvarel.app.score.ui.detail.fragment.basketball;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.BasketballMatchStatistics;
import com.galvarel.app.base.baselib.api.data.MatchPhraseBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.base.score.data.DispatchMatchBean;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.activity.BasketballMatchActivity;
import com.galvarel.app.score.ui.detail.adapter.BasketballMatchPhraseAdapter;
import com.galvarel.app.score.ui.detail.vm.BasketballMatchOutsVM;
import com.galvarel.app.score.ui.detail.widget.FootballMatchArcView;
import com.galvarel.app.score.ui.detail.widget.LeftRightProgressView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import unnamed.ColoredText;
import unnamed.ColorResolver;
import unnamed.BasketballContrast;
import unnamed.MatchItem2;
import unnamed.MatchStatusBean;
import unnamed.MatchStatusReporter;
import unnamed.MatchTeamInfo2;
import unnamed.RefreshRateEvent;
import unnamed.ResourceUtils;
import unnamed.BasketballTeamStat;

public class BasketballMatchOutsLiveFragment extends BaseRefreshFragment {
    /**
     * Guards against starting periodic loading twice; set when initData or matchStatusChanged
     * starts it.
     */
    private boolean gameStarted = false;
    private RecyclerView rvLiveMsg;
    private View headerView, footerView;
    private BasketballMatchPhraseAdapter mMatchPhraseAdapter;
    private RadioGroup rgEventSwitch;
    private WebView matchWebView;
    private View layoutEmpty;
    private View layoutListTitle;
    private int mMatchId;
    private int mMatchStatus;
    private int matchStatusCode;
    private MultTextView mtHeaderContrast, mtHostContrast, mtGuestContrast;
    private FootballMatchArcView arcThrow, arcThrPnt, arcPnlTy;
    private TextView tvHostContrastName, tvGuestContrastName;
    private String mHostTeamName;
    private String mGuestTeamName; //客队名
    private String mHostTeamLogo; //主队图标
    private String mGuestTeamLogo; //客队图标
    private String trendAnimUrl; //动画图URL
    /**
     * Commentary is always requested as the first page of 20 entries; later entries come only
     * through the incremental request.
     */
    private static final int matchPhrasePage = 1;
    private static final int matchPhrasePageSize = 20;
    /**
     * Full commentary across all periods, with the newest entry at index 0 once
     * increaseMatchPhraseData has run; showList is built from it for one period.
     */
    private List<MatchPhraseBean> list = new ArrayList<>();
    /**
     * What the text-live tab hands to the adapter: a type-1 period menu item followed by the
     * entries of selectPeriod.
     */
    private List<MatchItem2> showList = new ArrayList<>();
    private int selectPeriod = 0;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private BasketballMatchOutsVM basketballMatchOutsVM;
    private boolean isLive = false;

    /**
     * Statistics rows plus, while that tab is shown, a leading type-4 team header item; it is
     * filled in place and never replaced.
     */
    private List<MatchItem2> statisticList = new ArrayList<>();
    /**
     * Starts on the text-live tab; showEvent branches on this id.
     */
    private int mCurrentCheckedId = R.id.rbTextLive;

    /**
     * Both flags are only ever set to true; showEvent shows the list title while either is set.
     */
    private boolean hasTextLive;
    private boolean hasStatics;

    /**
     * Retry count and finished flag for the animation page; retries stop once a page finishes or
     * two retries have been posted.
     */
    private int loadCount = 0;
    private boolean loadFinished = false;
    private LifecycleHandler mHandler = null;

    /**
     * Packs the whole match under "matchItem", the key initData reads.
     */
    public static BasketballMatchOutsLiveFragment newInstance(MatchItemBean matchItemBean) {
        BasketballMatchOutsLiveFragment footballMatchOutsLiveFragment = new BasketballMatchOutsLiveFragment();
        Bundle args = new Bundle();
        args.putSerializable("matchItem", matchItemBean);
        footballMatchOutsLiveFragment.setArguments(args);
        return footballMatchOutsLiveFragment;
    }
    /**
     * Stores each value under its own argument key.
     */
    public static BasketballMatchOutsLiveFragment newInstance(int matchId,
                                                              int matchStatus,
                                                              String hostTeamLogo,
                                                              String guestTeamLogo,
                                                              String hostTeamName,
                                                              String guestTeamName) {
        BasketballMatchOutsLiveFragment footballMatchOutsLiveFragment = new BasketballMatchOutsLiveFragment();
        Bundle args = new Bundle();
        args.putInt("matchId", matchId);
        args.putInt("matchStatusCode", matchStatus);
        args.putString("hostTeamLogo", hostTeamLogo);
        args.putString("guestTeamLogo", guestTeamLogo);
        args.putString("hostTeamName", hostTeamName);
        args.putString("guestTeamName", guestTeamName);
        footballMatchOutsLiveFragment.setArguments(args);
        return footballMatchOutsLiveFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_basketball_outs_live;
    }

    @Override
    protected void initView() {
        // The header and footer are built here, so the fields they bind, such as rgEventSwitch and
        // layoutEmpty, exist only after this method has run.
        rvLiveMsg = (RecyclerView) findView(R.id.rv_live_msg);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
        mMatchPhraseAdapter = new BasketballMatchPhraseAdapter(new LinkedList<>());
        rvLiveMsg.setAdapter(mMatchPhraseAdapter);
        // When a period is picked in the adapter's menu, the visible list is rebuilt for that
        // period and pushed to the adapter; the callback's return value is unused.
        mMatchPhraseAdapter.setClickMenu(new Function1<Integer, Integer>() {
            @Override
            public Integer invoke(Integer integer) {
                getShowDataFromList(integer);
                mMatchPhraseAdapter.setNewData(showList);
                return null;
            }
        });

        setHeader(rvLiveMsg);
        setFooter(rvLiveMsg);
    }

    @Override
    public void initVM() {
        basketballMatchOutsVM = getViewModel(BasketballMatchOutsVM.class);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Issues the three requests together; results come back through the observers registered in
     * bindEvent, each of which calls showEvent, so they may arrive in any order.
     */
    private void loadData() {

        basketballMatchOutsVM.loadBasketballContrast(mMatchId);
        basketballMatchOutsVM.loadMatchPhrase(mMatchId, matchPhrasePage, matchPhrasePageSize);
        basketballMatchOutsVM.loadBasketballTeamStat(mMatchId);
    }

    @Override
    protected void initData() {
        // The loading placeholder stays up until the first response calls hideLoading.
        placeholder.showLoading();
        Bundle arguments = getArguments();
        if (arguments != null) {
            MatchItemBean matchItemBean = (MatchItemBean) arguments.getSerializable("matchItem");
            if (matchItemBean != null) {
                mMatchId = matchItemBean.getMatchId();
                matchStatusCode = matchItemBean.getMatchStatusCode();
                mHostTeamName = matchItemBean.getHostTeamName();
                mGuestTeamName = matchItemBean.getGuestTeamName();
                mHostTeamLogo = matchItemBean.getHostTeamLogo();
                mGuestTeamLogo = matchItemBean.getGuestTeamLogo();
                trendAnimUrl = matchItemBean.getTrendAnim();
                mMatchStatus = matchItemBean.getMatchStatus();
            }
        }
        // Status code 0 loads once and waits for a status event to start polling; any other code
        // starts polling at once, and isLive is set for every code except 100 and 40 to 43.
        if (matchStatusCode == 0) {
            loadData();
        } else {
            gameStarted = true;
            loadData();
            intervalLoad();
            if (matchStatusCode != 100 &&
                    matchStatusCode != 40 &&
                    matchStatusCode != 41 &&
                    matchStatusCode != 42 &&
                    matchStatusCode != 43) {
                //直播中
                isLive = true;
            }
        }
        addLiveEventBusObserve();
        loadTrenAnimUrl();
    }

    /**
     * Converts a dispatch push into a MatchStatusBean so both bus channels share
     * matchStatusChanged.
     */
    private Observer<DispatchMatchBean> dispatchMatchObserver = dispatchMatchBean -> {
        if (dispatchMatchBean != null) {
            MatchStatusBean status = new MatchStatusBean();
            status.setMatchStatus(dispatchMatchBean.getMatchStatus());
            status.setMatchId(dispatchMatchBean.getMatchId());
            matchStatusChanged(status);
        }
    };

    private Observer<MatchStatusBean> statusObserver = matchStatusBean -> {
        if (matchStatusBean != null) {
            matchStatusChanged(matchStatusBean);
        }
    };

    /**
     * Reports status 2 with this match id, then subscribes to both status channels, tied to this
     * fragment's lifecycle.
     */
    private void addLiveEventBusObserve() {
        MatchStatusReporter.report(2, mMatchId);
        LiveEventBus.get("status_basketball_single", MatchStatusBean.class).observe(this, statusObserver);
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).observe(this, dispatchMatchObserver);
    }

    /**
     * Events for other match ids are ignored. Status 2 or 3 starts loading and polling only on the
     * first such event; afterwards isLive ends true for 2 and false for 3 and 4.
     */
    private void matchStatusChanged(MatchStatusBean matchStatusBean) {
        if (mMatchId == matchStatusBean.getMatchId() && matchStatusBean.getMatchStatus() == 4) {
            isLive = false;
        } else if (mMatchId == matchStatusBean.getMatchId() && (matchStatusBean.getMatchStatus() == 2 ||
                matchStatusBean.getMatchStatus() == 3)) {
            isLive = false;
            if (!gameStarted) {
                gameStarted = true;
                loadData();
                intervalLoad();
            }
            if (matchStatusBean.getMatchStatus() == 2) {
                isLive = true;
            }
        }
    }

    /**
     * Each event on the refresh-rate key reloads the contrast and team stats, then asks for
     * commentary newer than the first entry of list that is not a type-1 menu item. With list
     * [menu, A(id 90), B(id 85)], the request uses id 90. If list is empty, no incremental request
     * is made.
     */
    private void intervalLoad() {
        LiveEventBus.get("KEY_REFRESH_RATE_60S", RefreshRateEvent.class).observe(this, (Observer<RefreshRateEvent>) result -> {
            if (basketballMatchOutsVM == null) {
                return;
            }
            basketballMatchOutsVM.loadBasketballContrast(mMatchId);
            basketballMatchOutsVM.loadBasketballTeamStat(mMatchId);
            if (list == null || list.isEmpty()) {
                return;
            }
            for (MatchItem2 item : list) {
                if (item instanceof MatchPhraseBean) {
                    if (((MatchPhraseBean) item).getItemType() == 1) {
                        continue;
                    }
                    basketballMatchOutsVM.loadMatchPhraseIncrease(mMatchId, ((MatchPhraseBean) item).getId());
                    // Stops after the first real entry, so exactly one incremental request is sent
                    // per event.
                    return;
                }
            }
        });
    }

    @Override
    protected void onRefreshData() {
        loadData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void bindEvent() {
        // Retry from the error page reloads all three sources.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            loadData();
        });

        // Only a failed contrast load shows the page error; failures of the other sources just
        // clear the loading state.
        basketballMatchOutsVM.getContrast().observe(this, new LiveDataObserver<BasketballContrast>() {
            @Override
            public void onSuccess(BasketballContrast contrastData) {
                hideLoading();
                if (contrastData != null) {
                    updateMatchScore(contrastData);
                }
                showEvent();
            }

            @Override
            public void onFailed(int code, String message) {
                hideLoading();
                showPageError("");
            }
        });

        //文字直播
        basketballMatchOutsVM.getMatchPhrase().observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> matchPhraseBeans) {
                hideLoading();
                // A null result becomes an empty list so the later size and loop calls work. The
                // period of the first entry becomes the selected period, so the newest period is
                // shown by default.
                list = matchPhraseBeans != null ? matchPhraseBeans : new ArrayList<MatchPhraseBean>();
                if (list.size() > 0) {
                    hasTextLive = true;
                    selectPeriod = list.get(0).getPeriod();
                }
                getShowDataFromList(selectPeriod);
                // Skipped while the activity is finishing, so no view update runs during teardown.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showEvent();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                hideLoading();
            }
        });

        basketballMatchOutsVM.matchPhraseIncrease.observe(this, new LiveDataObserver<List<MatchPhraseBean>>() {
            @Override
            public void onSuccess(List<MatchPhraseBean> matchPhraseBeans) {
                // Empty or null increments change nothing, and the merge is skipped while list is
                // null.
                if (matchPhraseBeans != null && !matchPhraseBeans.isEmpty()) {
                    if (list == null) {
                        return;
                    }
                    increaseMatchPhraseData(matchPhraseBeans);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showEvent();
                    }
                }
            }
        });

        //技术统计
        basketballMatchOutsVM.staticsData.observe(this, new LiveDataObserver<List<BasketballMatchStatistics>>() {
            @Override
            public void onSuccess(List<BasketballMatchStatistics> basketballMatchStatistics) {
                hideLoading();
                // An empty response keeps the previous rows. Otherwise the list is cleared and
                // refilled in place, since showEvent and the adapter work on this same instance.
                if (basketballMatchStatistics != null && !basketballMatchStatistics.isEmpty()) {
                    hasStatics = true;
                    if (statisticList != null && !statisticList.isEmpty()) {
                        statisticList.clear();
                    }
                    statisticList.addAll(basketballMatchStatistics);
                }
                showEvent();
            }

            @Override
            public void onFailed(int code, String message) {
                hideLoading();
            }
        });

        basketballMatchOutsVM.getTeamStat().observe(this, new LiveDataObserver<BasketballTeamStat>() {
            @Override
            public void onSuccess(BasketballTeamStat teamStatData) {
                hideLoading();
                if (teamStatData != null) {
                    showTop3CompareData(teamStatData);
                }
                showEvent();

            }

            @Override
            public void onFailed(int code, String message) {
                hideLoading();
            }
        });

        // Switching tabs only records the checked id and re-renders; no data is reloaded.
        rgEventSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCurrentCheckedId = checkedId;
                showEvent();
            }
        });
    }

    /**
     * Builds parallel host and guest score strings, "-" for a missing period: two periods, two
     * more when the period count is 4, overtime only when present, then the total, which is always
     * appended. A four-period game with overtime gives 6 entries, without it 5; a two-period game
     * gives 4 or 3. The second updateMatchScore picks its header labels from that size.
     */
    private void updateMatchScore(BasketballContrast contrastData) {
        List<String> hostScore = new ArrayList<>();
        List<String> guestScore = new ArrayList<>();
        //第一节或上半场
        MatchScheduleTodayPeriodItemBean scoreBean1or2 = contrastData.getPeriod1Score();
        if (scoreBean1or2 != null) {
            String f = scoreBean1or2.getTeam1() + "";
            String s = scoreBean1or2.getTeam2() + "";
            hostScore.add(f);
            guestScore.add(s);
        } else {
            hostScore.add("-");
            guestScore.add("-");
        }
        //第二节或下半场
        MatchScheduleTodayPeriodItemBean scoreBean3or4 = contrastData.getPeriod2Score();
        if (scoreBean3or4 != null) {
            String f = scoreBean3or4.getTeam1() + "";
            String s = scoreBean3or4.getTeam2() + "";
            hostScore.add(f);
            guestScore.add(s);
        } else {
            hostScore.add("-");
            guestScore.add("-");
        }
        //四节制时的第三、四节
        if (4 ==
                contrastData.getPeriodCount()) {
            MatchScheduleTodayPeriodItemBean scoreBeanot = contrastData.getPeriod3Score();
            if (scoreBeanot != null) {
                String f = scoreBeanot.getTeam1() + "";
                String s = scoreBeanot.getTeam2() + "";
                hostScore.add(f);
                guestScore.add(s);
            } else {
                hostScore.add("-");
                guestScore.add("-");
            }

            MatchScheduleTodayPeriodItemBean scoreBeanpt = contrastData.getPeriod4Score();
            if (scoreBeanpt != null) {
                String f = scoreBeanpt.getTeam1() + "";
                String s = scoreBeanpt.getTeam2() + "";
                hostScore.add(f);
                guestScore.add(s);
            } else {
                hostScore.add("-");
                guestScore.add("-");
            }

        }
        //加时
       MatchScheduleTodayPeriodItemScoreBean secondScoreBean = contrastData.getOvertimeScore();
        if (secondScoreBean != null) {
            String f = secondScoreBean.getTeam1() + "";
            String s = secondScoreBean.getTeam2() + "";
            hostScore.add(f);
            guestScore.add(s);
        }
        //全场
        MatchScheduleTodayPeriodItemScoreBean hScoreBean = contrastData.getTotalScore();
        if (hScoreBean != null) {
            String f = hScoreBean.getTeam1() + "";
            String s = hScoreBean.getTeam2() + "";
            hostScore.add(f);
            guestScore.add(s);
        } else {
            hostScore.add("-");
            guestScore.add("-");
        }
        // The total is always appended, so both lists hold at least three entries here.
        if (hostScore.size() > 0 || guestScore.size() > 0) {
            updateMatchScore(hostScore, guestScore, mHostTeamName, mGuestTeamName);
        }
    }

    /**
     * Walks list from the end, drops the type-1 menu items and collects the rest in reverse, then
     * reverses them back and puts the new entries in front. For list [menu, A, B] and new entries
     * [C], tempList goes [B, A], then [A, B], then [C, A, B]. The visible list is then rebuilt for
     * the current period.
     */
    private void increaseMatchPhraseData(List<MatchPhraseBean> matchPhraseBeans) {
        List<MatchPhraseBean> tempList = new ArrayList<>();
        int size = list.size();
        for (int i = size - 1; i >= 0; i--) {
            MatchItem2 matchItem2 = list.get(i);
            if (matchItem2 instanceof MatchPhraseBean) {
                if (((MatchPhraseBean) matchItem2).getItemType() == 1) {
                    list.remove(i);
                } else {
                    tempList.add((MatchPhraseBean) matchItem2);
                }
            }
        }
        Collections.reverse(tempList);
        tempList.addAll(0, matchPhraseBeans);
        list = tempList;
        getShowDataFromList(selectPeriod);
        showEvent();
    }

    /**
     * Copies the entries of the given period into a new showList and collects every distinct
     * period in order of first appearance, then reverses that menu. Periods seen as 4, 3, 2, 1
     * give the menu [1, 2, 3, 4]. A type-1 menu item is put first only when the period has
     * entries. The result lives in the fields; the method always returns null.
     */
    Integer getShowDataFromList(Integer selectPeriod) {
        this.selectPeriod = selectPeriod;
        showList = new LinkedList<>();
        List<Integer> menu = new LinkedList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPeriod() == selectPeriod) {
                showList.add(list.get(i));
            }
            if (!menu.contains(list.get(i).getPeriod())) {
                menu.add(list.get(i).getPeriod());
            }
        }

        Collections.reverse(menu);

        if (showList.size() > 0) {
            MatchPhraseBean phraseBean = new MatchPhraseBean();
            phraseBean.setSelectIndex(selectPeriod.intValue());
            phraseBean.setSelectItems(menu);
            phraseBean.setItemType(1);
            showList.add(0, phraseBean);
        }
        return null;
    }

    @Override
    protected void processClick(View v) {

    }


    /**
     * Does nothing until setFooter has bound layoutEmpty. On the text tab the empty view follows
     * the full list, not just the selected period.
     */
    private void showEvent() {
        if (layoutEmpty == null) {
            return;
        }

        if (R.id.rbTextLive == mCurrentCheckedId) {
            layoutEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            mMatchPhraseAdapter.setNewData(showList);
        } else if (R.id.rbStatistic == mCurrentCheckedId) {
            layoutEmpty.setVisibility(statisticList.isEmpty() ? View.VISIBLE : View.GONE);
            if (!statisticList.isEmpty()) {
                //判断之前是否添加了title
                removeStatisticsHeader(statisticList);
                addStatisticsHeader(statisticList);
            }
            mMatchPhraseAdapter.setNewData(statisticList);
        }
        layoutListTitle.setVisibility((hasTextLive || hasStatics) ? View.VISIBLE : View.GONE);
        // When neither commentary nor statistics have ever arrived, the empty view is forced
        // visible whichever tab is checked.
        if (layoutListTitle.getVisibility() == View.GONE) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the type-4 team header row from the names and logos read in initData.
     */
    private void addStatisticsHeader(List<MatchItem2> matchItemList) {
        MatchTeamInfo2 matchTeamInfo2 = new MatchTeamInfo2();
        matchTeamInfo2.setItemType(4);
        matchTeamInfo2.setHostTeamName(mHostTeamName);
        matchTeamInfo2.setHostTeamLogo(mHostTeamLogo);
        matchTeamInfo2.setGuestTeamName(mGuestTeamName);
        matchTeamInfo2.setGuestTeamLogo(mGuestTeamLogo);
        matchItemList.add(0, matchTeamInfo2);
    }

    /**
     * Removes index 0 only if it is a MatchTeamInfo2 of type 4, so a statistics row is never
     * dropped.
     */
    private void removeStatisticsHeader(List<MatchItem2> matchItemList) {
        if (!matchItemList.isEmpty() && matchItemList.get(0) instanceof MatchTeamInfo2) {
            if (4 == ((MatchTeamInfo2) matchItemList.get(0)).getItemType()) {
                matchItemList.remove(0);
            }
        }
    }

    /**
     * Called by every observer so whichever response comes first clears both the page loading view
     * and the pull-to-refresh indicator.
     */
    private void hideLoading() {
        hidePageLoading();
        stopRefresh();
    }

    /**
     * Entry count picks the column labels: 6 is four quarters, overtime and total; 5 is four
     * quarters and total; 4 is two halves, overtime and total; anything else is two halves and
     * total. The count given to the half-score check is 2 for quarters and 1 for halves.
     */
    private void updateMatchScore(List<String> hostScore, List<String> guestScore,
                                  String hostName, String guestName) {
        List<ColoredText> hostStyleStrings = getStyleStrings(hostScore);
        List<ColoredText> guestStyleStrings = getStyleStrings(guestScore);
        if (hostScore.size() == 6) {
            mtHeaderContrast.setTexts(
                    ResourceUtils.getString(R.string.score_1_jie),
                    ResourceUtils.getString(R.string.score_2_jie),
                    ResourceUtils.getString(R.string.score_3_jie),
                    ResourceUtils.getString(R.string.score_4_jie),
                    ResourceUtils.getString(R.string.score_ot),
                    ResourceUtils.getString(R.string.score_total_score));
            SetTopHalfScoerTVVisibility(hostScore, 2);
        } else if (hostScore.size() == 5) {
            mtHeaderContrast.setTexts(
                    ResourceUtils.getString(R.string.score_1_jie),
                    ResourceUtils.getString(R.string.score_2_jie),
                    ResourceUtils.getString(R.string.score_3_jie),
                    ResourceUtils.getString(R.string.score_4_jie),
                    ResourceUtils.getString(R.string.score_total_score));
            SetTopHalfScoerTVVisibility(hostScore, 2);
        } else if (hostScore.size() == 4) {
            mtHeaderContrast.setTexts(
                    ResourceUtils.getString(R.string.score_shang_ban_chang),
                    ResourceUtils.getString(R.string.score_xia_ban_chang),
                    ResourceUtils.getString(R.string.score_ot),
                    ResourceUtils.getString(R.string.score_total_score));
            SetTopHalfScoerTVVisibility(hostScore, 1);
        } else {
            mtHeaderContrast.setTexts(
                    ResourceUtils.getString(R.string.score_shang_ban_chang),
                    ResourceUtils.getString(R.string.score_xia_ban_chang),
                    ResourceUtils.getString(R.string.score_total_score));
            SetTopHalfScoerTVVisibility(hostScore, 1);
        }
        mtHostContrast.setTexts(guestStyleStrings);
        mtGuestContrast.setTexts(hostStyleStrings);
        tvHostContrastName.setText(guestName);
        //主队名 拼接主
        tvGuestContrastName.setText(hostName +"[主]");
    }

    /**
     * Counts the leading entries that are not "-"; goneNumbers is count minus that number. For
     * quarters (count 2), scores ["25", "-", ...] give 1 and the activity's half score is made
     * invisible, while ["25", "20", ...] give 0 and it is made visible. Nothing happens unless the
     * hosting activity is a BasketballMatchActivity.
     */
    void SetTopHalfScoerTVVisibility(List<String> hostScore, int count) {
        int validScoreNumber = 1;
        for (int i = 0; i < hostScore.size() && !hostScore.get(i).equals("-"); i++) {
            validScoreNumber++;
        }
        int goneNumbers = count - validScoreNumber + 1;
        Activity activity = getActivity();
        boolean gone = goneNumbers > 0;
        if (activity instanceof BasketballMatchActivity){
            ((BasketballMatchActivity) activity).tvMatchHalfScore.setVisibility(gone? View.INVISIBLE:View.VISIBLE);
        }


    }

    /**
     * The last entry, the total, is drawn in the fixed red color; "-" gets the muted skin color
     * and every other score the normal skin text color.
     */
    private List<ColoredText> getStyleStrings(List<String> scores) {
        List<ColoredText> texts = new ArrayList<>();
        int size = scores.size();
        String score;
        for (int i = 0; i < size; i++) {
            score = scores.get(i);
            if (i == size - 1) {
                texts.add(new ColoredText(score, getResources().getColor(R.color.color_ff4343)));
            } else {
                if ("-".equals(score)) {
                    texts.add(new ColoredText(score, ColorResolver.getColor(ResourceUtils.getContext(), R.color.skin_959db0_66ffffff)));
                } else {
                    texts.add(new ColoredText(score, ColorResolver.getColor(ResourceUtils.getContext(), R.color.skin_333333_e6ffffff)));
                }
            }
        }
        return texts;
    }

    /**
     * Inflates the header that holds the score table, comparison bars, tab switch and animation
     * web view, and binds those widgets. bindEvent and loadTrenAnimUrl both use views bound only
     * here.
     */
    private void setHeader(RecyclerView rvLiveMsg) {
        View header = headerView;
        if (header != null) {
            rvLiveMsg.removeView(header);
        }
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_match_basketball_outs_live_header, rvLiveMsg, false);
        header = headerView;
        if (header != null) {
            mMatchPhraseAdapter.removeHeaderView(header);
        }
        mMatchPhraseAdapter.setHeaderView(headerView);
        tvHostContrastName = headerView.findViewById(R.id.tv_host_contrast_name);
        tvGuestContrastName = headerView.findViewById(R.id.tv_guest_contrast_name);
        mtHeaderContrast = headerView.findViewById(R.id.mt_header_contrast);
        mtHostContrast = headerView.findViewById(R.id.mt_host_contrast);
        mtGuestContrast = headerView.findViewById(R.id.mt_guest_contrast);
        rgEventSwitch = headerView.findViewById(R.id.rgEventSwitch);
        arcThrow = headerView.findViewById(R.id.arc_throw);
        arcThrPnt = headerView.findViewById(R.id.arc_thr_pnt);
        arcPnlTy = headerView.findViewById(R.id.arc_pnl_ty);
        layoutListTitle = headerView.findViewById(R.id.layout_list_title);
    }

    /**
     * Inflates the footer and binds layoutEmpty, the field showEvent checks before rendering.
     */
    private void setFooter(RecyclerView rvLiveMsg) {
        View footer = footerView;
        if (footer != null) {
            rvLiveMsg.removeView(footer);
        }
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_match_basketball_outs_footer, rvLiveMsg, false);
        footer = footerView;
        if (footer != null) {
            mMatchPhraseAdapter.removeFooterView(footer);
        }
        mMatchPhraseAdapter.setFooterView(footerView);
        layoutEmpty = footerView.findViewById(R.id.layout_empty);
    }

    /**
     * Null score and pause values show "-". Every bar uses the width of pro1 as its full width.
     * Made three-pointers and two-pointers are multiplied by 3 and 2 so those bars compare points.
     * Free-throw percentage is kept in tenths: 7 made of 9 attempts gives 7000 / 9 = 777, shown as
     * "77.7". A side with no attempts shows 0, and both sides at zero go through the plain
     * setProgress path. Any exception thrown while filling these views is caught and ignored.
     */
    private void showTop3CompareData(BasketballTeamStat statData) {
        try {
            //分数
            ((TextView) findView(R.id.tv_host_score)).setText(
                    statData.getHostScore() == null ? "-" : statData.getHostScore() + "");
            ((TextView) findView(R.id.tv_guest_score)).setText(
                    statData.getGuestScore() == null ? "-" : statData.getGuestScore() + "");
            ((TextView) findView(R.id.tv_host_pause)).setText(
                    statData.getHostPause() == null ? "-" : statData.getHostPause() + "");
            ((TextView) findView(R.id.tv_guest_pause)).setText(
                    statData.getGuestPause() == null ? "-" : statData.getGuestPause() + "");
            //pro 1
            int proWidthAll = findView(R.id.pro1).getWidth();
            ((LeftRightProgressView) findView(R.id.pro1)).setProgress(proWidthAll,
                    "3分得分",
                    statData.getHostThreePointers() * 3,
                    statData.getGuestThreePointers() * 3);
            //pro 2
            ((LeftRightProgressView) findView(R.id.pro2)).setProgress(proWidthAll,
                    "2分得分",
                    statData.getHostTwoPointers() * 2,
                    statData.getGuestTwoPointers() * 2);
            //pro 3
            ((LeftRightProgressView) findView(R.id.pro3)).setProgress(proWidthAll,
                    "罚球得分",
                    statData.getHostFreeThrows(),
                    statData.getGuestFreeThrows());
            //pro 4
            if (statData.getGuestFreeThrowAttempts() == 0 && statData.getHostFreeThrowAttempts() == 0) {
                ((LeftRightProgressView) findView(R.id.pro4)).setProgress(proWidthAll,
                        "罚球命中%",
                        0,
                        0);
            } else {
                int leftPro = statData.getHostFreeThrowAttempts() == 0 ?
                        0 : statData.getHostFreeThrows() * 1000 / statData.getHostFreeThrowAttempts();
                int rightPro = statData.getGuestFreeThrowAttempts() == 0 ?
                        0 : statData.getGuestFreeThrows() * 1000 / statData.getGuestFreeThrowAttempts();
                ((LeftRightProgressView) findView(R.id.pro4)).updateProgress(proWidthAll,
                        "罚球命中%",
                        leftPro,
                        rightPro,
                        String.valueOf(leftPro / 10F),
                        String.valueOf(rightPro / 10F));
            }
        } catch (Exception e) {

        }
    }

    /**
     * With no animation URL, the web view is left unconfigured and nothing is loaded.
     */
    void loadTrenAnimUrl() {
        if (TextUtils.isEmpty(trendAnimUrl)) {
            return;
        }
        matchWebView = headerView.findViewById(R.id.matchEventWebView);
        WebSettings webSettings = matchWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //设置js可用
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);

        matchWebView.setBackgroundColor(0); // 设置背景色
        webSettings.setUseWideViewPort(true);
        // The handler used for delayed retries is created here, so retries only happen once an
        // animation page has been set up.
        mHandler = new LifecycleHandler(this);
        if (SkinManager.getInstance().isNightMode()) {
            if (matchWebView != null)
                matchWebView.setBackgroundColor(Color.parseColor("#2D2E30")); // 设置背景色
        }

        // The client hides the view on load errors and retries. onPageStarted reapplies the same
        // visibility rule as the initial load, hiding the view when the match status is 1.
        matchWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once a page finishes, later errors no longer post retries.
                loadFinished = true;
                if (SkinManager.getInstance().isNightMode()) {
                    if (view != null) {
                        // In night mode, the loaded page is recolored by script: the body and
                        // every element of class "box" get the dark background and white text,
                        // matching the view background set above.
                        view.evaluateJavascript("javascript:document." + "body.style.background='#2D2E30';" + "document.body.style.color='#FFFFFF';" + "var boxs = document.getElementsByClassName('box');" + "for(var i=0;i<boxs.length;i++){ " + "boxs[i].style.background='#2D2E30';" + "boxs[i].style.color='#FFFFFF';}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (matchWebView != null && getActivity() != null && !getActivity().isFinishing()) {
                    matchWebView.setVisibility(mMatchStatus == 1 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors count; failed sub-resources leave the page visible. A
                // retry 500 ms later is posted while loadCount is under 2, so a page that keeps
                // failing is retried twice and then stays hidden.
                if (request.isForMainFrame() && matchWebView != null && getActivity() != null && !getActivity().isFinishing()) {
                    matchWebView.setVisibility(View.GONE);
                    if (mHandler != null && !loadFinished && loadCount < 2) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadCount++;
                                matchWebView.loadUrl(trendAnimUrl);
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled instead of proceeding past the certificate error, then
                // handled with the same hide-and-retry rule as a main-frame error.
                handler.cancel();
                if (matchWebView != null && getActivity() != null && !getActivity().isFinishing()) {
                    matchWebView.setVisibility(View.GONE);
                    if (mHandler != null && !loadFinished && loadCount < 2) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadCount++;
                                matchWebView.loadUrl(trendAnimUrl);
                            }
                        }, 500);
                    }
                }
            }
        });
        // The view is hidden when the match status is 1, then the page is loaded.
        matchWebView.setVisibility(mMatchStatus == 1 ? View.GONE : View.VISIBLE);
        matchWebView.loadUrl(trendAnimUrl);
    }
}
