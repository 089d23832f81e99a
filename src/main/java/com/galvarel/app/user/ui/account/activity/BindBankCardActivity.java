/*
 * Binds a bank card as a withdrawal account. The screen collects the bank name, card number, real
 * name, ID number and an SMS verification code. initData loads the bank list through the view
 * model and shows the masked phone number that the code goes to. Tapping the code button first
 * runs a captcha, and the captcha's success sends the code and starts a countdown. Each of the
 * four text fields re-evaluates whether submit is enabled. On submit, the fields are validated in
 * order and an AliPayBindRequest is sent. Results come back through LiveData observers registered
 * in bindEvent. The captcha helper is created in initView, receives configuration changes, and is
 * destroyed in onDestroy.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.widget.AnimationEditText;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.vm.BindBankCardVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.LoginUtils;
import unnamed.AliPayBindRequest;
import unnamed.ResourceUtils;
import unnamed.BankListDialog;
import unnamed.GeeCaptchaUtils;
import unnamed.FontUtil;
import unnamed.ApiResult;
import unnamed.NetworkUtils2;
import unnamed.BankCardValidator;
import unnamed.InputValidator;
import unnamed.UserManager;
import unnamed.AppContextHolder;
import unnamed.NumberFormatUtils2;

/**
 * 绑定银行卡
 */
public class BindBankCardActivity extends SystemBarActivity {
    /**
     * Read from the "fromWallet" extra. When it is true, a successful bind also opens the
     * withdrawal account list before this screen closes.
     */
    private boolean fromWallet = false;
    private BankListDialog bankListDialog;
    private BindBankCardVM mPresenter;
    private CommonTitleBar commonTitleBar;
    //所选银行
    private TextView tvBankCard;
    //银行卡号
    private AnimationEditText editRankNumber;
    //真实姓名
    private AnimationEditText editCardUserName;
    //身份证号码
    private AnimationEditText editUserCard;
    //输入验证码
    private CommonEditText editAuthCode;
    //获取验证码
    private TextView tvGetAuthCode;
    //获取验证码手机提示
    private TextView tvSendPhone;
    private TextView tvSubmit;
    private LoginUtils userLoginUtils;
    private GeeCaptchaUtils geeUtils;
    /**
     * Cache filled by the bankList observer. It stays empty until a load succeeds with at least
     * one bank.
     */
    private List<String> bankList = new ArrayList<>();
    /**
     * Set when the bank selector is tapped before the list is loaded, so that the next bankList
     * result opens the dialog once.
     */
    private boolean isDialogClick = false;


    /**
     * Checks only that the four text fields are non-empty. Bank selection and format checks happen
     * when submit is tapped.
     */
    private void enableSubmit() {
        boolean enable = !TextUtils.isEmpty(editAuthCode.getText()) &&
                !TextUtils.isEmpty(editUserCard.getText()) &&
                !TextUtils.isEmpty(editCardUserName.getText()) &&
                !TextUtils.isEmpty(editRankNumber.getText());
        tvSubmit.setEnabled(enable);
    }

