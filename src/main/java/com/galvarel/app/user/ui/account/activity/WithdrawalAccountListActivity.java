/*
 * Lists the saved withdrawal accounts of one kind, Alipay or bank card as chosen by the launching
 * intent, and lets the user add, pick or unbind an account. initView reads the kind and builds the
 * list, initData asks AliPayAccountListVM for the accounts, and bindEvent wires clicks to the view
 * model and observes its two results. The list observer fills the adapter or shows an empty or
 * error page. The unbind observer removes the row whose position was saved when its unbind link
 * was tapped. Bind-success events posted on LiveEventBus reload the list for the same kind.
 */
package com.galvarel.app.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.adapter.WithdrawalAccountListAdapter;
import com.galvarel.app.user.ui.account.activity.vm.AliPayAccountListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.AliPayBindRequest;
import unnamed.CommonDialog;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.WithdrawalAccount;

public class WithdrawalAccountListActivity extends SystemBarActivity {

    /**
     * Intent extra key written by start and read in initView; its value decides which account kind
     * is listed, titled and bound.
     */
    public static final String BANK_TYPE = "bindType";
    public static final int BANK_TYPE_ALI_PAY = 1; //支付宝
    public static final int BANK_TYPE_BANK = 2; //银行卡

    private WithdrawalAccountListAdapter accountListAdapter;
    private AliPayAccountListVM mPresenter;

    private PlaceholderView placeholder;
    private Button btnBind;
    private CommonTitleBar commonTitleBar;

    /**
     * Stays Alipay when the launching intent lacks the extra; every list request, the bind button
     * and the purse screen use this value.
     */
    private int bindType = BANK_TYPE_ALI_PAY;
    /**
     * Stays -1 until an unbind link is tapped; the unbind observer removes whatever position was
     * stored last.
     */
    private int curPos = -1;  //记录删除银行卡 position 目的是如果删除成功则删除对应position 一条数据


    @Override
    protected void bindEvent() {
        // bindEvent dereferences accountListAdapter and mPresenter, so initView and initVM must
        // have run before it.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        btnBind.setOnClickListener(v -> bindAction());

        // Only the unbind link acts; a null item at the tapped position is skipped, and any
        // exception is printed rather than thrown.
        accountListAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            try {
                int viewId = view.getId();
                WithdrawalAccount account = accountListAdapter.getItem(position);
                if (account == null) {
                    return;
                }

                if (viewId == R.id.tv_un_band) {
                    curPos = position;
                    showUnBindDialog(account);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        accountListAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            //选择当前账户回到提现页面
            WithdrawalAccount account = accountListAdapter.getData().get(position);
            // The purse screen receives the current bindType and the tapped account's id.
            WithdrawalConsumerPurseActivity.goActivity(WithdrawalAccountListActivity.this, bindType, account.getId());
        });

        mPresenter.withdrawalAccountData.observe(this, withdrawalAccountApiResult -> {
            // Page loading is hidden before any check, so a null result still clears it; a failure
            // shows the error page, whose retry calls initData again.
            hidePageLoading();
            if (withdrawalAccountApiResult == null) {
                return;
            }

            if (withdrawalAccountApiResult.isSuccess()) {
                List<WithdrawalAccount> accounts = withdrawalAccountApiResult.getData();
                if (accounts == null || accounts.isEmpty()) {
                    showPageEmpty("");
                } else {
                    accountListAdapter.setNewData(accounts);
                }
            } else {
                showPageError("");
            }
        });

        mPresenter.withdrawalAccountUnBindData.observe(this, stringApiResult -> {
            // Clears the dialog loading shown in unBind; on success the stored row is removed and
            // the empty page shown if none remain, on failure the server message is toasted and
            // the list kept.
            hideDialogLoading();
            if (stringApiResult == null) {
                return;
            }

            if (stringApiResult.isSuccess()) {
                ToastUtils.show(ResourceUtils.getString(R.string.user_unbind_success));

                accountListAdapter.remove(curPos);
                if (accountListAdapter.getData().isEmpty()) {
                    showPageEmpty("");
                }
            } else {
                ToastUtils.show(stringApiResult.getMessage());
            }
        });

        // Either bind-success event reloads the list for the current bindType without showing page
        // loading.
        LiveEventBus.get("KEY_WITHDRAW_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent integer) {
                mPresenter.getWithdrawalAccountList(bindType); //刷新数据
            }
        });

        LiveEventBus.get("KEY_WITHDRAW_ACCOUNT_BANK_BIND_SUCCESS", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent integer) {
                mPresenter.getWithdrawalAccountList(bindType); //刷新数据
            }
        });
    }

    private void bindAction() {
        // Any bindType other than Alipay opens bank-card binding.
        if (BANK_TYPE_ALI_PAY == bindType) {
            AliPayBindActivity.start(getContext());
        } else {
            BindBankCardActivity.goActivity(this, false);
        }
    }

    private void showUnBindDialog(WithdrawalAccount account) {
        CommonDialog commonDialog = new CommonDialog(this,
                "",
                ResourceUtils.getString(R.string.user_are_u_unbind_account));
        commonDialog.setDialogListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                unBind(account);
            }

            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        });
        commonDialog.show();
        // The confirm label is set after show().
        commonDialog.setConfirmText(ResourceUtils.getString(R.string.user_sure));
    }

    private void unBind(WithdrawalAccount account) {
        // The unbind request copies id, account, real name, bind type, timestamp and sign from the
        // listed account.
        AliPayBindRequest request = new AliPayBindRequest();
        request.setId(account.getId());
        request.setAccount(account.getAccount());
        request.setRealName(account.getRealName());
        request.setMobile("");
        request.setBindType(account.getBindType());
        request.setTimestamp(account.getTimestamp());
        request.setSign(account.getSign());

        showDialogLoading();
        mPresenter.unBindAccount(request);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_account_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Page loading stays up until the list observer receives a result.
        mPresenter.getWithdrawalAccountList(bindType);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AliPayAccountListVM.class);
    }

    @Override
    protected void initView() {
        commonTitleBar = findView(R.id.common_title_bar);
        placeholder = findView(R.id.placeholder);
        btnBind = findView(R.id.btn_bind);

        RecyclerView recyclerView = findView(R.id.recyclerView);
        accountListAdapter = new WithdrawalAccountListAdapter();
        recyclerView.setAdapter(accountListAdapter);

        Intent intent = getIntent();
        if (null != intent) {
            bindType = intent.getIntExtra(BANK_TYPE, BANK_TYPE_ALI_PAY);
        }
        // Literal 1 equals BANK_TYPE_ALI_PAY; bank-card, or any other value, gets the bank-card
        // title and button label.
        commonTitleBar.setCenterTitle(ResourceUtils.getString(1 == bindType ?
                R.string.user_pay_by_alipay : R.string.user_bank_card));
        btnBind.setText(ResourceUtils.getString(1 == bindType ?
                R.string.user_new_add_alipay : R.string.user_new_add_bankcard));
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Puts the kind under BANK_TYPE so initView can read it back.
     */
    public static void start(Context context, int bindType) {
        Intent intent = new Intent(context, WithdrawalAccountListActivity.class);
        intent.putExtra(BANK_TYPE, bindType);
        context.startActivity(intent);
    }

}
