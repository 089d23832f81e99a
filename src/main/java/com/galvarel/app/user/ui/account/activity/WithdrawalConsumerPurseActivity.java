/*
 * Lets the user move an amount out of a purse balance, with the target (the purse itself, Alipay
 * or a bank card) chosen by the `bindType` extra. `getIntentData` reads the extras, `initView`
 * binds the views and switches the layout by type, and `initData` asks the view model for the
 * purse; its observer stores the result in `purseData`. Submit checks the typed amount against
 * `purseData` and stores it in cents, then the password dialog compares the encrypted password
 * with the stored one before requesting the withdrawal. For non-purse types an SMS code must be
 * sent after a captcha, and its send result starts a countdown.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.widget.AnimationEditText;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.vm.WithdrawalConsumerPurseVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Objects;

import unnamed.ApiResult;
import unnamed.CommonDialog;
import unnamed.FontUtil;
import unnamed.GeeCaptchaUtils;
import unnamed.LoginUtils;
import unnamed.NetworkUtils2;
import unnamed.NumberFormatUtils2;
import unnamed.NumberUtils;
import unnamed.PasswordDialog;
import unnamed.ConsumerPurse;
import unnamed.ResourceUtils;
import unnamed.SpanUtils;
import unnamed.UserManager;
import unnamed.WithdrawalData;

public class WithdrawalConsumerPurseActivity extends SystemBarActivity {

    private WithdrawalConsumerPurseVM viewModel;
    /**
     * Drives the title, which rows are shown, the account typeface and whether a six-character SMS
     * code is required; compared against the three constants below.
     */
    private int bindType = 0;
    // 0：积分商城  1：支付宝 2：银行卡
    public static final int IS_PURSE = 0, IS_ALIPAY = 1, IS_BANK = 2;
    /**
     * Account is supplied by the caller, shown masked in the header and passed unchanged into the
     * withdrawal request.
     */
    private String account,
            authCode; // 验证码
    private CommonTitleBar commonTitleBar;
    private PlaceholderView placeholder;
    private TextView tvMoney, tvHasMoney, tvLine, tvSubmit, tvHint, tvAccount, tvPhone, tvGetAuthCode;
    private AnimationEditText editMoney;
    private RelativeLayout rlAccount;
    private LinearLayout llAuthLayout;
    private CommonEditText editAuthCode;
    private CommonDialog unPassWordDialog;
    private PasswordDialog passwordDialog;
    /**
     * Set only by `bindPurseData` after a successful load; the submit checks, the "all" button and
     * the password comparison read it.
     */
    private ConsumerPurse purseData;
    // 最高提现金额
    private int withdrawalMaxMoney = 10000;
    private LoginUtils userLoginUtils;
    private GeeCaptchaUtils geeCaptchaUtils;
    /**
     * Amount in cents saved at submit time, so the password callback sends the value that passed
     * validation.
     */
    private String withdrawalMoney;

    /**
     * The extra keys written here must match the ones `getIntentData` reads.
     */
    public static void goActivity(Activity activity, int bindType, String account) {
        Intent intent = new Intent(activity, WithdrawalConsumerPurseActivity.class);
        intent.putExtra("bindType", bindType);
        intent.putExtra("account", account);
        activity.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // A missing `bindType` falls back to 0, so the page opens in purse mode.
            bindType = getIntent().getIntExtra("bindType", 0);
            account = getIntent().getStringExtra("account");
        }
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(WithdrawalConsumerPurseVM.class);
    }

    @Override
    protected void initData() {
        // The page loading state stays up until the `purseData` observer in `bindEvent` hides it.
        showPageLoading();
        viewModel.getConsumerPurse();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_withdrawal_consumer_purse_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        // The captcha helper is created once; only its success callback sends the SMS code, and a
        // failure shows nothing.
        if (geeCaptchaUtils == null) {
            geeCaptchaUtils = new GeeCaptchaUtils(this, new GeeCaptchaUtils.Callback() {
                @Override
                public void onSuccess() {
                    showDialogLoading(ResourceUtils.getString(R.string.user_sending_verify_code));
                    viewModel.sendAuthCode(UserManager.getPhone(), UserManager.getAreaCode());
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                }
            });
        }
        commonTitleBar = findViewById(R.id.commonTitleBar);
        placeholder = findViewById(R.id.placeholder);
        tvMoney = findViewById(R.id.tv_money_count);
        tvHasMoney = findViewById(R.id.tv_has_withdrawal_money);
        tvLine = findViewById(R.id.tv_line);
        tvSubmit = findViewById(R.id.tv_submit);
        editMoney = findViewById(R.id.common_edit_withdrawal_money);
        editMoney.setInputTypeFace(FontUtil.getTypeface());
        tvHint = findViewById(R.id.tv_withdrawal_hint);
        rlAccount = findViewById(R.id.rl_account_layout);
        tvAccount = findViewById(R.id.tv_account_number);
        // Only bank card numbers get the custom typeface; other types use the default.
        tvAccount.setTypeface(bindType == IS_BANK ? FontUtil.getTypeface() : null);
        llAuthLayout = findViewById(R.id.ll_withdrawal_code);
        editAuthCode = findViewById(R.id.common_edit_spend_code);
        tvPhone = findViewById(R.id.tv_send_phone_number);
        tvGetAuthCode = findViewById(R.id.get_auth_code);
        unPassWordDialog = new CommonDialog(mContext, "", ResourceUtils.getString(R.string.user_unset_pay_pwd), true);
        passwordDialog = new PasswordDialog(mContext);

        // Must run after the `findViewById` calls above, since it writes to those views.
        showWithdrawalType();
    }

    @Override
    protected void bindEvent() {
        // Stored here so `authCodeTime` can start the countdown once a code has been sent.
        userLoginUtils = LoginUtils.Factory.get();
        // 发送短信验证码结果
        viewModel.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(@NonNull String data) {
                hideDialogLoading();
                showToastMsgShort(ResourceUtils.getString(R.string.user_verify_code_send_success));
                // The countdown on the "get code" button starts only after the server reports the
                // send as successful.
                authCodeTime();
            }

            @Override
            public void onFailed(int code, String data) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(data) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : data);
            }
        });

        // 提现
        viewModel.withdrawalData.observe(this, new Observer<ApiResult<WithdrawalData>>() {
            @Override
            public void onChanged(ApiResult<WithdrawalData> result) {
                hideDialogLoading();

                // Any exception while handling the result is printed and not rethrown, so the
                // observer keeps working.
                try {
                    if (result.isSuccess()) {
                        showToastMsgShort(ResourceUtils.getString(R.string.user_ti_xian_had_submit));
                        // The form is cleared and the balance updated before the refresh event is
                        // posted and the withdrawal page is reopened with `CLEAR_TOP`.
                        clearAndRefreshData(result.getData());
                        LiveEventBus.get("KEY_REFRESH_WITHDRAWAL_ACTIVITY", WithdrawalData.class).post(result.getData());
                        WithdrawalActivityNews.goActivity(WithdrawalConsumerPurseActivity.this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        showToastMsgShort(TextUtils.isEmpty(result.getMessage()) ? ResourceUtils.getString(R.string.user_ti_xian_had_fail) : result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 积分商城账户
        viewModel.purseData.observe(this, new Observer<ApiResult<ConsumerPurse>>() {
            @Override
            public void onChanged(ApiResult<ConsumerPurse> result) {
                hidePageLoading();
                // Three outcomes: success with data binds it, a failure shows the error page, and
                // success with null data shows the empty page.
                if (result.isSuccess() && result.getData() != null) {
                    bindPurseData(result.getData());
                } else {
                    if (!result.isSuccess()) {
                        showPageError(result.getMessage());
                    } else {
                        showPageEmpty(ResourceUtils.getString(R.string.user_no_data));
                    }
                }
            }
        });

        // 全部提现
        findViewById(R.id.tv_all_withdrawal_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in the whole available balance and puts the cursor at its end.
                editMoney.setText(purseData.getAvailableMoney());
                editMoney.setSelection(purseData.getAvailableMoney().length());
            }
        });

        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String content) {
                // Title bar action 2 closes the page; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        editMoney.setOnEditTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline keeps the accent colour while focused, and after focus is lost as
                // long as an amount remains typed.
                if (hasFocus) {
                    tvLine.setBackgroundColor(0xFFE3AC72);
                } else {
                    tvLine.setBackgroundColor(0xFFE5E5EA);
                    if (!TextUtils.isEmpty(editMoney.getText())) {
                        tvLine.setBackgroundColor(0xFFE3AC72);
                    }
                }
            }
        });

        editMoney.addInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                enableSubmit();

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed text is used only to find the dot; the deletion is applied to the
                // editable itself.
                String temp = editable.toString().trim();
                int posDot = temp.indexOf(".");
                if (posDot < 0) {
                    return;
                }
                // 多于2位时，删除超过的部分，只能输入2位小数
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });

        editAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                enableSubmit();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: zero amount, below the purse minimum, then above the fixed
                // cap or the available balance; the first failure shows a toast and stops.
                String moneyCount = editMoney.getText();
                Objects.requireNonNull(moneyCount);

                if (NumberUtils.toDouble(moneyCount) == 0d) {
                    showToastMsgShort(ResourceUtils.getString(R.string.user_wu_xiao_ti_xian));
                    return;
                }

                if (NumberUtils.toDouble(moneyCount) < NumberUtils.toDouble(purseData.getMinMoney())) {
                    showToastMsgShort(ResourceUtils.getString(R.string.user_most_low_ball_money) + purseData.getMinMoney());
                    return;
                }

                // Example: with 500 available, typing 600 fails here even though it is under the
                // 10000 cap.
                if ((NumberUtils.toDouble(moneyCount) > withdrawalMaxMoney) || (NumberUtils.toDouble(moneyCount) > NumberUtils.toDouble(purseData.getAvailableMoney()))) {
                    showToastMsgShort(ResourceUtils.getString(R.string.user_over_max));
                    return;
                }

                // 短信验证码
                authCode = editAuthCode.getText().toString();
                // 单位 分
                withdrawalMoney = "" + Math.round(NumberUtils.toDouble(moneyCount) * 100);
                // A stored password that is empty or the literal text "null" means none is set, so
                // the user is sent to set one instead of entering it.
                if ("null".equals(purseData.getPassword()) || TextUtils.isEmpty(purseData.getPassword())) {
                    unPassWordDialog.show();
                    unPassWordDialog.setConfirmText(ResourceUtils.getString(R.string.user_sure));
                } else {
                    passwordDialog.show();
                }
            }
        });

        passwordDialog.setListener(new PasswordDialog.Listener() {
            @Override
            public void onComplete(String password) {
                if (purseData == null) return;
                // The input is encrypted before the dialog is cleared, and the comparison happens
                // locally; only a match sends the request.
                String encrypt = NumberUtils.encryptPassword(password);
                passwordDialog.clearInput();
                if (TextUtils.isEmpty(password)) {
                    showToastMsgShort(ResourceUtils.getString(R.string.user_pwd_not_null));
                    return;
                }
                // On a mismatch the dialog closes, and the user must submit again to retry.
                if (!purseData.getPassword().equals(encrypt)) {
                    showToastMsgShort(ResourceUtils.getString(R.string.user_pay_pwd_error));
                    passwordDialog.dismiss();
                } else {
                    passwordDialog.dismiss();
                    showDialogLoading();
                    viewModel.getWithdrawalData(bindType, encrypt, withdrawalMoney, account, authCode);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling opens the password page, as confirming the "no password" dialog does.
                SpendPwActivity.goActivity(WithdrawalConsumerPurseActivity.this);
                passwordDialog.dismiss();
            }
        });

        unPassWordDialog.setListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void onConfirm() {
                SpendPwActivity.goActivity(WithdrawalConsumerPurseActivity.this);
                unPassWordDialog.dismiss();
            }
        });

        tvGetAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAuthCode();
            }
        });
    }

    /**
     * Keeps the loaded purse for later checks and writes the available balance and the cap hint,
     * with the cap number coloured.
     */
    private void bindPurseData(ConsumerPurse purseData) {
        this.purseData = purseData;
        String moneyCount = purseData.getAvailableMoney();
        tvMoney.setText(moneyCount);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(ResourceUtils.getString(R.string.user_dan_bi_max_ti_xian)).append(SpanUtils.color(String.valueOf(withdrawalMaxMoney), 0xFFE3AC72));
        tvHasMoney.setText(builder);
    }

    /**
     * Purse mode needs only an amount above zero; Alipay and bank also need exactly six characters
     * of code. Example: amount "5" with code "1234" keeps submit disabled for a bank card.
     */
    private void enableSubmit(){
        boolean moneyCount = NumberUtils.toDouble(editMoney.getText().toString()) > 0;

        boolean authCount = editAuthCode.getText().length() == 6;

        tvSubmit.setEnabled(bindType == IS_PURSE ? moneyCount : moneyCount && authCount);
    }

    /**
     * Clearing the amount fires the money watcher, which runs `enableSubmit` and disables submit.
     * With a null result the shown balance is left as it was.
     */
    private void clearAndRefreshData(WithdrawalData result) {
        editMoney.setText("");
        if (result == null) return;
        tvMoney.setText(result.getBalance());
        if (!TextUtils.isEmpty(editAuthCode.getText())) {
            editAuthCode.setText("");
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendAuthCode() {
        // Checks network, then phone, then area code before any captcha, so each missing piece
        // gets its own toast.
        if (!NetworkUtils2.isConnected()) {
                showToastMsgShort(ResourceUtils.getString(R.string.user_no_net));
                return;
        }
        if (TextUtils.isEmpty(UserManager.getPhone())) {
            showToastMsgShort(ResourceUtils.getString(R.string.user_not_bind_phone_num));
            return;
        }
        if (TextUtils.isEmpty(UserManager.getAreaCode())) {
            showToastMsgShort(ResourceUtils.getString(R.string.user_phone_num_is_null));
            return;
        }

        // With the helper present, the SMS is sent from its success callback; the else branch
        // sends it without a captcha.
        if (geeCaptchaUtils != null) {
            geeCaptchaUtils.startVerify();
        } else {
            showDialogLoading(ResourceUtils.getString(R.string.user_sending_verify_code));
            viewModel.sendAuthCode(UserManager.getPhone(), UserManager.getAreaCode());
        }
    }

    /**
     * 显示,切换页面UI， 是积分提现, 还是支付宝提现， 还是银行卡提现
     */
    private void showWithdrawalType() {
        // Any type other than purse or bank is treated as Alipay for the title.
        commonTitleBar.setCenterTitle(ResourceUtils.getString(bindType == IS_PURSE ? R.string.user_consume_package :
                bindType == IS_BANK ? R.string.user_bank_card : R.string.user_alipay));
        rlAccount.setVisibility(bindType == IS_PURSE ? View.GONE : View.VISIBLE);
        llAuthLayout.setVisibility(bindType == IS_PURSE ? View.GONE : View.VISIBLE);

        // The account and phone rows are filled only for Alipay and bank card, where the account
        // row is visible.
        if (rlAccount.getVisibility() == View.VISIBLE) {
            tvHint.setText(ResourceUtils.getString(bindType == IS_ALIPAY ? R.string.user_ti_xian_to_alipay : R.string.user_ti_xian_to_bank_card));
            tvAccount.setText(ResourceUtils.getString(bindType == IS_ALIPAY ? R.string.user_ti_xian_to_alipay : R.string.user_ti_xian_to_bank_card));
            StringBuilder text = new StringBuilder();
            text.append(ResourceUtils.getString(bindType == IS_BANK ? R.string.user_bank_card_num : R.string.user_alipay_account));
            // 账号脱敏显示
            text.append(bindType == IS_BANK ? NumberFormatUtils2.formatMask(account, true, 4, 4, 4) : NumberFormatUtils2.formatAlipay(account));
            tvAccount.setText(text);
            // 验证码将发送至您手机
            String phone = ResourceUtils.getString(R.string.user_verify_code_will_send_to_u_phone) + NumberFormatUtils2.formatPhone(UserManager.getPhone());
            tvPhone.setText(phone);
        }
    }

    /**
     * Runs the countdown on the "get code" button through the helper stored in `bindEvent`.
     */
    public void authCodeTime() {
        userLoginUtils.startCountdown(tvGetAuthCode, null, getResources(),false);
    }

    /**
     * Configuration changes are forwarded so the captcha view can adjust.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geeCaptchaUtils != null) {
            geeCaptchaUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the captcha helper together with the activity.
        super.onDestroy();
        if (geeCaptchaUtils != null) {
            geeCaptchaUtils.onDestroy();
        }
    }

    /**
     * Left empty because every click is handled by the listeners set in `bindEvent`.
     */
    @Override
    protected void processClick(View v) {

    }
}
