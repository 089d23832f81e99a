/*
 * Shows a scrollable list of hot matches grouped under sticky date headers, loaded through
 * HotMatchVM with the MatchLib passed in the arguments. initData or a pull refresh asks the view
 * model for data, and hotMatchDataResult replaces the adapter contents; the first result after
 * either of these redraws everything and then scrolls to today's position. Later timer, login and
 * logout refreshes redraw only the visible rows. Assist and odds results are merged into a copy of
 * the list off the main thread. Collect events and live status events patch single rows, and star
 * clicks go through FollowedVM, whose results are re-broadcast as collect events.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.hotmatch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.galvarel.app.base.baselib.widget.drag.MatchLib;
import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.refresh.RecyclerViewNoBugLinearLayoutManager;
import com.galvarel.app.base.common.widget.sticky.PowerfulStickyDecoration;
import com.galvarel.app.base.score.data.HotMatchScoreBean;
import com.galvarel.app.base.widget.DividerItemDecoration;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.scorelist.vm.FollowedVM;
import com.galvarel.app.score.ui.match.scorelist.vm.HotMatchVM;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchItem2;
import unnamed.ClickUtils;
import unnamed.ScoreDataMerger;
import unnamed.MatchOddsResult;
import unnamed.RefreshRateEvent;
import unnamed.MainThreadScheduler;
import unnamed.ThreadTask;
import unnamed.DensityUtils;
import unnamed.MatchPeriodResult;
import unnamed.StickyHeaderCallback;
import unnamed.DateUtils;
import unnamed.AppDataManager;
import unnamed.MatchCollectEvent;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.TaskExecutor;
import unnamed.CompositeDisposable;
import unnamed.MatchStatusBean;
import unnamed.ObservableStream;
import unnamed.UserManager;
import unnamed.SportSelection;
import unnamed.BackgroundSchedulers;
import unnamed.LogoutEvent;
import unnamed.LiveRoomNavigator;

/**
 * 赛程
 */
