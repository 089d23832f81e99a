/*
 * Base for baseball score lists, reporting sport type 3 and, by default, status 0. It reads the
 * saved filter config through FilterTypeUtil, falling back to a default for today, and turns it
 * into request parameters. It then keeps the shown items in step with bus events: league filter
 * choices, display settings, attention changes, single-match updates and global refresh requests.
 * The lifecycle-bound observers are registered in observeEvent. The three forever observers are
 * removed and re-added there and removed again in onDestroy, so none of them is registered twice
 * or outlives the fragment.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.baseball;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.NotifyItemChangedEvent;
import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.score.data.MatchEventFilterLeagueConfig;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Map;

import unnamed.MatchItem2;
import unnamed.DateUtil;
import unnamed.OddsSettingEvent;
import unnamed.FilterTypeUtil;
import unnamed.MatchStateUpdateHelper;
import unnamed.MatchAttentionEvent;
import unnamed.ScoreListUtils;

public abstract class BaseBaseballFragment extends BaseScoreListFragment {
    /**
     * Subclasses set this in onResume and onPause; only a resumed list reacts to KEY_DataRefresh.
     */
    protected boolean isResume = false;
    protected MatchFilterConfig matchFilterConfig;
    private MatchStateUpdateHelper matchStateUpdateHelper;

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public int getSportType() {
        return 3;
    }

    @Override
    public int getSortType() {
        // Sort type 2 is used when the baseball match_sort setting is off, and 1 when it is on.
        return !Constants.ScoreBaseballSet.Companion.getMatch_sort() ? 2 : 1;
    }

    protected int getMatchListType() {
        return index;
    }

    @Override
    protected Map<String, Object> getParamMap() {
        // The config is reloaded on every request, so a config saved on an earlier day is replaced
        // before parameters are built.
        matchFilterConfig = loadFilterConfig();
        return ScoreListUtils.buildParamMap(this, matchFilterConfig);
    }

    protected boolean hasFilterData() {
        // Only the status 0 list falls back to a default config.
        return getStatus() == 0;
    }

    /**
     * Returns the stored config with its name forced. It is replaced by the default when its date
     * is not today and the status is 0. If nothing is stored, status 0 gets the default and other
     * statuses get null. Example: a status 0 config dated yesterday comes back as a fresh default
     * dated today.
     */
    private MatchFilterConfig loadFilterConfig() {
        MatchFilterConfig loadConfig = FilterTypeUtil.loadConfig(getSportType(), getStatus());
        if (loadConfig == null && hasFilterData()) {
            loadConfig = buildDefault();
        } else if (loadConfig != null) {
            loadConfig.setName("棒球-全部");
            if (!loadConfig.getDate().equals(getCurrentDate()) && hasFilterData()) {
                loadConfig = buildDefault();
            }
        }
        return loadConfig;
    }

    private MatchFilterConfig buildDefault() {
        // Dated with DateUtil.today(), so on the same day it passes the date check in
        // loadFilterConfig.
        return new MatchFilterConfig(true, "", DateUtil.today(), 0, "棒球-全部", new ArrayList<>());
    }

    @Override
    protected void initView() {
        super.initView();
        matchFilterConfig = loadFilterConfig();
        // Non-zero statuses can get null from loadFilterConfig, so a default is forced here to
        // keep matchFilterConfig non-null for subclasses.
        if (matchFilterConfig == null) {
            matchFilterConfig = buildDefault();
        }
        matchFilterConfig.setName("棒球-全部");
        // Built after super.initView so it wraps the adapter set up there.
        matchStateUpdateHelper = new MatchStateUpdateHelper(getAdapter());
    }

    @Override
    protected BaseQuickAdapter<MatchItem2, BaseViewHolder> buildAdapter() {
        return new ScoreBaseballAdapter(index, getDataList());
    }

    @Override
    protected void processClick(View view) {
    }

    /**
     * Overrides must call super so these subscriptions are made.
     */
    @Override
    @CallSuper
    protected void observeEvent() {
        super.observeEvent();
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(this, matchEventFilterLeagueConfigObserver);
        LiveEventBus.get("key_setting_event_baseball", OddsSettingEvent.class).observe(this, settingObserver);
        // Removing first makes repeated observeEvent calls leave exactly one registration of each
        // forever observer.
        removeForeverObservers();
        LiveEventBus.get("KEY_MatchAttDatas", MatchAttentionEvent.class).observeForever(attMatchsObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).observeForever(notifyItemChangedObserver);
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).observeForever(dataRefreshObserver);
    }

    @Override
    public void onDestroy() {
        // Forever observers are not tied to the lifecycle, so they are detached here before the
        // base teardown.
        removeForeverObservers();
        super.onDestroy();
    }

    private void removeForeverObservers() {
        LiveEventBus.get("KEY_MatchAttDatas", MatchAttentionEvent.class).removeObserver(attMatchsObserver);
        LiveEventBus.get("key_notifyItemChanged", NotifyItemChangedEvent.class).removeObserver(notifyItemChangedObserver);
        LiveEventBus.get("KEY_DataRefresh", Boolean.class).removeObserver(dataRefreshObserver);
    }

    /**
     * When resumed and a list exists, it jumps to the top if the list is scrolled and then starts
     * a pull refresh. Any exception is only logged.
     */
    private final Observer<Boolean> dataRefreshObserver = new Observer<Boolean>() {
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
        };

    @Override
    public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig tempConfig, boolean isQuery) {
        super.onSelectedEventFilterIds(tempConfig, isQuery);
        int sportType = tempConfig.getSportType();
        if (getSportType() != sportType) return;
        ScoreListUtils.resetFilterType(getMatchListType());
        ScoreListUtils.setFilterStatus(tempConfig.getMacthFilterConfig().getStatus());
        if (!isAttentionPage()) {
            matchFilterConfig = tempConfig.getMacthFilterConfig();
            FilterTypeUtil.saveConfig(getSportType(), getStatus(), matchFilterConfig);
            loadNetData(RefreshType.FILTER_LOADING);
        }
    }

    /**
     * Scans all shown items and swaps in the new match data for each one whose match id equals the
     * event's. It redraws that row and, when the event flags a status change, updates the match
     * state.
     */
    Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
        @Override
        public void onChanged(NotifyItemChangedEvent result) {
            if (result == null) return;
            if (result.getSportType() != getSportType()) return;
            if (getDataList() == null) {
                return;
            }
            for (int i = 0; i < getDataList().size(); i++) {
                MatchItem2 bean = getDataList().get(i);
                if (!(bean instanceof MatchScheduleScoreBean))
                    continue;
                MatchScheduleScoreBean matchItemBean = (MatchScheduleScoreBean) bean;

                if (matchItemBean != null && matchItemBean.match != null
                        && result.getMatchId() == matchItemBean.match.matchId) {
                    try {
                        MatchScheduleListItemBean newMatch = result.getMatchListItemBean();
                        matchItemBean.match = newMatch;
                        getAdapter().notifyItemChanged(i);
                        if (result.isStatus()) {
                            matchStateUpdateHelper.updateMatchState(i, newMatch.getStatus());
                        }
                        int oldStatus = matchItemBean.match.getStatus();
                        int newStatus = newMatch.getStatus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * A language change only redraws rows, a sort change reloads without the loading view, and
     * other keys are ignored.
     */
    private Observer<OddsSettingEvent> settingObserver = oe -> {
        if (oe == null) return;
        if (oe.getSportType() != getSportType()) return;
        switch (oe.getKey()) {
            case "base_t_language_Base":
                getAdapter().notifyDataSetChanged();
                break;
            case "base_t_matchSort_Base":
                refreshData(RefreshType.NO_LOADING);
                break;
        }
    };
    /**
     * Sets focus to 1 for each shown match whose id is in the event's list and 0 otherwise, then
     * redraws everything. The attention page skips this.
     */
    private Observer<MatchAttentionEvent> attMatchsObserver = matchEvent -> {
        if (matchEvent == null) return;
        if (matchEvent.sportType != getSportType()) return;
        if (isAttentionPage()) return;
        for (MatchItem2 bean : getAdapter().getData()) {
            if (bean instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean matchScheduleScoreBean = (MatchScheduleScoreBean) bean;
                matchScheduleScoreBean.getMatch().focus = matchEvent.matchIds.contains(matchScheduleScoreBean.getMatch().matchId) ? 1 : 0;
            }
        }
        getAdapter().notifyDataSetChanged();
    };
}
