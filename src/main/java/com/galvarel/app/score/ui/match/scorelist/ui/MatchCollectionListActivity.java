/*
 * Shows the signed-in user's followed matches for one sport on one selected date. The sport type
 * comes from the launch intent and chooses the row adapter. Each load goes through
 * FollowedVM.getMatchAttention, and its result arrives in the attentionDataList observer, then
 * handlerNetResult. From there handlerCollectionResultData extracts items off the UI thread and
 * filters them back on the UI thread to currentDate. Date taps, the date picker, pull-to-refresh,
 * timer ticks and login or logout events all start a new load. Star taps add or cancel a follow,
 * and each success is broadcast as a MatchCollectEvent.
 */
package com.galvarel.app.score.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.match.FollowedResultBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.utils.Utils;
import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.common.widget.FilterHeaderView;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.base.widget.DividerItemDecoration;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.galvarel.app.score.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.galvarel.app.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.galvarel.app.score.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.galvarel.app.score.ui.match.scorelist.vm.FollowedVM;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.galvarel.app.score.ui.match.scorelist.vm.ScoreListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AttentionCountEvent;
import unnamed.SortedMatches;
import unnamed.MatchAttentionEvent;
import unnamed.MatchCollectEvent;
import unnamed.MatchItem2;
import unnamed.RefreshRateEvent;
import unnamed.ThreadTask;
import unnamed.DensityUtils;
import unnamed.AppDataManager;
import unnamed.DateUtil;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.TaskExecutor;
import unnamed.UserManager;
import unnamed.LogoutEvent;
import unnamed.MatchListFilter;
import unnamed.ScoreListUtils;

/**
 * Implements OnItemChildClickListener so that taps on child views inside rows reach
 * onItemChildClick once initView has registered this activity with the adapter.
 */
public class MatchCollectionListActivity extends BaseRefreshActivity implements BaseQuickAdapter.OnItemChildClickListener {
    protected LifecycleHandler lifecycleHandler;
    protected ScoreListVM scoreListVM;
    /**
     * Holds the last clicked schedule item. Because it is static, it is shared by every instance
     * of this screen and outlives the activity that set it.
     */
    static MatchScheduleScoreBean bean;
    private CommonTitleBar commonTitleBar;
    private FilterHeaderView filterHeaderView;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeholder;
    private BaseQuickAdapter<MatchItem2, BaseViewHolder> adapter;

    private SmartRefreshLayout mSmartRefreshLayout;
    protected FollowedVM followedVM;
    private int sportType;
    /**
     * Passed unchanged to each adapter constructor and, together with dateCount, to
     * ScoreListUtils.buildDateList.
     */
    private int index = 4;
    private int dateCount = 7;
    /**
     * Backing list given to the adapter through getDataList when buildAdapter runs.
     */
    private List<MatchItem2> mDataList = new ArrayList<>();
    /**
     * Starts at construction time, so a timer event arriving within 20 seconds of opening the
     * screen is ignored; the zero branch in checkNeedTimeRefresh runs only if something later sets
     * this field to 0.
     */
    protected long lastTimeRefresh = System.currentTimeMillis();
    /**
     * Reloads on a timer tick only when checkNeedTimeRefresh passes and the app-wide current
     * selection is this screen's sport. It uses the overload without currentDate, whereas
     * reloadData and onRefreshData pass the date.
     */
    Observer<RefreshRateEvent> timeRefreshObserver = new Observer<RefreshRateEvent>() {
        @Override
        public void onChanged(RefreshRateEvent code) {
            if (code != null) {
                if (checkNeedTimeRefresh() && AppDataManager.getInstance().getCurrentSelection().sportType == sportType) {
                    lastTimeRefresh = System.currentTimeMillis();
                    followedVM.getMatchAttention(sportType, getSortType(), -1, RefreshType.TIMER_LOADING);
                }
            }
        }

    };
    /**
     * Logout and login both re-request with NO_LOADING, so the list updates without the full-page
     * loader.
     */
    private Observer<LogoutEvent> logoutEventBusObserver = logoutEvent ->
            followedVM.getMatchAttention(sportType, getSortType(), -1, RefreshType.NO_LOADING);
    private Observer<UserInfo> loginEventBusObserver = userInfo ->
            followedVM.getMatchAttention(sportType, getSortType(), -1, RefreshType.NO_LOADING);

