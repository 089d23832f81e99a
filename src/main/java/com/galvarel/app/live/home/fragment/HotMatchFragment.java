/*
 * Shows the hot-match page: it fetches one HotMatchResponse through LiveHttpApi and flattens its
 * recommendation, live and per-sport lists into one list of HotMatchDataItem rows. Those rows are
 * shown in a two-column grid with pull-to-refresh. Loading starts from initData, retryLoad,
 * refreshData or a pull, and each path goes through loadData. Its callback finishes the refresh,
 * rebuilds the rows and switches the placeholder between content, empty and error. The datas list
 * is shared by the adapter and the span lookup, so it is refilled in place rather than replaced.
 */
package com.galvarel.app.live.home.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.live.data.entity.HotMatchEntity;
import com.galvarel.app.base.baselib.data.live.data.entity.MatchLiveEntity;
import com.galvarel.app.base.baselib.data.live.data.entity.RecommendInfo;
import com.galvarel.app.base.baselib.data.live.data.itemdata.HotMatchDataItem;
import com.galvarel.app.base.baselib.data.live.data.itemdata.JumpLinkItem;
import com.galvarel.app.base.baselib.data.live.data.response.HotMatchResponse;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.adapter.HotMatchItemQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.LiveHttpApi;
import unnamed.LiveNavigator;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;

