/*
 * Holds what the football score tabs share: sport type 1, the adapter, filter config handling and
 * event-bus observers. The MatchFilterConfig is loaded per sport and status from FilterTypeUtil.
 * When request parameters are built, a config saved in AppDataManager replaces it. Switching
 * filter type or picking leagues rewrites and persists it, reloads with FILTER_LOADING and updates
 * the filter switch. Observers registered in observeEvent update adapter items in place for follow
 * changes, score changes and setting changes. Subclasses supply getStatus and the isResume flag,
 * and that flag gates the refresh observer.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.football;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppDataManager;
import unnamed.FilterHandlerHelper;
import unnamed.FilterTypeUtil;
import unnamed.MatchAttentionEvent;
import unnamed.MatchItem2;
import unnamed.OddsSettingEvent;
import unnamed.ScoreListUtils;
import unnamed.SpUtil;
import unnamed.TabEventHub;

public abstract class BaseFootballFragment extends BaseScoreListFragment {

    /**
     * Current filter; it can be null when FilterTypeUtil returns nothing, and onSwitchFilterType
     * then does nothing.
     */
    protected MatchFilterConfig matchFilterConfig;
    protected boolean isResume = false;


    /**
     * Created on first call and hidden (GONE); later calls return the same view.
     */
    @Override
    public FilterHeaderView getFilterHeaderView() {
        if (filterHeaderView == null) {
            filterHeaderView = new FilterHeaderView(getContext());
            filterHeaderView.showFilterLayout();
            filterHeaderView.setVisibility(View.GONE);
        }
        return filterHeaderView;
    }

    private MatchFilterConfig loadFilterConfig() {
        return FilterTypeUtil.loadConfig(getSportType(), getStatus());
    }


    /**
     * Filter data exists for statuses 0 and 2, but the filter button is offered only for status 0.
     */
    protected boolean hasFilterData() {
        return getStatus() == 0 || getStatus() == 2;
    }

    protected boolean hasFilterBtn() {
        return getStatus() == 0;
    }

    @Override
    public int getSportType() {
        return 1;
    }

    protected int getMatchListType() {
        return index;
    }

    @Override
    protected BaseQuickAdapter<MatchItem2, BaseViewHolder> buildAdapter() {
        // The adapter receives the tab index and fixed leagueId together with the live data list.
        return new ScoreFootballAdapter(index, getDataList(), getContext(), leagueId);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initView() {
        super.initView();
        // Switch mode follows the config: id 6 gives 3, id 9 gives 2, and a null config, isAll, or
        // any other id gives 1. The early returns make exactly one showFilterSwitch call.
        matchFilterConfig = loadFilterConfig();

        if (matchFilterConfig != null && !matchFilterConfig.isAll) {
            if (matchFilterConfig.getId() == 6) {
                showFilterSwitch(3);
                return;
            } else if (matchFilterConfig.getId() == 9) {
                showFilterSwitch(2);
                return;
            }
        }
        showFilterSwitch(1);
    }

    public MatchFilterConfig getFilterConfig() {
        // Reloads from storage on every call and overwrites the field, so a config set only
        // through setFilterConfig is replaced.
        matchFilterConfig = loadFilterConfig();
        return matchFilterConfig;
    }

    public void setFilterConfig(MatchFilterConfig filterConfig) {
        matchFilterConfig = filterConfig;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public int getSortType() {
        // Sort type is 1 when the match_sort setting is on and 2 otherwise.
        return Constants.ScoreSetConstant.Companion.getMatch_sort() ? 1 : 2;
    }

    @Override
    protected Map<String, Object> getParamMap() {

        // A globally saved config takes precedence over the per-tab stored one, and the field is
        // replaced each time parameters are built.
        matchFilterConfig = AppDataManager.getInstance().getSavedFilterConfig() != null ? AppDataManager.getInstance().getSavedFilterConfig() : getFilterConfig();
        Map<String, Object> paramMap = ScoreListUtils.buildParamMap(this, matchFilterConfig);
        // League ids are added to the request only for tabs created with league filtering.
        if (isNeedLeagueFilter) {
            TabEventHub.leagueFilter.addLeagueFilter(paramMap);
        }

        return paramMap;
    }

    @Override
    @CallSuper
    protected void observeEvent() {
        super.observeEvent();
        // All observers follow this fragment's lifecycle.
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, matchEventFilterLeagueConfigObserver);
        LiveEventBus.get("key_setting_event_football", OddsSettingEvent.class).observe(this, settingObserver);
        LiveEventBus.get("KEY_MatchAttDatas", MatchAttentionEvent.class).observe(this, attMatchsObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observe(this, notifyItemChangedObserver);
        // Only a resumed fragment reacts: it scrolls to the top when the list is not already there
        // (canScrollVertically(-1) is true), then starts an auto refresh. View exceptions are
        // printed and swallowed.
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (isResume && getRecyclerView() != null) {
                    try {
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
    }

    /**
     * For the same sport and outside the attention page, sets focus to 1 for matches listed in the
     * event and 0 otherwise. For example, matchIds [10, 12] with items 10 and 11 gives focus 1 and
     * 0. The whole list is then redrawn.
     */
    Observer<MatchAttentionEvent> attMatchsObserver = new Observer<MatchAttentionEvent>() {
        @Override
        public void onChanged(@Nullable MatchAttentionEvent event) {
            if (event != null
                    && event.sportType == getSportType()
                    && !isAttentionPage()) {
                BaseQuickAdapter<MatchItem2, BaseViewHolder> adapter = getAdapter();
                if (adapter == null) return;
                List<MatchItem2> dataList = adapter.getData();
                for (MatchItem2 item : dataList) {
                    if (item instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
                        scoreBean.getMatch().focus = event.matchIds.contains(scoreBean.getMatch().matchId) ? 1 : 0;
                    }
                }
                adapter.notifyDataSetChanged();

            }
        }
    };

    /**
     * Acts only when the event's sport is both this fragment's and the currently selected sport.
     * It scans every row for the matching matchId and refreshes each match by position.
     */
    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(@Nullable NotifyItemChangedEvent event) {
            if (event != null && event.getSportType() == getSportType() &&
                    getSportType() == AppDataManager.getInstance().getCurrentSportType()) {
                if (getDataList() == null) return;
                for (int i = 0; i < getDataList().size(); i++) {
                    MatchItem2 item = getDataList().get(i);
                    if (item instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
                        if (bean == null || bean.match == null || event.getMatchId() != bean.match.matchId) {
                            continue;
                        }

                        try {
                            MatchScheduleListItemBean matchScheduleListItemBean = event.getMatchListItemBean();
                            // Scores are copied only when the event carries a list bean, but the
                            // row is redrawn either way.
                            if (matchScheduleListItemBean != null) {
                                bean.match.hostTeamScore = matchScheduleListItemBean.hostTeamScore;
                                bean.match.guestTeamScore = matchScheduleListItemBean.guestTeamScore;
                            }
                            getAdapter().notifyItemChanged(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
    };

    @Override
    public void onSelectedEventFilterIds(@NonNull MatchEventFilterLeagueConfig matchEventFilterLeagueConfig, boolean isCallback) {
        super.onSelectedEventFilterIds(matchEventFilterLeagueConfig, isCallback);
        if (getSportType() == matchEventFilterLeagueConfig.getSportType()) {
            String tabKey = ScoreListUtils.getTabKey(getMatchListType());
            String filterTabKey = ScoreListUtils.getTabKeyFromStatus(matchEventFilterLeagueConfig.getMacthFilterConfig().getStatus());
            if (tabKey.equals(filterTabKey) && !isAttentionPage()) {
                this.matchFilterConfig = matchEventFilterLeagueConfig.getMacthFilterConfig();
                if (getStatus() == 0 || 2 == getStatus()) {
                    AppDataManager.getInstance().saveFilterConfig(matchFilterConfig, System.currentTimeMillis());
                }
                FilterTypeUtil.saveConfig(getSportType(), getStatus(), matchFilterConfig);
                loadNetData(RefreshType.FILTER_LOADING);

                // Uses the same id-to-switch mapping as initView: 6 gives 3, 9 gives 2, anything
                // else gives 1.
                if (!matchFilterConfig.isAll) {
                    if (matchFilterConfig.getId() == 6) {
                        showFilterSwitch(3);
                        return;
                    } else if (matchFilterConfig.getId() == 9) {
                        showFilterSwitch(2);
                        return;
                    }
                }
                showFilterSwitch(1);
            } else if ("going".equals(tabKey)) {
                loadNetData(RefreshType.FILTER_LOADING);
            }
        }
    }

    @Override
    protected void onSwitchFilterType(int type) {

        if (matchFilterConfig == null) return;

        // The all type gives id 0 with isAll, hot gives id 9, and search gives id 6. An
        // unrecognised type keeps the old id and name but is still cleared and saved below.
        if (type == MatchEnum.ALL_FOOTBALL.code) {
            matchFilterConfig.isAll = true;
            matchFilterConfig.id = 0;
            matchFilterConfig.name = "足球-全部";
        } else if (type == MatchEnum.HOT_FOOTBALL.code) {
            matchFilterConfig.isAll = false;
            matchFilterConfig.id = 9;
            matchFilterConfig.name = "足球-热门";
        } else if (type == MatchEnum.SEARCH.code) {
            matchFilterConfig.isAll = false;
            matchFilterConfig.id = 6;
            matchFilterConfig.name = "足球-" + StringChartEncrypt.getJCai();
        }
        // Clearing the tab and league lists stops earlier league picks from narrowing the chosen
        // preset.
        matchFilterConfig.tabIdList = null;
        matchFilterConfig.leagueIdList = null;
        matchFilterConfig.saveType = 1;

        AppDataManager.getInstance().saveFilterConfig(matchFilterConfig, System.currentTimeMillis());
        FilterTypeUtil.saveConfig(getSportType(), getStatus(), matchFilterConfig);
        if (matchFilterConfig.isAll) {
            showFilterSwitch(1);
        } else {
            // Id 6 shows switch 3; any other non-all id shows switch 2.
            showFilterSwitch(matchFilterConfig.getId() == 6 ? 3 : 2);
        }

        showPageLoading();
        loadNetData(RefreshType.FILTER_LOADING);

        // persist the selected filter name per sport type
        String filterJson = SpUtil.getString("KEY_SCORE_FILTER");
        // The stored JSON maps sport-type strings to filter names; a null parse result starts a
        // new map, and key "1" matches this class's getSportType.
        Map map = (Map) JSON.parse(filterJson);
        if (map == null) {
            map = new HashMap();
        }
        map.put(String.valueOf(1), matchFilterConfig.name);
        filterJson = JSON.toJSONString(map);
        SpUtil.putString("KEY_SCORE_FILTER", filterJson);
    }

    private FilterHeaderView filterHeaderView;


    /**
     * Settings are handled by key. f_index_type redraws only for list types 0 and 2.
     * f_odd_company_id returns for other types and otherwise falls through into f_matchSort's
     * refetch without loading. The display keys just redraw, and unknown keys are ignored.
     */
    private Observer<OddsSettingEvent> settingObserver = event -> {
        if (event == null || event.getSportType() != getSportType()) {
            return;
        }

        switch (event.getKey()) {
            case "f_index_type":
                if (getMatchListType() != 0 && 2 != getMatchListType()) {
                    return;
                }
                try {
                    getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // There is no break here, so list types 0 and 2 continue into the f_matchSort refresh.
            case "f_odd_company_id":
                if (getMatchListType() != 0 && 2 != getMatchListType()) {
                    return;
                }
            case "f_matchSort":
                refreshData(RefreshType.NO_LOADING);
                break;

            case "f_matchRankShow":
            case "f_matchRedYellowShow":
            case "f_language":
                try {
                    getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    };


    public void showFilterHeader(boolean fold) {
        // The header view may be created here on first use; in CollectionFootballFragment
        // getFilterHeaderView returns null.
        filterHandlerHelper.attach(this, matchFilterConfig, getFilterHeaderView());
        filterHandlerHelper.setShown(fold);
    }

    protected FilterHandlerHelper filterHandlerHelper = new FilterHandlerHelper();
}
