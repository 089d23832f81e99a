/*
 * Holds the behaviour shared by the tennis score-list fragments. It fixes the sport type at 5,
 * takes the sort order from the tennis setting, and builds the adapter and the request parameters
 * from a MatchFilterConfig. That config is loaded from per-sport, per-status storage and is
 * replaced by a default when it is missing or out of date. The event-bus observers change the
 * adapter's rows in place (focus flags from attention events, whole matches from item-change
 * events) and then notify the adapter. Each subclass shown sets isResume in onResume and onPause
 * and overrides getStatus.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.tennis;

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
import java.util.List;
import java.util.Map;

import unnamed.DateUtil;
import unnamed.FilterTypeUtil;
import unnamed.MatchAttentionEvent;
import unnamed.MatchItem2;
import unnamed.MatchStateUpdateHelper;
import unnamed.OddsSettingEvent;
import unnamed.ScoreListUtils;

public abstract class BaseTennisFragment extends BaseScoreListFragment {

  /**
   * Read by the KEY_DataRefresh handler, so that scrolling and auto-refresh happen only while the
   * page is resumed.
   */
  protected boolean isResume = false;

  /**
   * Reloaded on every getParamMap call, and replaced when the user picks a filter on a page that
   * is not the attention page.
   */
  protected MatchFilterConfig matchFilterConfig;

  private MatchStateUpdateHelper matchStateUpdateHelper;

  @Override
  public int getSportType() {
    return 5;
  }

  @Override
  public int getStatus() {
    return 0;
  }

  @Override
  public int getSortType() {
    // A true tennis sort setting gives sort type 1, and false gives 2. The setting is read fresh
    // on each call, so a refetch picks up a change.
    return Constants.ScoreTennisballSet.Companion.getMatch_sort() ? 1 : 2;
  }

  protected int getMatchListType() {
    return index;
  }

  @Override
  protected BaseQuickAdapter<MatchItem2, BaseViewHolder> buildAdapter() {
    // The adapter is built over the same list that getDataList returns, so row index i in that
    // list is also adapter position i.
    return new ScoreTennisballAdapter(index, getDataList());
  }

  @Override
  protected Map<String, Object> getParamMap() {
    Map<String, Object> paramMap = null;

    // Reloading here means each request uses the latest saved filter, or a fresh default once the
    // saved date is no longer the current date.
    matchFilterConfig = loadFilterConfig();
    paramMap = ScoreListUtils.buildParamMap(this, matchFilterConfig);

    return paramMap;
  }

  @Override
  protected void initView() {
    super.initView();

    matchFilterConfig = loadFilterConfig();
    // loadFilterConfig can still return null when nothing is saved and hasFilterData is false (any
    // status other than 0). A default is then built so that setName below has an object to act on.
    if (matchFilterConfig == null) {
      matchFilterConfig = buildDefault();
    }

    matchFilterConfig.setName("网球-全部");

    matchStateUpdateHelper = new MatchStateUpdateHelper(getAdapter());
  }

  /**
   * Traced cases: status 0 with nothing saved gives a default; status 0 with a config dated
   * another day gives a default; status 2 with an older config keeps it; status 2 with nothing
   * saved returns null.
   */
  private MatchFilterConfig loadFilterConfig() {
    MatchFilterConfig config = FilterTypeUtil.getFilterConfig(getSportType(), getStatus());
    if (config == null && hasFilterData()) {
      return buildDefault();
    } else if (config != null) {
      // Calling equals on the saved date throws if getDate returns null, so a saved config needs a
      // date.
      if (!config.getDate().equals(getCurrentDate()) && hasFilterData()) {
        return buildDefault();
      }
    }
    return config;
  }

  protected boolean hasFilterData() {
    return getStatus() == 0;
  }

  /**
   * Builds a config dated with DateUtil.getCurrentDate(), carrying the all-tennis name and an
   * empty list.
   */
  private MatchFilterConfig buildDefault() {
    return new MatchFilterConfig(true, "", DateUtil.getCurrentDate(),
      0,
      "网球-全部", new ArrayList<>());
  }


  @Override
  protected void processClick(View view) {
  }

  @CallSuper
  @Override
  protected void observeEvent() {
    super.observeEvent();
    LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observe(
      this, matchEventFilterLeagueConfigObserver);

    LiveEventBus.get("key_setting_event_tennisball", OddsSettingEvent.class).observe(this, settingObserver);
    // These observers follow this fragment's lifecycle. Any page-visibility check has to live
    // inside the handler.
    LiveEventBus.get("KEY_MatchAttDatas", MatchAttentionEvent.class)
      .observe(this, attMatchsObserver);
    LiveEventBus.get("key_notifyItemChanged",
      NotifyItemChangedEvent.class)
      .observe(this, notifyItemChangedObserver);

    // Scrolls to the top only when the list can still scroll upward, then starts a
    // pull-to-refresh. Any exception is logged and not rethrown.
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
   * Ignores events for other sports. The language key only redraws rows, while the sort key
   * refetches without a loading view because getSortType rereads the setting. The switch throws if
   * the key is null.
   */
  private Observer<OddsSettingEvent> settingObserver = event -> {
    if (event != null && event.getSportType() == getSportType()) {
      String key = event.getKey();
      switch (key) {
        case "t_language_tenis":
          getAdapter().notifyDataSetChanged();
          break;
        case "t_matchSort_tenis":
          refreshData(RefreshType.NO_LOADING);
          break;
      }
    }
  };

  @Override
  public void onSelectedEventFilterIds(MatchEventFilterLeagueConfig config,
    boolean saveDB) {
    super.onSelectedEventFilterIds(config, saveDB);
    // Filter selections made for other sports are ignored.
    if (getSportType() == config.getSportType()) {
      ScoreListUtils.setMatchListType(getMatchListType());
      ScoreListUtils.setListStatus(config.getMacthFilterConfig().getStatus());

      // On the attention page the selection is neither saved nor reloaded here.
      boolean attentionPage = isAttentionPage();
      if (!attentionPage) {
        matchFilterConfig = config.getMacthFilterConfig();
        // Saved under the same sport and status key that loadFilterConfig reads, so the request
        // started next is built from this selection.
        FilterTypeUtil.saveFilterConfig(getSportType(), getStatus(), matchFilterConfig);
        loadNetData(RefreshType.FILTER_LOADING);
      }

    }

  }

  /**
   * Sets focus to 1 for each listed match id and to 0 for every other row, so the event has to
   * carry the full set of followed ids. For example, ids [7, 9] over rows 7 and 8 give focus 1 and
   * 0.
   */
  private Observer<MatchAttentionEvent> attMatchsObserver = attentionEvent -> {
    if (attentionEvent != null && attentionEvent.sportType == getSportType()) {
      if (!isAttentionPage()) {
        List<MatchItem2> data = getAdapter().getData();
        for (MatchItem2 item : data) {
          if (item instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
            int matchId = bean.getMatch().matchId;
            int i = attentionEvent.matchIds.contains(matchId) ? 1 : 0;
            bean.getMatch().focus = i;
          }
        }
        getAdapter().notifyDataSetChanged();
      }
    }
  };

  /**
   * 更新某一条比赛数据
   */
  Observer<NotifyItemChangedEvent> notifyItemChangedObserver = new Observer<NotifyItemChangedEvent>() {
    @Override
    public void onChanged(NotifyItemChangedEvent event) {
      if (event != null && event.getSportType() == getSportType()) {
        List<MatchItem2> matchItems = getDataList();

        // A null list returns at once, before the loop calls getDataList().size().
        if (matchItems == null) {
          return;
        }

        for (int i = 0; i < getDataList().size(); i++) {
          MatchItem2 item = matchItems.get(i);

          if (item instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean bean = (MatchScheduleScoreBean) item;
            // The loop has no break, so every row with the event's match id is replaced and
            // redrawn at its own position.
            if (bean != null && bean.match != null && event.getMatchId() == bean.match.matchId) {
              try {

                MatchScheduleListItemBean matchListItemBean = event.getMatchListItemBean();
                bean.match = matchListItemBean;

                getAdapter().notifyItemChanged(i);

                // The match-state helper is called only when the event flags a status change.
                if (event.isStatus()) {
                  matchStateUpdateHelper.updateMatchState(i, matchListItemBean.getStatus());
                }
                bean.match.getStatus();
                matchListItemBean.getStatus();

              } catch (Exception e) {
                // A failure on one row is logged and the loop goes on to the remaining rows.
                e.printStackTrace();
              }

            }
          }
        }
      }
    }
  };
}
