/*
 * Shows one sport's match list as a refreshable RecyclerView and keeps it in step with network
 * results, app-wide bus events and follow actions. Subclasses supply the sport type, status,
 * adapter and optional filter header; this class wires the views and view models and registers the
 * observers. The main list response goes to handlerNetResult(response, type). Static info, period,
 * odds and extends results are merged into the adapter's own list on the UI thread, then redrawn.
 * Follow and unfollow results are posted as MatchCollectEvent, and every list observing that key
 * updates or removes the affected row. Refreshes before the first result or failure are ignored,
 * and timer refreshes need at least 20 seconds between them.
 */
package com.galvarel.app.score.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.MatchItem;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.match.FollowedResultBean;
import com.galvarel.app.base.baselib.data.match.LeagueListItem;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.FilterHeaderView;
import com.galvarel.app.base.common.widget.refresh.RecyclerViewNoBugLinearLayoutManager;
import com.galvarel.app.base.common.widget.shinebutton.ShineButton;
import com.galvarel.app.base.score.data.MatchEventFilterLeagueConfig;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.base.score.data.MatchScoreRootBean;
import com.galvarel.app.base.score.data.MatchTimeBean;
import com.galvarel.app.base.widget.DividerItemDecoration;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.galvarel.app.score.ui.match.scorelist.vm.FollowedVM;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.galvarel.app.score.ui.match.scorelist.vm.ScoreListVM;
import com.galvarel.app.score.ui.match.widget.MatchBasketFootBallTab;
import com.galvarel.app.score.ui.match.widget.ScoreModelItemDataView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnimationPopupManager;
import unnamed.AppContextHolder;
import unnamed.AppDataManager;
import unnamed.AppLogger;
import unnamed.MatchPeriodResult;
import unnamed.AttentionCountEvent;
import unnamed.BackgroundSchedulers;
import unnamed.BasketballOrientationEvent;
import unnamed.ClickTracker;
import unnamed.ClickUtils;
import unnamed.CollectionMatchCache;
import unnamed.ColorResolver;
import unnamed.DateUtil;
import unnamed.DensityUtils;
import unnamed.ExtendsResult;
import unnamed.FilterTypeUtil;
import unnamed.FloatTabAnimator;
import unnamed.FrontBackEvent;
import unnamed.LiveRoomNavigator;
import unnamed.LogoutEvent;
import unnamed.MainThreadScheduler;
import unnamed.MatchAttentionEvent;
import unnamed.MatchCollectEvent;
import unnamed.MatchCountUtils;
import unnamed.MatchEventsResult;
import unnamed.MatchItem2;
import unnamed.MatchListFilter;
import unnamed.ObservableStream;
import unnamed.MatchOddsResult;
import unnamed.OrientationEvent;
import unnamed.PinyinUtil;
import unnamed.RefreshRateEvent;
import unnamed.ResourceUtils;
import unnamed.ScoreDataMerger;
import unnamed.ScoreListUtils;
import unnamed.SpUtil;
import unnamed.SortedMatches;
import unnamed.SportSelection;
import unnamed.MatchStaticInfoResult;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;
import unnamed.UserManager;
import unnamed.ViewClickListener;
import unnamed.CompositeDisposable;

public abstract class BaseScoreListFragment extends BaseRefreshFragment implements BaseQuickAdapter.OnItemChildClickListener {
    public static final String INDEX = "index";
    public static final String LEAGUE_ID = "league_id";
    public static final String NEED_LEAGUE_FILTER = "isNeedLeagueFilter";
    /**
     * Shared by every instance, since it is static; this class never reads it.
     */
    protected static int dateCount = 7;
    protected MatchBasketFootBallTab basketFootmatchTab;
    protected ImageView ivMatchScrollHot;
    protected int screenHeight = 0;
    protected int index = 0;
    protected int leagueId = -1;
    protected boolean isNeedLeagueFilter = false;
    protected FollowedVM followedVM;
    protected ScoreListVM scoreListVM;
    protected LifecycleHandler lifecycleHandler;
    /**
     * Set when the instance is built, so a timer tick within 20 seconds of construction is skipped
     * by checkNeedTimeRefresh.
     */
    protected long lastTimeRefresh = System.currentTimeMillis();
    /**
     * Static, so it holds the last clicked score row across all instances of every subclass;
     * onItemChildClick overwrites it on each click.
     */
    static MatchScheduleScoreBean bean;
    /**
     * Static reference to the last tapped ShineButton; onDestroyView sets it to null so the view
     * does not outlive its fragment through this field.
     */
    static ShineButton shineButton;
    private BaseQuickAdapter<MatchItem2, BaseViewHolder> adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private LinearLayout llHeaderView;
    private HomePlaceholderView placeholder;
    private SmartRefreshLayout mSmartRefreshLayout;
    private boolean isOnResume;
    /**
     * Delay before the floating tab is hidden again after the user opens it from the float icon.
     */
    private int delayMilli = 5000;
    /**
     * Shorter hide delay used after a tab inside the floating bar is selected.
     */
    private int delayMilli2 = 1000;
    private FilterHeaderView filterHeaderView = null;

    /**
     * True only for sport types 1, 2, 3 and 5, checked one by one against getSportType().
     */
    private boolean isFBTB() {
        return getSportType() == 1
                || getSportType() == 2
                || getSportType() == 5
                || getSportType() == 3;
    }

