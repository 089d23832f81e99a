package com.galvarel.app.match.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.match.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A refreshable, pageable list screen over a BRVAH 3 adapter (getAdapter), the activity twin of
 * BaseRecyclerViewFragment: its layout holds srl_refresh, rcv_recycler and pv_placeholder, the list takes
 * getLayoutManager. Pulling down runs refreshData, reaching the end runs loadMoreData, the error page's retry
 * runs onPageErrorRetry, taps on rows and on their children go to onItemClick and onItemChildClick.
 */
public abstract class BaseRecyclerViewActivity extends BaseRefreshESportsActivity {
    private SmartRefreshLayout refreshLayout;
    protected PlaceholderView placeholderView;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;

    protected abstract BaseQuickAdapter getAdapter();

    /** The screen's title; null keeps the one it has. */
    protected abstract String getCenterTitle();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract void refreshData();

    protected abstract void loadMoreData();

    protected abstract void onPageErrorRetry();

    protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public int getLayoutId() {
        return R.layout.common_layout_refresh_list;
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
    protected void initView() {
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        recyclerView = findView(R.id.rcv_recycler);
        if (getCenterTitle() != null) {
            setTitle(getCenterTitle());
        }
        initRefreshLayout();
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(adapter = getAdapter());
    }

    @Override
    protected void onRefreshData() {
        refreshData();
    }

    @Override
    protected void onLoadMoreData() {
        loadMoreData();
    }

    @Override
    protected void setListener() {
        placeholderView.setPageErrorRetryListener(v -> onPageErrorRetry());
        this.adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        this.adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }
}
