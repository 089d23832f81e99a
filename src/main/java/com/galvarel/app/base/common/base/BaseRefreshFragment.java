/*
 * Wires a SmartRefreshLayout supplied by a subclass to pull-to-refresh and load-more hooks, and
 * wraps the layout's common switches behind null checks. A subclass overrides
 * getSmartRefreshLayout to return its layout and calls initRefreshView once that view exists. It
 * then overrides onRefreshData and onLoadMoreData, and calls stopRefresh or stopLoadMore when its
 * data arrives. While the layout getter returns null, every public method here does nothing.
 */
package com.galvarel.app.base.common.base;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.base.recycler.header.CommonRefreshHeader;
import com.galvarel.app.base.common.smartrefresh.CustomClassicsFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.LoadMoreListener;
import unnamed.RefreshFooter;
import unnamed.RefreshHeader;
import unnamed.RefreshLayout;
import unnamed.RefreshListener;

/**
 *  @describe 下拉上拉Fragment类
 */

public abstract class BaseRefreshFragment extends BaseFragment  {

    /**
     * 初始化下拉刷新视图
     */
    protected void initRefreshView() {
        // Every call re-reads the layout through the overridable getter, so it must already return
        // the inflated view. Load-more starts disabled, while auto load-more is switched on in
        // advance so it applies once a subclass enables load-more.
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setRefreshHeader(getRefreshHeader());
            getSmartRefreshLayout().setRefreshFooter(getRefreshFooter());
            enableLoadMore(false);
            enableAutoLoadMore(true);

            getSmartRefreshLayout().setOnRefreshListener(new RefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Pull-down gestures reach the subclass here, and the subclass ends the
                    // indicator afterwards through stopRefresh.
                    onRefreshData();
                }
            });

            getSmartRefreshLayout().setOnLoadMoreListener(new LoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more only fires after a subclass has called enableLoadMore(true),
                    // because initRefreshView leaves it disabled; stopLoadMore ends the footer
                    // state.
                    onLoadMoreData();
                }
            });
        }
    }

    /**
     * 获得上拉加载更多footer视图
     */
    protected RefreshFooter getRefreshFooter() {
        // Kept as a CustomClassicsFooter so setFooterNoMoreDataMsg can change its text; an
        // override that returns another footer type turns that method into a no-op.
        return new CustomClassicsFooter(getActivity());
    }

    /**
     * 获得下拉刷新header视图
     */
    protected RefreshHeader getRefreshHeader() {
        return new CommonRefreshHeader(getActivity());
    }

    /**
     * 下拉刷新
     */
    protected void onRefreshData() {
    }

    /**
     * 上拉加载更多
     */
    protected void onLoadMoreData() {
    }

    /**
     * 获得刷新视图
     */
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // The default null leaves every helper in this class inactive until a subclass returns its
        // layout.
        return null;
    }

    /**
     * auto load
     */
    public void autoLoadData() {
        if (getSmartRefreshLayout() != null) {
            // Starts a refresh from code instead of from a gesture.
            getSmartRefreshLayout().autoRefresh();
        }
    }

    /**
     * enable refreshable
     *
     */
    public void enableRefresh(boolean isEnable) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableRefresh(isEnable);
        }
    }

    /**
     * enable auto loadable
     *
     */
    public void enableAutoLoadMore(boolean isEnable) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableAutoLoadMore(isEnable);
        }
    }

    /**
     * enable load more
     *
     */
    public void enableLoadMore(boolean isEnable) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableLoadMore(isEnable);
        }
    }

    /**
     * stop refresh
     *
     */
    public void stopRefresh() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishRefresh();
        }
    }

    /**
     * stop load more
     *
     */
    public void stopLoadMore() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishLoadMore();
        }
    }

    /***
     * custom footer hint msg
     */
    public void setFooterNoMoreDataMsg(String noMoreDataMsg) {
        // A null message is ignored, and the text is only set when the installed footer is a
        // CustomClassicsFooter; the instanceof test already rejects a null footer.
        if (getSmartRefreshLayout() != null && noMoreDataMsg != null) {
            RefreshFooter refreshFooter = getSmartRefreshLayout().getRefreshFooter();
            if (refreshFooter != null && refreshFooter instanceof CustomClassicsFooter) {
                ((CustomClassicsFooter) refreshFooter).setTextNothing(noMoreDataMsg);
            }
        }
    }
}