public class HotMatchFragment extends BaseLiveFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    private HotMatchItemQuickAdapter hotMatchItemQuickAdapter;
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Backing list handed to the adapter in initView and read by the span lookup by position, so
     * it must keep the same order as the adapter's rows.
     */
    private List<HotMatchDataItem> datas = new ArrayList<>();

    public HotMatchFragment() {
    }

    public static HotMatchFragment newInstance() {
        return new HotMatchFragment();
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
        // Only pull-to-refresh is used; the whole response arrives in one request, so there is no
        // paging.
        smartRefreshLayout.setEnableLoadMore(false);

        // Retry from the error placeholder goes through initData, so the full-page loading view is
        // shown again before the request.
        placeholder.setPageErrorRetryListener(v -> initData());
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_hot_match;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Rows are rebuilt in a fixed section order: recommendations, live matches, then football,
     * basketball, tennis and baseball. A section whose list is null or empty adds no rows at all,
     * not even its header.
     */
    public void handlerHotMatchResponse(HotMatchResponse response) {
        // A null response clears the adapter's rows; loadData only passes non-null responses, so
        // this branch serves outside callers.
        if (response == null) {
            hotMatchItemQuickAdapter.getData().clear();
        } else {
            List<HotMatchDataItem> _list = new ArrayList<>();

            //推荐
            List<RecommendInfo> recommendInfoList = response.recommendInfoList;
            if (recommendInfoList != null && recommendInfoList.size() > 0) {
                // All recommendations go into a single row that holds the whole list.
                _list.add(new HotMatchDataItem(1, 2, response.recommendInfoList));
            }

            //直播
            List<MatchLiveEntity> matchLiveList = response.matchLiveList;
            if (matchLiveList != null && matchLiveList.size() > 0) {
                // Header row for the section; its jump listener posts event type 1 when clicked,
                // and the sport sections below use 2 to 5 in order.
                _list.add(new HotMatchDataItem(2, 2, JumpLinkItem.createMatchLiveJump(new LiveMainJumpListener(1))));
                // index is the row count right after the header, that is, the position of the
                // section's first entity, and every entity in the section gets this same value.
                // Example: with the recommendation row and the live header in place the size is 2,
                // so each live entry is built with index 2.
                int index = _list.size();
                for (MatchLiveEntity entity : response.matchLiveList) {
                    _list.add(new HotMatchDataItem(index, 3, 1, entity));
                }
            }

            //足球赛事
            List<HotMatchEntity> footballMatch = response.footballMatch;
            if (footballMatch != null && footballMatch.size() > 0) {
                _list.add(new HotMatchDataItem(2, 2, JumpLinkItem.createFootballMatchJump(new LiveMainJumpListener(2))));
                int index = _list.size();
                for (HotMatchEntity entity : response.footballMatch) {
                    _list.add(new HotMatchDataItem(index, 4, 1, entity));
                }
            }
            //篮球赛事
            List<HotMatchEntity> basketballMatch = response.basketballMatch;
            if (basketballMatch != null && basketballMatch.size() > 0) {
                _list.add(new HotMatchDataItem(2, 2, JumpLinkItem.createBasketballMatchJump(new LiveMainJumpListener(3))));
                int index = _list.size();
                for (HotMatchEntity entity : basketballMatch) {
                    _list.add(new HotMatchDataItem(index, 4, 1, entity));
                }
            }
            //网球赛事
            List<HotMatchEntity> tennisMatch = response.tennisMatch;
            if (tennisMatch != null && tennisMatch.size() > 0) {
                _list.add(new HotMatchDataItem(2, 2, JumpLinkItem.createTennisMatchJump(new LiveMainJumpListener(4))));
                int index = _list.size();
                for (HotMatchEntity entity : tennisMatch) {
                    _list.add(new HotMatchDataItem(index, 4, 1, entity));
                }
            }

            List<HotMatchEntity> baseballMatch = response.baseballMatch;
            if (baseballMatch != null && baseballMatch.size() > 0) {
                _list.add(new HotMatchDataItem(2, 2, JumpLinkItem.createBaseballMatchJump(new LiveMainJumpListener(5))));
                int index = _list.size();
                for (HotMatchEntity entity : baseballMatch) {
                    _list.add(new HotMatchDataItem(index, 4, 1, entity));
                }
            }
            // Refilled in place because the adapter and the span lookup both hold this list
            // object.
            datas.clear();
            datas.addAll(_list);
        }
        // Runs on both branches, so the grid redraws after a clear as well as after a rebuild.
        hotMatchItemQuickAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();

        showPageLoading();
        loadData();
    }

    @Override
    protected void initView() {
        super.initView();

        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);

        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());

        hotMatchItemQuickAdapter = new HotMatchItemQuickAdapter(getContext(), datas);
        // Two spans per row; each item's getSpanSize decides whether it takes one column or the
        // full width.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        hotMatchItemQuickAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return datas.get(i).getSpanSize();
            }
        });
        recyclerView.setAdapter(hotMatchItemQuickAdapter);
        hotMatchItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position 0 never navigates, and only clicks reported with the itemLayout view id
                // are handled.
                if (i > 0 && view.getId() == R.id.itemLayout) {
                    HotMatchDataItem item = (HotMatchDataItem) baseQuickAdapter.getItem(i);

                    //直播跳转
                    if (item != null && item.getData() instanceof MatchLiveEntity) {
                        // Live entries open the live detail screen keyed by the entry's anchor id.
                        MatchLiveEntity data = (MatchLiveEntity) item.getData();
                        LiveParams params = new LiveParams(data.getAnchorId());
                        //跳转至直播详情
                        LiveNavigator.startLiveDetail(getActivity(), params);
                    } else if (item != null && item.getData() instanceof HotMatchEntity) {
                        HotMatchEntity data = (HotMatchEntity) item.getData();
                        // Match entries open the match screen; the sport id is a string and is
                        // parsed to an int here.
                        startHotMatchActivity(data.getMatchId(), Integer.parseInt(data.getSportId()));
                    }
                }

            }
        });
    }

    public void loadData() {
        // The request is registered through add, and the callback is built with the host activity.
        add(liveHttpApi.getHotMatch(new HttpCallback<HotMatchResponse>(getActivity()) {
            @Override
            public void onSuccess(HotMatchResponse response) {
                // The refresh header is finished on every outcome, including loads that did not
                // start from a pull.
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                // A non-null response shows content even when every section was empty; only a null
                // response shows the empty page.
                if (response != null) {
                    handlerHotMatchResponse(response);
                    placeholder.showContent();
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String errMsg) {
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                hotMatchItemQuickAdapter.getData().clear();
                hotMatchItemQuickAdapter.notifyDataSetChanged();
                // Failure code 200 is shown as an empty page rather than an error; any other code
                // shows the error view with its message, whose retry calls initData.
                if (code == 200) {
                    showPageEmpty("");
                } else {
                    showPageError(errMsg);
                }

            }
        }));
    }

    // 刷新数据提供给外部的方法
    public void refreshData() {
        // Reloads without the full-page loading view, unlike retryLoad.
        loadData();
    }

    /**
     * 重试
     */
    @Override
    public void retryLoad() {
        super.retryLoad();
        showPageLoading();
        loadData();
    }

    /**
     * Click listener for section header rows; it only carries an event type and posts it.
     */
    class LiveMainJumpListener implements View.OnClickListener {
        private int eventType;

        public LiveMainJumpListener(int eventType) {
            this.eventType = eventType;
        }

        @Override
        public void onClick(View v) {
            // Posts the type on the KEY_LiveMainEvent channel for any observer; nothing here
            // navigates.
            LiveEventBus.get("KEY_LiveMainEvent").post(eventType);
        }
    }
}
