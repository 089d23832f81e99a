/*
 * Shows the followed (attention) tennis matches. Data comes from followedVM rather than from the
 * schedule filter, is narrowed to one league when a league id is set, is filled with cached static
 * match info, and is then handed to handlerCollectionResultData. An inflated prompt layout, shown
 * when the list is empty, posts an attention-click event when tapped. Timer refreshes run only
 * while main tab 0 is selected, and at most once every 59 seconds.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.tennis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AttentionClickEvent;
import unnamed.AttentionCountEvent;
import unnamed.MatchStaticInfoHelper;
import unnamed.MatchStaticInfo;
import unnamed.MatchStaticInfoCache;
import unnamed.SpUtil;

public class CollectionTennisFragment extends BaseTennisFragment {

  /**
   * Set in initView only when rlListContentLayout is found. showFsaLayout, hintFsaLayout and
   * setAttentionListener dereference these views, so they depend on that lookup having succeeded.
   */
  protected FrameLayout fsaLayout;

  private TextView fsaToAttention;

  private RelativeLayout rlListContentLayout;

  public static CollectionTennisFragment newInstance(int matchListType) {
    CollectionTennisFragment fragment = new CollectionTennisFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("index", matchListType);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static CollectionTennisFragment newInstance(int matchListType, int leagueId) {
    CollectionTennisFragment fragment = new CollectionTennisFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("index", matchListType);
    bundle.putInt("league_id", leagueId);
    fragment.setArguments(bundle);
    fragment.index = matchListType;
    fragment.leagueId = leagueId;
    return fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
    isResume = true;
  }

  @Override
  public void onPause() {
    super.onPause();
    isResume = false;
  }

  @Override
  protected void initView() {
    super.initView();
    rlListContentLayout = findView(R.id.rlListContentLayout);
    if (rlListContentLayout != null) {
      // The prompt layout has to be inflated into the container before the findView calls below
      // can find its views.
      LayoutInflater.from(getContext()).inflate(R.layout.layout_score_attention, rlListContentLayout);
      fsaLayout = findView(R.id.fsaLayout);
      fsaToAttention = findView(R.id.fsaToAttention);
      setAttentionListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Carries only the sport type, for whichever subscriber of KEY_MATCH_ATTENTION_EVENT
          // handles the click.
          LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", AttentionClickEvent.class)
            .post(new AttentionClickEvent(getSportType()));
        }
      });
    }
  }

  @Override
  protected boolean checkNeedTimeRefresh() {
    // When no selected tab has been stored, the default of -1 counts as not selected, so no timer
    // refresh runs.
    boolean tabSelected = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1)
      == 0;
    if (!tabSelected) {
      return false;
    }
    // A lastTimeRefresh of 0 means no refresh has happened yet. Otherwise the limit is 59 * 1000 =
    // 59000 ms: a refresh 60 s ago returns true, and one 30 s ago returns false.
    if (lastTimeRefresh == 0) {
      return true;
    }
    return System.currentTimeMillis() - lastTimeRefresh > 59 * 1000;
  }

  public void setAttentionListener(View.OnClickListener attentionListener) {
    fsaToAttention.setOnClickListener(attentionListener);
  }

  public void showFsaLayout() {
    fsaLayout.setVisibility(View.VISIBLE);
  }

  public void hintFsaLayout() {
    fsaLayout.setVisibility(View.GONE);
  }

  @Override
  protected boolean isAttentionPage() {
    // Returning true makes BaseTennisFragment skip the focus rewrite and the filter save for this
    // page.
    return true;
  }

  protected void handlerNetResult(List<MatchScheduleListItemBean> allData) {

    // 筛选联赛id
    if (allData != null && getLeagueId() != -1) {
      // A league id of -1 means no league filter. The caller's list is cleared and refilled in
      // place, so for leagues [3, 5, 3] and league id 3 the same list object ends up holding two
      // items.
      List<MatchScheduleListItemBean> saveData = new ArrayList<>();
      for (MatchScheduleListItemBean itemBean : allData) {
        if (itemBean.getLeagueId() == getLeagueId()) {
          saveData.add(itemBean);
        }
      }

      allData.clear();
      allData.addAll(saveData);
    }

    // Clears the adapter and shows the follow prompt. In this branch the posted count is always 0.
    if (null == allData || allData.size() == 0) {
      getAdapter().getData().clear();

      getAdapter().notifyDataSetChanged();
      showAttentionEmpty(true);

      int size = allData != null ? allData.size() : 0;
      LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
        .post(new AttentionCountEvent(size, getSportType(), getLeagueId()));
      return;
    }
    List<Integer> ids = new ArrayList<>();
    // Builds the ids in the same order as allData; add(i, ...) at index i appends at the end.
    for (int i = 0; i < allData.size(); i++) {
      ids.add(i, allData.get(i).matchId);
    }

    HashMap<Integer, MatchStaticInfo> matchInfoMap = MatchStaticInfoCache.getStaticInfoMap(ids);
    for (int i = 0; i < allData.size(); i++) {
      MatchStaticInfo matchInfo = matchInfoMap.get(allData.get(i).matchId);
      // Items with no cached static info are passed on unchanged.
      if (matchInfo != null) {
        MatchStaticInfoHelper.fillMatchInfo(matchInfo, allData.get(i));
      }
    }
    handlerCollectionResultData(allData);
  }

  @Override
  protected void loadNetData(RefreshType refreshType) {
    // Results arrive through attentionDataList, which is observed in observeEvent, and not through
    // the schedule request path.
    followedVM.getMatchAttention(getSportType(), getSortType(), getLeagueId(), refreshType);
  }

  @Override
  protected void observeEvent() {
    super.observeEvent();
    followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
      @Override
      public void onSuccess(List<MatchScheduleListItemBean> bean) {
        if (getSmartRefreshLayout() != null) {
          getSmartRefreshLayout().finishRefresh();
        }
        hidePageLoading();
        setInitFinished();
        handlerNetResult(bean);
      }

      @Override
      public void onFailed(int code, @Nullable String message) {
        super.onFailed(code, message);
        // The refresh layout is null-checked because it may not exist yet when the callback fires.
        if (getSmartRefreshLayout() != null) {
          getSmartRefreshLayout().finishRefresh();
        }
        hidePageLoading();
        setInitFinished();
        // On failure the follow prompt is hidden before the error page is shown.
        showAttentionEmpty(false);
        showPageError(message);
      }
    });
  }

  @Override
  public void showAttentionEmpty(boolean isSport) {
    // Only a HomePlaceholderView placeholder toggles the prompt; any other placeholder leaves it
    // as it is. A false flag also hides the loading view.
    if (getPlaceholderView() instanceof HomePlaceholderView) {

      if (isSport) {
        showFsaLayout();
      } else {
        hintFsaLayout();
        hidePageLoading();
      }
    }
  }
}
