/*
 * Loads hot matches and shows them in a two-column grid with pull-to-refresh; load-more is
 * disabled. One request runs at a time, guarded by isLoadFlag. Each success replaces the whole
 * list and shows either the items or an empty page. A failure clears the list and shows an empty
 * page when the code is 200, otherwise an error page. initFlag records that a first response has
 * arrived: the loading page is shown only before that, and refreshData is ignored until then.
 */
package com.galvarel.app.live.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.live.data.entity.HotMatchEntity;
import com.galvarel.app.base.baselib.data.live.data.itemdata.RoomMatchItem;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.adapter.MatchItemQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.LiveHttpApi;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;

public class FootballListFragment extends BaseLiveFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * This field hides the base class placeholder but is filled from the same view id.
     */
    private PlaceholderView placeholder;

    /**
     * Every request built here is registered through add, so onDestroyView cancels it together
     * with the view.
     */
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    private List<RoomMatchItem> datas = new ArrayList<>();
    private MatchItemQuickAdapter matchItemQuickAdapter;

    private boolean initFlag = false;
    private boolean isLoadFlag = false;

    public static FootballListFragment newInstance() {
        return new FootballListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_hot_match;
    }

    @Override
    protected void initView() {
        super.initView();
        // A request from an earlier view was cleared in onDestroyView without its callbacks.
        isLoadFlag = false;
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        placeholder = findView(R.id.placeholder);
        matchItemQuickAdapter = new MatchItemQuickAdapter(getContext(), datas);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        matchItemQuickAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each item supplies its own span out of the grid's two columns, so a span of 2
                // fills a whole row.
                return datas.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(matchItemQuickAdapter);
        matchItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomMatchItem roomMatchItem = (RoomMatchItem) adapter.getItem(position);
                if (roomMatchItem != null && roomMatchItem.getData() != null) {
                    HotMatchEntity entity = roomMatchItem.getData();
                    // The sport id arrives as a string, and parseInt throws if it is not numeric.
                    startHotMatchActivity(entity.getMatchId(), Integer.parseInt(entity.getSportId()));
                }
            }
        });
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new fragment instance starts as not yet loaded, so its first initData shows the
        // loading page.
        initFlag = false;
    }

    @Override
    protected void initData() {
        super.initData();
        if (!initFlag) {
            showPageLoading();
        }
        loadData();
    }

    public void loadData() {
        // A call made while a request is pending is dropped, not queued. Both callbacks reset the
        // flag, so the next call can start a new request.
        if (isLoadFlag) return;
        isLoadFlag = true;
        // The match type comes from getMatchType, so subclasses can reuse this loading path for
        // another list by overriding it.
        add(liveHttpApi.getHotMatches(getMatchType(), new HttpCallback<List<HotMatchEntity>>(getActivity()) {
            @Override
            public void onSuccess(List<HotMatchEntity> data) {
                initFlag = true;
                isLoadFlag = false;
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                // The list is cleared before it is refilled, so a refresh replaces the items
                // rather than appending to them.
                datas.clear();
                if (data != null && data.size() > 0) {
                    for (HotMatchEntity entity : data) {
                        datas.add(new RoomMatchItem(0, 1, entity));
                    }
                    placeholder.hide();
                } else {
                    showPageEmpty("");
                }
                matchItemQuickAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
                initFlag = true;
                isLoadFlag = false;
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                matchItemQuickAdapter.getData().clear();
                matchItemQuickAdapter.notifyDataSetChanged();
                // A failure that still reports code 200 is shown as an empty list, not as an
                // error.
                if (code == 200) {
                    showPageEmpty("");
                } else {
                    showPageError(msg);
                }
            }
        }));
    }

    public int getMatchType() {
        return 1;
    }

    @Override
    public void retryLoad() {
        showPageLoading();
        loadData();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        smartRefreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void refreshData() {
        // Before the first response, refreshes are ignored, which leaves the initial load and its
        // loading page to initData.
        if (!initFlag) return;
        loadData();
    }
}