    /**
     * Draws a 5dp gap in the bg_f8faff colour between rows, plus one before the first row and one
     * after the last.
     */
    private RecyclerView.ItemDecoration getItemDivider() {
        return new DividerItemDecoration(ResourceUtils.getColor(R.color.bg_f8faff),
                DensityUtils.dp2px(5.0F), 0, 0, 0)
                .setDrawFirstDivider(true).setDrawLatDivider(true).setDrawLastItem(true);
    }

    /**
     * A refresh is due only when the stored main-tab selection is 0 (a missing key reads as -1 and
     * fails) and more than 20,000 ms have passed. For example, a gap of 15,000 ms returns false
     * and a gap of 25,000 ms returns true.
     */
    protected boolean checkNeedTimeRefresh() {
        int tab = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        if (tab != 0) {
            return false;
        }
        if (lastTimeRefresh == 0) {
            return true;
        }
        long timeGap = System.currentTimeMillis() - lastTimeRefresh;
        return timeGap > 20000L;
    }

    protected List<MatchItem2> getDataList() {
        return mDataList;
    }

    /**
     * Writes the SPORT_TYPE extra that getIntentData reads back.
     */
    public static void start(Context context, int sportType) {
        Intent intent = new Intent(context, MatchCollectionListActivity.class);
        intent.putExtra("SPORT_TYPE", sportType);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Falls back to 1 when the extra is absent, and buildAdapter maps 1 to the football
        // adapter.
        sportType =
                getIntent().getIntExtra("SPORT_TYPE", 1);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_collection_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // currentDate is set before the first request, so the request and the date strip below
        // both use today.
        currentDate = DateUtil.getTodayDate();
        followedVM.getMatchAttention(sportType, getSortType(),
                -1, RefreshType.LOADING, currentDate);
        filterHeaderView.setDates(ScoreListUtils.buildDateList(index, dateCount), currentDate);
    }


