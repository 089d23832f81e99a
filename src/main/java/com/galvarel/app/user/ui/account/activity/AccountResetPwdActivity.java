/*
 * Lets the user set or change the account password using an SMS verification code sent to the
 * phone number from the passed UserInfo. Tapping the get-code view runs a captcha first when the
 * helper exists. Captcha success sends the code, starts the resend countdown and then fetches user
 * info to keep a ticket in strTicker. Watchers on the code and password fields enable the submit
 * button only while the silent check in modifyPassoword passes. Submitting checks again with
 * toasts and posts number, new password, ticket and code. The modifyPwd extra only switches the
 * wording between change and set.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.ClickTracker;
import unnamed.GeeCaptchaUtils;
import unnamed.HttpCallback;
import unnamed.LoginUtils;
import unnamed.ResourceUtils;
import unnamed.UserHttpApi;
import unnamed.UserInfoEvent;

/**
 * 设置或修改密码 界面
 */
public class AccountResetPwdActivity extends SystemBarActivity {

    private TextView tvSendCodeAlertPw;
    private TextView getAuthCode;
    private CommonEditText cetAuthCode;
    private CommonEditText edtNewPassword;
    private Button btSend;
    /**
     * This instance only drives the resend countdown; toasts go through the shared companion
     * instance instead.
     */
    private LoginUtils userLoginUtils = new LoginUtils();
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Built once in initView, told of configuration changes, and destroyed in onDestroy.
     */
    private GeeCaptchaUtils geeUtils;

