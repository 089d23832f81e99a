/*
 * Shows a paged, pull-to-refresh list of withdrawal records backed by WithdrawalListPresenter.
 * First load, error retry, pull-down and pull-up call the presenter's refresh or loadMore, and
 * results come back through two LiveData fields. refreshData replaces the list and chooses between
 * content, empty page and error page, while loadMoreData appends rows or marks the end of paging.
 * Local rows are cleared before every refresh so old rows never mix with the new first page.
 */
package com.galvarel.app.user.ui.task;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.WithdrawalData.WithdrawalRecord;

public class WithdrawalListFragment extends BaseRefreshFragment {

    private WithdrawalListAdapter adapter;
    private WithdrawalListPresenter mPresenter;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    @Override
    public void initVM() {
        // bindEvent dereferences mPresenter to observe its LiveData, so this must have run before
        // it.
        mPresenter = getViewModel(WithdrawalListPresenter.class);
    }

    public static WithdrawalListFragment newInstance() {
        return new WithdrawalListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_task_record;
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findViewById(R.id.infor_placeholder);
        refreshLayout = findView(R.id.srl_task_points_record);
        initRefreshView();
        enableRefresh(true);
        // Load-more starts disabled and is switched on only when a pull-down refresh begins or a
        // refresh returns rows.
        enableLoadMore(false);
        RecyclerView rvRecord = findView(R.id.rv_task_points_record);
        adapter = new WithdrawalListAdapter(new ArrayList<>());
        rvRecord.setAdapter(adapter);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        //初始化加载数据
        mPresenter.refreshData.observe(this, new Observer<ApiResult<List<WithdrawalRecord>>>() {
            @Override
            public void onChanged(ApiResult<List<WithdrawalRecord>> r) {
                // Both finish calls run on every result because either gesture may be in progress,
                // and the spinners must stop even when r is null.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (r == null) {
                    return;
                }
                if (r.isSuccess()) {
                    adapter.setNewData(r.getData());
                    // Load-more is offered only when the first page has at least one row; an empty
                    // success shows the empty page instead.
                    boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(hasData);
                    if (!hasData) {
                        showPageEmpty("暂无数据");
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    // An error code of Integer.MIN_VALUE is treated as an empty result and shown
                    // on the empty page; any other code shows the error page, whose retry button
                    // reruns loadData.
                    if (r.getCode() == Integer.MIN_VALUE) {
                        showPageEmpty(r.getMessage());
                    } else {
                        showPageError(r.getMessage());
                    }
                }
            }
        });

        //加载更多数据
        mPresenter.loadMoreData.observe(this, new Observer<ApiResult<List<WithdrawalRecord>>>() {
            @Override
            public void onChanged(ApiResult<List<WithdrawalRecord>> r) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (r == null) {
                    return;
                }
                if (r.isSuccess()) {
                    // Appends in place to the adapter's list when it exists; a failed load-more
                    // keeps the rows already shown.
                    if (adapter.getData() == null) {
                        adapter.setNewData(r.getData());
                    } else {
                        adapter.getData().addAll(r.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Only Integer.MAX_VALUE ends paging with the no-more-data state; other
                    // failures just stop the spinner.
                    if (r.getCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Used for the first load and the error-page retry: shows the full-page loader, drops old
        // rows, then requests the first page.
        showPageLoading();
        //清空数据
        clearAdapterData();
        mPresenter.refresh();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefreshData() {
        clearAdapterData();
        mPresenter.refresh();
        // Re-enables load-more for the new cycle; the refresh result may turn it off again.
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * 清空adapter数据
     */
    private void clearAdapterData() {
        // Skips the redraw when there is nothing to clear.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

}
