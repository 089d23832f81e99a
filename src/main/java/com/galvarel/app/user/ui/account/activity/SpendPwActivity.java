/*
 * Runs the screen where a user sets or changes the payment password. initData shows a page loader
 * and asks the view model mPresenter whether a password already exists. The hasPassword observer
 * then picks TYPE_ALTER or TYPE_SETTING, and showPageView rewrites the hints, the title and the
 * visibility of the service link. The code button runs local checks and then the captcha; a
 * captcha success requests an SMS code, and a confirmed send starts the countdown on tvCode. Text
 * watchers enable the confirm button once the lengths fit, and a click validates again, encrypts
 * the password and submits it with the code. bindEvent and initData both dereference mPresenter,
 * so initVM must have run first.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.baselib.widget.AnimationEditText;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.vm.SendPwVM;

import java.util.Objects;

import unnamed.ApiResult;
import unnamed.GeeCaptchaUtils;
import unnamed.LoginUtils;
import unnamed.NetworkUtils2;
import unnamed.NumberFormatUtils2;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;
import unnamed.ServiceBean;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewClickListener;

public class SpendPwActivity extends SystemBarActivity {
    private CommonEditText editCode;
    private TextView tvCode;
    private AnimationEditText editPassword, editRePassword;
    private TextView tvCenter, tvPhone;
    /**
     * View model holding the hasPassword, setPassword, serviceBean and sendAuthCodeResult live
     * data that bindEvent observes; every server request on this screen goes through it.
     */
    private SendPwVM mPresenter;
    private PlaceholderView placeholder;
    private CommonTitleBar commonTitleBar;
    private LoginUtils userLoginUtils;

    public static final int TYPE_SETTING = 1;  //设置
    public static final int TYPE_ALTER = 2; //修改
    /**
     * Stays TYPE_SETTING until hasPassword answers with success; it then selects the hints, the
     * title, the service link and the success toast text.
     */
    private int showType = TYPE_SETTING;
    private GeeCaptchaUtils geeUtils;

    /**
     * Passes no extras, because the screen learns from the server whether this is a first setting
     * or a change.
     */
    public static void goActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SpendPwActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_spend_password_layout;
    }

    @Override
    protected void initView() {
        // The captcha helper is built only when absent. Its success callback sends the code for
        // the phone and area code stored in UserManager.
        if (geeUtils == null) {
            geeUtils = new GeeCaptchaUtils(this, new GeeCaptchaUtils.CaptchaCallback() {
                @Override
                public void onSuccess() {
                    showDialogLoading(ResourceUtils.getString(R.string.user_sending_verify_code));
                    mPresenter.sendAuthCode(UserManager.getPhone(), UserManager.getAreaCode());
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });

        }
        placeholder = findViewById(R.id.placeholder);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        editPassword = findView(R.id.edit_spend_password);
        editRePassword = findView(R.id.edit_return_spend_password);
        editCode = findView(R.id.common_edit_spend_code);
        tvCode = findView(R.id.get_auth_code_spend_password);
        tvCenter = findView(R.id.tv_center_amend_password);
        tvPhone = findViewById(R.id.tv_send_phone_number);

    }

    @Override
    protected void processClick(View id) {

    }

    @Override
    protected void bindEvent() {
        // Shared LoginUtils instance, used later only by authCodeTime to run the resend countdown
        // on tvCode.
        userLoginUtils = LoginUtils.Holder.getInstance();
        findViewById(R.id.tv_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reply arrives through the serviceBean observer below, which decides how the
                // service URL is opened.
                mPresenter.getEchatUrl();
            }
        });
        findView(R.id.tv_center_amend_password).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // This calls the local validation method of this class, not the view-model call
                // with the same name; the request is sent only when it returns true.
                if (setPassword()) {
                    showDialogLoading();
                    // Only the password is encrypted before sending; the verification code is sent
                    // exactly as typed.
                    String password = NumberUtils.encrypt(Objects.requireNonNull(editPassword.getText()));
                    mPresenter.setPassword(password, editCode.getText().toString());
                }
            }
        });
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                // Retry repeats the same password-existence query that initData makes.
                mPresenter.getConsumerPurseData();
            }
        });

        mPresenter.hasPassword.observe(this, new Observer<ApiResult<Boolean>>() {
            @Override
            public void onChanged(ApiResult<Boolean> result) {
                hidePageLoading();
                // showPageView runs in both branches, so after an error the hints still reflect
                // the last showType, which is TYPE_SETTING unless an earlier call succeeded.
                if (result.isSuccess()) {
                    showType = result.getData() ? TYPE_ALTER : TYPE_SETTING;
                } else {
                    showPageError(result.getMessage());
                }
                showPageView();
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAuthCode();
            }
        });
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int type, String title) {
                // Only a title-bar click reported as type 2 closes the screen; other click types
                // are ignored.
                if (type == 2) {
                    finish();
                }
            }

        });
        mPresenter.setPassword.observe(this, new Observer<ApiResult<Boolean>>() {
            @Override
            public void onChanged(ApiResult<Boolean> result) {
                hideDialogLoading();
                if (result.isSuccess()) {
                    // The toast wording follows the mode. The screen closes only on success; on
                    // failure it stays open with the server message.
                    showToastMsgShort(ResourceUtils.getString(showType == TYPE_SETTING ? R.string.user_pay_pwd_set_success : R.string.user_pay_pwd_change_success));
                    finish();
                } else {
                    showToastMsgShort(result.getMessage());
                }
            }
        });

        editRePassword.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke in any of the three fields re-runs amendIsOk, so the confirm
                // button state always matches the current text.
                amendIsOk();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editPassword.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                amendIsOk();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                amendIsOk();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mPresenter.serviceBean.observe(this, new Observer<ApiResult<ServiceBean>>() {
            @Override
            public void onChanged(ApiResult<ServiceBean> result) {
                if (result.isSuccess()) {
                    ServiceBean serviceBean = result.getData();
                    // A type of "1" hands the URL to ResourceUtils.openUrl. Any other type opens
                    // it inside the app's WebActivity with the online-service title.
                    if (serviceBean.getType().equals("1")) {
                        ResourceUtils.openUrl(serviceBean.getUrl());
                    } else {
                        WebActivity
                                .start(getContext(), serviceBean.getUrl(), ResourceUtils.getString(R.string.user_online_service), true, false, 1);
                    }
                } else {
                    ToastUtils.showToast(result.getMessage());
                }
            }
        });

        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String result) {
                hideDialogLoading();
                showToastMsgShort(ResourceUtils.getString(R.string.user_verify_code_send_success));
                // The countdown starts only after the server confirms the send, so a failed
                // request leaves the code button usable.
                authCodeTime();
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                // An empty error message falls back to the generic connection-failure text.
                showToastMsgShort(TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        });
    }

    /**
     * The checks run in order: network, bound phone, area code. The first one that fails picks the
     * toast. For example, with no network and no phone, only the no-network toast appears. When
     * every check passes, the method returns before reaching the toast.
     */
    private void sendAuthCode() {
        int msgId;
        if (!NetworkUtils2.isNetworkAvailable()) {
            msgId = R.string.user_no_net;
        } else if (TextUtils.isEmpty(UserManager.getPhone())) {
            msgId = R.string.user_not_bind_phone_num;
        } else if (TextUtils.isEmpty(UserManager.getAreaCode())) {
            msgId = R.string.user_phone_num_is_null;
        } else {
            // When the captcha helper exists, the code is requested only from its success
            // callback. Otherwise the code is requested directly.
            if (geeUtils != null) {
                geeUtils.startVerify();
            } else {
                showDialogLoading(ResourceUtils.getString(R.string.user_sending_verify_code));
                mPresenter.sendAuthCode(UserManager.getPhone(), UserManager.getAreaCode());
            }
            return;
        }
        showToastMsgShort(ResourceUtils.getString(msgId));
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getConsumerPurseData();
        // The hint joins a fixed prefix with the masked stored phone number.
        String phone = ResourceUtils.getString(R.string.user_verify_code_will_send_to_u_phone) + NumberFormatUtils2.maskPhone(UserManager.getPhone());
        tvPhone.setText(phone);
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(SendPwVM.class);
    }

    /**
     * Each check depends on the one before it. The button is enabled only when the password has at
     * least 6 characters, the re-entry has at least 6, and the code has exactly 6. For example,
     * lengths 6, 8 and 5 leave the button disabled. The two passwords are not compared here;
     * setPassword does that.
     */
    private void amendIsOk() {
        boolean editPassword1, editRePassword1, editCode1;
        editPassword1 = Objects.requireNonNull(editPassword.getText()).length() >= 6;
        editRePassword1 = editPassword1 && Objects.requireNonNull(editRePassword.getText()).length() >= 6;
        editCode1 = editRePassword1 && Objects.requireNonNull(editCode.getText()).length() == 6;
        tvCenter.setEnabled(editCode1);
    }

    public void authCodeTime() {
        userLoginUtils.startCountdown(tvCode, null, getResources());
    }

    private void showPageView() {
        String showText = ResourceUtils.getString(showType == TYPE_ALTER ? R.string.user_please_input_new_pwd : R.string.user_please_input_pwd);
        // Hint for the re-entry field, set as plain text with no size span.
        String showTex = ResourceUtils.getString(showType == TYPE_ALTER ? R.string.user_online_input_new_pwd_again : R.string.user_online_input_pwd_again);
        int fontSize = (int) (mContext.getResources().getDimension(R.dimen.sp_12));
        SpannableString spannableString = new SpannableString(showText);
        // 提示语前缀之后的部分使用较小字号
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(fontSize);
        // The span starts at index 6 in change mode and at index 5 in set mode. For example, in
        // change mode characters 0 to 5 keep the field's size and the rest use sp_12.
        spannableString.setSpan(absoluteSizeSpan, showType == TYPE_ALTER ? 6 : 5, showText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editPassword.setHint(spannableString);
        editRePassword.setHint(showTex);
        commonTitleBar.setCenterTitle(ResourceUtils.getString(showType == TYPE_ALTER ? R.string.user_online_change_pay_pwd : R.string.user_set_pay_pwd));
        // The online-service link shows only in change mode.
        findViewById(R.id.tv_service).setVisibility(showType == TYPE_ALTER ? View.VISIBLE : View.GONE);
    }


    /**
     * The checks run in order: code empty or shorter than 6, passwords differ, password empty. For
     * example, a 5-digit code gives the code error even when the passwords also differ. Two empty
     * passwords pass the equality check and reach the empty-password message. No minimum password
     * length is enforced here; the button enablement covers that.
     */
    private boolean setPassword() {
        int msgId = 0;
        if (TextUtils.isEmpty(editCode.getText()) || editCode.getText().length() < 6) {
            msgId = R.string.user_verify_code_error;
        } else if (!TextUtils.equals(editPassword.getText(), editRePassword.getText())) {
            msgId = R.string.user_two_pwd_not_same;
        } else if (TextUtils.isEmpty(editPassword.getText())) {
            msgId = R.string.user_pwd_not_null;
        } else {
            return true;
        }
        showToastMsgShort(ResourceUtils.getString(msgId));
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the captcha helper so it can adjust.
        if (geeUtils != null) {
            geeUtils.onConfigChanged(newConfig);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the captcha helper once the activity is destroyed.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }
}
