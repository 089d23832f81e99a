/*
 * Shows a refreshable list of esports matches for one game type, either as a dated schedule or as
 * the user's collected matches. matchListType, read from the arguments in getIntentData, picks the
 * mode: 4 is collections, 1 and 3 add a date strip, and any other value always uses today's date.
 * refreshData asks MatchListVM for data, and its result observer passes the list to
 * handlerListData. handlerListData fills two adapters, one per layout, from the same dataList;
 * only one adapter is attached at a time. Event bus messages drive timed refreshes, layout swaps,
 * pushed score updates and collection changes, and collect taps go through CommonMatchVM and
 * return through changeCollection.
 */
package com.galvarel.app.match.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.data.MatchItem;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.vm.CommonMatchVM;
import com.galvarel.app.base.common.widget.FilterHeaderView;
import com.galvarel.app.base.common.widget.calendar.CalendarDialog;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRefreshESportsFragment;
import com.galvarel.app.match.model.MatchPush;
import com.galvarel.app.match.model.MatchPushEvent;
import com.galvarel.app.match.ui.activity.CsDetailESportsActivity;
import com.galvarel.app.match.ui.activity.DotaDetailESportsActivity;
import com.galvarel.app.match.ui.activity.KogDetailESportsActivity;
import com.galvarel.app.match.ui.activity.LolDetailESportsActivity;
import com.galvarel.app.match.ui.adapter.MatchListRcvAdapter;
import com.galvarel.app.match.vm.MatchListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.CollectionMatchCache;
import unnamed.LayoutModeChecker;
import unnamed.DateUtils;
import unnamed.DateUtil;
import unnamed.ErrorMessageFormatter;
import unnamed.SpUtil;
import unnamed.UserManager;
import unnamed.ClickUtils;
import unnamed.PopupDialogBuilder;
import unnamed.DateFilterStore;

/**
 * 电竞赛事列表
 */
public class MatchListESportsFragment extends BaseRefreshESportsFragment {
    /**
     * Defaults to the DOTA code until the arguments replace it; it is also appended to the filter
     * and collection event keys, so each game's fragment hears only its own events.
     */
    private int matchType = MatchEnum.DOTA.code;
    /**
     * 4 means the collections tab, 1 a schedule of today and later days, 3 a schedule of earlier
     * days up to today; other values load today's matches with no date choice.
     */
    private int matchListType = 0;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;

    private MatchListVM matchListVM;
    private CommonMatchVM commonMatchVM;

    private RecyclerView recyclerView;
    private MatchListRcvAdapter rcvAdapter;
    /**
     * Built with the horizontal flag and matchListType, and given the same data as rcvAdapter.
     * Swapping layouts therefore needs no reload, and every item update must notify both adapters.
     */
    private MatchListRcvAdapter rcvAdapterH;
    /**
     * Holds the last list passed to handlerListData; pushed scores and child clicks index into it,
     * assuming it is in the same order as the adapters' data.
     */
    private List<MatchItem> dataList;
    /**
     * Holds the match whose star was tapped while logged out; the login-success observer collects
     * it and then clears it.
     */
    private MatchItem collectMatch = null;

    /**
     * Kept as a yyyy-MM-dd string; when it is empty it is reset to today before use.
     */
    private String selectDate;
    private FilterHeaderView filterLayout;
    /**
     * Stays -1 when no league is given; it is passed through unchanged to getMatchList.
     */
    private int leagueId = -1;

    public MatchListESportsFragment() {

    }

    /**
     * @param matchType     赛事类型
     * @param matchListType 4=收藏页面；其他值是赛程列表页面
     * @param leagueId      联赛ID
     * @return MatchListESportsFragment
     */
    public static MatchListESportsFragment newInstance(int matchType, int matchListType, int leagueId) {
        // These keys must match the ones read back in getIntentData.
        Bundle bundle = new Bundle();
        bundle.putInt("matchType", matchType);
        bundle.putInt("matchListType", matchListType);
        bundle.putInt("leagueId", leagueId);
        MatchListESportsFragment fragment = new MatchListESportsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_list;
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_refresh);
        recyclerView = findView(R.id.rcv_recycler);
        placeholderView = findView(R.id.pv_placeholder);
        filterLayout = findView(R.id.filterLayout);
        filterLayout.showDateLayout();
        // The filter header is made visible only for the two dated schedule types; for other types
        // its visibility is left as the layout sets it.
        if (matchListType == 1 || matchListType == 3) {
            filterLayout.setVisibility(View.VISIBLE);
        }

