/*
 * Lays out the list page from news_fragment_rv_base as a single vertical column and ties it to the
 * base refresh flow: the first load shows the page loading state before calling loadData, while a
 * refresh calls loadData alone.
 */
package com.galvarel.app.news.information.ui.profile.view.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A refreshable list page of the team/player profile: the subclass gives the adapter and loads the
 * data; pull to refresh loads it again.
 */
public abstract class RvBaseFragment extends BaseRefreshFragment {

    protected RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;

    /**
     * Called from initView only, and the list keeps that adapter, so the subclass must have it
     * ready before the view is built.
     */
    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void loadData();

    @Override
    protected int getLayoutId() {
        return R.layout.news_fragment_rv_base;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(getAdapter());
        initRefreshView();
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    @Override
    protected void onRefreshData() {
        loadData();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }
}
