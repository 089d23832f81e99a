/*
 * Base activity for paged lists inside a SmartRefreshLayout. mainCurrentPage holds the last page
 * taken in: getRefreshPage resets it to 1, and getLoadMorePage returns the next page without
 * moving it. Only processPageSuccess advances it, when the response's page number is not 1.
 * initRefreshLayout connects pull-to-refresh and load-more to onRefreshData and onLoadMoreData.
 * The result handlers end both spinners and hide the loading views, update the adapter, switch
 * load-more on or off, and show the empty or error placeholder. Every helper does nothing when
 * getRefreshLayout returns null.
 */
package com.galvarel.app.match.base;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.galvarel.app.base.baselib.data.PageResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.LoadMoreListener;
import unnamed.RefreshFooter;
import unnamed.RefreshHeader;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;

public abstract class BaseRefreshESportsActivity extends BaseESportsActivity {

    /**
     * Starts at 1, the first page.
     */
    private int mainCurrentPage = 1;

    protected void initRefreshLayout() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        // Without a refresh layout no callbacks are registered, so onRefreshData and
        // onLoadMoreData are never called from gestures.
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

    /**
     * 设置是否可以使用Refresh下拉刷新样式
     *
     * @param isRefresh 设置下拉刷新可用性
     */
    protected void enableRefresh(boolean isRefresh) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableRefresh(isRefresh);
        }
    }

    /**
     * 设置是否可以使用LoadMore上拉加载样式
     *
     * @param isLoadMore 设置LoadMore的可用性
     */
    protected void enableLoadMore(boolean isLoadMore) {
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
        // Resets the counter as a side effect, so asking for the refresh page also rewinds the
        // paging.
        mainCurrentPage = 1;
        return mainCurrentPage;
    }

    /**
     * 获取加载更多页
     */
    protected int getLoadMorePage() {
        // Does not move the counter: with the counter at 3 this returns 4, and the counter stays 3
        // until processPageSuccess accepts a later page.
        return mainCurrentPage + 1;
    }

    /**
     * 重置currentPage
     */
    @Deprecated
    protected void resetCurrentPage() {
        mainCurrentPage = 1;
    }

    /**
     * 获取下拉刷新控件
     */
    protected abstract SmartRefreshLayout getRefreshLayout();

    /**
     * 获取头部样式
     */
    protected RefreshHeader getRefreshHeader() {
        return null;
    }

    /**
     * 获取底部样式
     */
    protected RefreshFooter getRefreshFooter() {
        return null;
    }

    /**
     * 数据刷新
     */
    protected void onRefreshData() {
    }

    /**
     * 加载更多数据
     */
    protected void onLoadMoreData() {
    }

    /**********************承载列表的对象*************************/

    /**
     * 处理分页结果，列表数据由调用方自行添加
     */
    @Deprecated
    protected <T> void processPageSuccess(PageResponse<T> pageResponse, List<T> list) {
        // A null response shows the empty page and leaves the list, the counter and load-more
        // untouched.
        if (pageResponse == null) {
            showPageEmpty();
            return;
        }
        //判断加载的是否是第一页
        if (pageResponse.getPageNum() == 1) { //加载第一页
            //清空原页面数据
            list.clear();

            // On page 1 the list has just been cleared and the caller adds the rows afterwards, so
            // emptiness is judged from the response's list. Load-more then stays on only while
            // pageNum < totalPage: page 2 of 3 leaves it on, page 3 of 3 turns it off.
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
        // Both spinners and both loading views are stopped first, whatever the outcome.
        stopRefresh();
        stopLoadMore();
        hidePageLoading();
        hideDialogLoading();

        if (pageResponse != null && adapter != null) {
            //判断加载的是否是第一页
            if (pageResponse.getPageNum() == 1) { //加载第一页
                //清空原页面数据
                adapter.getData().clear();
                // The adapter's list was cleared directly, so the adapter has to be told to
                // redraw.
                adapter.notifyDataSetChanged();
            } else {
                //不是第一页，页码加1
                mainCurrentPage++;
            }

            //添加当前页数据
            if (pageResponse.getList() != null) {
                // The rows are appended after any existing ones; a null list adds nothing.
                adapter.addData(pageResponse.getList());
            }

            // Checked after appending, so the empty page shows when page 1 brings no rows or when
            // the list is still empty after a later page.
            if (adapter.getData().isEmpty()) {
                showPageEmpty();
            }

            //判断是否还可以加载
            enableLoadMore(pageResponse.getPageNum() >= pageResponse.getTotalPage() ? false : true);
        } else {
            // With a null response or adapter, the rows, counter and load-more state are left as
            // they were and only the empty page is shown.
            showPageEmpty();
        }

    }

    /**
     * 第一页刷新失败时清空所有数据
     */

    protected <T> void processPageFailed(String errMsg, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        // A failed load more (page 2 on, while the counter may still be 1) keeps the loaded rows.
        boolean loadingMore = getRefreshLayout() != null && getRefreshLayout().isLoading();
        // isLoading was read before this point because finishing the load-more ends its loading
        // state.
        stopRefresh();
        stopLoadMore();
        hidePageLoading();
        hideDialogLoading();

        //显示异常
        if (getCurrentPage() == 1 && !loadingMore) {
            // For example, a failed refresh with the counter at 1 shows the error and empties the
            // list, while a failed load with the counter at 3 keeps the rows and shows nothing.
            showPageError(errMsg);

            if (adapter != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 停止刷新
     */
    protected void stopRefresh() {
        // Without a refresh layout both stop helpers do nothing.
        if (getRefreshLayout() != null) {
            getRefreshLayout().finishRefresh();
        }
    }

    /**
     * 停止加载
     */
    protected void stopLoadMore() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().finishLoadMore();
        }
    }
}
