/*
 * Binds an Alipay withdrawal account from three inputs: account, real name and an SMS code sent to
 * the stored phone. Tapping the code button checks network, phone and area code, then runs the
 * captcha helper, whose success callback asks the view model for a code. The bind button is
 * enabled only while all three fields hold text, and bindAction validates them again before
 * sending a bind request. Results come back through two LiveData observers: a sent code starts the
 * countdown, and a successful bind posts an event-bus message, opens the account list when the
 * page was started with fromWallet, and closes the page.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.widget.AnimationEditText;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.vm.AliPayBindVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.AliPayBindRequest;
import unnamed.ApiResult;
import unnamed.GeeCaptchaUtils;
import unnamed.InputValidator;
import unnamed.LoginUtils;
import unnamed.NetworkUtils2;
import unnamed.AppContextHolder;
import unnamed.NumberFormatUtils2;
import unnamed.ResourceUtils;
import unnamed.SimpleTextWatcher;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class AliPayBindActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private AnimationEditText etAccount;
    private AnimationEditText etName;
    private CommonEditText etCode;
    private TextView tvCode;
    private Button btnBind;
    private GeeCaptchaUtils geeUtils;
    private TextView tvPhone;
    private LoginUtils userLoginUtils;
    private AliPayBindVM mPresenter;
    /**
     * Read from the "fromWallet" extra in initData; it decides whether a successful bind also
     * opens the withdrawal account list.
     */
    private boolean fromWallet = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_pay_bind;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(getNavigationBarColor()).init();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AliPayBindVM.class);
    }

    @Override
    protected void initView() {
        // Creates the captcha helper once. Its onSuccess is the route from a passed captcha to the
        // code request, and failures are ignored without any message.
        if (geeUtils == null) {
            geeUtils = new GeeCaptchaUtils(this, new GeeCaptchaUtils.Callback() {
                @Override
                public void onFailed(int code, String msg) {}

                @Override
                public void onSuccess() {
                    getCodeRequest();
                }
            });
        }
        // Shared instance that runs the countdown on the code button after a code is sent.
        userLoginUtils = LoginUtils.Companion.getInstance();
        commonTitleBar = findView(R.id.common_title_bar);
        etAccount = findView(R.id.et_account);
        etName = findView(R.id.et_name);
        etCode = findView(R.id.et_code);
        tvCode = findView(R.id.tv_code);
        btnBind = findView(R.id.btn_bind);
        tvPhone = findView(R.id.tv_phone);
        String phone = UserManager.getPhone();
        // The hint is set only when a phone is stored; otherwise tvPhone keeps its layout text.
        if (!TextUtils.isEmpty(phone)) {
            String content = ResourceUtils.getString(R.string.user_verify_code_will_send_to_u_phone) + NumberFormatUtils2.mask(phone, "*", 3, 2);
            tvPhone.setText(content);
        }
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 左侧返回点击
                switch (action) {
                    // Only action 2 closes the page; any other action is ignored.
                    case 2:
                        backAction();
                        break;
                }
            }
        });

        // Each of the three fields re-checks the bind button on every edit, so the button always
        // reflects all three fields.
        etAccount.addTextChangedWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableBindBtn();
            }
        });
        etName.addTextChangedWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableBindBtn();
            }
        });
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableBindBtn();
            }
        });
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeAction();
            }
        });

        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAction();
            }
        });
        // Handles the bind result.
        mPresenter.withdrawalAccountBindData.observe(this, new Observer<ApiResult<String>>() {
            @Override
            public void onChanged(ApiResult<String> newInfoJsonApiResult) {
                hideDialogLoading();
                String msg = "";
                // A null result is treated as a connection failure.
                if (newInfoJsonApiResult != null) {
                    if (newInfoJsonApiResult.isSuccess()) {
                        ToastUtils.showToast(ResourceUtils.getString(R.string.user_bind_success));
                        // The event goes out before finish, so other screens can react to the new
                        // account; the Intent carries no data.
                        LiveEventBus.get("KEY_WITHDRAW_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class).post(new Intent());
                        // When started from the wallet, the account list is opened with argument 1
                        // before this page closes.
                        if (fromWallet){
                            WithdrawalAccountListActivity.start(AliPayBindActivity.this,1);
                        }
                        finish();
                        return;
                    } else {
                        msg = newInfoJsonApiResult.getMsg();
                    }
                } else {
                    msg = ResourceUtils.getString(R.string.user_net_error_connect_fail);
                }
                // Reached only on failure, with either the server message or the
                // connection-failure text.
                ToastUtils.showToast(msg);
            }
        });

        mPresenter.getCodeData.observe(this, new Observer<ApiResult<String>>() {
            @Override
            public void onChanged(ApiResult<String> result) {
                String msg = "";
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtils.showToast(ResourceUtils.getString(R.string.user_verify_code_send_success));
                        // The countdown starts only after the server confirms the send, not on the
                        // tap itself.
                        userLoginUtils.startCountDown(tvCode, etCode, getResources(), false);
                        return;
                    } else {
                        msg = result.getMsg();
                    }
                } else {
                    msg = ResourceUtils.getString(R.string.user_net_error_connect_fail);
                }
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is missing.
            fromWallet = intent.getBooleanExtra("fromWallet", false);
        }
    }

    @Override
    protected void processClick(View clickView) {
    }

    public static void start(Context context) {
        // The one-argument form means not started from the wallet.
        start(context, false);
    }

    public static void start(Context context, boolean isFromWallet) {
        // The context is cast to Activity before startActivity, so passing any other Context
        // throws ClassCastException.
        Intent intent = new Intent(context, AliPayBindActivity.class);
        intent.putExtra("fromWallet", isFromWallet);
        ((Activity) context).startActivity(intent);
    }

    private void enableBindBtn() {
        String xgNo = etAccount.getText().toString();
        String pwd = etName.getText().toString();
        String repeatPwd = etCode.getText().toString();
        // Only checks that each field is non-empty; format rules are enforced in bindAction.
        btnBind.setEnabled(!TextUtils.isEmpty(xgNo) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(repeatPwd));
    }

    // 发送验证码
    private void getCodeAction() {
        int tipsRes = R.string.user_no_net;
        // The checks run in order (network, stored phone, stored area code), and the first one
        // that fails shows its message and stops.
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
            tipsRes = R.string.user_no_net;
            showToastMsgShort(ResourceUtils.getString(tipsRes));
            return;
        }
        if (TextUtils.isEmpty(UserManager.getPhone())) {
            tipsRes = R.string.user_not_bind_phone_num;
            showToastMsgShort(ResourceUtils.getString(tipsRes));
            return;
        }

        if (TextUtils.isEmpty(UserManager.getAreaNo())) {
            tipsRes = R.string.user_phone_num_is_null;
            showToastMsgShort(ResourceUtils.getString(tipsRes));
            return;
        }
        // geeUtils is set in initView, so normally the request waits for the captcha's onSuccess;
        // the direct call happens only if the helper is absent.
        if (geeUtils != null) {
            geeUtils.startVerify();
        } else {
            getCodeRequest();
        }
    }

    private void getCodeRequest() {
        // Sends the stored phone and area code, not anything typed on this page.
        mPresenter.getCode(UserManager.getPhone(), UserManager.getAreaNo());
    }

    // 绑定
    private void bindAction() {
        String xgNo = etAccount.getText().toString();
        String pwd = etName.getText().toString();
        String repeatPwd = etCode.getText().toString();
        AliPayBindRequest request = new AliPayBindRequest();
        // The type is fixed to "1" for every request from this page.
        request.setType("1");
        int tipsRes;
        // An empty account and an account rejected by isValidAlipayAccount show different
        // messages.
        if (TextUtils.isEmpty(xgNo)) {
            tipsRes = R.string.user_alipay_account_not_null;

            ToastUtils.showToast(ResourceUtils.getString(tipsRes));
            return;
        }else if (!InputValidator.isValidAlipayAccount(xgNo)) {
            tipsRes = R.string.user_input_alipay_account;
            ToastUtils.showToast(ResourceUtils.getString(tipsRes));
            return;
        }
        request.setAccount(xgNo);
        tipsRes = R.string.user_rellay_name_not_null;
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(ResourceUtils.getString(tipsRes));
            return;
        } else if (pwd.length() > 15) {
            tipsRes = R.string.user_please_input_name;
            ToastUtils.showToast(ResourceUtils.getString(tipsRes));
            return;
        }
        request.setRealName(pwd);
        tipsRes = R.string.user_verify_code_not_null;
        // The code must be non-empty and pass isValidVerifyCode; a bad code is reported through
        // showToastMsgShort instead of ToastUtils.
        if (TextUtils.isEmpty(repeatPwd)) {
            ToastUtils.showToast(ResourceUtils.getString(tipsRes));
            return;
        } else if (!InputValidator.isValidVerifyCode(repeatPwd)) {
            tipsRes = R.string.user_verify_code_error;
            showToastMsgShort(ResourceUtils.getString(tipsRes));
            return;
        }
        request.setVerifyCode(repeatPwd);
        // The request holds only values that passed the checks above; its result arrives at the
        // withdrawalAccountBindData observer.
        mPresenter.bindRequest(request);
    }

    @Override
    public void onBackPressed() {
        // finish runs before the default back handling.
        backAction();
        super.onBackPressed();
    }

    private void backAction() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the captcha helper created in initView.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration on to the captcha helper, which was created with this
        // activity.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
