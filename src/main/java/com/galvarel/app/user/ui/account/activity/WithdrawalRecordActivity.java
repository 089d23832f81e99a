/*
 * Shows a paged list of withdrawal records beside two totals handed in by the caller.
 * startActivity puts both totals into the Intent, and initData shows them divided by 100 before it
 * loads page 1. Paging state lives in mPage. onLoadMore increments it and appends, onRefreshData
 * resets it to 1 and reloads with the list cleared, and a failed load-more steps it back. A
 * successful refresh also refetches the invite account amount, shows it and posts it on
 * LiveEventBus under "KEY_WITHDRAW_ALREADYMONEY".
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.adapter.WithdrawRecordAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.InviteAccount;
import unnamed.UserHttpApi;
import unnamed.WithdrawRecord;

public class WithdrawalRecordActivity extends BaseRefreshActivity {

    private CommonTitleBar commonTitleBar;
    private TextView tvTotalCommission, tvAlreadyMoney;
    private WithdrawRecordAdapter mAdapter;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * One-based page number sent with each request; the success callback compares it with
     * totalPage, and only the value 1 can trigger the empty placeholder.
     */
    private int mPage = 1;
    /**
     * Records requested per page.
     */
    private int pageSize = 10;
    private boolean hasLoadData;
    boolean isLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withrawal_record;
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        // Tints the title bar's back button dark.
        commonTitleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        tvTotalCommission = findViewById(R.id.totalCommission);
        tvAlreadyMoney = findViewById(R.id.alreadyMoney);
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recycler);
        List<WithdrawRecord.WithdrawRecordItem> records = new ArrayList<>();
        mAdapter = new WithdrawRecordAdapter(records);
        // The adapter starts with an empty list; pages are appended through addData, and a refresh
        // clears the rows through getData().
        recyclerView.setAdapter(mAdapter);
        initRefreshView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is switched on here so reaching the end triggers onLoadMoreData; the success
        // callback switches it on again for each non-empty response.
        getSmartRefreshLayout().setEnableLoadMore(true);
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the caller did not put the extra; the keys match those written in
        // startActivity.
        int totalCommission = getIntent().getIntExtra("totalCommission", 0);// 累计佣金
        int alreadyMoney = getIntent().getIntExtra("alreadyMoney", 0);// 已提现金额
        // Integer division drops the fraction, so 1999 is shown as "19".
        tvTotalCommission.setText(totalCommission / 100 + "");
        tvAlreadyMoney.setText(alreadyMoney / 100 + "");
        // true keeps the current (empty) list, so the first load only appends.
        loadWithdrawPage(true);
    }

    /**
     * 发出网络请求
     *
     * @param isFromRequest 为 false 时清空列表并重新获取已提现金额
     */
    public void loadWithdrawPage(boolean isFromRequest) {
        userHttpApi.getWithdrawRecords(pageSize, mPage, new HttpCallback<WithdrawRecord>(this) {
            @Override
            public void onSuccess(WithdrawRecord result) {
                // With no body, both indicators are stopped and nothing else changes; the page
                // loading view is left as it is.
                if (result == null) {
                    getSmartRefreshLayout().finishRefresh();
                    getSmartRefreshLayout().finishLoadMore();
                    return;
                }
                hidePageLoading();
                getSmartRefreshLayout().finishRefresh();
                List<WithdrawRecord.WithdrawRecordItem> records = result.getList();
                // Only an empty first page shows the empty placeholder; an empty later page falls
                // through, adds nothing, and the totalPage check below decides whether paging
                // ends.
                if (mPage == 1 && (records == null || records.size() == 0)) {
                    WithdrawalRecordActivity.this.showPageEmpty("没有数据");
                    return;
                }

                getSmartRefreshLayout().setEnableLoadMore(true);
                // totalPage arrives as a string and is parsed here. Loading page 2 of 2 ends
                // paging, while page 1 of 2 still allows one more load.
                if (mPage >= Integer.parseInt(result.getTotalPage())) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    getSmartRefreshLayout().finishLoadMore();
                }
                //刷新的时候刷新
                if (!isFromRequest) {
                    // The list is cleared only after a successful, non-empty response, so a failed
                    // refresh keeps the old rows on screen.
                    mAdapter.getData().clear();
                    // The request is asynchronous: the append below runs first, and the amount
                    // arrives later and replaces the value that came from the Intent.
                    userHttpApi.getInviteAccount(new HttpCallback<InviteAccount>(WithdrawalRecordActivity.this) {
                        @Override
                        public void onSuccess(InviteAccount result) {
                            // If the result is null or anything below throws, the shown amount
                            // stays as it was.
                            if (result != null) try {
                                tvAlreadyMoney.setText(result.getAmount() / 100 + "");
                                // Observers of this key receive the raw amount, not the value
                                // divided by 100.
                                LiveEventBus.get("KEY_WITHDRAW_ALREADYMONEY", Integer.class).post(result.getAmount());
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
                }
                if (records != null) {
                    mAdapter.addData(records);
                    hasLoadData = true;
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().finishLoadMore();
                // Rolls back the increment from onLoadMore so the next load-more asks for the same
                // page again; for example, a failed page 3 puts mPage back to 2. A failed refresh
                // leaves mPage at 1.
                if (isFromRequest && mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    /**
     * 更新更多数据
     */
    public void onLoadMore() {
        // 获取该栏目该页的内容
        mPage++;
        isLoadMore = true;
        // isFromRequest：追加数据，不清空列表
        loadWithdrawPage(true);
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        onLoadMore();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // The reset has to come before the request so the callback treats the response as the
        // first page.
        mPage = 1;
        refreshDataFromNet();
    }


    private void refreshDataFromNet() {
        isLoadMore = false;
        // false tells the callback to clear the list and refetch the amount.
        loadWithdrawPage(false);
    }


    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Both action codes 1 and 2 close the screen.
                if (action == 2 || action == 1) {//点击返回按钮
                    finish();
                }
            }
        });
    }


    public static void startActivity(Activity activity, int totalCommission, int alreadyMoney) {
        Intent intent = new Intent();
        intent.setClass(activity, WithdrawalRecordActivity.class);
        intent.putExtra("totalCommission", totalCommission);
        intent.putExtra("alreadyMoney", alreadyMoney);
        // Request code 1100 lets the calling activity match this screen's result in
        // onActivityResult.
        activity.startActivityForResult(intent, 1100);
    }
}
