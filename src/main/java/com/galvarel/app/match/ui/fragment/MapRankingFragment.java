/*
 * Shows one league's map ranking. The league id travels through the fragment arguments, initData
 * asks RankingVM for the maps, and the observer puts them into MapRandingRcvAdapter or shows the
 * empty page. The placeholder view comes from the shared refresh-list layout and is returned
 * through getPlaceholderView.
 */
package com.galvarel.app.match.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsFragment;
import com.galvarel.app.match.model.MapRankingBean;
import com.galvarel.app.match.ui.adapter.MapRandingRcvAdapter;
import com.galvarel.app.match.vm.RankingVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图榜: the CS maps of a league, each with its plays and its win rates on the CT and T sides.
 */
public class MapRankingFragment extends BaseESportsFragment {
    private long leagueId;
    private RankingVM rankingVM;
    private MapRandingRcvAdapter adapter;
    private PlaceholderView placeholderView;

    public static MapRankingFragment newInstance(long leagueId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        MapRankingFragment fragment = new MapRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            leagueId = getArguments().getLong("leagueId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_refresh_list;
    }

    /**
     * Returns null until initView has run and found the view.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(RankingVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.pv_placeholder);
        RecyclerView recyclerView = findView(R.id.rcv_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MapRandingRcvAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The maps are requested only here; this class wires no refresh or retry.
        rankingVM.getMapRankingList(leagueId);
    }

    @Override
    protected void bindVM() {
        rankingVM.getMpaRankingDataListResult.observe(this, new LiveDataObserver<List<MapRankingBean>>() {
            @Override
            public void onSuccess(List<MapRankingBean> maps) {
                // A null or empty result shows the empty page without clearing rows that are
                // already shown.
                if (maps == null || maps.isEmpty()) {
                    showPageEmpty();
                    return;
                }
                adapter.setNewData(maps);
            }

            @Override
            public void onFailed(int code, @Nullable String message) {
                super.onFailed(code, message);
                // A failure also ends in the empty page with a fixed message, not in an error
                // state.
                showPageEmpty("暂无数据");
            }
        });
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void setListener() {
    }
}