public class HotMatchListFragment extends BaseRefreshFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Bundle key for the tab index. The stored index is compared with the current selection's
     * tabIndex so that only the fragment whose tab is selected reacts to timer, login and logout
     * events.
     */
    public final static String INDEX = "index";
    private MatchLib hotSchedule;
    private HotMatchVM hotMatchVM;
    private SmartRefreshLayout mSmartRefreshLayout;
    private HomePlaceholderView placeholder;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<MatchItem2, BaseViewHolder> adapter;
    /**
     * Passed to the adapter constructor in initView; getDataList, loadMatchPosition and
     * updateStatus read this field, while other code reads adapter.getData().
     */
    private List<MatchItem2> mDataList = new ArrayList<>();
    protected int index = 0;
    protected ImageView ivMatchToday;
    /**
     * Stays false until the first hot-match result, success or failure, arrives; until then
     * refreshData returns at once, so bus events that come before the first load ask for nothing.
     */
    private boolean isInit = false;
    private LinearLayoutManager layoutManager;
    /**
     * Stays -1 until computed or after an empty result; scrollToday refuses any negative position.
     */
    private int todayStartPosition = -1;
    private LifecycleHandler mHandler = null;
    /**
     * Set by initData and onRefreshData, then consumed by the next successful result, which does a
     * full redraw and one scroll to today instead of a visible-range refresh.
     */
    private boolean canScroll = false;
    /**
     * True when the last visible row is more than ten rows away from today's position; posted on
     * SCORE_HOT_TODAY_FLAG after each scroll-state change.
     */
    private boolean isShowToadyFlag = false;
    /**
     * Starts at construction time, so the first timer-driven refresh cannot happen until more than
     * 20000 ms after the fragment is created.
     */
    protected long lastTimeRefresh = System.currentTimeMillis();

    /**
     * Static, so every instance of this fragment shares one value; it is written on each child
     * click and holds the last match that was clicked.
     */
    static HotMatchScoreBean bean;
    /**
     * Acts only when the interval check passes, the current selection's type is -1 and its
     * tabIndex equals this fragment's index. lastTimeRefresh is reset before the request, so
     * another tick within 20000 ms is dropped even while the request is still pending.
     */
    Observer<RefreshRateEvent> timeRefreshObserver = rateEvent -> {
        if(rateEvent != null && checkNeedTimeRefresh()) {
            SportSelection config = AppDataManager.getInstance().getCurrentSelection();
            if(config.type == -1 && index == config.tabIndex) {
                lastTimeRefresh = System.currentTimeMillis();
                refreshData(RefreshType.TIMER_LOADING);
            }
        }
    };

    /**
     * A logout refreshes this tab without a loading indicator, but only when it is the selected
     * tab.
     */
    private Observer<LogoutEvent> logoutEventBusObserver = event -> {
        SportSelection config = AppDataManager.getInstance().getCurrentSelection();
        if(index == config.tabIndex) {
            refreshData(RefreshType.NO_LOADING);
        }
    };

    /**
     * A successful login refreshes the selected tab in the same way as a logout does.
     */
    private Observer<UserInfo> loginEventBusObserver = userInfo -> {
        SportSelection config = AppDataManager.getInstance().getCurrentSelection();
        if(index == config.tabIndex) {
            refreshData(RefreshType.NO_LOADING);
        }
    };

    /**
     * Registered with observeForever, so it is not tied to the lifecycle and has to be removed in
     * onDestroyView.
     */
    private Observer<MatchStatusBean> statusObserver = new Observer<MatchStatusBean>() {
        @Override
        public void onChanged(MatchStatusBean matchStatusBean) {
            if(matchStatusBean != null) {
                updateStatus(matchStatusBean);
            }
        }
    };

    /**
     * Holds the subscriptions that look up row positions for collect events; onDestroyView clears
     * it so no lookup callback reaches a destroyed view.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected FollowedVM followedVM;
    /**
     * The row lookup runs on the background scheduler over a copy of the list, and the result is
     * applied on the main thread. An exception thrown while the chain is being built is only
     * logged.
     */
    Observer<MatchCollectEvent> matchCollectEventObserver = new Observer<MatchCollectEvent>() {
        @Override
        public void onChanged(MatchCollectEvent matchCollectEvent) {
            try {
                compositeDisposable.add(loadMatchPosition(matchCollectEvent.getMatchId())
                        .subscribeOn(BackgroundSchedulers.get())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(position -> updateMatchFocus(matchCollectEvent, position)));
            } catch (Exception e) {
                Log.d("devlog", "e:" + e.toString());
            }
        }

        // Each position the lookup emits arrives here, including the trailing -1, which the first
        // check ignores. The match id is checked again because the list may have been replaced
        // between the snapshot and this callback. The local bean shadows the static field.
        private void updateMatchFocus(MatchCollectEvent matchCollectEvent, Integer position) throws Exception{
            if (position >= 0) {
                MatchItem2 item = adapter.getItem(position);
                if (item != null && item instanceof HotMatchScoreBean) {
                    HotMatchScoreBean bean = (HotMatchScoreBean) item;
                    if (bean.getMatch().getMatchId() == matchCollectEvent.getMatchId()) {
                        bean.getMatch().focus = matchCollectEvent.getFocus();
                        try {
                            adapter.notifyItemChanged(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("devlog","e-----------:" + e.toString());
                        }
                    }
                }
            }
        }
    };

    /**
     * Puts the schedule and the tab index into the arguments, so both survive fragment recreation;
     * getIntentData reads them back.
     */
    public static HotMatchListFragment newInstance(MatchLib schedule, int index) {
        HotMatchListFragment fragment = new HotMatchListFragment();
        Bundle args = new Bundle();
        args.putParcelable("matchLib", schedule);
        args.putInt(INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // With no arguments, hotSchedule stays null and index stays 0.
        if (getArguments() != null) {
            hotSchedule = getArguments().getParcelable("matchLib");
            index = getArguments().getInt(INDEX);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    protected List<MatchItem2> getDataList() {
        return mDataList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotmatch_list;
    }

    @Override
    protected void initData() {
        // Also used as the retry action of the error placeholder, so a retry shows page loading
        // and scrolls to today once data arrives.
        showPageLoading();
        canScroll = true;
        loadNetData(RefreshType.LOADING);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(v -> initData());
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // mHandler is created here; computeTodayPostion does nothing while it is null.
        hotMatchVM = getViewModel(HotMatchVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
        mHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        initRefreshView();

        recyclerView = findView(R.id.recyclerView);
        // With change animations off, the many notifyItemChanged calls from status and focus
        // updates redraw rows without the default cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = new ScoreHotMatchAdapter(getContext(), getDataList());
        adapter.setOnItemChildClickListener(this);

        layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        // The sticky date decoration is added before the divider decoration.
        recyclerView.addItemDecoration(buildStickyDecoration());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(getItemDivider());
        recyclerView.setAdapter(adapter);

        ivMatchToday = findView(R.id.ivMatchToday);
        ivMatchToday.setVisibility(View.GONE);
        if (placeholder != null) {
            placeholder.setBackgroundColor(0);
        }
        // Distance is measured from today's position. For example, with todayStartPosition 5 and
        // last visible row 20, the difference is 15, which is above 10, so true is posted. With
        // todayStartPosition -1 and last visible row 5, the difference is 6, so false is posted.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (layoutManager != null) {
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    isShowToadyFlag = Math.abs(lastVisiblePosition - todayStartPosition) > 10;
                    LiveEventBus.get("SCORE_HOT_TODAY_FLAG", Boolean.class).post(isShowToadyFlag);
                }
            }
        });
    }

    /**
     * Needs the stored KEY_MAIN_TBA_SELECTED value to be 0; a missing value reads as -1 and blocks
     * the refresh. After that, the gap since the last refresh must exceed 20000 ms: 19000 ms
     * returns false and 21000 ms returns true.
     */
    protected boolean checkNeedTimeRefresh() {
        final int nowTab = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        if(nowTab != 0) {
            return false;
        }

        if(lastTimeRefresh == 0) {
            return true;
        } else if((System.currentTimeMillis() - lastTimeRefresh) > 20000) {
            return true;
        }
        return false;
    }

    /**
     * The header text for a row is its match date. For an out-of-range position or a row that is
     * not a HotMatchScoreBean, an empty string is returned or the inflated view is left unfilled.
     * createHeaderView casts the inflated root to TextView, so item_hot_match_time must have a
     * TextView root. Headers are 30dp high.
     */
    private PowerfulStickyDecoration buildStickyDecoration() {
        return PowerfulStickyDecoration.Builder.init(new StickyHeaderCallback() {
            @Override
            public String getHeaderText(int pos) {
                String headerText = "";
                if (pos >= 0 && adapter != null && pos < adapter.getData().size()) {
                    try {
                        if (adapter.getData().get(pos) instanceof HotMatchScoreBean) {
                            headerText = ((HotMatchScoreBean) adapter.getData().get(pos)).getMatchDate();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return headerText;
            }

            @Override
            public View createHeaderView(int pos) {
                View view = getLayoutInflater().inflate(R.layout.item_hot_match_time, null, false);
                if (pos >= 0 && adapter != null && pos < adapter.getData().size()) {
                    try {
                        if (adapter.getData().get(pos) instanceof HotMatchScoreBean) {
                            String headerText = ((HotMatchScoreBean) adapter.getData().get(pos)).getMatchDate();
                            ((TextView) view).setText(headerText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return view;
            }
        }).setGroupHeight(DensityUtil.dip2px(getContext(), 30.0F)).setCacheEnable(false).build();
    }

    // 计算今天的赛程坐标
    private void computeTodayPostion() {
        // Runs 60 ms after being posted, following the full redraw. The scan goes in list order
        // and casts every row to HotMatchScoreBean. Rows dated today with status 3 update
        // endPosition, and the first row dated today with status 2 sets todayStartPosition and
        // ends the scan. For example, today's statuses 3, 3, 2 at rows 0 to 2 give endPosition 1
        // and todayStartPosition 2. Rows with a null match still advance position, so indexes stay
        // equal to adapter positions.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && !adapter.getData().isEmpty()) {
                        int position = 0;
                        todayStartPosition = -1;
                        int endPosition = 0;
                        for (MatchItem2 mDataBean : adapter.getData()) {
                            MatchScheduleListItemBean itemSchedule = ((HotMatchScoreBean) mDataBean).match;
                            if (itemSchedule == null) {
                                position++;
                                continue;
                            }
                            if (DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd").equals(DateUtils.format(itemSchedule.matchTime, "yyyy-MM-dd"))
                                    && itemSchedule.status == 3) {
                                endPosition = position;
                            }
                            if (DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd").equals(DateUtils.format(itemSchedule.matchTime, "yyyy-MM-dd"))
                                    && itemSchedule.status == 2) {
                                todayStartPosition = position;
                                break;
                            }
                            position++;
                        }
                        // 今天没有未开始的比赛时，定位到最后一场已结束的比赛
                        if (todayStartPosition == -1) {
                            // When no row had status 3 either, endPosition is still 0, so the list
                            // goes to the top.
                            todayStartPosition = endPosition;
                        }
                    }
                    // Called even when the list is empty; scrollToday then returns false and
                    // nothing moves.
                    scrollToday();
                }
            }, 60);
        }
    }

    protected void loadNetData(RefreshType load) {
        // Every load, whatever its RefreshType, goes through the view model; the list comes back
        // on hotMatchDataResult.
        hotMatchVM.loadHotData(hotSchedule, load);
    }

    @Override
    protected void observeEvent() {
        // These bus observers are bound to this fragment's lifecycle, unlike the status observers
        // registered at the end of this method.
        LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class).observe(this, timeRefreshObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEventBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginEventBusObserver);
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, matchCollectEventObserver);

        hotMatchVM.hotMatchDataResult.observe(this, new LiveDataObserver<List<HotMatchScoreBean>>() {
            @Override
            public void onSuccess(List<HotMatchScoreBean> list) {
                // isInit is set and the timer baseline reset before the list is applied, so
                // refreshData works from here on and the next timer refresh waits another 20000
                // ms.
                hidePageLoading();
                mSmartRefreshLayout.finishRefresh();
                setInitFinished();
                lastTimeRefresh = System.currentTimeMillis();
                handleHotMatchDataResult(list);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the rows are cleared and the error page is shown. setInitFinished is
                // still called, so later bus-driven refreshes can try again.
                super.onFailed(code, msg);
                hidePageLoading();
                setInitFinished();
                mSmartRefreshLayout.finishRefresh();
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                showPageError(msg);
            }
        });

        hotMatchVM.matchDataListAssistResult.observe(this, new LiveDataObserver<MatchPeriodResult>() {
            @Override
            public void onSuccess(MatchPeriodResult assistResult) {
                if (assistResult != null) {
                    // The copy is taken on the main thread. It holds the same bean objects as the
                    // adapter, so whatever mergeAssist changes on those beans shows up when the UI
                    // step redraws.
                    List<MatchItem2> snapshot = new ArrayList<>(adapter.getData());
                    TaskExecutor.execute(new ThreadTask<String, Void>("") {
                        @Override
                        public Void doInThread(String input) {
                            List<HotMatchScoreBean> list = new ArrayList<>();
                            for (MatchItem2 model : snapshot) {
                                if (model instanceof HotMatchScoreBean) {
                                    list.add((HotMatchScoreBean) model);
                                }
                            }
                            ScoreDataMerger.mergeAssist(list, assistResult);
                            return null;
                        }

                        @Override
                        public void doInUIThread(Void result) {
                            if (layoutManager == null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                // An empty list makes both positions -1
                                // (RecyclerView.NO_POSITION), which takes this branch, as does a
                                // single visible row. Otherwise only the visible range is
                                // refreshed with the "preload" payload.
                                if (firstVisibleItem == lastVisibleItem || lastVisibleItem == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyItemRangeChanged(firstVisibleItem, lastVisibleItem - firstVisibleItem + 1, "preload");
                                }
                            }
                        }
                    });
                }
            }

            // A failed assist load is ignored, and the rows keep their earlier data.
            @Override
            public void onFailed(int code, @Nullable String message) {

            }
        });

        hotMatchVM.matchDataListOddsResult.observe(this, new LiveDataObserver<MatchOddsResult>() {
            @Override
            public void onSuccess(MatchOddsResult oddsResult) {
                // Same flow as the assist result: merge over a copied list in the background, then
                // redraw the visible range on the UI thread.
                if (oddsResult != null && adapter.getData() != null) {
                    List<MatchItem2> snapshot = new ArrayList<>(adapter.getData());
                    TaskExecutor.execute(new ThreadTask<String, Void>("") {
                        @Override
                        public Void doInThread(String input) {
                            List<HotMatchScoreBean> list = new ArrayList<>();
                            for (MatchItem2 model : snapshot) {
                                if (model instanceof HotMatchScoreBean) {
                                    list.add((HotMatchScoreBean) model);
                                }
                            }
                            ScoreDataMerger.mergeOdds(list, oddsResult);
                            return null;
                        }

                        @Override
                        public void doInUIThread(Void result) {
                            if (layoutManager == null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                if (firstVisibleItem == lastVisibleItem || lastVisibleItem == 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyItemRangeChanged(firstVisibleItem, lastVisibleItem - firstVisibleItem + 1, "preload");
                                }
                            }
                        }
                    });
                }
            }

            // A failed odds load is ignored in the same way.
            @Override
            public void onFailed(int code, @Nullable String message) {

            }
        });

        // 收藏赛程
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean bean) {
                hideDialogLoading();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(bean.matchId, 1, bean.sportType));
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                // On failure, the loading dialog is closed and a short toast is shown before a
                // collect event with focus 0 is posted.
                hideDialogLoading();
                showToastMsgShort("收藏失败");
                int sportType = (int) getTag();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(code, 0, sportType));
            }
        });

        // 取消收藏赛程
        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer matchId) {
                // A successful unfollow is broadcast with focus 0, and the sport type is read from
                // the fragment's tag.
                hideDialogLoading();
                int sportType = (int) getTag();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(matchId, 0, sportType));
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                // A failed unfollow only closes the dialog and shows a toast; no collect event is
                // posted, so the star keeps its state.
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }
        });
        // One observer is shared by four sport status keys; each key is registered with
        // observeForever and removed in onDestroyView.
        LiveEventBus.get("status_football", MatchStatusBean.class).observeForever(statusObserver);
        LiveEventBus.get("status_basketball", MatchStatusBean.class).observeForever(statusObserver);
        LiveEventBus.get("status_tennisball", MatchStatusBean.class).observeForever(statusObserver);
        LiveEventBus.get("status_baseball", MatchStatusBean.class).observeForever(statusObserver);
    }

    @Override
    public void onDestroyView() {
        // Pending position lookups are dropped first, and then the four forever observers are
        // removed so that status events stop touching this adapter.
        super.onDestroyView();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        LiveEventBus.get("status_football", MatchStatusBean.class).removeObserver(statusObserver);
        LiveEventBus.get("status_basketball", MatchStatusBean.class).removeObserver(statusObserver);
        LiveEventBus.get("status_tennisball", MatchStatusBean.class).removeObserver(statusObserver);
        LiveEventBus.get("status_baseball", MatchStatusBean.class).removeObserver(statusObserver);
    }

    /**
     * A non-empty list replaces the rows. A null or empty list only resets todayStartPosition and
     * shows the empty page, leaving the previous rows in the adapter.
     */
    @SuppressLint("CheckResult")
    private void handleHotMatchDataResult(List<HotMatchScoreBean> list) {
        if (list != null && list.size() > 0) {
            adapter.getData().clear();
            adapter.getData().addAll(list);
            // Only the first result after initData or a pull refresh takes this path: a full
            // redraw followed by a delayed scroll to today. Timer, login and logout results
            // refresh just the visible rows.
            if (canScroll) {
                canScroll = false;
                adapter.notifyDataSetChanged();
                computeTodayPostion();
            } else {
                if (layoutManager == null) {
                    adapter.notifyDataSetChanged();
                } else {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (firstVisibleItem == lastVisibleItem || lastVisibleItem == 0) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // The count is lastVisibleItem - firstVisibleItem + 1, e.g. first 3 and last 8
                        // give 6 rows starting at 3. The "preload" payload goes to the adapter's
                        // partial bind.
                        adapter.notifyItemRangeChanged(firstVisibleItem, lastVisibleItem - firstVisibleItem + 1, "preload");
                    }
                }
            }
        } else {
            todayStartPosition = -1;
            showPageEmpty();
        }
    }

    // 加载赛程集合里面对应matchId的position
    private ObservableStream<Integer> loadMatchPosition(long matchId) {
        // The list is copied when the call is made, on the caller's thread; the emitter body runs
        // later on the subscribing scheduler. It emits the index of every row with this matchId
        // and then -1, so each emission reaches updateMatchFocus.
        List<MatchItem2> items = new ArrayList<>(getDataList());
        return ObservableStream.create(emitter -> {
            for (int i = 0; i < items.size(); i++) {
                MatchItem2 item = items.get(i);
                if (item instanceof HotMatchScoreBean) {
                    if (((HotMatchScoreBean) item).getMatch().matchId == matchId) {
                        emitter.onNext(i);
                    }
                }
            }
            emitter.onNext(-1);
        });
    }

    /**
     * Patches the first row whose matchId equals the event's, then stops. Fields are overwritten
     * only when the incoming timePlayed is not lower than the stored one, so an older event cannot
     * move the clock back. For example, stored 30 and incoming 25 leaves the fields as they are,
     * but the row is still redrawn.
     */
    private void updateStatus(MatchStatusBean statusBean) {
        if (statusBean == null) {
            return;
        }
        if (getDataList() != null) {
            for (int position = 0; position < getDataList().size(); position++) {
                MatchItem2 item = getDataList().get(position);
                if (!(item instanceof HotMatchScoreBean)) continue; // 类型不匹配
                HotMatchScoreBean bean = (HotMatchScoreBean) item;
                if (bean == null || bean.match == null) {
                    continue;
                }
                if (statusBean.getMatchId() != bean.match.matchId) {
                    continue;
                }
                int timePlayed = statusBean.getTimePlayed();
                try {
                    if (bean.match.timePlayed <= timePlayed) {
                        bean.match.timePlayed = (long) statusBean.getTimePlayed();
                        bean.match.statusCode = statusBean.getMatchStatusCode();
                        bean.match.statusLable = statusBean.getMatchStatusDesc();
                        bean.match.status = statusBean.getMatchStatus();
                    }
                    adapter.notifyItemChanged(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }


    /**
     * Repeated fast clicks are dropped. On the star, a logged-out user is sent to the login screen
     * with request code 3003 or 3004 depending on the current focus; a logged-in user gets a
     * loading dialog and a follow when focus is 0, or an unfollow otherwise. The end view opens
     * the live room only when the match has an anchor image.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        MatchItem2 item = (MatchItem2) adapter.getItem(position);
        if (item instanceof HotMatchScoreBean) {
            bean = (HotMatchScoreBean) item;
            if (view.getId() == R.id.hisfrStarIv) {
                if (UserManager.getUserInfo() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), bean.getMatch().getFocus() == 0 ? 3003 : 3004);
                } else {
                    showDialogLoading();
                    if (bean.getMatch().focus == 0) {
                        followedVM.addFollowed4User(bean.getMatch().matchId, bean.getMatch().sportType, String.valueOf(bean.getMatch().leagueId));
                    } else {
                        followedVM.cancelFollowed4User(bean.getMatch().matchId, bean.getMatch().sportType);
                    }
                }
            } else if (view.getId() == R.id.end_view && !TextUtils.isEmpty(bean.getMatch().getAnchorImg())) {
                LiveRoomNavigator.openLiveRoom(mContext, bean.match.matchId, bean.match.sportType, "直播");
            }
        }

    }

    @Override
    protected void onRefreshData() {
        // A pull refresh sets canScroll, so its result redraws everything and scrolls back to
        // today.
        super.onRefreshData();
        Logan.d("hot--> onRefreshData");
        canScroll = true;
        loadNetData(RefreshType.PULL_LOADING);
    }

    public void refreshData(RefreshType loadType) {
        // Ignored until the first result arrives. Only FILTER_LOADING shows the full-page loading
        // view.
        if(!isInit) {
            return;
        }
        if (loadType == RefreshType.FILTER_LOADING) {
            showPageLoading();
        }
        loadNetData(loadType);
    }

    private RecyclerView.ItemDecoration getItemDivider() {
        // Gaps of 6dp in the bg_f8faff colour, with the first divider, the last divider and the
        // last item all drawn.
        return new DividerItemDecoration(ResourceUtils.getColor(R.color.bg_f8faff), DensityUtils.dp2px(6.0F), 0,
                0, 0).setDrawFirstDivider(true).setDrawLatDivider(true).setDrawLastItem(true);
    }

    public int getIndex() {
        return index;
    }

    /*    滚动到当天戳*/
    public boolean scrollToday() {
        // The position must lie inside the current data. An offset of 0 puts today's row at the
        // top of the list, and the return value tells whether a scroll happened.
        if (recyclerView != null && adapter != null && !adapter.getData().isEmpty() && todayStartPosition >= 0 && todayStartPosition < adapter.getData().size()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(todayStartPosition, 0);
            return true;
        }
        return false;
    }

    public void setInitFinished() {
        // Unlocks refreshData; it is called from both the success and the failure handler of the
        // hot-match result.
        isInit = true;
    }
}
