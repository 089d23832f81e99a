/*
 * Shows the micro-video home feed as a two-column staggered grid with pull-to-refresh and paged
 * loading, driven by a MicroVideoHomeVM. Refresh and load-more requests go to the view model, and
 * bindEvent observes its refreshData and loadMoreData results to replace or append the adapter's
 * list and settle the refresh layout, placeholder and footer. Tapping a card hands the whole list
 * and the view model's paging state to MicroVideoActivity. The isVisible flag, set by onResume,
 * onPause and setUserVisibleHint, gates the tab-reselect events that scroll to the top and
 * refresh.
 */
package com.galvarel.app.news.micro_video.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.widget.StaggeredDividerItemDecoration;
import com.galvarel.app.news.R;
import com.galvarel.app.news.micro_video.activity.MicroVideoActivity;
import com.galvarel.app.news.micro_video.adapter.MicroVideoHomeAapter;
import com.galvarel.app.news.micro_video.presenter.MicroVideoHomeVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.LogoutEvent;
import unnamed.MicroVideo2;
import unnamed.ParamsUtils;
import unnamed.ResourceUtils;

public class MicroVideoHomeFragment extends BaseRefreshFragment {
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout mLayout;
    private MicroVideoHomeVM microVideoHomeVM;
    private MicroVideoHomeAapter adapter;
    /**
     * The last writer wins between onResume/onPause and setUserVisibleHint; the tab-reselect
     * observers do nothing while it is false.
     */
    private boolean isVisible = false;
    
    public static MicroVideoHomeFragment newInstance() {
        return new MicroVideoHomeFragment();
    }
    
