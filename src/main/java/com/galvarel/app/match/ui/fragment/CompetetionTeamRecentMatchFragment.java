/*
 * Shows one league's matches as a paged list: the recent matches, or, when isRecentMatch is false,
 * the schedule with a follow toggle on each match. Requests go through CompetitionTeamVM with the
 * page from getCurrentPage, getLoadMorePage or getRefreshPage, and the observer in setListener
 * merges each page into the adapter. Only the schedule variant gets CommonMatchVM in initVM and
 * wires the follow observers and the iv_expand click in setListener, so those two methods must
 * agree on isRecentMatch. A follow click remembers the tapped match in collectItem, and the result
 * callbacks update that same object.
 */
package com.galvarel.app.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.PageResponse;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.vm.CommonMatchVM;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRecyclerViewFragment;
import com.galvarel.app.match.model.CompetetionRecentMatchBean;
import com.galvarel.app.match.ui.adapter.CompetetionRecentMatchAdapter;
import com.galvarel.app.match.vm.CompetitionTeamVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveRoomNavigator;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * @Desc 赛事 近期比赛
 */
public class CompetetionTeamRecentMatchFragment extends BaseRecyclerViewFragment {
    /**
     * Created in getAdapter; in the schedule variant it must already exist when setListener
     * attaches the child-click listener.
     */
    public CompetetionRecentMatchAdapter adapter = null;
    private CompetitionTeamVM matchVM;

    // 赛事ID
    private int leagueId;

    private int sportId;
    /**
     * Defaults to true, but getIntentData overwrites it from the arguments, where a missing key
     * reads as false.
     */
    private boolean isRecentMatch = true;

    public static CompetetionTeamRecentMatchFragment newInstance(int leagueId, int sportId, boolean isRecentMatch) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);
        args.putBoolean("isRecentMatch", isRecentMatch);
        CompetetionTeamRecentMatchFragment fragment = new CompetetionTeamRecentMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
        isRecentMatch = getArguments().getBoolean("isRecentMatch");
    }

    private CommonMatchVM commonMatchVM;
    /**
     * The match whose follow button was tapped last; the add and cancel callbacks change hasFollow
     * on this object.
     */
    private CompetetionRecentMatchBean.MatchMainInfo collectItem;

    @Override
    protected BaseQuickAdapter getAdapter() {
        adapter = new CompetetionRecentMatchAdapter(isRecentMatch, sportId);
        return adapter;
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Paging runs on load-more only; pull-to-refresh stays off.
        enableLoadMore(true);
        enableRefresh(false);
    }

    @Override
    protected void initData() {
        matchVM.getCompetetionRecentMatch(sportId, leagueId, getCurrentPage(), isRecentMatch);
    }

    @Override
    protected void setListener() {
        //近期/赛程
        matchVM.competetionTeamRecentMatchDataResult.observe(this, new LiveDataObserver<PageResponse<CompetetionRecentMatchBean>>() {
            @Override
            public void onSuccess(PageResponse<CompetetionRecentMatchBean> bean) {
                stopRefresh();
                stopLoadMore();
                hidePageLoading();
                hideDialogLoading();
                // Loading indicators are cleared before this check, so a null result never leaves
                // one showing.
                if (bean == null || adapter == null) {
                    showPageEmpty();
                    return;
                }
                // Page 1 replaces the rows; any later page appends and advances the inherited
                // mainCurrentPage counter.
                if (bean.getPageNum() == 1) {
                    adapter.getData().clear();
                } else {
                    mainCurrentPage++;
                }
                if (bean.getList() != null) {
                    // Flattens the groups into one row list: each group's head title, then its
                    // matches. For example, groups of 3 and 2 matches give 2 + 5 = 7 rows, so the
                    // adapter holds title items mixed with MatchMainInfo items.
                    List dates = new ArrayList<>();
                    for (int i = 0; i < bean.getList().size(); i++) {
                        CompetetionRecentMatchBean recentMatchBean = bean.getList().get(i);
                        dates.add(recentMatchBean.getHeadTitle());
                        dates.addAll(recentMatchBean.getMatchMainInfoList());
                    }
                    adapter.addData(dates);
                }
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
                // Load-more stays on only while pages remain: page 2 of 3 keeps it on, and page 3
                // of 3 turns it off.
                enableLoadMore(bean.getPageNum() < bean.getTotalPage());
            }

            @Override
            public void onFailed(int errorCode, @Nullable String errorMsg) {
                processPageFailed(errorMsg, adapter);
            }
        });

        if (!isRecentMatch) {
            commonMatchVM.addCollectionResult.observe(this, new LiveDataObserver<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtils.show("收藏成功");
                    // Updates the cached item instead of fetching again, posts true on
                    // MATCH_COLLECTION_ADD_CHANGE for any subscribers, then redraws the list.
                    collectItem.hasFollow = 1;
                    LiveEventBus
                            .get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class)
                            .post(true);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int errorCode, @Nullable String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            });
            commonMatchVM.cancelCollectionResult.observe(this, new LiveDataObserver<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtils.show("取消成功");
                    // Same as the add callback, with hasFollow set back to 0; the same bus key and
                    // value are posted in both cases.
                    collectItem.hasFollow = 0;
                    LiveEventBus
                            .get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class)
                            .post(true);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int errorCode, @Nullable String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            });

            adapter.setOnItemChildClickListener(((adapter1, view, position) -> {
                int viewId = view.getId();
                if (viewId == R.id.iv_expand) {
                    // Only clicks on iv_expand count; the tapped item is stored before
                    // collectionEvent reads it.
                    collectItem = (CompetetionRecentMatchBean.MatchMainInfo) adapter1.getItem(position);
                    collectionEvent();
                }
            }));
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void initVM() {
        matchVM = getViewModel(CompetitionTeamVM.class);
        // For recent matches commonMatchVM stays null, which is why the follow wiring in
        // setListener is guarded by the same check.
        if (!isRecentMatch) {
            commonMatchVM = getViewModel(CommonMatchVM.class);
        }
    }

    @Override
    protected void onPageErrorRetry() {
        // A retry requests getRefreshPage rather than the next page.
        matchVM.getCompetetionRecentMatch(sportId, leagueId, getRefreshPage(), isRecentMatch);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadMoreData() {
        matchVM.getCompetetionRecentMatch(sportId, leagueId, getLoadMorePage(), isRecentMatch);
    }

    private void collectionEvent() {
        // When the user is not logged in, this opens the login screen and sends nothing.
        // Otherwise, hasFollow 0 adds the follow and any other value cancels it.
        if (!UserManager.isLogin()) {
            LiveRoomNavigator.openLogin(getBaseActivity());
            return;
        }
        if (collectItem.hasFollow == 0) {
            commonMatchVM.addCollection(sportId, collectItem.matchId);
            return;
        }
        commonMatchVM.cancelCollection(sportId, collectItem.matchId);
    }
}