        // Falls back to today so the date strip has a selected entry on first display.
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = DateUtils.format("yyyy-MM-dd");
        }
        // Seven entries, running forward from today for type 1 or backward to today for type 3.
        filterLayout.setDates(buildDateList(7), selectDate);
        initRefreshLayout();
        initRecyclerView();
        // 不使用加载更多功能
        enableLoadMore(false);
        initDateRecyclerView();
    }

    @Override
    protected void initData() {
        // The page loader shown here is hidden only by a successful result; a failure instead
        // shows the page error.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        refreshData(false);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, telling listeners whether the visible tab is the collections tab.
        boolean isCollect = matchListType == 4;
        LiveEventBus.get("MATCH_TAB_COLLECTION", Boolean.class).post(isCollect);
    }

    @Override
    protected void bindVM() {
        matchListVM.getMatchListResult.observe(this, new LiveDataObserver<List<MatchItem>>() {
            @Override
            public void onSuccess(List<MatchItem> data) {
                stopRefresh();
                hidePageLoading();
                hideDialogLoading();
                handlerListData(data);
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                stopRefresh();
                hideDialogLoading();
                // The full-page error appears only when getTag() yields Boolean false; in every
                // other case a failure just ends the refresh animation and the dialog loader.
                if (getTag() instanceof Boolean && !((Boolean) getTag())) {
                    showPageError(ErrorMessageFormatter.format(message));
                }
            }
        });

        commonMatchVM.addCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // The success payload is the match id, used to find the row to mark as collected.
                changeCollection(data, true);
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                showToastMsgShort(message);
            }
        });

        commonMatchVM.cancelCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // This loader is hidden by the MATCH_COLLECTION_NUM_CHANGE observer, not in this
                // callback.
                showDialogLoading();
                changeCollection(data, false);
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                showToastMsgShort(message);
            }
        });
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchType = bundle.getInt("matchType");
            matchListType = bundle.getInt("matchListType");
            // A missing matchType or matchListType key reads as 0, while a missing leagueId falls
            // back to -1.
            leagueId = bundle.getInt("leagueId", -1);
        }
    }

    @Override
    protected void loadOnResume() {
        // Resuming reloads through the same non-timed path as pull-to-refresh.
        onRefreshData();
    }

    @Override
    protected void observeEvent() {
        //定时刷新
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, aBoolean -> {
            // Reloads only when this fragment is resumed and the saved home tab name matches the
            // esports tab; passing true lets the view model treat the call as a timed refresh.
            String curTabName = SpUtil.getString("CUR_HOME_TAB_NAME");
            boolean isSelectThisTab = "电竞".equals(curTabName);
            if (isResumed() && isSelectThisTab) {
                refreshData(true);
            }
        });
        //筛选变化
        LiveEventBus.get("MATCH_FILTER_CHANGE" + matchType, Boolean.class).observe(this, aBoolean -> {
            String curTabName = SpUtil.getString("CUR_HOME_TAB_NAME");
            boolean isSelectThisTab = "电竞".equals(curTabName);
            if (isResumed() && isSelectThisTab) {
                // A filter change reloads as a normal refresh rather than a timed one.
                onRefreshData();
            }
        });
        //切换排版
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class)
                .observe(this, hspSelected -> {
                    // Both adapters are null until initRecyclerView runs; swapping adapters leaves
                    // both data sets intact, so no reload is needed.
                    if (rcvAdapter != null && rcvAdapterH != null) {
                        recyclerView.setAdapter(hspSelected ? rcvAdapterH : rcvAdapter);
                    }
                });
        //接收Push推送的更新比分
        LiveEventBus.get("MATCH_PUSH_SCORE", MatchPush.class)
                .observe(this, matchPush -> {
                    // Pushes are dropped while the fragment is not resumed or no list has loaded,
                    // so a score missed this way appears only after the next reload.
                    if (!isResumed() || dataList == null || dataList.isEmpty() || matchPush == null) {
                        return;
                    }
                    String matchId = matchPush.getMatchId();
                    if (TextUtils.isEmpty(matchId)) {
                        return;
                    }
                    List<MatchPushEvent> events = matchPush.getEvents();
                    if (events == null || events.isEmpty()) {
                        return;
                    }
                    // 比分推送
                    MatchPushEvent event = events.get(0);
                    // Only the first event of a push is applied. For example, a push with two
                    // events for team 1 adds just the first event's type to the host list.
                    int size = dataList.size();
                    for (int i = 0; i < size; i++) {
                        MatchItem model = dataList.get(i);
                        //对应的比赛
                        if (matchId.equals(model.getMatchId())) {
                            //比分变化
                            model.isScorePush = true;
                            //哪一方变化
                            model.teamChange = event.getTeam();
                            //修改小局比分
                            if (matchPush.getBattle() != null) {
                                // The small-round score is copied only when the push carries
                                // battle data; otherwise the old battle scores remain.
                                model.setHostBattleScore(matchPush.getBattle().getHostScore());
                                model.setAwayBattleScore(matchPush.getBattle().getAwayScore());
                            }
                            //刷新成就列表
                            if (event.getTeam() == 1) {
                                //主队
                                List<Integer> list = model.getHostAchieveList();
                                // Team 1 updates the host achievement list; any other team value
                                // updates the away list.
                                list.add(event.getType());
                                model.setHostAchieveList(list);
                            } else {
                                //客队
                                List<Integer> list = model.getAwayAchieveList();
                                list.add(event.getType());
                                model.setAwayAchieveList(list);
                            }
                            // The index comes from dataList, so the row refreshes correctly only
                            // if both adapters hold dataList in the same order.
                            rcvAdapter.notifyItemChanged(i);
                            rcvAdapterH.notifyItemChanged(i);
                            // Stops at the first row with the matching id.
                            break;
                        }
                    }
                });

        //收藏数量变化
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + matchType, Boolean.class).observe(this, aBoolean -> {
            hideDialogLoading();
            if (matchListType == 4) {//收藏tab，自己处理收藏变化
                // The collections tab rebuilds its list from CollectionMatchCache instead of
                // requesting the network list again.
                handlerListData(CollectionMatchCache.getInstance().getCollectedMatches(matchType));
            }
        });
        //登录成功通知
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userInfo -> refreshLayout.postDelayed(() -> {
            //延时处理登录前待收藏的比赛
            MatchItem item = collectMatch;
            // Returns when no collect was pending before the login, so a plain login triggers
            // nothing.
            if (item == null) {
                return;
            }
            actionCollect(item);
            // Cleared after the collect call so a later login does not repeat it.
            collectMatch = null;
        }, 1000));
    }

    /**
     * 初始化赛程列表
     */
    private void initRecyclerView() {
        rcvAdapter = new MatchListRcvAdapter(getContext());
        rcvAdapterH = new MatchListRcvAdapter(getContext(), true, matchListType);
        // The starting layout follows LayoutModeChecker; later changes arrive through the
        // KEY_change_esport_Typesetting event.
        recyclerView.setAdapter(LayoutModeChecker.isHorizontalMode() ? rcvAdapterH : rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(getItemDivider());
        rcvAdapter.setOnItemClickListener((adapter, view, position) -> itemClickEvent(adapter, view, position));
        rcvAdapterH.setOnItemClickListener((adapter, view, position) -> itemClickEvent(adapter, view, position));
        // Both adapters get the same collection flag, so either layout renders collection rows the
        // same way.
        rcvAdapter.setCollection(matchListType == 4);
        rcvAdapterH.setCollection(matchListType == 4);
        rcvAdapter.setOnItemChildClickListener((adapter, view, position) -> itemChildClickEvent(view, position));
        rcvAdapterH.setOnItemChildClickListener((adapter, view, position) -> itemChildClickEvent(view, position));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Glide loads are paused during dragging or fling and resumed when scrolling
                // stops; each non-idle state change also posts MATCH_LIST_SCROLL.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getBaseActivity()).resumeRequests();
                } else {
                    LiveEventBus.get("MATCH_LIST_SCROLL", String.class).post("");
                    Glide.with(getBaseActivity()).pauseRequests();
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData(boolean isTimeRefresh) {
        if (matchListType == 4) {//收藏tab
            // The collections tab loads by game type only and ignores dates and leagueId.
            matchListVM.getCollectionList(matchType, isTimeRefresh);
        } else {
            if (matchListType == 1 || matchListType == 3) {
                if (TextUtils.isEmpty(selectDate)) selectDate = DateUtils.format("yyyy-MM-dd");
                // The chosen date is posted after the request so other views can show the date
                // being loaded.
                matchListVM.getMatchList(selectDate, matchType, matchListType, isTimeRefresh, leagueId);
                LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).post(selectDate);
            } else {
                // Schedule types without a date strip always load today and ignore selectDate.
                String dateStr = DateUtils.format("yyyy-MM-dd");
                matchListVM.getMatchList(dateStr, matchType, matchListType, isTimeRefresh, leagueId);
                LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).post(dateStr);
            }
        }
    }

    /**
     * 处理列表数据
     *
     * @param data 列表数据
     */
    private void handlerListData(List<MatchItem> data) {
        dataList = data;
        // An empty result shows the empty page, but the adapters are still cleared below so old
        // rows do not remain.
        if (dataList.isEmpty()) {
            showPageEmptyMatch();
        }
        // Each adapter is cleared and notified before the new rows are added, giving a full
        // replace rather than an append.
        rcvAdapter.getData().clear();
        rcvAdapter.notifyDataSetChanged();
        rcvAdapter.addData(dataList);
        rcvAdapterH.getData().clear();
        rcvAdapterH.notifyDataSetChanged();
        rcvAdapterH.addData(dataList);
    }

    /**
     * 更新收藏状态
     *
     * @param matchId   赛事id
     * @param isCollect 是否收藏
     */
    private void changeCollection(String matchId, boolean isCollect) {
        // Stays -1 when the id is empty or no row matches, and that value is passed to the notify
        // calls as is.
        int position = -1;
        int len = dataList.size();
        for (int i = 0; i < len; i++) {
            MatchItem model = dataList.get(i);
            if (!TextUtils.isEmpty(matchId) && matchId.equals(model.getMatchId())) {
                // hasFollow is 1 for collected and 0 for not collected; actionCollect reads it to
                // choose add or cancel.
                model.setHasFollow(isCollect ? 1 : 0);
                position = i;
                break;
            }
        }
        rcvAdapter.notifyItemChanged(position);
        rcvAdapterH.notifyItemChanged(position);
        // Always posted, even when no row matched, so other screens can refresh their collection
        // state.
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }

    /**
     * 设置监听器
     */
    @Override
    protected void setListener() {
        placeholderView.setPageErrorRetryListener(view -> {
            showPageLoading();
            onRefreshData();
        });
    }

    /**
     * 点击事件
     *
     * @param adapter adapter
     * @param view    view
     * @param position position
     */
    private void itemClickEvent(BaseQuickAdapter adapter, View view, int position) {
        // Bounds are checked against the tapped adapter's own data rather than dataList.
        if (position >= 0 && position < adapter.getData().size()) {
            MatchItem matchItem = (MatchItem) adapter.getData().get(position);
            // Rows of item type 2 do not open a detail page.
            if (matchItem.getItemType() == 2) {
                return;
            }
            startDetailActivity(matchItem.getMatchId(), matchItem.getMatchType());
        }
    }

    private void itemChildClickEvent(View view, int position) {
        // Child clicks index into dataList instead of the adapter's data.
        if (position >= 0 && position < dataList.size()) {
            MatchItem model = dataList.get(position);
            if (model == null) return;
            if (view.getId() == R.id.hisfrStarIv) {
                // When logged out, the match is remembered and the login screen opens with request
                // code 3003; the login-success observer later finishes the collect.
                if (UserManager.getUserInfo() == null) {
                    collectMatch = model;
                    //拦截登录
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3003);
                    return;
                }
                actionCollect(model);
            } else if (view.getId() == R.id.anchor_view) {
                if (model.getItemType() == 2) {
                    return;
                }
                startDetailActivity(model.getMatchId(), model.getMatchType());
            }
        }
    }

    /**
     * 收藏操作
     *
     * @param model 比赛
     */
    private void actionCollect(MatchItem model) {
        // Acts as a toggle: hasFollow 0 adds a collection, and any other value cancels it.
        if (model.getHasFollow() == 0) {
            commonMatchVM.addCollection(model.getMatchType(), model.getMatchId());
        } else {
            commonMatchVM.cancelCollection(model.getMatchType(), model.getMatchId());
        }
    }

    /**
     * 跳转到详情页面
     *
     * @param matchId   比赛ID
     * @param matchType 赛事类型
     */
    private void startDetailActivity(String matchId, int matchType) {
        // Repeated rapid taps are ignored, so double taps do not open two detail screens.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // A type that matches none of the four game codes does nothing.
        if (matchType == MatchEnum.CS.code) {
            CsDetailESportsActivity.start(getBaseActivity(), matchId);
        } else if (matchType == MatchEnum.DOTA.code) {
            DotaDetailESportsActivity.start(getBaseActivity(), matchId);
        } else if (matchType == MatchEnum.KOG.code) {
            KogDetailESportsActivity.start(getBaseActivity(), matchId);
        } else if (matchType == MatchEnum.LOL.code) {
            LolDetailESportsActivity.start(getBaseActivity(), matchId);
        }
    }

    public void showDateSet(boolean isFutureDate) {
        CalendarDialog calendarDialog = new CalendarDialog(getBaseActivity());
        calendarDialog.setOnDateSelectListener((v, month, lastDayOfMonth, weekend) -> {// 年-月-日
            // Pads month and day to two digits, so month 3 and day 7 become the -03-07 ending that
            // matches yyyy-MM-dd.
            String new_month = String.valueOf(month);
            if (month < 10) new_month = "0" + new_month;
            String new_lastDayOfMonth = String.valueOf(lastDayOfMonth);
            if (lastDayOfMonth < 10) new_lastDayOfMonth = "0" + new_lastDayOfMonth;
            selectDate = v + "-" + new_month + "-" + new_lastDayOfMonth;
            Date date = DateUtil.parseDate(selectDate);
            // The chosen date is stored per game type in DateFilterStore.
            DateFilterStore.getInstance().setSelectDate(matchType, selectDate);
            // The header's selection is moved only when the picked date is not today.
            if (!DateUtil.today().equals(selectDate)) {
                filterLayout.selectDate(date);
            }
            showPageLoading();
            onRefreshData();
        });

        long currentTime = System.currentTimeMillis();
        if (isFutureDate) {
            // 90 * 24 * 60 * 60 * 1000L is 7,776,000,000 ms, or 90 days. The int part, 7,776,000,
            // fits in an int before the long multiply, so the window is today plus 90 days for
            // future schedules.
            calendarDialog.setRange(currentTime, currentTime + 90 * 24 * 60 * 60 * 1000L);
        } else {
            // Past schedules get the mirror window, from 90 days ago up to now.
            calendarDialog.setRange(currentTime - 90 * 24 * 60 * 60 * 1000L, currentTime);
        }
        new PopupDialogBuilder.Builder(getBaseActivity()).setCancelable(true).setView(calendarDialog).show();
    }


    /**
     * Type 1 gives today followed by num - 1 later days, and type 3 gives num - 1 earlier days
     * followed by today. Only today's entry is flagged. With num 7, type 3 yields today-6 through
     * today; any other type gets an empty list.
     */
    public List<FilterHeaderView.DateItem> buildDateList(int num) {
        Date today = new Date(System.currentTimeMillis());
        List<FilterHeaderView.DateItem> dateList = new ArrayList<>();

        if (matchListType == 1) {
            for (int i = 0; i < num; i++) {
                dateList.add(new FilterHeaderView.DateItem(DateUtil.addDays(today, i), i == 0));
            }
        } else if (matchListType == 3) {
            for (int i = num - 1; i >= 0; i--) {
                dateList.add(new FilterHeaderView.DateItem(DateUtil.addDays(today, -i), i == 0));
            }
        }
        return dateList;
    }

    private void initDateRecyclerView() {
        // Returns early if the fragment is not attached, leaving the header without listeners.
        if (getContext() == null) {
            return;
        }

        if (matchListType != 1 && matchListType != 3) {
            return;
        }

        // A tapped date is converted to a string, stored per game type, and reloaded with the page
        // loader showing.
        filterLayout.setOnDateItemClickListener((date, position) -> {
            this.selectDate = DateUtil.toDateString(date.getDate());
            DateFilterStore.getInstance().setSelectDate(matchType, selectDate);
            showPageLoading();
            onRefreshData();
        });

        filterLayout.setSelectDateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.instance.trackClick();
                // Type 1 opens the calendar on the future window, and type 3 opens it on the past
                // window.
                boolean isFutureDate = matchListType == 1;
                showDateSet(isFutureDate);
            }
        });
    }
}