    /**
     * Uses placeholderView, recyclerView, adapter and microVideoHomeVM, so it depends on initVM
     * and initView having already run.
     */
    @Override
    protected void bindEvent() {
        // Retry from the error page shows the loading state and then takes the same refresh path
        // as pull-to-refresh.
        placeholderView.setPageErrorRetryListener(view -> {
            showPageLoading();
            initData();
        });
        
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                FragmentActivity activity = getActivity();
                // Glide loads are paused while the list moves and resumed once it settles, keeping
                // cover decoding out of the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //return if activity has destroyed
                    if (activity == null || getActivity().isDestroyed()) {
                        return;
                    }
                    Glide.with(getActivity()).resumeRequests();
                } else {
                    // Glide.with rejects a destroyed activity, so the pause is skipped as well
                    // once there is no live activity.
                    if (activity == null || getActivity().isDestroyed()) {
                        return;
                    }
                    Glide.with(getActivity()).pauseRequests();
                }
            }
        });
        
        microVideoHomeVM.refreshData.observe(this, new Observer<ApiResult<List<MicroVideo2>>>() {
            @Override
            public void onChanged(ApiResult<List<MicroVideo2>> result) {
                // All loading and refresh indicators stop and the no-more-data footer is reset
                // before the result is checked, so even a null result leaves the layout idle.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().resetNoMoreData();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    // The adapter's own list is cleared and refilled in place, so the adapter
                    // keeps the same list object; scrolling to position 0 first puts the new first
                    // page at the top.
                    List<MicroVideo2> datas = adapter.getData();
                    if (datas != null) {
                        recyclerView.scrollToPosition(0);
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        datas = new ArrayList<>();
                    }
                    datas.addAll(result.getData());
                    if (!datas.isEmpty()) {
                        adapter.notifyDataSetChanged();
                    } else {
                        showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
                    }
                    // Load more is enabled only when the refresh returned at least one item, so an
                    // empty feed cannot trigger paging.
                    getSmartRefreshLayout().setEnableLoadMore(!datas.isEmpty());
                } else {
                    // On failure the list is emptied and paging disabled before the error page
                    // appears, whose retry listener starts a new refresh.
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageError(ResourceUtils
                            .getString(R.string.info_net_exception));
                }
            }
        });
        
        microVideoHomeVM.loadMoreData.observe(this, new Observer<ApiResult<List<MicroVideo2>>>() {
            @Override
            public void onChanged(ApiResult<List<MicroVideo2>> result) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    // Appends in place and notifies only the new range; with 20 rows and 10 new
                    // items, positions 20 to 29 are inserted.
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        int s = adapter.getData().size();
                        int size = result.getData().size();
                        adapter.getData().addAll(result.getData());
                        adapter.notifyItemRangeInserted(s, size);
                    }
                } else {
                    // Only a failure whose code equals Integer.MAX_VALUE switches the footer to
                    // no-more-data; any other failure just ends this load and leaves further
                    // load-more attempts possible.
                    if (result.getCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
        
        
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The full current list and the view model's page number, page size, load-more
                    // and reset flags go along with the tapped position, so the player screen can
                    // start at that item and keep paging from the same point; 10000 is the request
                    // code.
                    List data = adapter.getData();
                    ParamsUtils.setVideoList(data);
                    Map<String, String> param = ParamsUtils.buildParams("1",
                            "", "",
                            microVideoHomeVM.getPageNum() + "",
                            microVideoHomeVM.getPageSize() + "",
                            microVideoHomeVM.isEnableLoadMore() + "",
                            microVideoHomeVM.isReset() + "",
                            position + "");
                    MicroVideoActivity.lunch(MicroVideoHomeFragment.this, param, 10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
            }
        });
        
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
            
            }
        });
        
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Tab reselection is ignored unless this fragment is resumed and visible to the
                // user, so hidden pages do not refresh.
                if (!isVisible) {
                    return;
                }
                try {
                    if (recyclerView == null) {
                        return;
                    }
                    // canScrollVertically(-1) is true only when the list is not already at the
                    // top, so the jump happens only when needed before autoRefresh starts a
                    // refresh.
                    if (recyclerView.canScrollVertically(-1)) {
                        recyclerView.scrollToPosition(0);
                    }
                    getSmartRefreshLayout().autoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer value) {
                        if (!isVisible) {
                            return;
                        }
                        if (recyclerView == null) {
                            return;
                        }
                        try {
                            if (recyclerView.canScrollVertically(-1)) {
                                recyclerView.scrollToPosition(0);
                            }
                            // mLayout is the layout getSmartRefreshLayout returns, so both tab
                            // events trigger the same refresh.
                            mLayout.autoRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    
    @Override
    public boolean enableLazyData() {
        return true;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mcro_video;
    }
    
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
    
    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mLayout;
    }
    
    @Override
    protected void initData() {
        // First load, pull-to-refresh and error retry all end here, and the result arrives through
        // refreshData rather than a return value.
        microVideoHomeVM.refresh();
    }
    
    @Override
    protected void initVM() {
        super.initVM();
        // Must run before initView, which passes recyclerView to this view model.
        microVideoHomeVM = getViewModel(MicroVideoHomeVM.class);
    }
    
    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        microVideoHomeVM.setRecyclerView(recyclerView);
        mLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        // Two vertical columns with dp_6 spacing, matching the dp_6 that MicroVideoHomeAapter
        // subtracts from half the screen width for each card.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), (int) getResources().getDimension(R.dimen.dp_6)));
        // The adapter starts with an empty list that the refreshData observer later fills in
        // place.
        adapter = new MicroVideoHomeAapter(new ArrayList<>(), getActivity());
        recyclerView.setAdapter(adapter);
        initRefreshView();
        enableRefresh(true);
        // Load more stays off until a refresh returns data and the refreshData observer enables
        // it.
        enableLoadMore(false);
        setFooterNoMoreDataMsg(ResourceUtils.getString(R.string.info_no_more_content));
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onLoadMoreData() {
        // The result comes back through loadMoreData, whose observer appends it to the adapter.
        microVideoHomeVM.loadMore();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }
    
    @Override
    protected void onRefreshData() {
        initData();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }
    
    @Override
    protected void processClick(View view) {
    
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }
}
