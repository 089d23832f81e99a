/*
 * Shared base for the basketball score lists; the sport type is fixed at 2 for all filter lookups
 * and event checks. It holds a MatchFilterConfig loaded from FilterTypeUtil by sport and status.
 * That config feeds the request parameters and is replaced or rewritten when a league filter event
 * arrives or the user switches filter type, after which data is reloaded and the filter switch
 * state is redrawn. observeEvent wires LiveEventBus observers for filter, settings, attention,
 * item-change and refresh events. The three registered with observeForever are removed again in
 * onDestroy. initView must run before item-change events can update match state, because it
 * creates the MatchStateUpdateHelper they use.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.basketball;

import android.util.Log;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.NotifyItemChangedEvent;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.widget.FilterHeaderView;
import com.galvarel.app.base.score.data.MatchEventFilterLeagueConfig;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppDataManager;
import unnamed.DateUtil;
import unnamed.FilterHandlerHelper;
import unnamed.FilterTypeUtil;
import unnamed.MatchAttentionEvent;
import unnamed.MatchItem2;
import unnamed.MatchStateUpdateHelper;
import unnamed.OddsSettingEvent;
import unnamed.ScoreListUtils;
import unnamed.SpUtil;
import unnamed.TabEventHub;

public abstract class BaseBasketballFragment extends BaseScoreListFragment {

    protected MatchFilterConfig matchFilterConfig;

    private MatchFilterConfig buildDefault() {
        new MatchFilterConfig();
        // Builds an "all" config for today with id 0 and an empty list.
        return new MatchFilterConfig(true, "", DateUtil.getToday(), Integer.valueOf(0), "全部", new ArrayList<String>());
    }

    private MatchFilterConfig loadFilterConfig() {
        // Reads the stored filter for sport 2 and this fragment's status, so subclasses with
        // different statuses keep separate filters.
        return FilterTypeUtil.getFilterConfig(getSportType(), getStatus());
    }

    public MatchFilterConfig getFilterConfig() {
        // Re-reads storage on each call and overwrites the cached field with the result.
        return matchFilterConfig = loadFilterConfig();
    }

    @Override
    protected BaseQuickAdapter<MatchItem2, BaseViewHolder> buildAdapter() {
        return new ScoreBasketballAdapter(index, getDataList());
    }

    @Override
    protected Map<String, Object> getParamMap() {
        // Each request rebuilds its parameters from the freshly loaded config. League-tab lists
        // then add the league filter parameters held by TabEventHub.
        Map<String, Object> map = ScoreListUtils.buildParamMap(this, matchFilterConfig = getFilterConfig());
        if (isNeedLeagueFilter) {
            TabEventHub.instance.addLeagueFilterParams(map);
        }
        return map;
    }

    @Override
    public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig event, boolean isFilter) {
        super.onSelectedEventFilterIds(event, isFilter);
        // Events for other sports are ignored; this list only reacts to sport type 2.
        if (getSportType() != event.getSportType()) {
            return;
        }
        String matchListType = ScoreListUtils.getMatchListTypeKey(getMatchListType());
        String statusKey = ScoreListUtils.getStatusKey(event.getMacthFilterConfig().getStatus());
        // The event applies only when its status maps to the same list-type key as this tab, and
        // never on the attention page.
        if (matchListType.equals(statusKey) && !isAttentionPage()) {
            matchFilterConfig = event.getMacthFilterConfig();
            // Only the complete (0) and schedule (2) lists publish their config to AppDataManager.
            if (getStatus() == 0 || 2 == getStatus()) {
                AppDataManager.getInstance().setFilterConfig(matchFilterConfig, System.currentTimeMillis());
            }

            loadNetData(RefreshType.FILTER_LOADING);
            // Switch state 3 is for non-all id 21 and state 2 for non-all id 10. Anything else,
            // including all, gets 1. For example, isAll false with id 10 gives 2.
            if (!matchFilterConfig.isAll && matchFilterConfig.getId() == 21) {
                showFilterSwitch(3);
            } else if (!matchFilterConfig.isAll && matchFilterConfig.getId() == 10) {
                showFilterSwitch(2);
            } else {
                showFilterSwitch(1);
            }
        } else if ("going".equals(matchListType)) {
            loadNetData(RefreshType.FILTER_LOADING);
        }

    }

    @Override
    protected void onSwitchFilterType(int type) {
        // Nothing to switch before initView has loaded a config.
        if (matchFilterConfig == null) {
            return;
        }

        // Maps the tapped type code to a config: all is id 0, hot is id 10, and the search code is
        // id 21. Any other code keeps the current isAll, id and name but still clears the lists
        // and saves below.
        if (type == MatchEnum.ALL_BASKETBALL.code) {
            matchFilterConfig.isAll = true;
            matchFilterConfig.id = 0;
            matchFilterConfig.name = "篮球-全部";
        } else if (type == MatchEnum.HOT_BASKETBALL.code) {
            matchFilterConfig.isAll = false;
            matchFilterConfig.id = 10;
            matchFilterConfig.name = "篮球-热门";
        } else if (type == MatchEnum.SEARCH.code) {
            matchFilterConfig.isAll = false;
            matchFilterConfig.id = 21;
            matchFilterConfig.name = "篮球-" + StringChartEncrypt.getJCai();
        }

        // The lists are cleared so a preset switch drops any league selection made earlier.
        matchFilterConfig.tabIdList = null;
        matchFilterConfig.leagueIdList = null;
        matchFilterConfig.saveType = 1;

        FilterTypeUtil.saveFilterConfig(getSportType(), getStatus(), matchFilterConfig);
        // Redraws the switch from the new config: 1 for all, 3 for id 21, otherwise 2.
        if (matchFilterConfig.isAll) {
            showFilterSwitch(1);
        } else if (matchFilterConfig.getId() == 21) {
            showFilterSwitch(3);
        } else {
            showFilterSwitch(2);
        }

        showPageLoading();
        loadNetData(RefreshType.FILTER_LOADING);

        // The stored value is a JSON map from sport type to filter name. It starts empty when
        // nothing parses, and the basketball entry under key "2" is replaced.
        Map<String, String> filterType = (Map<String, String>) JSON.parse(SpUtil.getString("KEY_SCORE_FILTER"));
        if (filterType == null) {
            filterType = new HashMap<>();
        }
        filterType.put(String.valueOf(2), matchFilterConfig.name);
        SpUtil.putString("KEY_SCORE_FILTER", JSON.toJSONString(filterType));

    }

    @Override
    public int getSportType() {
        return 2;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    private FilterHeaderView filterHeaderView;

    @Override
    public FilterHeaderView getFilterHeaderView() {
        // Created lazily once per fragment; its filter layout is prepared but the view stays
        // hidden until showFilterHeader makes it visible.
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showFilterLayout();
            filterHeaderView.setVisibility(View.GONE);
        }
        return filterHeaderView;
    }

    protected FilterHandlerHelper filterHandlerHelper = new FilterHandlerHelper();

    public void showFilterHeader(boolean show) {
        // Rebinds to the current config on every call, so the header reflects whatever filter was
        // set last.
        filterHandlerHelper.bindFilterHeader(this, matchFilterConfig, getFilterHeaderView());
        filterHandlerHelper.showHeaderLayout(show);
    }

    private MatchStateUpdateHelper matchStateUpdateHelper;

    /**
     * Sets each listed match's focus to 1 if its id is in the event's followed set, else 0, then
     * redraws the whole list. The attention page skips this.
     */
    Observer<MatchAttentionEvent> attMatchsObserver = new Observer<MatchAttentionEvent>() {
        @Override
        public void onChanged(MatchAttentionEvent o) {
            if (o == null) return;
            if (o.sportType != getSportType()) return;


            if (isAttentionPage()) {
                return;
            }

            BaseQuickAdapter<MatchItem2, BaseViewHolder> mAdapter = getAdapter();

            if (mAdapter == null) {
                return;
            }

            List<MatchItem2> itemList = mAdapter.getData();

            if (itemList == null) {
                return;
            }

            for (MatchItem2 item2 : itemList) {
                if (item2 instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item2;
                    int focus = o.matchIds.contains(bean.getMatch().matchId) ? 1 : 0;
                    bean.getMatch().focus = focus;
                }
            }

            mAdapter.notifyDataSetChanged();

        }
    };

    /**
     * Rank display and language changes only redraw rows; a sort change refetches the data without
     * a loading view.
     */
    private Observer<OddsSettingEvent> settingObserver = oddsSettingEvent -> {
        if (oddsSettingEvent == null || oddsSettingEvent.getSportType() != getSportType())
            return;
        switch (oddsSettingEvent.getKey()) {
            case "b_matchRankShow_basket"://积分排名显示
            case "b_language_basket"://繁简切换
                getAdapter().notifyDataSetChanged();
                break;
            case "b_matchSort_basket"://赛事排序
                refreshData(RefreshType.NO_LOADING);
                break;
        }
    };

    private Observer<Boolean> dataRefreshObserver;

    @CallSuper
    @Override
    protected void observeEvent() {
        super.observeEvent();
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, matchEventFilterLeagueConfigObserver);
        LiveEventBus.get("key_setting_event_basketball", OddsSettingEvent.class).observe(this, settingObserver);
        // Observed forever so updates still arrive while the fragment is stopped; removed manually
        // in onDestroy.
        LiveEventBus.get("KEY_MatchAttDatas", MatchAttentionEvent.class).observeForever(attMatchsObserver);

        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(notifyItemChangedObserver);

        // Kept in a field so onDestroy can remove it; only acts while resumed.
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(dataRefreshObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isDataRefresh) {
                if (isResume && getRecyclerView() != null) {
                    try {
                        // A negative direction asks whether the list can scroll up, that is,
                        // whether it is away from the top; if so, it jumps back before the
                        // pull-to-refresh starts.
                        if (getRecyclerView().canScrollVertically(-1)) {
                            getRecyclerView().scrollToPosition(0);
                        }
                        getSmartRefreshLayout().autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        LiveEventBus.get("key_setting_event_football", OddsSettingEvent.class).observe(this, oddsSettingEvent -> {
            onFootballSettingEvent(oddsSettingEvent);
        });
    }

    protected int getMatchListType() {
        // The list type key used by onSelectedEventFilterIds comes from the tab index.
        return index;
    }

    private void onFootballSettingEvent(OddsSettingEvent oddsSettingEvent) {
        // Index-type changes only redraw rows; an odds company change refetches the data without a
        // loading view.
        switch (oddsSettingEvent.getKey()) {
            case "f_index_type": {
                getAdapter().notifyDataSetChanged();
                break;
            }
            case "f_odd_company_id": //刷新数据
                refreshData(RefreshType.NO_LOADING);
                break;
        }
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Replaces the matching row's match with the pushed one, marks it as an odds push and redraws
     * that single position. When the event flags a status change, it also passes the new status to
     * the state helper. Exceptions are caught per row, so one failing update does not stop the
     * loop.
     */
    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent notifyItemChangedEvent) {
            if (notifyItemChangedEvent == null) {
                return;
            }
            if (notifyItemChangedEvent.getSportType() != getSportType()) {
                return;
            }

            List<MatchItem2> itemList = getDataList();

            if (itemList == null) {
                return;
            }

            for (int i = 0; i < itemList.size(); i++) {
                MatchItem2 item2 = itemList.get(i);

                if (item2 instanceof MatchScheduleScoreBean) {
                    MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item2;

                    if (bean == null || bean.match == null) {
                        continue;
                    }
                    if (notifyItemChangedEvent.getMatchId() == bean.match.matchId) {
                        try {
                            MatchScheduleListItemBean listItemBean = notifyItemChangedEvent.getMatchListItemBean();
                            bean.match = listItemBean;
                            bean.match.isOddsPush = true;
                            getAdapter().notifyItemChanged(i);
                            if (notifyItemChangedEvent.isStatus()) {
                                matchStateUpdateHelper.updateMatchState(i, listItemBean.getStatus());
                            }
                            bean.match.getStatus();
                            listItemBean.getStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    protected boolean hasFilterData() {
        // Only the complete (0) and schedule (2) statuses carry filter data.
        return getStatus() == 0 || getStatus() == 2;
    }

    protected boolean hasFilterBtn() {
        return getStatus() == 0;
    }

    @Override
    public int getSortType() {
        // Sort type 1 when the match-sort setting is on, else 2.
        return Constants.ScoreBasketballSet.Companion.getMatch_sort() ? 1 : 2;
    }

    @Override
    protected void initView() {
        super.initView();
        // Loads the stored filter, publishes it with the current time, and starts the first load
        // before the switch state is drawn.
        matchFilterConfig = loadFilterConfig();
        AppDataManager.getInstance().setFilterConfig(matchFilterConfig, System.currentTimeMillis());

        loadNetData(RefreshType.FILTER_LOADING);

        Log.d("matchFilterConfig", matchFilterConfig == null ? "null" : JSON.toJSONString(matchFilterConfig));

        // A missing config is drawn as the all state (1).
        if (matchFilterConfig == null || matchFilterConfig.isAll) {
            showFilterSwitch(1);
        } else if (matchFilterConfig.getId() == 21) {
            showFilterSwitch(3);
        } else {
            showFilterSwitch(2);
        }

        // Must be created after super.initView, which is where the adapter is expected to exist
        // for the helper to wrap.
        matchStateUpdateHelper = new MatchStateUpdateHelper(getAdapter());

    }

    @Override
    public void onDestroy() {
        // Only the forever observers need manual removal; the lifecycle-bound ones are detached
        // when this fragment is destroyed.
        LiveEventBus.get("KEY_MatchAttDatas", MatchAttentionEvent.class).removeObserver(attMatchsObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(notifyItemChangedObserver);
        // Null when observeEvent never ran.
        if (dataRefreshObserver != null) {
            LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
        }
        super.onDestroy();
    }

    /**
     * Written by subclasses in onResume and onPause; read by the data-refresh observer.
     */
    protected boolean isResume = false;
}
