/*
 * Shows a pull-to-refresh list of horn items backed by HornVM. initData shows the loading page and
 * asks the view model to refresh; pull gestures call refresh or loadMore. Results come back
 * through two LiveData streams observed in bindEvent: one replaces the list, the other appends to
 * it. mPresenter is created in initVM and the views in initView, and bindEvent needs both.
 */
package com.galvarel.app.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.baselib.data.live.data.itemdata.TheHornItem;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.live.R;
import com.galvarel.app.live.ui.adapter.TheHornAdapter;
import com.galvarel.app.live.vm.HornVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 喇叭界面
 */
@Route(path = "/LIVE/TheHornActivity")
public class TheHornActivity extends BaseRefreshActivity {

    private CommonTitleBar hornTitleBar;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView rvHorn;
    private HornVM mPresenter;
    private TheHornAdapter hornAdapter;

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return hornTitleBar;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_the_horn;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        // Retrying from the error page re-runs initData, which shows loading again and refreshes.
        placeholder.setPageErrorRetryListener(v -> initData());
        hornTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                if (action == 2) {
                    finish();
                }
            }
        });
        // The spinners are stopped and the no-more-data flag is reset before the response is
        // checked, so even a null response leaves the layout idle.
        mPresenter.refreshData.observe(this, response -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            getSmartRefreshLayout().resetNoMoreData();
            if (response == null) {
                return;
            }
            if (response.isSuccess()) {
                // Replaces the adapter's contents in place by clearing its list and adding the new
                // items to that same list.
                List<TheHornItem> dataList = hornAdapter.getData();
                if (dataList != null) {
                    hornAdapter.getData().clear();
                    hornAdapter.notifyDataSetChanged();
                } else {
                    dataList = new ArrayList<>();
                }
                dataList.addAll(response.getData());
                if (!dataList.isEmpty()) {
                    hornAdapter.notifyDataSetChanged();
                } else {
                    showPageEmpty("暂无数据");
                }
                // Load-more is allowed only after a refresh that returned items. It starts
                // disabled in initView.
                getSmartRefreshLayout().setEnableLoadMore(!dataList.isEmpty());
            } else {
                hornAdapter.setNewData(new ArrayList<>());
                getSmartRefreshLayout().setEnableLoadMore(false);
                // A failure whose code is Integer.MIN_VALUE is shown as an empty page. Any other
                // failure code shows the network-error page with a retry option.
                if (response.getCode() == Integer.MIN_VALUE) {
                    showPageEmpty("暂无数据");
                } else {
                    showPageError("网络出小差，连接失败～");
                }
            }
        });
        mPresenter.loadMoreData.observe(this, response -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (response == null) {
                return;
            }
            // Successful pages are appended to the existing list. If the adapter has no list yet,
            // the page becomes its list.
            if (response.isSuccess()) {
                if (hornAdapter.getData() == null) {
                    hornAdapter.setNewData(response.getData());
                } else {
                    hornAdapter.getData().addAll(response.getData());
                    hornAdapter.notifyDataSetChanged();
                }
            } else {
                // Only code Integer.MAX_VALUE switches the footer to its no-more-data message.
                // Other failures just stop the load-more spinner.
                if (response.getCode() == Integer.MAX_VALUE) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }

        });
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.refresh();
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(HornVM.class);
    }

    @Override
    protected void initView() {
        hornTitleBar = findViewById(R.id.hornTitleBar);
        refreshLayout = findViewById(R.id.smart_horn_layout);
        placeholder = findViewById(R.id.placeholder);
        rvHorn = findViewById(R.id.rv_the_horn);
        rvHorn.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list so refresh results can be added to it in place.
        hornAdapter = new TheHornAdapter(new ArrayList<>());
        rvHorn.setAdapter(hornAdapter);
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
        setFooterNoMoreDataMsg("暂无更多内容");
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void processClick(View v) {

    }

}
