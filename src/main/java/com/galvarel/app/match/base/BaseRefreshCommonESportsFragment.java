/*
 * Ready-made refreshable list screen built on the layout common_layout_refresh_list. initView
 * looks up the refresh layout, placeholder, recycler and root LinearLayout, connects the refresh
 * callbacks, attaches the subclass adapter and inserts an optional header at the top of the root.
 * initData shows the loading page and starts onRefreshData. The placeholder's retry button runs
 * initData again. Subclasses supply getAdapter and the data loading.
 */
package com.galvarel.app.match.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.match.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.FastClickGuard;

/**
 * 默认刷新列表基类
 */
public abstract class BaseRefreshCommonESportsFragment extends BaseRefreshESportsFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private LinearLayout rootLl;

    protected LinearLayout getRootLl() {
        return rootLl;
    }

    /**
     * 添加子类顶部布局
     */
    protected void addTopHeader(View view) {
        // Index 0 puts the header above everything else in the root layout; a null view, or a root
        // that has not been found yet, is ignored.
        if (view != null && rootLl != null) {
            FastClickGuard.guard(view);
            rootLl.addView(view, 0);
        }
    }

    protected View getTopHeaderVew() {
        return null;
    }

    @Override
    protected int getLayoutId() {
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
        // Runs before setListener in the parent's order, so placeholderView is already found when
        // the retry listener is attached.
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        recyclerView = (RecyclerView) findView(R.id.rcv_recycler);
        rootLl = (LinearLayout) findView(R.id.ll_refresh_root);

        // Connects the pull-to-refresh and load-more callbacks to onRefreshData and
        // onLoadMoreData.
        initRefreshLayout();
        initRecyclerView();

        //添加头部
        View topHeaderVew = getTopHeaderVew();
        if (topHeaderVew != null) {
            addTopHeader(topHeaderVew);
        }
    }

    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // getAdapter is called twice, and the adapter attached is the one returned by the second
        // call; with no adapter the list stays empty.
        if (getAdapter() != null) {
            recyclerView.setAdapter(getAdapter());
        }


    }

    @Override
    protected void initData() {
        // The loading page stays up until the result handlers, such as processPageSuccess or
        // processPageFailed, hide it.
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying repeats the first load in full, loading page included.
                initData();
            }
        });
    }

    @Override
    protected void observeEvent() {
    }

    protected abstract BaseQuickAdapter getAdapter();
}
