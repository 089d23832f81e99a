/*
 * Shows the baseball matches the user follows. loadNetData asks followedVM for the followed list,
 * and the observer registered in observeEvent passes a successful result to handlerNetResult. That
 * method can narrow the list to one league, fills in static match info from a cache, and hands the
 * list to handlerCollectionResultData. An empty list instead shows an attention placeholder and
 * posts a count event. The placeholder is inflated into rlListContentLayout by initView, so
 * fsaLayout and fsaToAttention exist only after initView has found that layout.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.baseball;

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
import com.galvarel.app.base.common.widget.FilterHeaderView;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AttentionCountEvent;
import unnamed.MatchAttentionEvent;
import unnamed.MatchStaticInfo;
import unnamed.MatchStaticInfoHelper;
import unnamed.MatchStaticInfoCache;
import unnamed.SpUtil;

public class CollectionBaseballFragment extends BaseBaseballFragment {

    private RelativeLayout rlListContentLayout;
    protected FrameLayout fsaLayout;
    private TextView fsaToAttention;

    /**
     * Stores the type only in the argument bundle under "index"; unlike the two-argument factory,
     * it does not also assign the inherited index field.
     */
    public static CollectionBaseballFragment newInstance(int type) {
        CollectionBaseballFragment scoreListCollectionFragment = new CollectionBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        scoreListCollectionFragment.setArguments(bundle);
        return scoreListCollectionFragment;
    }

    /**
     * Writes type and league both into the argument bundle and straight into the inherited index
     * and leagueId fields.
     */
    public static CollectionBaseballFragment newInstance(int type, int leagueId) {
        CollectionBaseballFragment scoreListCollectionFragment = new CollectionBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        bundle.putInt("league_id", leagueId);
        scoreListCollectionFragment.setArguments(bundle);
        scoreListCollectionFragment.index = type;
        scoreListCollectionFragment.leagueId = leagueId;
        return scoreListCollectionFragment;
    }

    @Override
    protected void initView() {
        super.initView();

        // When the layout has no rlListContentLayout, the attention placeholder and its click
        // listener are never set up.
        rlListContentLayout = (RelativeLayout) findView(R.id.rlListContentLayout);
        if (rlListContentLayout != null) {
            // Inflating with rlListContentLayout as root attaches the placeholder to it, which is
            // what lets the next two findView calls locate fsaLayout and fsaToAttention.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_score_attention,
                    rlListContentLayout);
            fsaLayout = (FrameLayout) findView(R.id.fsaLayout);
            fsaToAttention = (TextView) findView(R.id.fsaToAttention);
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap only broadcasts a MatchAttentionEvent carrying sport type 3; whatever
                    // handles it subscribes to this bus key elsewhere.
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT",
                            MatchAttentionEvent.class).post(new MatchAttentionEvent(getSportType()));
                }
            });
        }
    }

    @Override
    protected boolean isAttentionPage() {
        return true;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matchScheduleListItemBeans) {
                // Both success and failure end the pull-to-refresh, hide the loading view and mark
                // the page initialised, so the page leaves its loading state whatever the outcome.
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }

                hidePageLoading();
                setInitFinished();

                handlerNetResult(matchScheduleListItemBeans);
            }

            @Override
            public void onFailed(int code, @Nullable String errTxt) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }

                hidePageLoading();
                setInitFinished();

                // The attention placeholder is hidden before the error page is shown, so the two
                // never appear together.
                showAttentionEmpty(false);

                showPageError(errTxt);
            }
        });
    }

    protected void handlerNetResult(List<MatchScheduleListItemBean> data) {

        // A league id of -1 means no league filter. The filter works in place: with league 5 and
        // items in leagues 5, 7, 5, the same list object is cleared and refilled with the two
        // league-5 items.
        if (data != null && getLeagueId() != -1) {
            List<MatchScheduleListItemBean> filterData = new ArrayList<>();
            for (MatchScheduleListItemBean itemBean : data) {
                if (itemBean.getLeagueId() == getLeagueId()) {
                    filterData.add(itemBean);
                }
            }
            data.clear();
            data.addAll(filterData);
        }

        // followNum here is always 0, because data is either null or empty, so the posted count
        // event reports zero followed matches.
        if (data == null || data.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            showAttentionEmpty(true);
            int followNum = data != null ? data.size() : 0;

            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT",
                    AttentionCountEvent.class).post(new AttentionCountEvent(followNum,
                    getSportType(), getLeagueId()));
            // Returning early skips the cache lookup and leaves the adapter empty.
            return;
        }

        //构建比赛ID列表
        List<Integer> matchIdList = new ArrayList<>();
        for (int index = 0; index < data.size(); index++) {
            // Adding at position index, which always equals the current size, appends, so the ids
            // keep the order of data.
            matchIdList.add(index, data.get(index).matchId);
        }

        //按比赛ID获取扩展字段
        HashMap<Integer, MatchStaticInfo> resultMap = MatchStaticInfoCache.getStaticInfoMap(matchIdList);

        //绑定扩展字段
        for (int index = 0; index < data.size(); index++) {
            // Matches with no cached static info are left unchanged.
            MatchStaticInfo matchExtra = resultMap.get(data.get(index).matchId);
            if (matchExtra != null) {
                MatchStaticInfoHelper.fillMatchInfo(matchExtra, data.get(index));
            }
        }

        handlerCollectionResultData(data);

    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        followedVM.getMatchAttention(getSportType(), getSortType(), getLeagueId(), refreshType);
    }

    @Override
    public FilterHeaderView getFilterHeaderView() {
        return null;
    }

    @Override
    public int getSportType() {
        return 3;
    }

    @Override
    public void showAttentionEmpty(boolean show) {
        // The attention placeholder is toggled only when the placeholder is a HomePlaceholderView;
        // otherwise this call does nothing.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (show) {
                showFsaLayout();
            } else {
                hintFsaLayout();
                hidePageLoading();
            }
        }
    }

    public void showFsaLayout() {
        fsaLayout.setVisibility(View.VISIBLE);
    }

    public void hintFsaLayout() {
        fsaLayout.setVisibility(View.GONE);
    }

    public void setAttentionListener(View.OnClickListener l) {
        fsaToAttention.setOnClickListener(l);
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
    protected boolean checkNeedTimeRefresh() {
        // A timed refresh is allowed only while the saved main-tab selection is 0; the default -1,
        // used when nothing is saved, disables it.
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0) {
            return false;
        }
        if (lastTimeRefresh == 0) {
            //第一次进入不需要判断时间刷新
            return true;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Example: with the last refresh at 100000 ms, 160000 ms gives a gap of 60000, which is
        // over 59000, so the result is true; at 159000 ms the gap is exactly 59000, so the result
        // is false.
        return (currentTimeMillis - lastTimeRefresh) > 59 * 1000;
    }
}
