/*
 * Displays the user's recharge records in a paged, pull-to-refresh list backed by RechargeVM.
 * initVM must supply the view model before initData and bindEvent run, and initView must create
 * the adapter and placeholder before bindEvent attaches listeners to them. Requests come from the
 * initial load, pull-to-refresh, load-more, the error retry button and a returning activity. Every
 * result arrives through one LiveData observer, which updates the list, the empty or error page
 * and whether load-more stays enabled.
 */
package com.galvarel.app.user.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.user.R;
import com.galvarel.app.user.adapter.RechargeListAdapter;
import com.galvarel.app.user.ui.presenter.RechargeVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.Constants2;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.RechargeData;
import unnamed.RefreshLayout;
import unnamed.ToastUtils;
import unnamed.ViewClickListener;

public class RechargeFragment extends BaseRefreshFragment {
    /**
     * A caller uses this request code when starting an activity for result; when that result comes
     * back here, the list reloads from the first page.
     */
    public static int REQUEST_CODE_FRESH_LIST = 1000;
    private RechargeVM mPresenter;
    private SmartRefreshLayout smartRecharge;
    private RechargeListAdapter adapter;
    private PlaceholderView placeholder;

    @Override
    protected int getLayoutId() {
        return R.layout.userspend_fragment_layout;
    }

    @Override
    protected void initView() {
        smartRecharge = (SmartRefreshLayout) findViewById(R.id.smart_spend);
        enableRefresh(true);
        enableLoadMore(true);
        initRefreshView();
        RecyclerView spendView = (RecyclerView) findViewById(R.id.rv_spend);
        // The adapter starts with an empty, non-null list, so later code can clear and refill
        // adapter.getData() in place.
        adapter = new RechargeListAdapter(new ArrayList<>());
        spendView.setAdapter(adapter);
        placeholder = (PlaceholderView) findViewById(R.id.placeholder);
    }

    @Override
    protected void initData() {
        // The loading page stays up until the observer receives a result; passing true asks for
        // the first page.
        showPageLoading();
        clearAdapterData();
        mPresenter.getRechargeList(true);
    }

    private void clearAdapterData() {
        // The adapter is not notified here; the observer's notifyDataSetChanged redraws the list
        // once new data arrives.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
        }
    }

    @Override
    protected void bindEvent() {
        smartRecharge.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新加载初始数据
                mPresenter.getRechargeList(true);
                // Load-more is re-enabled because an earlier empty or failed result may have
                // disabled it.
                smartRecharge.setEnableLoadMore(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                mPresenter.getRechargeList(false);
            }
        });
        //页面重试方法
        placeholder.setPageErrorRetryListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                showPageLoading();
                clearAdapterData();
                mPresenter.getRechargeList(true);
            }
        });
        //监听加载数据结果
        mPresenter.rechargeData.observe(this, new Observer<ApiResult<List<RechargeData.RechargeItem>>>() {
            @Override
            public void onChanged(ApiResult<List<RechargeData.RechargeItem>> result) {
                // The loading page and both spinners are stopped first, so they end whatever the
                // outcome.
                hidePageLoading();
                smartRecharge.finishRefresh();
                smartRecharge.finishLoadMore();
                if (result == null) {
                    showPageEmpty("暂无相关记录");
                    smartRecharge.setEnableLoadMore(false);
                    return;
                }
                if (result.isSuccess()) {
                    //查询成功
                    if (null != result.getData()) {
                        // Each successful result replaces the list contents rather than appending
                        // to them, so the list shows exactly the items of the latest result.
                        if (adapter.getData() == null) {
                            adapter.setNewData(result.getData());
                        } else {
                            clearAdapterData();
                            adapter.getData().addAll(result.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        showPageEmpty("暂无相关记录");
                    }
                    // Load-more stays available only while the list holds items; for example, a
                    // first page with 0 items turns it off.
                    smartRecharge.setEnableLoadMore(adapter.getData() != null && !adapter.getData().isEmpty());
                } else {
                    //查询失败
                    if (result.getCode() == 101) {
                        //暂无数据
                        if (adapter.getData() != null && adapter.getData().isEmpty()) {
                            showPageEmpty("暂无相关记录");
                        }
                    } else if (result.getCode() == 102) {
                        //暂无更多数据
                        smartRecharge.finishLoadMoreWithNoMoreData();
                        // Returning here skips the setEnableLoadMore(false) below and leaves the
                        // no-more-data footer to block further loading.
                        return;
                    } else {
                        showPageError(result.getMsg());
                    }
                    smartRecharge.setEnableLoadMore(false);
                }
            }
        });
        //点击复制
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_copy) {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The item is looked up at the clicked position in the adapter passed to the
                    // listener, which shadows the field, and is cast to RechargeItem.
                    ClipData mClipData = ClipData.newPlainText("Label", ((RechargeData.RechargeItem) adapter.getItem(position)).getCopyText());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showToast(Constants2.COPY_SUCCESS);
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(RechargeVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FRESH_LIST) {
            // The null check skips the reload when initVM has not yet assigned the view model.
            if (mPresenter != null) {
                mPresenter.getRechargeList(true);
            }
        }
    }
}