    @Override
    protected void initVM() {
        // Both view models get this activity as owner.
        scoreListVM = getViewModel(ScoreListVM.class);
        followedVM = getViewModel(FollowedVM.class);
        scoreListVM.setOwner(this);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        filterHeaderView = findViewById(R.id.filterHeaderView);
        filterHeaderView.showDateLayout();

        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // With change animations off, notifyDataSetChanged updates rows in place without
        // cross-fading them.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        placeholder = findViewById(R.id.placeholder);
        adapter = buildAdapter();
        adapter.setOnItemChildClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(getItemDivider());
        recyclerView.setAdapter(adapter);
        // Needed by showToastDelayed, which must not run before this line.
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String s) {
                // Only title-bar action 2 is handled, and it closes the screen; other actions do
                // nothing.
                if (action == 2) {
                    finish();
                }
            }
        });

        // A date tapped in the strip is formatted, stored and reloaded even if it equals the
        // current date, unlike the picker path, which skips an unchanged date.
        filterHeaderView.setOnDateItemClickListener(new FilterHeaderView.DateItemClickListener() {
            @Override
            public void onDateItemClick(FilterHeaderView.DateItem dateItem, int position) {
                String date = DateUtil.formatDate(dateItem.getDate());
                currentDate = date;
                reloadData();
            }
        });
        filterHeaderView.setSelectDateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ScoreListUtils.showDatePicker(MatchCollectionListActivity.this, false, new Utils.Callback<String>() {

                    @Override
                    public void onCallback(String date) {

                        // The picker returns a date string in the same format that
                        // postSelectedDateData parses.
                        postSelectedDateData(date);
                    }
                });

            }
        });

    }

    /**
     * Today is truncated to midnight by formatting and reparsing it, so any picked date after
     * today's midnight, meaning tomorrow or later, only shows a toast saying there are no matches
     * that day. A picked date equal to currentDate is ignored. Any other date is stored and
     * reloaded, and the strip then selects it.
     */
    private void postSelectedDateData(String dateStr) {
        Date selectedDate = DateUtil.parseDate(dateStr);
        Date todayDate = new Date();
        if (selectedDate.after(DateUtil.parseDate(DateUtil.formatDate(todayDate)))) {
            this.showToastMsgShort("当天没有任何比赛");
        } else {
            if (!getCurrentDate().equals(dateStr)) {
                setCurrentDate(dateStr);
                long time = selectedDate.getTime();
                DateUtil.offsetTime(time, 5L);
                reloadData();
                filterHeaderView.selectDate(selectedDate);
            }
        }

    }

    /**
     * Shows the full-page loader, then requests currentDate with LOADING; the result returns
     * through the attentionDataList observer.
     */
    protected void reloadData() {
        showPageLoading();
        followedVM.getMatchAttention(sportType, getSortType(),
                -1, RefreshType.LOADING, currentDate);

    }

    /**
     * Maps sport 1 to football, 2 to basketball, 5 to tennis and 3 to baseball, and sends anything
     * else to football. Only the football adapter receives a Context. The adapter is built once,
     * so sportType must already hold its final value here, or its default 0 selects football.
     */
    protected BaseQuickAdapter<MatchItem2, BaseViewHolder> buildAdapter() {
        if (sportType == 1) {
            return new ScoreFootballAdapter(index, getDataList(),getContext());
        } else if (sportType == 2) {
            return new ScoreBasketballAdapter(index, getDataList());
        } else if (sportType == 5) {
            return new ScoreTennisballAdapter(index, getDataList());
        } else if (sportType == 3) {
            return new ScoreBaseballAdapter(index, getDataList());
        } else {
            return new ScoreFootballAdapter(index, getDataList(),getContext());
        }
    }

    protected int getSortType() {
        // The match_sort setting gives sort type 1 when true and 2 when false.
        return Constants.ScoreSetConstant.Companion.getMatch_sort() ? 1 : 2;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Every subscription is tied to this activity's lifecycle, so none needs manual removal.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class)
                .observe(this, timeRefreshObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, logoutEventBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, loginEventBusObserver);
        // Both branches stop the pull-to-refresh spinner and the page loader first, so neither
        // stays visible however the request ends. On failure, the error page is shown after the
        // empty page and is the state left on screen.
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                handlerNetResult(data);
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsgForRelease) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                showPageEmpty();
                showPageError(errorMsgForRelease);
            }
        });
        // A successful follow is broadcast with state 1, using the match id and sport type taken
        // from the result.
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean data) {
                hideDialogLoading();
                LiveEventBus.get("KEY_MatchCollectEvent")
                        .post(new MatchCollectEvent(data.matchId, 1, data.sportType));
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsgForRelease) {
                hideDialogLoading();
                showToastMsgShort("收藏失败");
            }
        });
        // The cancel result carries only the match id, so the sport type is taken from this screen
        // and the state is 0.
        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                hideDialogLoading();
                LiveEventBus.get("KEY_MatchCollectEvent")
                        .post(new MatchCollectEvent(data, 0, sportType));
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsgForRelease) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }
        });

    }

    public void showToastDelayed(final String msg) {
        // Shows the toast 300 ms later through lifecycleHandler.
        lifecycleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToastMsgShort(msg);
            }
        }, 300);
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh keeps the selected date and uses PULL_LOADING.
        followedVM.getMatchAttention(sportType, getSortType(),
                -1, RefreshType.PULL_LOADING, currentDate);
    }

    /**
     * Only MatchScheduleScoreBean rows with the star view react. A logged-out user is sent to the
     * login screen with request code 3003 when the match is unfollowed and 3004 when it is
     * followed. A logged-in user sees a dialog loader, which the add or cancel observer hides.
     * Focus 0 triggers an add that passes the league id as a string, and any other value triggers
     * a cancel.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof MatchScheduleScoreBean) {
            bean = ((MatchScheduleScoreBean) item);
            if (view.getId() == R.id.hisfrStarIv) {
                if (UserManager.getUserInfo() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this,
                            (bean.getMatch().getFocus() == 0) ? 3003 : 3004);
                } else {
                    showDialogLoading();
                    if(bean.getMatch().focus == 0) {
                        followedVM.addFollowed4User(bean.getMatch().matchId, bean.getMatch().sportType, String.valueOf(bean.getMatch().leagueId));
                    } else {
                        followedVM.cancelFollowed4User(bean.getMatch().matchId, bean.getMatch().sportType);
                    }
                }
            }
        }

    }

    /**
     * 处理收藏数据，只显示当前日期的比赛
     */
    @SuppressLint("CheckResult")
    protected void handlerCollectionResultData(List<MatchScheduleListItemBean> data) {
        // extractIds runs on a worker thread, filling matchIds and returning the list items; both
        // are then handed to doInUIThread in one SortedMatches.
        TaskExecutor.execute(new ThreadTask<List<MatchScheduleListItemBean>, SortedMatches>(data) {
            @Override
            public SortedMatches doInThread(List<MatchScheduleListItemBean> input) {
                ArrayList<Integer> matchIds = new ArrayList<>();
                List<MatchItem2> matchItem2s = ScoreListUtils.extractIds(input, matchIds);
                SortedMatches result = new SortedMatches();
                result.ids = matchIds;
                result.matches = matchItem2s;
                return result;
            }

            @Override
            public void doInUIThread(SortedMatches listResult) {
                // The page is first set to empty, and showDataEmpty at the end then decides the
                // final state from what was added.
                showPageEmpty();
                adapter.getData().clear();
                if (listResult.matches != null) {
                    List<MatchItem2> filteredMatches = new ArrayList<>();
                    for (MatchItem2 matchItem : listResult.matches) {
                        if (matchItem instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean matchScheduleScoreBean = (MatchScheduleScoreBean) matchItem;
                            if (matchScheduleScoreBean != null && matchScheduleScoreBean.match != null) {
                                long matchTime = matchScheduleScoreBean.match.matchTime;
                                String date = DateUtil.formatDate(new Date(matchTime));
                                // A match is kept only if its matchTime, formatted the same way as
                                // currentDate, matches it ignoring case; for example, a match late
                                // on the day before currentDate is dropped.
                                if (getCurrentDate().equalsIgnoreCase(date)) {
                                    filteredMatches.add(matchItem);
                                }
                            }
                        }
                    }

                    adapter.getData().addAll(filteredMatches);
                    adapter.notifyDataSetChanged();
                }
                showDataEmpty();
                // Resets the loaded flag of this sport's MatchListFilter after each list rebuild.
                MatchListFilter.getInstance(sportType).setLoaded(false);
                LiveEventBus.get("KEY_MatchAttDatas", MatchAttentionEvent.class).
                        post(new MatchAttentionEvent(sportType, listResult.ids));
                // The posted count is the size of all extracted matches before date filtering, so
                // it can exceed the number of rows shown.
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                        .post(new AttentionCountEvent(listResult.matches.size(), sportType, -1));
            }
        });
    }

    /**
     * 处理网络请求结果
     */
    protected void handlerNetResult(List<MatchScheduleListItemBean> results) {
        // For both null and empty input the list is cleared and the count posted is 0.
        if (results == null || results.size() == 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            showPageEmpty();
            int size = 0;
            if (results != null) {
                size = results.size();
            }
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                    .post(new AttentionCountEvent(size, sportType, -1));
            return;
        }
        // 收藏的 merger
        handlerCollectionResultData(results);
    }

    protected void showDataEmpty() {
        // An empty adapter shows the empty page with a blank message, and otherwise only the
        // loader is hidden.
        if (adapter.getData().isEmpty()) {
            showPageEmpty("");
        } else {
            hidePageLoading();
        }
    }

    /**
     * Read by postSelectedDateData and by the date filter in handlerCollectionResultData.
     */
    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * Date string in DateUtil.formatDate form that drives requests and row filtering; it stays
     * null until initData sets it to today.
     */
    private String currentDate;



}
