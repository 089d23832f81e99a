/*
 * Base activity that connects a SmartRefreshLayout to pull-to-refresh and load-more hooks. A
 * subclass returns its layout from getSmartRefreshLayout and calls initRefreshView, which installs
 * the header and footer and routes refresh to onRefreshData and load more to onLoadMoreData. Each
 * public control method checks for a layout first, so all of them do nothing while the default
 * null is returned.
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

public abstract class BaseRefreshActivity extends SystemBarActivity {

    protected RefreshHeader getRefreshHeader() {
        return new CommonRefreshHeader(this);
    }

    protected RefreshFooter getRefreshFooter() {
        return new CustomClassicsFooter(this);
    }

    public void setFooterNoMoreDataMsg(String noMoreDataMsg) {
        if (getSmartRefreshLayout() != null && noMoreDataMsg != null) {
            RefreshFooter refreshFooter = getSmartRefreshLayout().getRefreshFooter();
            // The text is set only when the footer is a CustomClassicsFooter; other footer types
            // ignore it.
            if (refreshFooter != null && refreshFooter instanceof CustomClassicsFooter) {
                ((CustomClassicsFooter) refreshFooter).setTextNothing(noMoreDataMsg);
            }
        }
    }

    protected SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    /**
     * Must be called after the layout exists. A null header or footer from the overrides leaves
     * the layout's current one in place.
     */
    protected void initRefreshView() {
        if (getSmartRefreshLayout() != null) {
            RefreshHeader refreshHeader = getRefreshHeader();
            if (refreshHeader != null) {
                getSmartRefreshLayout().setRefreshHeader(refreshHeader);
            }
            RefreshFooter refreshFooter = getRefreshFooter();
            if (refreshFooter != null) {
                getSmartRefreshLayout().setRefreshFooter(refreshFooter);
            }
            getSmartRefreshLayout().setOnRefreshListener(new RefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    onRefreshData();
                }
            });
            getSmartRefreshLayout().setOnLoadMoreListener(new LoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    onLoadMoreData();
                }
            });
        }
    }

    protected void onLoadMoreData() {

    }

    protected void onRefreshData() {

    }


    /**
     * Starts the load-more animation and callback from code, without a user gesture.
     */
    public void autoLoadMore() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().autoLoadMore();
        }
    }

    public void autoLoadData() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().autoRefresh();
        }
    }

    public void stopRefresh() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishRefresh();
        }
    }

    /**
     * The flag tells the layout whether the refresh succeeded, which the header can show.
     */
    public void stopRefresh(boolean success) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishRefresh(success);
        }
    }


    public void stopLoadMore() {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().finishLoadMore();
        }
    }


    /**
     * Turning either option off stops the matching gesture from reaching the hooks.
     */
    public void enableRefresh(boolean enable) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableRefresh(enable);
        }
    }

    public void enableLoadMore(boolean enable) {
        if (getSmartRefreshLayout() != null) {
            getSmartRefreshLayout().setEnableLoadMore(enable);
        }
    }

}