    /**
     * Checks network, bound phone and area code in that order, and the first failure shows its
     * toast. When all pass, the captcha is started if the helper exists; otherwise the code is
     * requested directly with a loading dialog.
     */
    private void getCodeAction() {
        int msgId = 0;
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
            msgId = R.string.user_no_net;
        } else if (TextUtils.isEmpty(UserManager.getPhone())) {
            msgId = R.string.user_not_bind_phone_num;
        } else if (TextUtils.isEmpty(UserManager.getAreaCode())) {
            msgId = R.string.user_phone_num_is_null;
        } else {
            if (geeUtils != null) {
                geeUtils.startVerify();
            } else {
                showDialogLoading(ResourceUtils.getString(R.string.user_sending_verify_code));
                mPresenter.sendAuthCode(UserManager.getPhone(), UserManager.getAreaCode());
            }
            // The return skips the toast, so the toast never runs with msgId 0.
            return;
        }
        showToastMsgShort(ResourceUtils.getString(msgId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_withdrawal_bind_card_layout;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(BindBankCardVM.class);
    }

    @Override
    protected void initView() {
        if (geeUtils == null) {
            // Captcha success requests the code with the same phone and area code as the direct
            // path. Captcha failure does nothing, so the form stays as it is.
            geeUtils = new GeeCaptchaUtils(this, new GeeCaptchaUtils.Callback() {
                @Override
                public void onSuccess() {
                    showDialogLoading(ResourceUtils.getString(R.string.user_sending_verify_code));
                    mPresenter.sendAuthCode(UserManager.getPhone(), UserManager.getAreaCode());
                }

                @Override
                public void onFailed(int messageId, String message) {
                }
            });
        }

        commonTitleBar = findViewById(R.id.commonTitleBar);
        tvBankCard = findViewById(R.id.tv_select_rank_card);
        editRankNumber = findViewById(R.id.edit_rank_card_number);
        editRankNumber.setInputTypeFace(FontUtil.getTypeface());
        editCardUserName = findViewById(R.id.edit_rand_card_name);
        editUserCard = findViewById(R.id.edit_spend_id_card);
        editAuthCode = findViewById(R.id.common_edit_spend_code);
        tvGetAuthCode = findViewById(R.id.get_auth_code_spend_password);
        tvSendPhone = findViewById(R.id.tv_bind_bank_card_phone);
        tvSubmit = findViewById(R.id.tv_center_bind_rank_card);
        // A single dialog instance is reused for every bank selection.
        bankListDialog = new BankListDialog(mContext);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            fromWallet = intent.getBooleanExtra("fromWallet", false);
        }
        // Combines the prompt string with the formatted phone number stored in UserManager.
        String text = ResourceUtils.getString(R.string.user_verify_code_will_send_to_u_phone) + NumberFormatUtils2.formatPhone(UserManager.getPhone());
        tvSendPhone.setText(text);
        // Prefetches the bank list with argument 2. The selector click retries with the same value
        // if the list is still empty.
        mPresenter.getRankCardList(2);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Relies on userLoginUtils, which is only assigned in bindEvent.
     */
    public void authCodeTime() {
        userLoginUtils.startCountDown(tvGetAuthCode, null, getResources(), false);
    }

    @Override
    protected void bindEvent() {
        userLoginUtils = LoginUtils.Companion.getInstance();
        commonTitleBar.setListener((view, type, message) -> {
            if (type == 2) {
                backAction();
            }
        });

        // On success the observer toasts, posts an empty Intent under
        // "KEY_WITHDRAW_ACCOUNT_BANK_BIND_SUCCESS", opens the account list (argument 2) when
        // fromWallet is set, and finishes. On failure it shows the result's message.
        mPresenter.withdrawalAccountBindData.observe(this, new Observer<ApiResult<String>>() {
            @Override
            public void onChanged(ApiResult<String> stringApiResult) {
                if (stringApiResult.isSuccess()) {
                    ToastUtils.showToast(ResourceUtils.getString(R.string.user_bind_success));
                    LiveEventBus.get("KEY_WITHDRAW_ACCOUNT_BANK_BIND_SUCCESS", Intent.class).post(new Intent());
                    if (fromWallet) {
                        WithdrawalAccountListActivity.start(mContext, 2);
                    }
                    finish();
                } else {
                    showToastMsgShort(stringApiResult.getMessage());
                }
            }
        });

        mPresenter.bankList.observe(this, new Observer<ApiResult<List<String>>>() {
            @Override
            public void onChanged(ApiResult<List<String>> result) {
                // The cache is replaced only by a successful, non-empty result. Otherwise the
                // previous contents are kept.
                if (result.isSuccess() && !result.getData().isEmpty()) {
                    bankList.clear();
                    bankList.addAll(result.getData());
                }
                // A pending open still shows the dialog even when this result failed, using
                // whatever the cache holds. The flag is then cleared so later updates do not pop
                // the dialog.
                if (isDialogClick) {
                    showBankListDialog();
                    isDialogClick = false;
                }
            }
        });

        findViewById(R.id.rl_select_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no cached banks, the tap marks the dialog as pending and reloads; the
                // observer above opens it when data arrives.
                if (bankList.isEmpty()) {
                    isDialogClick = true;
                    mPresenter.getRankCardList(2);
                } else {
                    showBankListDialog();
                }

            }
        });