    private String phoneNum = "";
    /**
     * Filled by checkAuthCode only after a code was sent successfully; submitting before then
     * sends this empty value as the ticket.
     */
    private String strTicker = "";
    private String encryPhone;
    private UserInfo userInfo;
    /**
     * A value of "1" selects the change-password texts; any other value, including null, selects
     * the set-password texts.
     */
    private String modifyPwd;
    private String model;
    /**
     * Area code sent with the verify request; initData replaces it with whatever the passed
     * UserInfo returns.
     */
    private String areaNo = "86";
    private CommonTitleBar commonTitleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_reset_pwd;
    }


    /**
     * 修改和设置密码
     *
     * @param pwd
     */
    private void appSetPassword(String mobile, String pwd, String ticket, String authCode) {
        // Both callbacks hide the loading dialog only while the screen is not finishing, and both
        // post the same type-6 UserInfoEvent, so listeners refresh whether or not the change went
        // through.
        userHttpApi.setPassword(mobile, pwd, ticket, authCode, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                model = "1";
                ///隐藏 loading
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UserInfoEvent(6, "", "", "", "", ""));
                showToastMsgShort(ResourceUtils.getString(R.string.user_pwd_set_success));
                finish();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                model = "1";
                ///隐藏 loading
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UserInfoEvent(6, "", "", "", "", ""));
                // A failure callback carrying code 200 is handled exactly like success: same
                // toast, then the screen closes; other codes show the server message or the
                // generic failure text when it is empty.
                if (errorCode == 200) {
                    showToastMsgShort(ResourceUtils.getString(R.string.user_pwd_set_success));
                    finish();
                } else {
                    showToastMsgShort(TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_pwd_set_fail) : msg);
                }
            }
        });
    }

    /**
     * 获取 ticket
     */
    private void checkAuthCode() {
        // The user info is requested only for its ticket; a blank ticket leaves the previous
        // strTicker untouched, and failure just hides the loading dialog.
        userHttpApi.getUserInfo(new HttpCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo data) {
                if (!isFinishing() && data != null) {
                    if (!TextUtils.isEmpty(data.getTicket())) {
                        strTicker = data.getTicket();
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
            }
        });
    }

    /**
     * 处理修改密码 和忘记密码 的修改密码
     */
    private boolean modifyPassoword(boolean type) {
        // Rules, checked in order: the code must be exactly six characters and parse as an int,
        // and the password at least six characters. With type true the first failing rule shows a
        // toast; with false it stays silent for button-state checks. Example: "12a456" has length
        // 6 but parseInt throws, so the result is false.
        String photoCode = cetAuthCode.getText().toString();
        String password = edtNewPassword.getText().toString();
        if (photoCode.length() != 6) {
            if (type) {
                LoginUtils.Companion.getInstance().showIconToast(getLayouInflater(), getString(R.string.user_error_code), R.mipmap.aw_dc);
            }
            return false;
        }
        try {
            Integer.parseInt(photoCode);
        } catch (NumberFormatException e) {
            if (type) {
                LoginUtils.Companion.getInstance().showIconToast(getLayouInflater(), getString(R.string.user_error_code), R.mipmap.aw_dc);
            }
            return false;
        }
        // There is no upper bound here; more than 12 characters only triggers a warning in the
        // password watcher.
        if (password.length() < 6) {
            if (type) {
                LoginUtils.Companion.getInstance().showIconToast(getLayouInflater(), getString(R.string.user_login_input_new_password), R.mipmap.aw_dc);
            }
            return false;
        }
        return true;
    }

    public static void startActivity(Activity activity, UserInfo userInfo, String encryPhone, String pwd) {
        Intent intent = new Intent(activity, AccountResetPwdActivity.class);
        intent.putExtra("info", userInfo);
        intent.putExtra("encryPhone", encryPhone);
        intent.putExtra("modifyPwd", pwd);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // If the extra is missing or of another type, phoneNum stays empty, and sendAuthCode then
        // refuses with a toast instead of sending.
        Object infoExtra = getIntent().getParcelableExtra("info");
        if (infoExtra instanceof UserInfo) {
            userInfo = (UserInfo) infoExtra;
            phoneNum = userInfo.getMobile();
            areaNo = userInfo.getAreaNo();
        }
        encryPhone = getIntent().getStringExtra("encryPhone");

        // Needs tvSendCodeAlertPw, which initView assigns, so initView must run before initData.
        tvSendCodeAlertPw.setText("" + encryPhone);
        model = "1";
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        modifyPwd = getIntent().getStringExtra("modifyPwd");

        getAuthCode = findViewById(R.id.getAuthCode);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        cetAuthCode.setRightIcon(R.mipmap.del);
        edtNewPassword = findViewById(R.id.edtNewPassword);
        edtNewPassword.setRightIcon(R.mipmap.del);
        tvSendCodeAlertPw = findViewById(R.id.tvSendCodeAlertPw);

        btSend = findViewById(R.id.btSend);
        // modifyPwd is read just above, so both the button text and the title can pick their
        // wording from it.
        btSend.setText(ResourceUtils.getString("1".equals(modifyPwd) ? R.string.user_sure_change : R.string.user_sure_setting));
        commonTitleBar.getCenterTextView().setText(ResourceUtils.getString("1".equals(modifyPwd) ? R.string.user_change_account_pass : R.string.user_setting_account_pass));
        // The null check keeps a single captcha helper; its success sends the code through the
        // no-argument sendAuthCode, and its failure callback does nothing.
        if (geeUtils == null) {
            geeUtils = new GeeCaptchaUtils(this, new GeeCaptchaUtils.Callback() {
                @Override
                public void onSuccess() {
                    sendAuthCode();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {

                }
            });
        }
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        cetAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs silent validation on every edit, so the button is enabled at full opacity
                // only when both fields pass.
                boolean enable = modifyPassoword(false);
                if (enable) {
                    btSend.setEnabled(true);
                    btSend.setAlpha(1f);
                } else {
                    btSend.setEnabled(false);
                    btSend.setAlpha(0.5f);
                }
            }
        });
        edtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips spaces as they are typed by splitting on " " and joining the parts.
                // setText re-enters this watcher with text that has no space, so it stops there.
                // The cursor goes back to the edit start. Example: typing a space after "abc"
                // gives "abc " with start 3, which becomes "abc" with the cursor at 3.
                if (s.toString().contains(" ")) {
                    String[] parts = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < parts.length; i++) {
                        sb.append(parts[i]);
                    }
                    edtNewPassword.setText(sb.toString());
                    edtNewPassword.setSelection(start);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean enable = modifyPassoword(false);
                btSend.setEnabled(enable);
                btSend.setAlpha(enable ? 1f : 0.5f);

                // Past 12 characters a warning toast shows on each further edit, but the text is
                // kept and the button state is not changed by it.
                if (s.length() > 12) {
                    LoginUtils.Companion.getInstance().showIconToast(getLayouInflater(), getString(R.string.user_affirm_password_format_error), R.mipmap.aw_dc);
                }
            }
        });

        getAuthCode.setOnClickListener(this);
        btSend.setOnClickListener(this);
    }

    @Override
    protected void processClick(View view) {
        // Without a captcha helper the code is sent directly.
        if (view.getId() == R.id.getAuthCode) {
            ClickTracker.tracker.report();
            if (geeUtils != null) {
                geeUtils.start();
            } else {
                sendAuthCode();
            }
        } else if (view.getId() == R.id.btSend) {
            ClickTracker.tracker.report();
            // Validation repeats with toasts. The number comes from the intent's UserInfo, not
            // from any input field.
            if (modifyPassoword(true)) {
                //修改密码
                appSetPassword(phoneNum, edtNewPassword.getText().toString(), strTicker, cetAuthCode.getText().toString());
            }
        }
    }


    public void sendAuthCode(String mobile) {
        // The loading dialog stays up until either callback; the request carries the area code and
        // the fixed type value "3".
        showDialogLoading(ResourceUtils.getString(R.string.user_sending_verify_code));
        userHttpApi.sendVerifyCode(mobile, areaNo, "3", new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                showToastMsgShort(ResourceUtils.getString(R.string.user_verify_code_send_success));
                // The countdown runs on the get-code view before loading is hidden. checkAuthCode
                // is chained here so the ticket is only fetched after a code was actually sent.
                userLoginUtils.startCountdown(getAuthCode, cetAuthCode, getResources());
                hideDialogLoading();
                checkAuthCode();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                showToastMsgShort(TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : msg);
                hideDialogLoading();
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded to the captcha helper when it exists.
        if (geeUtils != null) {
            geeUtils.onConfigChanged(newConfig);
        }
    }

    private void sendAuthCode() {
        // An empty number stops here with a toast, so no request is sent.
        if (TextUtils.isEmpty(phoneNum)) {
            showToastMsgShort(ResourceUtils.getString(R.string.user_phone_num_not_null));
            return;
        }
        sendAuthCode(phoneNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The captcha helper is destroyed after the activity's own teardown.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }
}
