/*
 * Shows a withdrawal page with a balance, a hint label and three withdrawal routes: consumer
 * purse, bank card and Alipay. bindEvent uses titleBar, placeholder and mPresenter, so it depends
 * on initView and initVM having already run. initData shows the loading state and fires four
 * view-model requests. The purse, Alipay and bank results each call showPurseData, which
 * decrements the shared counter and renders the page only when it reaches zero. Event-bus messages
 * later push a new balance or re-fetch an account list.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.vm.WithdrawalVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.ApiResult;
import unnamed.WithdrawalData;
import unnamed.ConsumerPurse;
import unnamed.ResourceUtils;

@Route(path = "/USER/WithdrawalActivityNews")
public class WithdrawalActivityNews extends SystemBarActivity {
    private TextView tvHint;
    private TextView tvMoney;

    private PlaceholderView placeholder;

    private WithdrawalVM mPresenter;
    private CommonTitleBar titleBar;

    // Number of pending requests (purse data, Alipay list, bank list) before the page is shown
    private int count = 0;
    /**
     * Starts as an empty ApiResult, so showPurseData has a value to read even if the account flags
     * arrive before the purse data.
     */
    private ApiResult<ConsumerPurse> purseDataResult = new ApiResult<>();
    /**
     * Both flags stay false unless a successful, non-null result sets them, so a failed lookup
     * sends the user to the binding screen.
     */
    private boolean hasAliPay = false;
    private boolean hasBank = false;

    /**
     * Writes the purse's money string straight into the balance view.
     */
    private void bindPurseData(ConsumerPurse purseData) {
        tvMoney.setText(purseData.getMoney());
    }

    public static void goActivity(Activity activity) {
        final Intent intent = new Intent(activity, WithdrawalActivityNews.class);
        activity.startActivity(intent);
    }

    /**
     * Adds the caller's Intent flags to the launch; any exception from building or starting the
     * intent is printed and swallowed.
     */
    public static void goActivity(Activity activity, int flag) {
        try {
            final Intent intent = new Intent(activity, WithdrawalActivityNews.class);
            intent.addFlags(flag);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With count set to 3 by initData, the three tracked results take it to 2, 1 and then 0, and
     * only that last call renders. Only the purse result decides what is shown: a failure shows
     * its error message, and success with null data shows the empty page. Failed account lookups
     * never block the page.
     */
    private void showPurseData() {
        --count;
        if (count == 0) {
            hidePageLoading();

            if(purseDataResult.isSuccess() && purseDataResult.getData() != null){
                bindPurseData(purseDataResult.getData());
            }else{
                if(!purseDataResult.isSuccess()){
                    showPageError(purseDataResult.getErrorMessage());
                }else{
                    showPageEmpty(ResourceUtils.getString(R.string.user_no_data));
                }
            }
        }
    }

    @Override
    protected void bindEvent() {
        // Sets the balance from the event directly, without touching purseDataResult.
        LiveEventBus.get("KEY_REFRESH_WITHDRAWAL_ACTIVITY", WithdrawalData.class).observe(this, new Observer<WithdrawalData>() {
            @Override
            public void onChanged(WithdrawalData event) {
                tvMoney.setText(event.getBalance());
            }
        });

        findViewById(R.id.ll_consumer_purse_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purse row ignores both account flags and always opens the purse withdrawal
                // screen.
                WithdrawalConsumerPurseActivity.goActivity(WithdrawalActivityNews.this, 0, "");
            }
        });

        findViewById(R.id.ll_bank_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasBank) {
                    // The list screen receives 2 here and 1 from the Alipay row.
                    WithdrawalAccountListActivity.start(WithdrawalActivityNews.this, 2);
                } else {
                    BindBankCardActivity.goActivity(WithdrawalActivityNews.this, true);
                }
            }
        });

        findViewById(R.id.ll_alipay_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasAliPay) {
                    WithdrawalAccountListActivity.start(WithdrawalActivityNews.this, 1);
                } else {
                    AliPayBindActivity.start(WithdrawalActivityNews.this, true);
                }
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int field, String value) {
                // Only field 2 closes the page; every other title-bar click is ignored.
                if (field == 2) {
                    finish();
                }
            }
        });

        // This result is not counted, so the hint updates whenever it arrives and never affects
        // the loading state.
        mPresenter.userIdentity.observe(this, new Observer<ApiResult<Boolean>>() {
            @Override
            public void onChanged(ApiResult<Boolean> result) {
                tvHint.setText(result.getData() ? "可提取球钻数量" : "可提取现金数量");
            }
        });

        mPresenter.purseData.observe(this, new Observer<ApiResult<ConsumerPurse>>() {
            @Override
            public void onChanged(ApiResult<ConsumerPurse> purseData) {
                // Stored before the decrement, so whichever of the three results arrives last
                // still renders the newest purse data.
                purseDataResult = purseData;
                showPurseData();
            }
        });

        mPresenter.hasAliPayData.observe(this, new Observer<ApiResult<Boolean>>() {
            @Override
            public void onChanged(ApiResult<Boolean> apiResult) {
                if (apiResult.isSuccess() && apiResult.getData() != null) {
                    hasAliPay = apiResult.getData();
                }
                showPurseData();
            }
        });

        mPresenter.hasBankData.observe(this, new Observer<ApiResult<Boolean>>() {
            @Override
            public void onChanged(ApiResult<Boolean> apiResult) {
                if (apiResult.isSuccess() && apiResult.getData() != null) {
                    hasBank = apiResult.getData();
                }
                showPurseData();
            }
        });

        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying reruns initData, which resets the counter to 3 and re-requests
                // everything.
                initData();
            }
        });

        LiveEventBus.get("KEY_WITHDRAW_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                // Only the Alipay list is re-fetched. Its observer updates hasAliPay and
                // decrements count again, outside the cycle that initData counted.
                mPresenter.getAliPayList();
            }
        });

        LiveEventBus.get("KEY_WITHDRAW_ACCOUNT_BANK_BIND_SUCCESS", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                mPresenter.getBankList();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_withdraw_layout_news;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Set before the requests so the counter is in place before any observer fires.
        // getUserIdentity below is not one of the three.
        count = 3;
        mPresenter.getAliPayList();
        mPresenter.getBankList();
        mPresenter.getUserMoney();
        mPresenter.getUserIdentity();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(WithdrawalVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        tvHint = findViewById(R.id.tv_withdrawal_hint);
        tvMoney = findViewById(R.id.ticket_count);
        LinearLayout llBankType = findViewById(R.id.ll_bank_type);
        // Both rows use the same child ids, so each lookup is scoped to its own row before the
        // label and icon are set.
        TextView tvBankType = llBankType.findViewById(R.id.tv_withdrawal_type);
        ImageView ivBank = llBankType.findViewById(R.id.ic_01);

        ivBank.setBackgroundResource(R.drawable.icon_yhk);
        tvBankType.setText(ResourceUtils.getString(R.string.user_bank_card));

        LinearLayout llAlipayType = findViewById(R.id.ll_alipay_type);
        TextView tvAlipayType = llAlipayType.findViewById(R.id.tv_withdrawal_type);
        ImageView ivAlipay = llAlipayType.findViewById(R.id.ic_01);

        tvAlipayType.setText(ResourceUtils.getString(R.string.user_alipay));
        ivAlipay.setBackgroundResource(R.drawable.icon_zfb);

        placeholder = findViewById(R.id.placeholder);
    }

    @Override
    protected void processClick(View view) {
    }
}