        bankListDialog.setListener(new BankListDialog.Listener() {
            @Override
            public void onSelected(String item) {
                // The chosen name is what submit checks for emptiness and sends as the bank name.
                tvBankCard.setText(item);
            }

            @Override
            public void onCancel() {
            }
        });

        // The AnimationEditText fields take watchers through addTextWatcher. The CommonEditText
        // code field uses addTextChangedListener. Every change in any of the four fields re-runs
        // enableSubmit.
        editRankNumber.addTextWatcher(new TextWatcher() {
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
        editCardUserName.addTextWatcher(new TextWatcher() {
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


        editUserCard.addTextWatcher(new TextWatcher() {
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

        findViewById(R.id.tv_center_bind_rank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation order is bank, card number, name, ID number, then code. The first
                // failure shows its toast and stops the submit.
                if (TextUtils.isEmpty(tvBankCard.getText())) {
                    showToastMsgShort(ResourceUtils.getString(R.string.user_please_bank_card));
                    return;
                }

                if (!BankCardValidator.isValid(editRankNumber.getText())) {
                    showToastMsgShort(ResourceUtils.getString(R.string.user_please_input_bank_card));
                    return;
                }

                if (!InputValidator.isValidName(editCardUserName.getText())) {
                    showToastMsgShort(ResourceUtils.getString(R.string.user_please_input_name));
                    return;
                }

                if (!InputValidator.isValidIdCard(editUserCard.getText())) {
                    ToastUtils.showToast(ResourceUtils.getString(R.string.user_please_input_id_num));
                    return;
                }
                // The code must be exactly 6 characters. For example, "12345" is rejected here.
                if (editAuthCode.getText().length() != 6) {
                    showToastMsgShort(ResourceUtils.getString(R.string.user_verify_code_error));
                    return;
                }

                AliPayBindRequest request = new AliPayBindRequest();
                // Type "2" is the same value used when loading the bank list. The remaining fields
                // are copied straight from the inputs.
                request.setType("2");
                request.setAccount(editRankNumber.getText());
                request.setBankName(tvBankCard.getText().toString());
                request.setRealName(editCardUserName.getText());
                request.setIdCard(editUserCard.getText());
                request.setVerifyCode(editAuthCode.getText().toString());
                mPresenter.bindRequest(request);
            }
        });

        //获取验证码
        tvGetAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCodeAction();
            }
        });

        // 发送验证码的结果
        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                showToastMsgShort(ResourceUtils.getString(R.string.user_verify_code_send_success));
                authCodeTime();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : message);
            }
        });
    }

    /**
     * Puts the flag under the "fromWallet" key that initData reads.
     */
    public static void goActivity(Activity activity, boolean fromWallet) {
        Intent intent = new Intent(activity, BindBankCardActivity.class);
        intent.putExtra("fromWallet", fromWallet);
        activity.startActivity(intent);
    }

    private void showBankListDialog() {
        // The dialog is shown first and then given the current cached list.
        bankListDialog.show();
        bankListDialog.setData(bankList);
    }

    @Override
    public void onBackPressed() {
        // backAction finishes the activity, and the default back handling still runs afterwards.
        backAction();
        super.onBackPressed();
    }

    private void backAction() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the captcha helper when the screen is destroyed.
        if (geeUtils != null) {
            geeUtils.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the captcha helper, if it exists.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
