/*
 * Shows live-room search results for a query in a two-column grid and opens the tapped room. The
 * query goes from newInstance's arguments into the view model in initVM. Each result posted to
 * refreshData is shown as the list, as an error page when offline, or as an empty page.
 * Pull-to-refresh and load-more are turned off.
 */
package com.galvarel.app.live.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchLive;
import com.galvarel.app.base.common.base.BaseRcvFragment;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.search.vm.LiveSearchResultLiveVM;
import com.galvarel.app.live.ui.adapter.LiveSearchResultLiveAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveNavigator;
import unnamed.NetworkUtils2;
import unnamed.AppContextHolder;
import unnamed.RecyclerLayoutUtil;

public class LiveSearchResultLiveFragment extends BaseRcvFragment {

    /**
     * Starts with an empty list; results replace its data through setNewData.
     */
    private LiveSearchResultLiveAdapter adapter = new LiveSearchResultLiveAdapter(new ArrayList<>());
    private LiveSearchResultLiveVM mPresenter;

    public static LiveSearchResultLiveFragment newInstance(String pkStr) {
        Bundle args = new Bundle();
        args.putString("search", pkStr);
        LiveSearchResultLiveFragment fragment = new LiveSearchResultLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // bindEvent relies on initVM having set mPresenter. onDataLoadComplete runs first on every
        // outcome. Only a success with items skips the empty page, and an offline failure shows
        // the error page with its message instead.
        mPresenter.refreshData.observe(this, (result) -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                List<LiveSearchLive> data = result.getData();
                if (data != null && data.size() > 0) {
                    adapter.setNewData(data);
                    return;
                }
                adapter.setNewData(new ArrayList<>());
            } else {
                if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
                    adapter.setNewData(new ArrayList<>());
                    showPageError(result.getMessage());
                    return;
                }
                adapter.setNewData(new ArrayList<>());
            }
            showPageEmpty("暂无相关主播");
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultLiveVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPresenter.setSearch(bundle.getString("search"));
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Side padding of dp_5 and top padding of dp_10 with no bottom padding, followed by a
        // two-column grid layout manager.
        recyclerView.setPadding((int) getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_5), 0);
        recyclerView.setLayoutManager(RecyclerLayoutUtil.createGridLayoutManager(getContext(), 2));

        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        enableRefresh(false);
        enableLoadMore(false);
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<LiveSearchLive> data = ((LiveSearchResultLiveAdapter) adapter).getData();
        // Out-of-range positions and null items are ignored.
        if (data != null && position < data.size()) {
            LiveSearchLive dataBean = data.get(position);
            if (dataBean != null) {
                // Every result opens with "聊天" as the second LiveParams argument; the anchor list
                // instead picks this value from the live flag.
                LiveNavigator.startLive(this.getActivity(), new LiveParams(dataBean.getAnchorId(), "聊天"));
            }
        }
    }

    public void refreshSearch(String pkStr) {
        // The new term is set before refresh is called, so the reload follows the change.
        mPresenter.setSearch(pkStr);
        mPresenter.refresh();
    }
}
