/*
 * Lists followed football matches. Loading goes to followedVM.getMatchAttention instead of the
 * schedule request, and results arrive through the attentionDataList observer. Results are
 * narrowed to the fixed league when one is set and filled from cached static info before being
 * passed to handlerCollectionResultData. An empty result shows the attention placeholder and posts
 * a count event. initView inflates that placeholder into rlListContentLayout and wires its button
 * to post an attention click event.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.football;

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
import java.util.Map;

import unnamed.AttentionClickEvent;
import unnamed.AttentionCountEvent;
import unnamed.MatchStaticInfo;
import unnamed.MatchStaticInfoHelper;
import unnamed.MatchStaticInfoCache;
import unnamed.SpUtil;

public class CollectionFootballFragment extends BaseFootballFragment {

    private RelativeLayout rlListContentLayout;
    protected FrameLayout fsaLayout;
    private TextView fsaToAttention;

    /**
     * Only the Bundle gets the index here; unlike the league variant, the index field itself is
     * not set.
     */
    public static CollectionFootballFragment newInstance(int type) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        fragment.setArguments((args));
        return fragment;
    }

    public static CollectionFootballFragment newInstance(int type, boolean isNeedLeagueFilter) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        fragment.setArguments((args));
        return fragment;
    }

    public static CollectionFootballFragment newInstance(int type, int leagueId) {
        CollectionFootballFragment fragment = new CollectionFootballFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        args.putInt("league_id", leagueId);
        fragment.setArguments((args));
        fragment.index = type;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * Timed refresh needs a stored main tab selection of 0; the -1 default means an unset value
     * never refreshes. The first check, with lastTimeRefresh 0, always passes; after that, more
     * than 59000 ms must have passed, so 60 s is true and exactly 59 s is false.
     */
    @Override
    protected boolean checkNeedTimeRefresh() {
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0) {
            return false;
        }
        if (lastTimeRefresh == 0) {
            return true;
        } else {
            long curTimestamp = System.currentTimeMillis();
            return curTimestamp - lastTimeRefresh > 59 * 1000;
        }
    }


    /**
     * This tab has no filter header.
     */
    @Override
    public FilterHeaderView getFilterHeaderView() {
        return null;
    }

    /**
     * Reads sportType from the parameters and defaults to 1; a value that cannot be cast to int is
     * printed and the default is kept.
     */
    protected int getSportType(Map<String, Object> params) {
        int sportType = 1;
        try {
            if (params.get("sportType") != null) {
                sportType = (int) params.get("sportType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sportType;
    }

    protected void handlerNetResult(List<MatchScheduleListItemBean> dataList) {
        // With a fixed league the caller's list is filtered in place. For example, leagueId 5 with
        // beans from leagues 5, 7 and 5 leaves two.
        if (dataList != null && getLeagueId() != -1) {
            List<MatchScheduleListItemBean> filterDataList = new ArrayList<>();
            for (MatchScheduleListItemBean bean : dataList) {
                if (bean.getLeagueId() == getLeagueId()) {
                    filterDataList.add(bean);
                }
            }
            dataList.clear();
            dataList.addAll(filterDataList);
        }

        // League filtering can empty the list; the adapter is then cleared, the placeholder shown
        // and a count of 0 posted.
        if (dataList == null || dataList.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            showAttentionEmpty(true);
            int size = dataList != null ? dataList.size() : 0;
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(size, getSportType(), getLeagueId()));
        } else {
            List<Integer> dataIdList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                dataIdList.add(i, dataList.get(i).matchId);
            }
            // One cache lookup covers every id; matches without cached info are passed on
            // unchanged.
            HashMap<Integer, MatchStaticInfo> infos = MatchStaticInfoCache.getStaticInfoMap(dataIdList);
            List<Integer> items = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                items.add(i, dataList.get(i).matchId);
                MatchStaticInfo staticInfo = infos.get(dataList.get(i).matchId);
                if (staticInfo != null) {
                    MatchStaticInfoHelper.fillMatchInfo(staticInfo, dataList.get(i));
                }
            }
            handlerCollectionResultData(dataList);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rlListContentLayout = (RelativeLayout) findView(R.id.rlListContentLayout);
        // The attention layout is added only when the content layout exists; otherwise fsaLayout
        // and fsaToAttention stay null.
        if (rlListContentLayout != null) {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_score_attention, rlListContentLayout);
            fsaLayout = (FrameLayout) findView(R.id.fsaLayout);
            fsaToAttention = (TextView) findView(R.id.fsaToAttention);
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttentionClickEvent attentionClickEvent = new AttentionClickEvent(getSportType());
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", AttentionClickEvent.class).post(attentionClickEvent);
                }
            });
        }
    }


    @Override
    protected boolean isAttentionPage() {
        return true;
    }

    @Override
    protected void loadNetData(RefreshType refreshType) {
        // The loading view appears only for FILTER_LOADING; the data comes back through the
        // observer set up in observeEvent.
        if (refreshType == RefreshType.FILTER_LOADING) {
            showPageLoading();
        }
        followedVM.getMatchAttention(getSportType(), getSortType(), getLeagueId(), refreshType);

    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Success and failure both finish the refresh, hide loading and mark init finished before
        // handling data or the error.
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onSuccess(@Nullable List<MatchScheduleListItemBean> value) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                handlerNetResult(value);
            }

            @Override
            public void onFailed(int code, @Nullable String error) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                showAttentionEmpty(false);
                showPageError(error);
            }
        });

    }

    public void setAttentionListener(View.OnClickListener listener) {
        // Depends on initView having found fsaToAttention.
        fsaToAttention.setOnClickListener(listener);
    }

    @Override
    public void showAttentionEmpty(boolean isSuccess) {
        // Acts only when the placeholder is a HomePlaceholderView: true shows the attention
        // layout, false hides it and the loading view.
        if (getPlaceholderView() instanceof HomePlaceholderView) {
            if (isSuccess) {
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

    @Override
    public void onResume() {
        super.onResume();
        // isResume lets the base KEY_DataRefresh observer act only while this tab is resumed.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }
}
