package com.galvarel.app.base.common.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.baselib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A refreshable list page: the subclass gives the adapter, loads the first page in refreshData and the next in
 * loadMoreData, and calls onDataLoadComplete when an answer (or an error) has come. Its layout holds a
 * smartRefreshLayout around a recyclerView, and a placeholder; retrying from the placeholder loads again.
 */
public abstract class BaseRcvFragment extends BaseRefreshFragment {

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout smartRefreshLayout;
    protected PlaceholderView placeholderView;
    /** The list's adapter, as getAdapter gave it in initView. */
    protected BaseQuickAdapter adapter;

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void refreshData();

    protected abstract void loadMoreData();

    protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rcv;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        adapter = getAdapter();
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
            }
        }
        if (adapter != null) {
            adapter.setOnItemClickListener((a, view, position) -> onItemClick(a, view, position));
            adapter.setOnItemChildClickListener((a, view, position) -> onItemChildClick(a, view, position));
        }
        initRefreshView();
        if (placeholderView != null) {
            placeholderView.setPageErrorRetryListener(v -> {
                showPageLoading();
                refreshData();
            });
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        showPageLoading();
        refreshData();
    }

    @Override
    protected void onRefreshData() {
        refreshData();
    }

    @Override
    protected void onLoadMoreData() {
        loadMoreData();
    }

    /** The answer came: the loader and the refresh and load-more animations stop. */
    protected void onDataLoadComplete() {
        hidePageLoading();
        stopRefresh();
        stopLoadMore();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
