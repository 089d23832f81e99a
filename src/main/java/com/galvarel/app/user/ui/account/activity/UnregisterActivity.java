/*
 * Lets the signed-in user delete their account by verifying a code sent to their stored phone
 * number. initVM gets the UnregisterVM and loads and decodes the phone and area number. initView
 * shows the number and prepares a captcha helper, and bindEvent wires the two buttons, the code
 * field and two observers. Asking for a code passes a debounce, a network check and the captcha
 * before UnregisterVM.getCode runs, and success on codeData starts a resend countdown. Sending
 * asks for confirmation and calls unregister with the typed code; success on unregisterData logs
 * out and hands off to LoginNavigator.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.vm.UnregisterVM;

import unnamed.ClickTracker;
import unnamed.ConfirmDialog;
import unnamed.GeeCaptchaUtils;
import unnamed.LoginNavigator;
import unnamed.LoginUtils;
import unnamed.NetworkUtils2;
import unnamed.PhoneFormatter;
import unnamed.ApiResult;
import unnamed.ResourceUtils;
import unnamed.UserManager;
import unnamed.ChannelCodec;

public class UnregisterActivity extends SystemBarActivity {

    private CommonTitleBar commonTitleBar;
    private Button btSend;
    private TextView getAuthCode;
    private CommonEditText cetAuthCode;
    private TextView tvPhone;
    private GeeCaptchaUtils geeUtils;
    private UnregisterVM mPresenter;
    private LoginUtils userLoginUtils;

    /**
     * These are filled only by initVM, and initView, the captcha callback and both code requests
     * all read them, so initVM has to run before those.
     */
    private String phoneNum;
    private String areaNo;

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unregister_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        userLoginUtils = new LoginUtils();
        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener((view, action, extra) -> {
            // 2 is the title bar's left (back) button
            if (action == 2) {
                finish();
            }
        });
        btSend = findViewById(R.id.btSend);
        btSend.setEnabled(false);
        getAuthCode = findViewById(R.id.getAuthCode);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        tvPhone = findViewById(R.id.tv_phone);
        // Shows a plus sign, the area number, a space and PhoneFormatter's form of the phone, so
        // an areaNo of 86 gives text starting with "+86 ".
        tvPhone.setText("+" + areaNo + " " + PhoneFormatter.format(phoneNum));
        // On the first initView geeUtils is still null, so the helper is built here, and its
        // onSuccess is how a passed captcha becomes a getCode request.
        if (geeUtils == null) {
            geeUtils = new GeeCaptchaUtils(this, new GeeCaptchaUtils.Callback() {
                @Override
                public void onSuccess() {
                    mPresenter.getCode(phoneNum, areaNo);
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        btSend.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own lastClickTime, so the send and get-code buttons are
            // debounced separately.
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                // Tracking happens before the debounce check, so rapid clicks that are rejected
                // are still recorded.
                ClickTracker.INSTANCE.track();
                long curTime = System.currentTimeMillis();
                // Drops a click less than 1000 ms after the last accepted one. If a click is
                // accepted at 5000, a click at 5600 gives 600 and returns without moving
                // lastClickTime, while one at 6100 passes. The starting value 0 lets the first
                // click through, and a clock that went backwards also passes because curTime >
                // lastClickTime is false.
                if (curTime > lastClickTime && (curTime - lastClickTime) < 1000) {
                    return;

                }
                lastClickTime = curTime;
                // When offline this stops before any dialog or request and shows a long toast.
                boolean networkAvailable = NetworkUtils2.isNetworkAvailable();
                if (!networkAvailable) {
                    showToastMsgLong(ResourceUtils.getString(R.string.user_net_error_connect_fail));
                    return;
                }
                // The delete request is sent only from this dialog's confirm path; cancel just
                // dismisses it.
                ConfirmDialog confirmDialog = new ConfirmDialog(UnregisterActivity.this, "", ResourceUtils.getString(R.string.user_are_u_sure_delete_account));
                confirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Dialog dialog = confirmDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            // Reads the code field when confirm is pressed, and the answer comes
                            // back on unregisterData.
                            mPresenter.unregister(cetAuthCode.getText().toString());
                        }
                    }

                    @Override
                    public void cancel() {
                        Dialog dialog = confirmDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                confirmDialog.show();
                confirmDialog.setConfirmText(ResourceUtils.getString(R.string.user_sure));
            }
        });
        getAuthCode.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long curTime = System.currentTimeMillis();
                if (curTime > lastClickTime && (curTime - lastClickTime) < 1000) {
                    return;

                }
                lastClickTime = curTime;
                boolean networkAvailable = NetworkUtils2.isNetworkAvailable();
                if (!networkAvailable) {
                    showToastMsgLong(ResourceUtils.getString(R.string.user_net_error_connect_fail));
                    return;
                }
                // geeUtils is set in initView, so the captcha normally runs first and getCode is
                // called from its onSuccess; the direct call covers a null helper.
                if (geeUtils != null) {
                    geeUtils.startCaptcha();
                } else {
                    mPresenter.getCode(phoneNum, areaNo);
                }
            }
        });

        // Both observers are tied to this activity's lifecycle, so results reach the screen only
        // while it is active.
        mPresenter.codeData.observe(this, new Observer<ApiResult<String>>() {
            @Override
            public void onChanged(ApiResult<String> stringApiResult) {
                // A null result is ignored, and a failed one shows the message from getMessage as
                // a short toast.
                if (stringApiResult != null) {
                    if (stringApiResult.isSuccess()) {
                        showToastMsgShort(ResourceUtils.getString(R.string.user_verify_code_send_success));
                        // The resend countdown starts on the get-code view only after a successful
                        // send; a new EditText that is not in the layout is passed as the second
                        // argument.
                        userLoginUtils.startCountdown(getAuthCode, new EditText(UnregisterActivity.this), getResources());
                    } else {
                        showToastMsgShort(stringApiResult.getMessage());
                    }
                }
            }
        });

        mPresenter.unregisterData.observe(this, new Observer<ApiResult<String>>() {
            @Override
            public void onChanged(ApiResult<String> stringApiResult) {
                if (stringApiResult != null) {
                    if (stringApiResult.isSuccess()) {
                        // Clears the session through the view model and then navigates with the
                        // UNREGISTER action; this activity does not call finish here.
                        mPresenter.logout();
                        LoginNavigator.navigate(LoginNavigator.MoreMenuAction.UNREGISTER);
                    } else {
                        showToastMsgShort(stringApiResult.getMessage());
                    }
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
                // Send is enabled and fully opaque only with at least six characters, so five
                // typed characters leave it disabled at alpha 0.5.
                btSend.setEnabled(s != null && s.length() >= 6);
                btSend.setAlpha(s != null && s.length() >= 6 ? 1.0f : 0.5f);
            }
        });
    }

    @Override
    public void initVM() {
        // mPresenter must be set before bindEvent observes its LiveData and before either button
        // makes a request.
        mPresenter = getViewModel(UnregisterVM.class);
        UserInfo userInfo = UserManager.getUserInfo();
        // Without user info the fields keep their current values, which are null on the first
        // call, and still go through ChannelCodec.decode.
        if (userInfo != null) {
            phoneNum = userInfo.getMobile();
            areaNo = userInfo.getAreaNo();
        }
        phoneNum = ChannelCodec.decode(phoneNum);
        areaNo = ChannelCodec.decode(areaNo);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the captcha helper.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the captcha helper together with the activity.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }
}
