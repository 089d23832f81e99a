/*
 * Shows the followed basketball match list. loadNetData asks followedVM for followed matches, and
 * the observer registered in observeEvent passes each success to handlerNetResult. That method
 * narrows the list to the fragment's league when one is set, fills each match from the static info
 * cache, and hands the list to handlerCollectionResultData. An empty result clears the adapter,
 * shows the inflated empty-follow layout and posts a count event; a failure finishes the refresh,
 * hides loading and shows the page error. initView must run before setAttentionListener,
 * showFsaLayout or hintFsaLayout, because those use the views it looks up.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.basketball;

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

import unnamed.AttentionCountEvent;
import unnamed.AttentionClickEvent;
import unnamed.MatchStaticInfo;
import unnamed.MatchStaticInfoHelper;
import unnamed.MatchStaticInfoCache;
import unnamed.SpUtil;

public class CollectionBasketballFragment extends BaseBasketballFragment {

    private RelativeLayout rlListContentLayout;
    protected FrameLayout fsaLayout;
    private TextView fsaToAttention;

    /**
     * Puts only the index in the arguments and leaves the index and leagueId fields untouched.
     */
    public static CollectionBasketballFragment newInstance(int index) {
        CollectionBasketballFragment fragment = new CollectionBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores index and league_id in the arguments and also assigns the index and leagueId fields
     * directly, so both hold their values right after construction.
     */
    public static CollectionBasketballFragment newInstance(int index, int leagueId) {
        CollectionBasketballFragment fragment = new CollectionBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    /**
     * Puts only the flag and the index in the arguments; no fields are assigned here.
     */
    public static CollectionBasketballFragment newInstance(int index, boolean isNeedLeagueFilter) {
        CollectionBasketballFragment fragment = new CollectionBasketballFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeedLeagueFilter", isNeedLeagueFilter);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean checkNeedTimeRefresh() {
        // 主页选中第一个tab时，距上次刷新超过59秒则自动刷新
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0) {
            long now = System.currentTimeMillis();
            // A zero lastTimeRefresh means no refresh has been recorded yet, so the first check
            // while the tab is selected always asks for a refresh.
            if (lastTimeRefresh == 0) {
                return true;
            } else if (now - lastTimeRefresh > 59 * 1000) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Changes netData in place: the league filter builds a new list, then clears netData and
     * refills it, so the list the observer received is itself filtered.
     */
    protected void handlerNetResult(List<MatchScheduleListItemBean> netData) {
        // A league id of -1 means no restriction; with league id 5, only beans whose getLeagueId()
        // is 5 are kept.
        if (netData != null && getLeagueId() != -1) {
            List<MatchScheduleListItemBean> newList = new ArrayList<>();
            for (MatchScheduleListItemBean bean : netData) {
                if (bean.getLeagueId() == getLeagueId()) {
                    newList.add(bean);
                }
            }
            netData.clear();
            netData.addAll(newList);
        }
        // Also reached when the league filter removes every item; the count event then reports 0
        // for this sport and league.
        if (netData == null || netData.size() == 0) {
            getAdapter().getData().clear();
            getAdapter().notifyDataSetChanged();
            showAttentionEmpty(true);
            // A null list is reported as a count of 0, so subscribers to KEY_ATTENTION_COUNT_EVENT
            // always receive a number.
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(netData != null ? netData.size() : 0, getSportType(), getLeagueId()));
            return;
        }
        // Collects the match ids in list order so the static info cache can be queried with one
        // call.
        List<Integer> idList = new ArrayList<>();
        for (int i = 0; i < netData.size(); i++) {
            idList.add(i, netData.get(i).matchId);
        }
        HashMap<Integer, MatchStaticInfo> details = MatchStaticInfoCache.getStaticInfoMap(idList);
        for (int i = 0; i < netData.size(); i++) {
            // Matches with no cached static info are passed on as received.
            MatchStaticInfo matchDetail = details.get(netData.get(i).matchId);
            if (matchDetail != null) {
                MatchStaticInfoHelper.fillMatchInfo(matchDetail, netData.get(i));
            }
        }
        handlerCollectionResultData(netData);
    }

    public void hintFsaLayout() {
        fsaLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        // The container may be absent from the layout; in that case nothing is inflated, fsaLayout
        // and fsaToAttention stay null, and no click listener is set.
        rlListContentLayout = findView(R.id.rlListContentLayout);
        if (rlListContentLayout != null) {
            // Inflating with a root attaches the empty-follow layout to the container, which is
            // why findView can locate its views next.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_score_attention, rlListContentLayout);
            fsaLayout = findView(R.id.fsaLayout);
            fsaToAttention = findView(R.id.fsaToAttention);
            setAttentionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only posts the sport type on KEY_MATCH_ATTENTION_EVENT; whatever
                    // subscribes to that key handles the navigation.
                    LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", AttentionClickEvent.class).post(new AttentionClickEvent(getSportType()));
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
        // Results do not return here; they arrive through attentionDataList, which observeEvent
        // observes.
        followedVM.getMatchAttention(getSportType(), getSortType(), getLeagueId(), refreshType);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();

        // The fragment is the lifecycle owner, so updates are delivered only while it is active.
        followedVM.attentionDataList.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                // Init is marked finished on both success and failure, so checks based on
                // isInitFinished treat the page as loaded whatever the outcome.
                setInitFinished();
                handlerNetResult(data);
            }

            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                if (getSmartRefreshLayout() != null) {
                    getSmartRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                setInitFinished();
                // Passing false hides the empty-follow layout and loading before the error is
                // shown.
                showAttentionEmpty(false);
                showPageError(errMsg);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    public void setAttentionListener(View.OnClickListener listener) {
        fsaToAttention.setOnClickListener(listener);
    }

    @Override
    public void showAttentionEmpty(boolean isEmpty) {
        // Acts only when the placeholder is a HomePlaceholderView; otherwise the empty-follow
        // layout keeps its current visibility.
        if (!(getPlaceholderView() instanceof HomePlaceholderView)) {
            return;
        }
        if (isEmpty) {//关注列表为空
            showFsaLayout();
        } else {
            hintFsaLayout();
            // The non-empty branch also hides page loading; the empty branch leaves loading as it
            // is.
            hidePageLoading();
        }
    }

    public void showFsaLayout() {
        fsaLayout.setVisibility(View.VISIBLE);
    }
}
