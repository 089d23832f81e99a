/*
 * Lists messages of one type for one user through MyMessageVM, on top of BaseRcvFragment's list
 * and refresh scaffolding. The base class's refreshData and loadMoreData hooks call the view
 * model. Results return on two separate LiveData streams: refresh results replace the adapter
 * contents, and load-more results are appended. The type and userId read in getIntentData go both
 * to the adapter and, in initData, to the view model. Tapping a row's middle area or root opens a
 * topic or news detail screen, chosen by the item's content and news types.
 */
package com.galvarel.app.user.ui.account.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRcvFragment;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.adapter.MyMessageAdapter;
import com.galvarel.app.user.ui.presenter.MyMessageVM;

import java.util.ArrayList;

import unnamed.MessageList;

public class MyMessageFragment extends BaseRcvFragment {
    private int type;
    private String userId;
    private MyMessageVM mPresenter;
    private PlaceholderView placeholder;

    public static MyMessageFragment newInstance(int type, String userId) {
        MyMessageFragment f = new MyMessageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("userId", userId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Refresh results replace all rows. Load-more is enabled only when the new list is
        // non-empty, and an empty list shows the "暂无数据" placeholder.
        mPresenter.refreshData.observe(this, result -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (result == null) return;
            if (result.isSuccess()) {
                adapter.setNewData(result.getData());
                boolean hasRows = adapter.getData() != null && adapter.getData().size() > 0;
                getSmartRefreshLayout().setEnableLoadMore(hasRows);
                if (!hasRows) {
                    showPageEmpty("暂无数据");
                }
            } else {
                // A failed refresh clears the list and disables load-more. Integer.MIN_VALUE shows
                // the empty page, and any other code shows the error page.
                adapter.setNewData(new ArrayList<>());
                getSmartRefreshLayout().setEnableLoadMore(false);
                if (result.getCode() == Integer.MIN_VALUE) {
                    showPageEmpty(result.getMessage());
                } else {
                    showPageError(result.getMessage());
                }
            }
        });
        // Successful load-more results are appended to the current rows instead of replacing them.
        mPresenter.loadMoreData.observe(this, result -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (result == null) return;
            if (result.isSuccess()) {
                if (adapter.getData() == null) {
                    adapter.setNewData(result.getData());
                } else {
                    adapter.getData().addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Integer.MAX_VALUE marks the end of the data. Any other load-more failure ends
                // the spinner and shows nothing.
                if (result.getCode() == Integer.MAX_VALUE) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MyMessageAdapter(new ArrayList<>(), type, userId);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        // Expects the arguments bundle written by newInstance.
        type = arguments.getInt("type");
        userId = arguments.getString("userId");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        // The parameters reach the view model before the base initData runs, so any load it starts
        // uses them.
        mPresenter.setDataParam(type, userId);
        super.initData();
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(MyMessageVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        placeholder = (PlaceholderView) findView(R.id.placeholder);
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MessageList.MessageItem o = (MessageList.MessageItem) adapter.getItem(position);
        if (view.getId() == R.id.clt_middle || view.getId() == R.id.view_item_root) {
            int newsType = o.getNewsType();
            int contentType = o.getContentType();
            // contentType 2 opens the topic detail screen. Otherwise newsType 1 opens the
            // information detail screen, and other news types pick a screen by SDK level: for
            // example, newsType 3 on SDK 21 goes to the Lollipop route.
            if (contentType == 2) {
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId",o.getId())
                        .withBoolean("isToFirst",true)
                        .navigation(getContext());
            } else {
                ARouter.getInstance().build(1 == newsType ? "/INFORMATION/InformationDetailActivity" : Build.VERSION.SDK_INT > 21 ? "/INFORMATION/NewsTextDetailActivity" : "/INFORMATION/NewsTextDetailActivityLollipop")
                        .withString("NEWS_ID", o.getId())
                        .withString("IS_REVIEW","2")
                        .navigation(getContext());
            }
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }
}
