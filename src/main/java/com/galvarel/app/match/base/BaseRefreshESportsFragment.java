/*
 * Fragment base for paged lists inside a SmartRefreshLayout. It keeps a page counter that only
 * getRefreshPage resets and only processPageSuccess advances. initRefreshLayout sends
 * pull-to-refresh to onRefreshData and load-more to onLoadMoreData. The result handlers stop both
 * spinners and the loading views, then update the adapter, switch load-more on or off, and show
 * the empty or error placeholder. getItemDivider supplies a transparent spacer. Each helper does
 * nothing when getRefreshLayout returns null.
 */
package com.galvarel.app.match.base;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.galvarel.app.base.baselib.data.PageResponse;
import com.galvarel.app.base.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.LoadMoreListener;
import unnamed.RefreshFooter;
import unnamed.RefreshHeader;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;

public abstract class BaseRefreshESportsFragment extends BaseESportsFragment {

    /**
     * Protected, so subclasses can also change the page counter directly; it starts at 1.
     */
    protected int mainCurrentPage = 1;

    protected void initRefreshLayout() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        // A null refresh layout leaves the header, footer and both callbacks unset.
        if (refreshLayout == null) {
            return;
        }

        //设置自定义Header
        RefreshHeader refreshHeader = getRefreshHeader();
        if (refreshHeader != null) {
            refreshLayout.setRefreshHeader(refreshHeader);
        }

        //设置自定Footer
        RefreshFooter refreshFooter = getRefreshFooter();
        if (refreshFooter != null) {
            refreshLayout.setRefreshFooter(refreshFooter);
        }

        //设置刷新回调监听
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });

        //设置加载更多监听
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMoreData();
            }
        });
    }

    public RecyclerView.ItemDecoration getItemDivider() {
        // Adds a transparent 4 dp gap before the first item, between items and after the last
        // item. A new decoration is built on every call, so adding the result more than once to
        // the same RecyclerView adds the gap more than once.
        return new DividerItemDecoration(Color.TRANSPARENT, DensityUtils.dpToPx(4.0F), 0, 0, 0)
                .setDrawFirstDivider(true)
                .setDrawLatDivider(true)
                .setDrawLastItem(true);
    }

    /**
     * 设置是否可以使用Refresh下拉刷新样式
     *
     * @param isRefresh 设置下拉刷新可用性
     */
    @Override
    public void enableRefresh(boolean isRefresh) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableRefresh(isRefresh);
        }
    }

    /**
     * 设置是否可以使用LoadMore上拉加载样式
     *
     * @param isLoadMore 设置LoadMore的可用性
     */
    @Override
    public void enableLoadMore(boolean isLoadMore) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableLoadMore(isLoadMore);
        }
    }

    /**
     * 获取当前页
     */
    protected int getCurrentPage() {
        return mainCurrentPage;
    }

    /**
     * 获取刷新开始页
     */
    protected int getRefreshPage() {
        // Resets the counter to 1 as a side effect before returning it.
        mainCurrentPage = 1;
        return mainCurrentPage;
    }

    /**
     * 获取加载更多页
     */
    protected int getLoadMorePage() {
        // Only reads the counter: with the counter at 2 this returns 3, and the counter stays 2
        // until that page succeeds.
        return mainCurrentPage + 1;
    }

    /**
     * 获取下拉刷新控件
     */
    protected abstract SmartRefreshLayout getRefreshLayout();

    /**
     * 获取底部样式
     */
    @Override
    protected RefreshFooter getRefreshFooter() {
        // Returning null makes initRefreshLayout skip setRefreshFooter, so the layout keeps the
        // footer it already has.
        return null;
    }

    /**
     * 数据刷新
     */
    @Override
    protected void onRefreshData() {
    }

    /**
     * 加载更多数据
     */
    @Override
    protected void onLoadMoreData() {
    }

    /**********************承载列表的对象*************************/

    /**
     * 处理分页结果，列表数据由调用方自行添加
     */
    @Deprecated
    protected <T> void processPageSuccess(PageResponse<T> pageResponse, List<T> list) {
        // A null response only shows the empty page; the list, the counter and load-more are not
        // touched.
        if (pageResponse == null) {
            showPageEmpty();
            return;
        }
        //判断加载的是否是第一页
        if (pageResponse.getPageNum() == 1) { //加载第一页
            //清空原页面数据
            list.clear();

            // The list was just cleared and the caller adds rows after this method, so emptiness
            // comes from the response. Load-more stays on only while pageNum < totalPage: page 1
            // of 1 turns it off.
            if (pageResponse.getList() == null || pageResponse.getList().isEmpty()) {
                showPageEmpty();
            }
        } else {
            //不是第一页，页码加1
            mainCurrentPage++;
        }
        //判断是否还可以加载
        enableLoadMore(pageResponse.getPageNum() >= pageResponse.getTotalPage() ? false : true);
    }

    /**
     * 处理业务列表
     */

    protected <T> void processPageSuccess(PageResponse<T> pageResponse, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        // The spinners and loading views stop first on every path, so a null response cannot leave
        // them running.
        stopRefresh();
        stopLoadMore();
        hidePageLoading();
        hideDialogLoading();

        if (pageResponse != null && adapter != null) {
            //判断加载的是否是第一页
            if (pageResponse.getPageNum() == 1) { //加载第一页
                //清空原页面数据
                adapter.getData().clear();
                // The backing list was cleared in place, so notifyDataSetChanged makes the adapter
                // redraw.
                adapter.notifyDataSetChanged();
            } else {
                //不是第一页，页码加1
                mainCurrentPage++;
            }

            //添加当前页数据
            if (pageResponse.getList() != null) {
                // The rows are appended; on a later page they follow the rows already shown.
                adapter.addData(pageResponse.getList());
            }

            // Checked after appending, so a first page with no rows shows the empty placeholder.
            if (adapter.getData().isEmpty()) {
                showPageEmpty();
            }

            //判断是否还可以加载
            enableLoadMore(pageResponse.getPageNum() >= pageResponse.getTotalPage() ? false : true);
        } else {
            // A null response or adapter only shows the empty page, without changing the rows or
            // the counter.
            showPageEmpty();
        }

    }

    /**
     * 第一页刷新失败时清空所有数据
     */

    protected <T> void processPageFailed(String errMsg, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        // Read before stopLoadMore, because finishing the load-more ends its loading state.
        boolean loadingMore = getRefreshLayout() != null && getRefreshLayout().isLoading();
        stopRefresh();
        stopLoadMore();
        hidePageLoading();
        hideDialogLoading();

        // A failed load-more keeps the loaded rows and shows no error, even the one of page 2
        // while the counter is still 1. Only a failed first page clears the list.
        if (getCurrentPage() != 1 || loadingMore) {
            return;
        }
        //显示异常
        showPageError(errMsg);
        // With no adapter the error is still shown, but there are no rows to clear.
        if (adapter == null) {
            return;
        }
        // Clearing the rows and notifying the adapter leaves only the error placeholder visible.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 停止刷新
     */
    @Override
    public void stopRefresh() {
        // Without a refresh layout both stop helpers do nothing.
        if (getRefreshLayout() != null) {
            getRefreshLayout().finishRefresh();
        }
    }

    /**
     * 停止加载
     */
    @Override
    public void stopLoadMore() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().finishLoadMore();
        }
    }
}