    /**
     * Guests are sent to the login screen with request code 3003 when the match is not yet
     * followed and 3004 when it is, and the match is parked in AppContextHolder.
     * loginEventBusObserver picks it up 1.5 s after login and always follows it. Signed-in users
     * get a dialog loader, which the followed result observers hide on success or failure.
     */
    private void execFollowed(MatchScheduleListItemBean match) {
        if (UserManager.getUserInfo() == null) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), match.getFocus() == 0 ? 3003 : 3004);
            AppContextHolder.setPendingFollow(match);
        } else {
            showDialogLoading();
            if (match.focus == 0) {
                followedVM.addFollowed4User(match.matchId, match.sportType, String.valueOf(match.leagueId));
            } else {
                followedVM.cancelFollowed4User(match.matchId, match.sportType);
            }
        }
    }

    /**
     * Decides whether a failed load replaces the list with the error page. Full and filter loads
     * always show it. A pull refresh shows it too, after calling isError() on the placeholder if
     * the list is empty. Timer and silent loads show it only when the list is empty and the
     * placeholder reports an error. Any other refresh type is ignored.
     */
    protected void handlerNetError(String errorMsg, RefreshType refreshType) {
        Logan.d("scorelist--> errorMsg=" + errorMsg + ", refreshType=" + refreshType);
        if (refreshType == RefreshType.FILTER_LOADING || refreshType == RefreshType.LOADING) {
            showPageError(errorMsg);
        } else if (refreshType == RefreshType.PULL_LOADING) {
            if (getAdapter().getData().isEmpty()) {
                getPlaceholderView().isError();
            }
            showPageError(errorMsg);
        } else if((refreshType == RefreshType.TIMER_LOADING || refreshType == RefreshType.NO_LOADING) && getAdapter().getData().isEmpty() && getPlaceholderView().isError()){
                showPageError(errorMsg);
        }
    }

    /**
     * Called by the main list observer with the refresh type read from its tag; at this level the
     * response itself is not read and only the page loader is hidden.
     */
    protected void handlerNetResult(final MatchScheduleTodayResponse response, final RefreshType refreshType) {
        hidePageLoading();
    }
    /**
     * Rewrites the text of each section header row from counts over getDataList(), not over the
     * adapter's list. Type 1 uses counts[2], type 3 counts[3] and type 4 counts[4]; other header
     * types keep their text but are still redrawn one by one.
     */
    private void updateRootData() {
        int[] counts = MatchCountUtils.countByType(getDataList());
        for (int index = 0; index < getAdapter().getData().size(); index++) {
            MatchItem2 item = getAdapter().getData().get(index);
            if (item instanceof MatchScoreRootBean) {
                MatchScoreRootBean root = (MatchScoreRootBean) item;
                switch (root.type) {
                    case 1:
                        root.setValue(String.format(getString(R.string.score_uncoming_count), Integer.valueOf(counts[2])));
                        break;
                    case 3:
                        root.setValue(String.format(getString(R.string.score_finish_count), String.valueOf(counts[3])));
                        break;
                    case 4:
                        root.setValue(String.format(getString(R.string.score_unknown_count), String.valueOf(counts[4])));
                        break;
                    default:
                        break;
                }
                getAdapter().notifyItemChanged(index);
            }
        }
    }

    /**
     * All data-driven redraws in this class funnel through here, so a full rebind happens after
     * every merge.
     */
    private void adapterNotifyDataSetChanged() {
        if(layoutManager!=null){
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
        }
        getAdapter().notifyDataSetChanged();
    }

    protected void handlerNetResult(final MatchStaticInfoResult response) {
        // The static info is merged into the adapter's own list on the UI thread. The adapter is
        // notified only on the UI thread, and only when the list is not empty.
        TaskExecutor.execute(new ThreadTask<MatchStaticInfoResult, List<MatchItem2>>(response) {
            @Override
            public List<MatchItem2> doInThread(MatchStaticInfoResult data) {
                return getAdapter().getData();
            }

            @Override
            public void doInUIThread(List<MatchItem2> items) {
                ScoreDataMerger.mergeStaticInfo(items, response);
                if (getAdapter() != null && items.size() > 0) {
                    adapterNotifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Period data is merged the same way as static info: the adapter's list is fetched off the UI
     * thread, merged with mergeAssist on the UI thread, and redrawn only if the list is non-empty.
     */
    protected void handlerNetResult(final MatchPeriodResult response) {
        TaskExecutor.execute(new ThreadTask<MatchPeriodResult, List<MatchItem2>>(response) {
            @Override
            public List<MatchItem2> doInThread(MatchPeriodResult data) {
                return getAdapter().getData();
            }

            @Override
            public void doInUIThread(List<MatchItem2> orders) {
                ScoreDataMerger.mergeAssist(orders, response);
                if (getAdapter() != null && orders.size() > 0) {
                    adapterNotifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Odds are merged into the adapter's own rows with mergeOdds on the UI thread. An empty list
     * skips the redraw.
     */
    protected void handlerNetResult(final MatchOddsResult response) {
        TaskExecutor.execute(new ThreadTask<MatchOddsResult, List<MatchItem2>>(response) {
            @Override
            public List<MatchItem2> doInThread(MatchOddsResult data) {
                return getAdapter().getData();
            }

            @Override
            public void doInUIThread(List<MatchItem2> orders) {
                ScoreDataMerger.mergeOdds(orders, response);
                if (getAdapter() != null && orders.size() > 0) {
                    adapterNotifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Extends data follows the same fetch, merge and redraw steps, using mergeExtends.
     */
    protected void handlerNetResult(final ExtendsResult response) {
        TaskExecutor.execute(new ThreadTask<ExtendsResult, List<MatchItem2>>(response) {
            @Override
            public List<MatchItem2> doInThread(ExtendsResult data) {
                return getAdapter().getData();
            }

            @Override
            public void doInUIThread(List<MatchItem2> orders) {
                ScoreDataMerger.mergeExtends(orders, response);
                if (getAdapter() != null && orders.size() > 0) {
                    adapterNotifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Must run before observeEvent and bindEvent, which dereference both view models and
     * lifecycleHandler. The handler is bound to this fragment and cleared in onDestroy.
     */
    @Override
    @CallSuper
    protected void initVM() {
        scoreListVM = getViewModel(ScoreListVM.class);
        followedVM = getViewModel(FollowedVM.class);
        scoreListVM.setOwner(this);
        followedVM.setOwner(this);
        lifecycleHandler = new LifecycleHandler(this);
    }

    /**
     * Finds the views, installs the optional filter header, builds the adapter and sets the
     * starting visibility of the floating scroll icon.
     */
    @Override
    @CallSuper
    protected void initView() {
        screenHeight = DensityUtils.getScreenHeight(getContext());
        llHeaderView = (LinearLayout) findView(R.id.llHeaderView);
        mSmartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholder = (HomePlaceholderView) findView(R.id.placeholder);
        filterHeaderView = getFilterHeaderView();
        if (filterHeaderView != null) {
            // Any failure while swapping the header view is swallowed, and the page loads without
            // a filter header.
            try {
                llHeaderView.removeAllViews();
                llHeaderView.addView(filterHeaderView);
            } catch (Exception e) {
            }
        }
        initRefreshView();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Turning off change animations stops rows from cross-fading on each notifyItemChanged,
        // which the frequent score merges trigger.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = buildAdapter();
        adapter.setOnItemChildClickListener(this);
        // Only the football adapter exposes a follow click hook, and it takes the same
        // login-or-toggle path as the star icon.
        if(adapter instanceof ScoreFootballAdapter){
            ((ScoreFootballAdapter)adapter).setOnFollowedClickListener(new ScoreModelItemDataView.OnFollowClickListener() {
                @Override
                public void onFollowClick(View v, MatchScheduleListItemBean match) {
                    execFollowed(match);
                }
            });
        }
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(getItemDivider());
        recyclerView.setAdapter(adapter);
        ivMatchScrollHot = (ImageView) findView(R.id.ivMatchScrollHot);
        basketFootmatchTab = (MatchBasketFootBallTab) findView(R.id.basketFootmatchTypeTab);
        basketFootmatchTab.setSportType(getSportType());
        if (placeholder != null) placeholder.setBackgroundColor(Color.TRANSPARENT);
        // Tabs 5, 1 and 4 never show the icon. Otherwise sport types 1 and 2 with no league
        // restriction (leagueId -1) show it, and all else hides it. For example, tab 0 with sport
        // 2 and leagueId -1 shows it, and tab 0 with leagueId 12 hides it.
        // optivMatchScrollHotVisibility still forces it hidden when the league filter flag is set.
        if (index == 5 || index == 1 || index == 4) {
            optivMatchScrollHotVisibility(false);
        } else if ((getSportType() == 1 || getSportType() == 2) && leagueId == -1) {
            optivMatchScrollHotVisibility(true);
        } else {
            optivMatchScrollHotVisibility(false);
        }


    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Final, so subclasses steer the first load only through useCache() and loadCacheData(). With
     * no cache, the page loader is shown and a full LOADING request is made.
     */
    @Override
    protected final void initData() {
        if (!useCache()) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            loadCacheData();
        }
    }

    /**
     * Defaults to false, so the base class always starts with a network load.
     */
    protected boolean useCache() {
        return false;
    }

    protected void loadCacheData() {

    }

    /**
     * Silent reload used after a match is followed on the attention page.
     */
    private void loadNetData() {
        loadNetData(RefreshType.NO_LOADING);
    }

    protected boolean isAttentionPage() {
        return false;
    }

    protected Map<String, Object> getParamMap() {
        return new HashMap<>();
    }

    /**
     * Only a filter reload shows the page loader here; the other types rely on the pull header or
     * load silently. The type goes to the view model, and the result observers read it back from
     * their tag.
     */
    protected void loadNetData(RefreshType refreshType) {
        if (refreshType == RefreshType.FILTER_LOADING) {
            showPageLoading();
        }
        // lastTime records only the request time; the 20 second timer gate is based on
        // lastTimeRefresh instead.
        lastTime = System.currentTimeMillis();
        Logan.d("scorelist--> loadNetData, leagueId:" + leagueId + ", refreshType:" + refreshType + ", isInit:" + isInit);
        scoreListVM.getMatchDataList(getParamMap(), refreshType, getStatus());

    }

    /**
     * Requests period and odds data with the same parameters; their results come back through the
     * view model's result LiveData and are merged into the existing rows.
     */
    protected void loadNetOtherData(RefreshType refreshType) {
        scoreListVM.getMatchDataListPeriod(getParamMap(), refreshType);
        scoreListVM.getMatchDataListOdds(getParamMap(), refreshType);
    }


    /**
     * Reacts to the app-wide refresh tick only when the time gate allows it and both the selected
     * sport and tab match this instance. lastTimeRefresh is stamped before the request, so a quick
     * second tick is dropped even if refreshData does nothing because init has not finished.
     */
    Observer<RefreshRateEvent> timeRefreshObserver = new Observer<RefreshRateEvent>() {
        @Override
        public void onChanged(RefreshRateEvent rateEvent) {
            if (rateEvent == null) {
                return;
            }
            if (!checkNeedTimeRefresh()) {
                return;
            }
            SportSelection selection = AppDataManager.getInstance().getCurrentSelection();
            if (selection.sportType != getSportType() || index != selection.tabIndex) {
                return;
            }
            lastTimeRefresh = System.currentTimeMillis();
            refreshData(RefreshType.TIMER_LOADING);
        }
    };

    /**
     * Returns false unless the stored main tab selection is 0. Otherwise a zero timestamp always
     * passes, and any other must be more than 20000 ms old: with lastTimeRefresh 100000, a tick at
     * 115000 is skipped and one at 125000 proceeds.
     */
    protected boolean checkNeedTimeRefresh() {
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0) {
            return false;
        }
        if (lastTimeRefresh == 0) {
            return true;
        } else {
            long now = System.currentTimeMillis();
            long diff = now - lastTimeRefresh;
            return diff > 20000;
        }
    }

    /**
     * On logout, only the attention page whose tab is currently selected reloads, silently.
     */
    private Observer<LogoutEvent> logoutEventBusObserver = (logoutEvent) -> {
        SportSelection selection = AppDataManager.getInstance().getCurrentSelection();
        if (isAttentionPage() && index == selection.tabIndex) {
            refreshData(RefreshType.NO_LOADING);
        }
    };

    /**
     * After login the visible attention tab reloads. Any match parked by execFollowed is then
     * followed after 1.5 s and the pending slot is cleared, so it is followed only once.
     */
    private Observer<UserInfo> loginEventBusObserver = (userInfo) -> {
        SportSelection selection = AppDataManager.getInstance().getCurrentSelection();
        if (isAttentionPage() && index == selection.tabIndex) {
            refreshData(RefreshType.NO_LOADING);
        }
        // follow the match that was pending before login
        lifecycleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MatchScheduleListItemBean followedMatch = AppContextHolder.getPendingFollow();
                if (followedMatch != null) {
                    followedVM.addFollowed4User(followedMatch.matchId, followedMatch.sportType, String.valueOf(followedMatch.leagueId));
                    AppContextHolder.setPendingFollow(null);
                }
            }
        }, 1500);
    };


    /**
     * Registers every bus and view model observer against this fragment's lifecycle; subclasses
     * that override must call super or the list never receives data.
     */
    @Override
    @CallSuper
    protected void observeEvent() {
        LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class).observe(this, timeRefreshObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEventBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginEventBusObserver);
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, matchCollectEventObserver);
        LiveEventBus.get("key_MatchEventFilterLeagueConfigOdds", MatchEventFilterLeagueConfig.class).observe(this, matchEventFilterLeagueConfigOddsObserver);
        // Each return to the foreground triggers a silent reload, even without a timer tick.
        LiveEventBus.get("key_app_front_or_back", FrontBackEvent.class).observe(this, new Observer<FrontBackEvent>() {
            @Override
            public void onChanged(FrontBackEvent event) {
                if(event.isFront()){
                    loadNetData(RefreshType.NO_LOADING);
                }
            }
        });
        // The sort toggle reloads with the page loader, but only for sport type 1.
        LiveEventBus.get("key_home_sort_event", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (getSportType() == 1) {
                    loadNetData(RefreshType.FILTER_LOADING);
                }
            }

        });
        // The refresh type comes from the observer's tag and defaults to LOADING when the tag is
        // not a RefreshType. Success marks init finished, which unlocks refreshData, and restarts
        // the 20 second timer window. It also makes the list visible again, since showPageError
        // sets it to INVISIBLE.
        scoreListVM.matchDataListResult.observe(this, new LiveDataObserver<MatchScheduleTodayResponse>() {
            @Override
            public void onSuccess(MatchScheduleTodayResponse data) {
                getSmartRefreshLayout().finishRefresh();
                setInitFinished();
                lastTimeRefresh = System.currentTimeMillis();
                recyclerView.setVisibility(View.VISIBLE);
                if (getTag().toString().equals(RefreshType.PULL_LOADING.toString())) {
                } else if (getTag().toString().equals(RefreshType.FILTER_LOADING.toString())) {
                }
                currentRefreshType = (getTag() != null && (getTag() instanceof RefreshType))
                        ? (RefreshType) getTag() : RefreshType.LOADING;
                handlerNetResult(data, currentRefreshType);
            }

            // Failure also marks init finished, so later pulls and timer refreshes can retry.
            @Override
            public void onFailed(int code, @Nullable String message) {
                hidePageLoading();
                getSmartRefreshLayout().finishRefresh();
                setInitFinished();
                RefreshType refreshType = (getTag() != null && (getTag() instanceof RefreshType))
                        ? (RefreshType) getTag() : RefreshType.LOADING;
                handlerNetError(message, refreshType);
            }
        });
        // A successful follow is broadcast as a MatchCollectEvent with focus 1, and this
        // fragment's own matchCollectEventObserver updates the row. A failure hides the loader and
        // shows a short toast.
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean data) {
                hideDialogLoading();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(data.matchId, 1, data.sportType));
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                hideDialogLoading();
                showToastMsgShort("收藏失败");
            }
        });
        // A successful unfollow carries only the match id, so the event uses this fragment's sport
        // type with focus 0.
        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer matchId) {
                hideDialogLoading();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(matchId, 0, getSportType()));
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }
        });
        scoreListVM.matchDataListStaticInfoResult.observe(this, new LiveDataObserver<MatchStaticInfoResult>() {
            @Override
            public void onSuccess(MatchStaticInfoResult data) {
                handlerNetResult(data);
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
            }
        });
        scoreListVM.matchDataListAssistResult.observe(this, new LiveDataObserver<MatchPeriodResult>() {
            @Override
            public void onSuccess(MatchPeriodResult data) {
                handlerNetResult(data);
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
            }
        });
        scoreListVM.matchDataListOddsResult.observe(this, new LiveDataObserver<MatchOddsResult>() {
            @Override
            public void onSuccess(MatchOddsResult data) {
                handlerNetResult(data);
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
            }
        });
        scoreListVM.matchDataListExtendsResult.observe(this, new LiveDataObserver<ExtendsResult>() {
            @Override
            public void onSuccess(ExtendsResult data) {
                handlerNetResult(data);
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
            }
        });
        // Event results are not merged here; non-empty lists are only redrawn.
        scoreListVM.matchEventListResult.observe(this, new LiveDataObserver<MatchEventsResult>() {
            @Override
            public void onSuccess(MatchEventsResult data) {
                if (getAdapter() != null && getAdapter().getData().size() > 0) {
                    adapterNotifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
            }
        });
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Without arguments the defaults stay as they are: tab 0, leagueId -1, and no league filter.
     */
    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.index = arguments.getInt(INDEX);
            this.leagueId = arguments.getInt(LEAGUE_ID, -1);
            this.isNeedLeagueFilter = arguments.getBoolean(NEED_LEAGUE_FILTER, false);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_score_list;
    }

    /**
     * Estimates the vertical offset on the assumption that every row is as tall as the first
     * visible one. For example, first visible position 3, height 200 px and top -50 gives 3 × 200
     * + 50 = 650.
     */
    protected int getScrollYDistance() {
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        View firstVisiableChildView = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        int scrollYDistance = position * itemHeight - firstVisiableChildView.getTop();
        return scrollYDistance;
    }

    /**
     * The league filter flag overrides any request to show the floating icon.
     */
    private void optivMatchScrollHotVisibility(boolean visibility) {
        if (isNeedLeagueFilter) {
            visibility = false;
        }
        setivMatchScrollHotVisibility(visibility);
    }

    private void setivMatchScrollHotVisibility(boolean visibility) {
        ivMatchScrollHot.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Sport type of this list; it selects adapters, caches, bus filtering and which float icon
     * rules apply.
     */
    public abstract int getSportType();

    /**
     * Status passed with each list request and to filter tracking.
     */
    public abstract int getStatus();

    @Override
    protected void bindEvent() {
        // Each tab switch tracks the filter, pushes the auto-hide of the floating tab 1 s into the
        // future and lets the subclass apply the filter.
        basketFootmatchTab.setOnMatchTabSelectedListener((String tabName, int position) -> {
            FilterTypeUtil.track(getSportType(), getStatus(), "");
            lifecycleHandler.removeCallbacks(animationRun);
            lifecycleHandler.postDelayed(animationRun, delayMilli2);
            onSwitchFilterType(position);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                getScrollYDistance();
                int screenHeight = BaseScoreListFragment.this.screenHeight;
            }
        });
        // Ends the pull refresh animation only when the payload is the exact string overRefresh.
        LiveEventBus.get("overRefresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s.equals("overRefresh")) {
                    mSmartRefreshLayout.finishRefresh();

                }
            }
        });
        // Each event id is shown at most once, because it is added to shownKeys before shouldShow
        // is asked. An event that shouldShow rejects is therefore not retried for the same id.
        // Whether the match is in the cached collection of type 2 is passed to shouldShow.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASKETBALL", BasketballOrientationEvent.class).observe(this, new Observer<BasketballOrientationEvent>() {
            @Override
            public void onChanged(BasketballOrientationEvent orientationEvent) {
                if (AnimationPopupManager.shownKeys.containsKey(orientationEvent.getId() + "")) return;
                AnimationPopupManager.shownKeys.put(orientationEvent.getId() + "", "");
                List<MatchItem> list = CollectionMatchCache.getInstance().getMatches(2);
                boolean inCollection = false;
                for (MatchItem item : list) {
                    if (item.getMatchId().equals(String.valueOf(orientationEvent.getId()))) {
                        inCollection = true;
                    }
                }
                if (!AnimationPopupManager.shouldShow(orientationEvent.getId(), 2, inCollection, getActivity())) {
                    return;
                }
                AnimationPopupManager manger = new AnimationPopupManager(getActivity());
                View animaitonView = getActivity().getLayoutInflater().inflate(R.layout.view_basketball_score_animation, null);
                animaitonView.findViewById(R.id.cl_root).setBackground(ColorResolver.getDrawable(mContext, R.drawable.img_pop_img));
                ((TextView) animaitonView.findViewById(R.id.tv_chapter_num)).setText(orientationEvent.chapterNum + "");
                manger.bind(orientationEvent.chapter, animaitonView);
                // The popup removes itself and its viewMap entry after 10 seconds, twice as long
                // as popups shown through playAnimationBySingleNode.
                ResourceUtils.runDelayed(() -> {
                    manger.removeView(animaitonView);
                    manger.viewMap.remove(Integer.valueOf(orientationEvent.chapter.getId()));
                }, 10000L);
                manger.attach(animaitonView);
                animaitonView.findViewById(R.id.ll_animation_container_basket).setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        LiveRoomNavigator.navigate(getContext(), orientationEvent.matchId, 2);
                    }
                });

            }
        });
        // Same once-per-id and collection check as the basketball popup, using collection type 5,
        // then the shared 5 second popup.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_TENNIS", OrientationEvent.class).observe(this, new Observer<OrientationEvent>() {
            @Override
            public void onChanged(OrientationEvent orientationEvent) {
                if (AnimationPopupManager.shownKeys.containsKey(orientationEvent.getId() + "")) return;
                AnimationPopupManager.shownKeys.put(orientationEvent.getId() + "", "");

                List<MatchItem> list = CollectionMatchCache.getInstance().getMatches(5);
                boolean inCollection = false;
                for (MatchItem item : list) {
                    if (item.getMatchId().equals(String.valueOf(orientationEvent.getId()))) {
                        inCollection = true;
                    }
                }
                if (!AnimationPopupManager.shouldShow(orientationEvent.getId(), 5, inCollection, getActivity())) {
                    return;
                }
                playAnimationBySingleNode(orientationEvent, 5);


            }
        });
        // Same flow for collection type 3.
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE", OrientationEvent.class).observe(this, new Observer<OrientationEvent>() {
            @Override
            public void onChanged(OrientationEvent orientationEvent) {
                if (AnimationPopupManager.shownKeys.containsKey(orientationEvent.getId() + "")) return;
                AnimationPopupManager.shownKeys.put(orientationEvent.getId() + "", "");
                List<MatchItem> list = CollectionMatchCache.getInstance().getMatches(3);
                boolean inCollection = false;
                for (MatchItem item : list) {
                    if (item.getMatchId().equals(String.valueOf(orientationEvent.getId()))) {
                        inCollection = true;
                    }
                }
                if (!AnimationPopupManager.shouldShow(orientationEvent.getId(), 3, inCollection, getActivity())) {
                    return;
                }

                playAnimationBySingleNode(orientationEvent, 3);


            }
        });
        // Retry on the error page performs a full load with the page loader.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });
        if (ivMatchScrollHot != null) {
            // Tapping the float icon opens the floating tab; the click tracker is given both
            // views.
            ivMatchScrollHot.setOnClickListener(v -> showBasketFootTypeTab());
            ClickTracker.tracker.bind(ivMatchScrollHot, basketFootmatchTab);
        }
    }

    /**
     * Hides the float icon, slides the tab in over 400 ms and schedules animationRun after 5 s.
     * Any earlier pending hide is removed first, so only one is queued.
     */
    private void showBasketFootTypeTab() {
        setSuspendVisibility(false);
        FloatTabAnimator.show(basketFootmatchTab, 400L);
        lifecycleHandler.removeCallbacks(animationRun);
        lifecycleHandler.postDelayed(animationRun, delayMilli);

    }

    /**
     * Posts the bar animation start only on tab 0 for sport types 5 and 3.
     */
    private void showTennisBaseTypeTab() {
        if (index == 0 && (getSportType() == 5 || getSportType() == 3)) {
            LiveEventBus.get("KEY_BAR_ANIMATION_START").post(Boolean.TRUE);
        }
    }

    /**
     * Inflates the score popup, labels it with the chapter number and binds it to the chapter. It
     * removes the popup after 5 seconds; tapping it opens the live room for the match with the
     * given type.
     */
    private void playAnimationBySingleNode(OrientationEvent orientationEvent, int matchTyp) {
        AnimationPopupManager manger = new AnimationPopupManager(getActivity());
        View animaitonView = getActivity().getLayoutInflater().inflate(R.layout.view_basketball_score_animation, null);
        animaitonView.findViewById(R.id.cl_root).setBackground(ColorResolver.getDrawable(mContext, R.drawable.img_pop_img));
        ((TextView) animaitonView.findViewById(R.id.tv_chapter_num)).setText(orientationEvent.chapterNum + "");
        manger.bind(orientationEvent.chapter, animaitonView);
        ResourceUtils.runDelayed(() -> {
            manger.removeView(animaitonView);
            manger.viewMap.remove(Integer.valueOf(orientationEvent.chapter.getId()));
        }, 5000L);
        manger.attach(animaitonView);
        animaitonView.findViewById(R.id.ll_animation_container_basket).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                LiveRoomNavigator.navigate(getContext(), orientationEvent.matchId, matchTyp);
            }
        });
    }

    /**
     * Handles a follow change for this fragment's sport. On the attention page of the current
     * sport, an unfollow removes the row, or restores a cached row when the adapter has no list,
     * and then broadcasts the new count. Every list then updates the shared focus state and finds
     * the row position off the UI thread to update or remove it.
     */
    Observer<MatchCollectEvent> matchCollectEventObserver = new Observer<MatchCollectEvent>() {
        @Override
        public void onChanged(MatchCollectEvent event) {
            if (event.sportType != getSportType())
                return;

            if (AppDataManager.getInstance().getCurrentSportType() == getSportType() && isAttentionPage() && event.getFocus() == 0) {
                if (getAdapter().getData() != null) {
                    MatchItem2 tar = null;

                    // Scans the whole list without stopping, so the last row with this match id is
                    // the one removed; rows that throw while being read are skipped.
                    for (MatchItem2 a : getAdapter().getData()) {
                        if (a != null && a instanceof MatchScheduleScoreBean) {
                            try {
                                MatchScheduleScoreBean b = (MatchScheduleScoreBean) a;
                                if (b.getMatch().getMatchId() == event.getMatchId()) {
                                    tar = a;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }
                    if (tar != null) {
                        getAdapter().getData().remove(tar);
                        getAdapter().notifyDataSetChanged();
                    }
                } else {
                    SoftReference<MatchScheduleListItemBean> ref = MatchListFilter.getCache(getSportType()).get(event.cacheKey);
                    if (ref != null) {
                        MatchScheduleListItemBean bean = ref.get();
                        if (bean != null) {
                            getAdapter().getData().add(MatchListFilter.toMatchItem(bean));
                            MatchCountUtils.reindex(getAdapter().getData());
                            getAdapter().notifyDataSetChanged();
                        }
                    }
                }
                // The count here is the adapter's row count, headers included, not only matches.
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(
                        new AttentionCountEvent(getAdapter().getData().size(), getSportType(), getLeagueId()));
                if (getAdapter().getData().isEmpty()) {
                    showAttentionEmpty(true);
                }
            }
            MatchListFilter.getManager(getSportType()).updateFocus(event.getMatchId(), event.getFocus());
            // On the attention page a follow (focus 1) reloads silently on each emitted position,
            // -1 included. An unfollow removes the found row, then empty headers, and reports the
            // count from countByType(...)[0]. On other pages only the row's focus flag is changed
            // and redrawn, after rechecking that the id still matches.
            compositeDisposable.add(loadMatchPosition(event.getMatchId()).subscribeOn(BackgroundSchedulers.get())
                    .observeOn(MainThreadScheduler.get()).subscribe(position -> {
                        if (isAttentionPage()) {
                            if (event.getFocus() == 1 && isAttentionPage()) {
                                loadNetData();
                            } else if (position >= 0) {
                                getAdapter().remove(position);
                                removeDateItem();
                                showAttentionEmpty(getDataList().isEmpty());
                                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(
                                        new AttentionCountEvent(MatchCountUtils.countByType(getDataList())[0], getSportType(), getLeagueId()));
                            }
                        } else if (position >= 0) {
                            MatchItem2 item = getAdapter().getItem(position);
                            if (item != null && item instanceof MatchScheduleScoreBean) {
                                MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
                                if (bean.getMatch().getMatchId() == event.getMatchId()) {
                                    bean.getMatch().focus = event.getFocus();
                                    try {
                                        getAdapter().notifyItemChanged(position);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            }
                        }
                    })
            );
        }
    };
    /**
     * Holds the position lookups started by matchCollectEventObserver; it is disposed in
     * onDestroyView.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The list is captured when the method is called and scanned later on the background
     * scheduler. Every index whose match id equals matchId is emitted, then -1 is always emitted
     * last. For example, a match at index 4 yields 4 then -1.
     */
    private ObservableStream<Integer> loadMatchPosition(long matchId) {
        final List<MatchItem2> items = getDataList();
        return ObservableStream.create(emitter -> {
            for (int i = 0; i < items.size(); i++) {
                MatchItem2 item = items.get(i);
                if (item instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
                    if (bean.getMatch().matchId == matchId) {
                        emitter.onNext(i);
                    }

                }
            }
            emitter.onNext(-1);
        });
    }

    /**
     * Defaults to 0, so sortByLeague leaves lists unchanged unless a subclass returns 2.
     */
    public int getSortType() {
        return 0;
    }

    private void toastByCondition() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // True between onResume and onStop.
        isOnResume = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isOnResume = false;
    }

    @Override
    public void onScreenOn() {
        super.onScreenOn();
    }

    /**
     * Unlocking the device triggers a silent reload.
     */
    @Override
    public void userPresent() {
        super.userPresent();
        loadNetData(RefreshType.NO_LOADING);
    }


    protected void scrollToPosition(int pos) {
        recyclerView.smoothScrollToPosition(pos);
    }

    protected BaseQuickAdapter<MatchItem2, BaseViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * Before the lazy load, the placeholder goes transparent and shows its loading state.
     */
    @Override
    protected void onLazyLoadBefore() {
        View idplaceholder = findViewById(R.id.placeholder);
        if (null != idplaceholder && idplaceholder instanceof PlaceholderView) {
            ((PlaceholderView) idplaceholder).setBackgroundColor(Color.TRANSPARENT);
            ((PlaceholderView) idplaceholder).showLoading();
        }
    }

    /**
     * With a cache, the placeholder's loader is hidden once the lazy load finishes; without one it
     * stays until a result or error replaces it.
     */
    @Override
    protected void onLazyLoadAfter() {
        if (useCache()) {
            View idplaceholder = findViewById(R.id.placeholder);
            if (null != idplaceholder && idplaceholder instanceof PlaceholderView) {
                ((PlaceholderView) idplaceholder).hide();
            }
        }
    }

    /**
     * Backed by mDataList, which is separate from the adapter's list; header counts and follow
     * lookups read this list.
     */
    protected List<MatchItem2> getDataList() {
        return mDataList;
    }


    public LinearLayout getLlHeaderView() {
        return llHeaderView;
    }

    public boolean isInitFinished() {
        return isInit;
    }

    /**
     * Once set, it is never cleared in this class, so refreshData stays enabled for the rest of
     * the fragment's life.
     */
    public void setInitFinished() {
        isInit = true;
    }

    /**
     * Adds a 4 dp gap above each row, and also before the first row and after the last one.
     */
    private RecyclerView.ItemDecoration getItemDivider() {
        return new DividerItemDecoration(0, DensityUtils.dpToPx(4.0F), 0, 0, 0).setDrawFirstDivider(true).setDrawLatDivider(true).setDrawLastItem(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleHandler != null) {
            // Passing null removes every pending runnable, including animationRun and the delayed
            // pending-follow task.
            lifecycleHandler.removeCallbacksAndMessages(null);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getLeagueId() {
        return leagueId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static button and disposing the lookups ties both to the view's lifetime,
        // not to the fragment's.
        shineButton = null;
        if (compositeDisposable != null) compositeDisposable.dispose();
    }

    private boolean isFootOrBasketType() {
        return getSportType() == 1 || getSportType() == 2;
    }

    protected abstract BaseQuickAdapter<MatchItem2, BaseViewHolder> buildAdapter();

    private boolean isInit = false; // 是否初始化完成


    /**
     * Pull-to-refresh always requests with PULL_LOADING, which handlerNetError treats as showing
     * the error page even when rows exist.
     */
    @Override
    protected void onRefreshData() {
        loadNetData(RefreshType.PULL_LOADING);
    }

    private List<MatchItem2> mDataList = new ArrayList<>();
    private RefreshType currentRefreshType = null;
    private long lastTime = 0;

    /**
     * Hides the page loader and shows the empty page only when the adapter list has no items.
     */
    protected void showDataEmpty() {

        hidePageLoading();
        List<MatchItem2> itemList = getAdapter().getData();
        if (itemList.isEmpty()) {
            showPageEmpty("");
        }
    }

    /**
     * Replaces the adapter's rows in place; a null list leaves it empty, so the empty page
     * appears.
     */
    @MainThread
    protected void showDataList(List<MatchItem2> data, RefreshType refreshType) {
        getAdapter().getData().clear();
        if (data != null) {
            getAdapter().getData().addAll(data);
        }
        adapterNotifyDataSetChanged();
        showDataEmpty();
    }

    /**
     * Rapid repeat taps are dropped. A ShineButton tap is kept in the static field, and only the
     * star icon on a score row starts a follow toggle.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick()) return;
        if (view instanceof ShineButton) {
            shineButton = (ShineButton) view;
        }
        final MatchItem2 item = getAdapter().getItem(position);
        if (item instanceof MatchScheduleScoreBean) {
            bean = (MatchScheduleScoreBean) item;
            if (view.getId() == R.id.hisfrStarIv) {
                execFollowed(bean.getMatch());
            }
        }


    }

    /**
     * Forwards a non-null league filter config with odds set to false.
     */
    public Observer<MatchEventFilterLeagueConfig> matchEventFilterLeagueConfigObserver = new Observer<MatchEventFilterLeagueConfig>() {
        @Override
        public void onChanged(MatchEventFilterLeagueConfig leagueEvent) {
            if (leagueEvent != null) {
                onSelectedEventFilterIds(leagueEvent, false);
            }
        }
    };

    /**
     * The odds variant, registered in observeEvent, forwards the config with odds set to true.
     */
    Observer<MatchEventFilterLeagueConfig> matchEventFilterLeagueConfigOddsObserver = new Observer<MatchEventFilterLeagueConfig>() {
        @Override
        public void onChanged(MatchEventFilterLeagueConfig leagueEvent) {
            if (leagueEvent != null) {
                onSelectedEventFilterIds(leagueEvent, true);
            }
        }
    };

    public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig config, boolean odds) {
    }

    /**
     * 切换Filter
     */
    protected void onSwitchFilterType(int type) {

    }


    public FilterHeaderView getFilterHeaderView() {
        return null;
    }

    /**
     * Unlike refreshData, this load runs even before init has finished.
     */
    public void reloadData() {
        showPageLoading();
        loadNetData(RefreshType.LOADING);
    }

    /**
     * Ignored until the first list result or failure sets isInit. FILTER_LOADING shows the page
     * loader both here and again in loadNetData.
     */
    @CallSuper
    public void refreshData(RefreshType refreshType) {
        if (isInit) {
            if (refreshType == RefreshType.FILTER_LOADING) {
                showPageLoading();
            }
            loadNetData(refreshType);
        }

    }

    /**
     * Set by setFloatIcon2 to 1, 2 or 3.
     */
    public int floatingType = 1;

    /**
     * Removes header rows that no longer head any match. A date header survives only if some score
     * row has the same normalized date and status. A section header survives only if some score
     * row has its data type. Then the section counts are refreshed.
     */
    protected void removeDateItem() {
        List<Integer> removeItems = new ArrayList<>();
        for (int index = 0; index < getAdapter().getData().size(); index++) {
            MatchItem2 item = getAdapter().getData().get(index);
            boolean exist = false;
            if (item instanceof MatchTimeBean) {
                MatchTimeBean timeBean = (MatchTimeBean) item;
                String itemDate = DateUtil.normalize(timeBean.getMatchTime());
                for (MatchItem2 ii : getAdapter().getData()) {
                    if (ii instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean bean = (MatchScheduleScoreBean) ii;
                        String dataDate = DateUtil.normalize(bean.getMatch().matchTime);
                        if (itemDate.equals(dataDate) && bean.getMatch().status == timeBean.getStatus()) {
                            exist = true;
                            break;
                        }

                    }
                }

            } else if (item instanceof MatchScoreRootBean) {
                MatchScoreRootBean rootBean = (MatchScoreRootBean) item;
                for (MatchItem2 ii : getAdapter().getData()) {
                    if (ii instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean bean = (MatchScheduleScoreBean) ii;
                        if (rootBean.type == bean.getDataType()) {
                            exist = true;
                            break;
                        }

                    }
                }
            } else {
                continue;
            }
            if (!exist) {
                removeItems.add(index);
            }

        }

        // Each earlier removal shifts later rows up by one, so the i-th stored index is reduced by
        // i. For example, indices 2 and 5 remove positions 2 and then 4.
        for (int i = 0; i < removeItems.size(); i++) {
            Integer pos = removeItems.get(i);
            getAdapter().remove(pos - i);
        }
        updateRootData();
    }

    /**
     * Type 1 and type 2 each set their own icon and floatingType; any other value, such as 7,
     * falls back to type 3. The tab bar state is then synced to the raw type.
     */
    public void setFloatIcon2(int type) {
        if (type == 1) {//全部赛事
            floatingType = 1;
            ivMatchScrollHot.setImageResource(R.drawable.floating_but_qb_1);

        } else if (type == 2) {//火爆赛事
            floatingType = 2;
            ivMatchScrollHot.setImageResource(R.drawable.floating_but_hot_1);
        } else {//竞彩赛事
            floatingType = 3;
            ivMatchScrollHot.setImageResource(R.drawable.floating_but_jingcai);
        }
        initTabBarState(type);
    }

    /**
     * When the icon exists, the tab state is set twice: once here and once inside setFloatIcon2.
     */
    public void showFilterSwitch(int type) {
        AppLogger.debug("printFilterType:" + type);
        initTabBarState(type);
        if (ivMatchScrollHot != null) {
            setFloatIcon2(type);
        }
    }

    public void initTabBarState(int type) {
        if (basketFootmatchTab != null) {
            basketFootmatchTab.setViewState(type);
        }
    }

    protected int getCode() {
        return 0;
    }

    /**
     * Today's date, as returned by DateUtil.today().
     */
    public String getCurrentDate() {
        return DateUtil.today();
    }

    private Map<String, LeagueListItem> leagueMap = new HashMap<>();

    /**
     * Only runs when getSortType() is 2 and the sport is 1; otherwise the list is returned
     * unchanged. It keeps only score rows, sorts them, and rebuilds the list in place as league
     * headers followed by the rows of open leagues. Other rows, such as date headers, are dropped.
     */
    protected List<MatchItem2> sortByLeague(List<MatchItem2> items) {
        boolean needSort = getSortType() == 2 && getSportType() == 1;
        if (needSort) {
            if (items == null) return items;
            List<MatchScheduleScoreBean> copy = new ArrayList<>();
            for (MatchItem2 entry : items) {
                if (entry instanceof MatchScheduleScoreBean) {
                    copy.add((MatchScheduleScoreBean) entry);
                }
            }
            Collections.sort(copy, new Comparator<MatchScheduleScoreBean>() {
                @Override
                public int compare(MatchScheduleScoreBean o1, MatchScheduleScoreBean o2) {
                    //英文数字排前面
                    if (o1.getMatch().isNumberOrChar() && !o2.getMatch().isNumberOrChar())
                        return -1;
                    // Names flagged as starting with a letter or digit always sort before the
                    // others; when both are flagged, their first characters are compared directly.
                    if (!o1.getMatch().isNumberOrChar() && o2.getMatch().isNumberOrChar())
                        return 1;
                    if (o1.getMatch().isNumberOrChar() && o2.getMatch().isNumberOrChar()) {
                        int ret = o1.getMatch().getFirstChar() - o2.getMatch().getFirstChar();
                        if (ret != 0) return ret;
                    }

                    // For example, with names ab and abc and equal letters, the shared two
                    // characters give 0, and the length difference -1 puts ab first.
                    String s1 = o1.getMatch().getAllLeagueName(), s2 = o2.getMatch().getAllLeagueName();

                    // Only the shared prefix length is compared, character by character, using
                    // pinyin. When one name is a prefix of the other, the shorter name comes
                    // first; only identical names fall through to the status order.
                    int len = s1.length();

                    if (len > s2.length()) {
                        len = s2.length();
                    }

                    int ret = 0;

                    for (int i = 0; i < len; i++) {
                        ret = PinyinUtil.toPinyin(String.valueOf(s1.charAt(i))).compareTo(PinyinUtil.toPinyin(String.valueOf(s2.charAt(i))));

                        if (ret != 0) {
                            break;
                        }
                    }

                    if (ret != 0) {
                        return ret;
                    }
                    if (s1.length() != s2.length()) return s1.length() - s2.length();
                    // Within the same league, matches with equal status are ordered by match time.
                    // Otherwise status 2 comes first, then 1, then 3, and any other statuses
                    // follow by match time.
                    if (o1.getMatch().getStatus() == o2.getMatch().getStatus()) return (int) (o1.match.matchTime - o2.match.matchTime);
                    if (o1.getMatch().getStatus() == 2) {
                        return -1;
                    } else if (o2.getMatch().getStatus() == 2) {
                        return 1;
                    }
                    if (o1.getMatch().getStatus() == 1) {
                        return -1;
                    } else if (o2.getMatch().getStatus() == 1) {
                        return 1;
                    }
                    if (o1.getMatch().getStatus() == 3) {
                        return -1;
                    } else if (o2.getMatch().getStatus() == 3) {
                        return 1;
                    }
                    // Time differences are cast to int before being returned.
                    return (int) (o1.match.matchTime - o2.match.matchTime);

                }


            });
            // A new league group starts whenever the league name differs from the previous sorted
            // row; grouping uses getLeagueName while sorting used getAllLeagueName.
            List<MatchItem2> temp = new ArrayList<>();
            LeagueListItem currentListItem = null;
            for (int i = 0; i < copy.size(); i++) {
                MatchScheduleScoreBean entry = copy.get(i);
                MatchScheduleScoreBean entry2 = i - 1 >= 0 ? copy.get(i - 1) : null;
                String league1 = entry2 != null ? entry2.match.getLeagueName() : "";
                String league2 = entry.match.getLeagueName();
                if (entry2 == null || !league1.equals(league2)) {
                    currentListItem = LeagueListItem.buildLeagueListItem(entry.match);
                    // startPosition is the index in the sorted copy, not the position in the
                    // rebuilt list.
                    currentListItem.startPosition = i;
                    temp.add(currentListItem);
                    // leagueMap keeps each league's last header across calls, so an open or
                    // collapsed state chosen earlier is reapplied to the new header.
                    LeagueListItem saved = leagueMap.get(currentListItem.leagueName);
                    if (saved != null) {
                        currentListItem.isOpen = saved.isOpen;
                    }
                    leagueMap.put(currentListItem.leagueName, currentListItem);
                }
                currentListItem.itemList.put(entry.match.matchId, entry);
                // Every match is stored in its header's itemList, but only open leagues place
                // their rows in the visible list.
                if (currentListItem.isOpen) {
                    temp.add(entry);
                }
            }
            // The caller's list is mutated, so the returned reference is the same list it passed
            // in.
            items.clear();
            items.addAll(temp);
        }
        return items;
    }

    /**
     * Sorts followed matches on a worker thread, then shows them. extractIds fills the id list,
     * and sortByLeague reorders the rows. On the UI thread the rows replace the adapter's, the
     * manager is marked loaded, and the ids and count are broadcast.
     */
    @SuppressLint("CheckResult")
    protected void handlerCollectionResultData(List<MatchScheduleListItemBean> matches) {

        // Taken from the input before any filtering, so the broadcast count is the number of
        // matches received, not the number of rows shown.
        final int count = matches.size();
        TaskExecutor.execute(new ThreadTask<List<MatchScheduleListItemBean>, SortedMatches>(matches) {
            @Override
            public SortedMatches doInThread(List<MatchScheduleListItemBean> props) {
                ArrayList<Integer> ids = new ArrayList<Integer>();
                SortedMatches sorted = new SortedMatches();
                sorted.ids = ids;
                sorted.matches = ScoreListUtils.extractIds(props, ids);
                sorted.matches = sortByLeague(sorted.matches);
                return sorted;
            }

            @Override
            public void doInUIThread(SortedMatches orders) {
                showAttentionEmpty(false);
                getAdapter().getData().clear();
                if (orders.matches != null) {
                    getAdapter().getData().addAll(orders.matches);
                    adapterNotifyDataSetChanged();
                }
                showDataEmpty();
                MatchListFilter.getManager(getSportType()).setLoaded(true);
                LiveEventBus.get("KEY_MatchAttDatas", MatchAttentionEvent.class).post(new MatchAttentionEvent(getSportType(), orders.ids));
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(count, getSportType(), getLeagueId()));
            }
        });

    }

    public void showAttentionEmpty(boolean show) {
    }

    /**
     * The list is hidden while the error page shows; a successful list result makes it visible
     * again.
     */
    @Override
    public void showPageError(String message) {
        recyclerView.setVisibility(View.INVISIBLE);
        super.showPageError(message);
    }

    @Override
    public void showPageEmpty(String message) {
        super.showPageEmpty(message);
    }

    /**
     * Slides the floating tab out over 400 ms and brings the float icon back.
     */
    private final Runnable animationRun = new Runnable() {
        @Override
        public void run() {
            FloatTabAnimator.hide(basketFootmatchTab, 400L, getSportType());
            setSuspendVisibility(true);
        }
    };

    /**
     * Does nothing if the icon is already in the requested state, so repeated calls do not replay
     * the slide animation.
     */
    private void setSuspendVisibility(boolean isShow) {
        if (isShow) {
            if (ivMatchScrollHot.getVisibility() == View.VISIBLE) return;
            ivMatchScrollHot.setAnimation(AnimationUtils.makeInAnimation(mContext, false));
            optivMatchScrollHotVisibility(true);
        } else {
            if (ivMatchScrollHot.getVisibility() == View.GONE) return;
            optivMatchScrollHotVisibility(false);
            ivMatchScrollHot.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));
        }

    }
}
