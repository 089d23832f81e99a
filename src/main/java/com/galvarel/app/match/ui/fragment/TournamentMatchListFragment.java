/*
 * Shows the matches of one tournament in a pull-to-refresh list, where a row tap opens match
 * details and a star icon follows or unfollows a match. The sport type and tournament id come from
 * the arguments, and both the first load and each refresh ask MatchDataVM for the list with the
 * current user id. Each successful result replaces every row in the adapter. Follow taps go to
 * CommonMatchVM, and only its results change a row's hasFollow flag through changeCollection,
 * which also posts a collection-change event on LiveEventBus.
 */
package com.galvarel.app.match.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.vm.CommonMatchVM;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRefreshESportsFragment;
import com.galvarel.app.match.model.TournamentMatchListBean;
import com.galvarel.app.match.ui.adapter.TournamentMatchListAdapter;
import com.galvarel.app.match.vm.MatchDataVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.LiveRoomNavigator;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class TournamentMatchListFragment extends BaseRefreshESportsFragment {

    /**
     * Stays DOTA when no arguments are set, because getIntentData only overwrites it if a Bundle
     * exists.
     */
    private int matchType = MatchEnum.DOTA.code;
    private String tournamentId;
    private RecyclerView recyclerView;
    private CommonMatchVM commonMatchVM;
    private TournamentMatchListAdapter matchListAdapter;
    private SmartRefreshLayout refreshLayout;
    private MatchDataVM dataListVM;
    private PlaceholderView placeholderView;

    private void changeCollection(String matchId, boolean follow) {
        if (matchListAdapter == null) {
            return;
        }
        // The loop stops at the first row whose id equals matchId, sets hasFollow to 1 or 0, and
        // refreshes that row. For example, after following, hasFollow is 1, so the next star tap
        // on that row calls cancelCollection.
        int index = -1;
        int size = matchListAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            TournamentMatchListBean data = matchListAdapter.getData().get(i);
            if (!TextUtils.isEmpty(matchId) && matchId.equals(data.id)) {
                data.hasFollow = follow ? 1 : 0;
                index = i;
                break;
            }
        }
        matchListAdapter.notifyItemChanged(index);
        // The event carries true for both follow and unfollow, and it is posted even when no row
        // matched.
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }

    private void initRecyclerView() {
        matchListAdapter = new TournamentMatchListAdapter(getBaseActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(matchListAdapter);
        // Rows with no item or an empty id are ignored; hasLive is passed as a boolean that is
        // true only when it equals 1.
        matchListAdapter.setOnItemClickListener((adapter, view, position) -> {
            TournamentMatchListBean item = (TournamentMatchListBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (TextUtils.isEmpty(item.id)) {
                return;
            }
            LiveRoomNavigator.startMatchDetail(getBaseActivity(), item.sportId, item.id, "", item.hasLive == 1);

        });
        matchListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the collect icon is handled. A logged-out user is sent to login with no request
            // made, and the row's star does not change until the add or cancel result arrives.
            if (view.getId() == R.id.iv_collect) {
                TournamentMatchListBean model = matchListAdapter.getData().get(position);
                if (model == null) {
                    return;
                }
                if (!UserManager.isLogin()) {
                    LiveRoomNavigator.startLogin(getBaseActivity());
                    return;
                }

                if (model.hasFollow == 0) {
                    commonMatchVM.addCollection(model.sportId, model.id);
                } else {
                    commonMatchVM.cancelCollection(model.sportId, model.id);
                }
            }
        });

        // Glide image loads are paused during scrolling and resumed once the list is idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getBaseActivity()).resumeRequests();
                } else {
                    Glide.with(getBaseActivity()).pauseRequests();
                }
            }
        });
    }

    public static TournamentMatchListFragment newInstance(int matchType, String tournamentId) {
        Bundle bundle = new Bundle();
        // The keys "matchType" and "id" must match those read in getIntentData.
        bundle.putInt("matchType", matchType);
        bundle.putString("id", tournamentId);
        TournamentMatchListFragment fragment = new TournamentMatchListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchType = bundle.getInt("matchType");
            tournamentId = bundle.getString("id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tournament_match_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        onRefreshData();
    }

    @Override
    protected void initVM() {
        dataListVM = getViewModel(MatchDataVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        recyclerView = (RecyclerView) findView(R.id.rcv_recycler);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        initRefreshLayout();
        initRecyclerView();
        // Load-more is turned off, so the whole list comes from the single request in
        // onRefreshData.
        enableLoadMore(false);
    }

    @Override
    protected void observeEvent() {
        dataListVM.getTournamentMatchDataListResult.observe(this, new LiveDataObserver<List<TournamentMatchListBean>>() {
            @Override
            public void onSuccess(List<TournamentMatchListBean> data) {
                stopRefresh();
                hidePageLoading();
                // Only null shows the empty page; a non-null empty list clears the rows and leaves
                // an empty list on screen.
                if (data == null) {
                    showPageEmpty();
                    return;
                }
                // Clearing and notifying before addData removes the previous rows, so a refresh
                // replaces the list instead of appending to it.
                matchListAdapter.getData().clear();
                matchListAdapter.notifyDataSetChanged();
                matchListAdapter.addData(data);
            }

            @Override
            public void onFailed(int errCode, String msg) {
                super.onFailed(errCode, msg);
                stopRefresh();
                hidePageLoading();
                showPageEmpty("暂无数据");
            }
        });

        commonMatchVM.addCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showToast("收藏成功");
                // The returned string is used as the match id to find the row whose star should
                // change.
                changeCollection(data, true);
            }

            @Override
            public void onFailed(int errCode, @Nullable String msg) {
                ToastUtils.showToast(msg);
            }
        });

        commonMatchVM.cancelCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showToast("取消成功");
                changeCollection(data, false);
            }

            @Override
            public void onFailed(int errCode, @Nullable String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // The uid is turned into a String by appending an empty string before it is sent with the
        // request.
        String uid = UserManager.getUid() + "";
        dataListVM.getMatchDataList(matchType, tournamentId, uid);
    }

    @Override
    protected void setListener() {

    }
}
