/*
 * Drives a two-step password recovery screen: the user enters a phone number under an area code,
 * requests an SMS code, submits it, and then sets a new password. Input is validated locally
 * before any call to the view model (UserFindPassPresenter), whose three LiveData results are
 * observed from bindEvent. The isReset flag selects which of two layouts, lySubmit or lyReset, is
 * visible. It turns true only after the code check succeeds, which also stores the returned ticket
 * and the phone in UserManager for the reset request to read. A successful reset saves the user,
 * broadcasts a login event and closes the screen.
 */
package com.galvarel.app.user.ui.login;

import android.content.res.Configuration;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galvarel.app.base.baselib.data.UserAreaNo;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.AreaCodePopup;
import unnamed.ClickUtils;
import unnamed.ClickTracker;
import unnamed.GeeCaptchaUtils;
import unnamed.InputValidator;
import unnamed.LoginUtils;
import unnamed.MaxLengthFilter;
import unnamed.NetworkUtils2;
import unnamed.ResourceUtils;
import unnamed.SimpleTextWatcher;
import unnamed.StringUtils2;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ColorResolver;
import unnamed.ViewUtils;

public class UserFindPassActivity extends SystemBarActivity {

    /**
     * Area codes that constraintPhoneLength maps to specific maximum phone lengths; any other code
     * falls to the default length.
     */
    private final String CODE_DEFAULT = "86";
    private final String CODE_PH = "63";
    private final String CODE_Cam = "855";
    private final String CODE_MALA = "60";
    private final String CODE_HK = "852";

    private LinearLayout lySubmit, lyReset;
    private TextView tvTitle, tvLoginPhone, tvAreaCode, tvCountry,
        getAuthCode, tvForgetPassword;
    private CommonEditText cetInputPhone, cetAuthCode, etPass, etAffirmNewPassword;
    private TextView tv_error, tv_error2;
    private ImageView ivPassBack;
    private Button btSubmitForget, btSubmitReset;
    private LayoutInflater inflater;
    /**
     * Phone number with spaces removed, captured by sendAuthCode so that the captcha success
     * callback, which runs later, requests the code for the same number.
     */
    private String phoneStr;

    private LoginUtils userLoginUtils;
    /**
     * False while the phone and code step is shown, true once the code check has succeeded and the
     * new-password step is shown; setViewState and the back button both branch on it.
     */
    private boolean isReset = false;
    private UserFindPassPresenter mPresenter;
    private GeeCaptchaUtils geeUtils;
    /**
     * Area code used for phone validation and for every request; it starts as the default code and
     * is replaced when an area is picked in the popup.
     */
    String areaNo = "86";

    private AreaCodePopup codePopupWindow = null;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_find_pwd;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(UserFindPassPresenter.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The captcha gate: only a passed verification sends the code request for phoneStr and
        // starts the resend countdown on getAuthCode.
        geeUtils = new GeeCaptchaUtils(this, new GeeCaptchaUtils.GeeCaptchaListener() {
            @Override
            public void onSuccess() {
                mPresenter.sendAuthCode(phoneStr, areaNo);
                userLoginUtils.startCountDown(getAuthCode, cetInputPhone, getResources());
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });

        ivPassBack = findViewById(R.id.ivPassBack);
        lySubmit = findViewById(R.id.lySubmit);
        lyReset = findViewById(R.id.lyReset);

        tvTitle = findViewById(R.id.tvTitle);
        tvAreaCode = findViewById(R.id.tvAreaCode);
        tvCountry = findViewById(R.id.tvCountry);
        tvLoginPhone = findViewById(R.id.tvLoginPhone);
        cetInputPhone = findViewById(R.id.cetInputPhone);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        etPass = findViewById(R.id.etPass);
        etAffirmNewPassword = findViewById(R.id.etAffirmNewPassword);
        getAuthCode = findViewById(R.id.getAuthCode);
        tvForgetPassword = findViewById(R.id.tvForgetPassword);
        btSubmitForget = findViewById(R.id.btSubmitForget);
        btSubmitReset = findViewById(R.id.btSubmitReset);

        userLoginUtils = LoginUtils.Companion.getInstance();
        tv_error = findViewById(R.id.tv_error);
        tv_error2 = findViewById(R.id.tv_error2);
        initPopWindow();

        // Initial text colour; each field's watcher in bindEvent switches it to a different skin
        // colour once its text changes.
        cetInputPhone.setTextColor(ColorResolver.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        cetAuthCode.setTextColor(ColorResolver.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        etPass.setTextColor(ColorResolver.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        etAffirmNewPassword.setTextColor(ColorResolver.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
    }

    private void initPopWindow() {
        codePopupWindow = new AreaCodePopup.AreaCodePopupBuilder(UserFindPassActivity.this, new AreaCodePopup.AreaCodeSelectListener() {
            @Override
            public void onAreaSelected(UserAreaNo data) {
                // A picked area becomes the current code and is shown as "+code". The phone field
                // and error are cleared because a number typed for the previous code may not fit
                // the new one, and the length cap is then reset for the new code.
                areaNo = data.getStateCode() + "";
                tvCountry.setText(data.getZhName());
                tvAreaCode.setText("+" + areaNo);
                cetInputPhone.setText("");
                tv_error.setText("");
                constraintPhoneLength(areaNo, cetInputPhone);
            }
        }).setCancelColor(ContextCompat.getColor(this, R.color.grey_99))
            .setSubmitColor(ContextCompat.getColor(this, R.color.color_ff3683FF))
            .setSubmitText(getString(R.string.dialog_submit))
            .setCancelText(getString(R.string.dialog_cancel))
            .setCancelable(false).build();

        codePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    protected void bindEvent() {
        ViewUtils.INSTANCE.fitStatusBar(ivPassBack);
        ivPassBack.setOnClickListener(this);
        tvLoginPhone.setOnClickListener(this);
        tvAreaCode.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        btSubmitForget.setOnClickListener(this);
        btSubmitReset.setOnClickListener(this);

        inflater = getLayouInflater();
        cetInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is reformatted as it is typed, so every reader of it removes spaces
                // before validating or sending.
                InputValidator.formatPhoneInput(cetInputPhone, s, start, before);
                cetInputPhone.setTextColor(ColorResolver.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
            }
        });

        // The get-code button starts enabled before any text is entered.
        setAuthCodeState(true);

        cetAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setRegButtonEnabled();
                cetAuthCode.setTextColor(ColorResolver.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
            }
        });
        // Caps the code at 6 characters; the submit check also rejects codes shorter than 6, so
        // only exactly 6 characters get through.
        cetAuthCode.setFilters(new InputFilter[]{new MaxLengthFilter(6)});
        etPass.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkState();
                etPass.setTextColor(ColorResolver.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
            }
        });
        etAffirmNewPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkState();
                etAffirmNewPassword.setTextColor(ColorResolver.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
            }
        });
        // Passwords are capped at 32 characters here and must be at least 6 in resetNewPass, so
        // accepted lengths run from 6 to 32.
        etPass.setFilters(new InputFilter[]{new MaxLengthFilter(32)});
        etAffirmNewPassword.setFilters(new InputFilter[]{new MaxLengthFilter(32)});

        // On failure an empty message is replaced by a generic connection error, shown as a toast,
        // then passed to onFailed, which clears the code and stops the countdown.
        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String datas) {
                ToastUtils.show(ResourceUtils.getString(R.string.user_verify_code_send_success));
            }

            @Override
            public void onFailed(int code, String error) {
                if (TextUtils.isEmpty(error)) {
                    error = ResourceUtils.getString(R.string.user_net_error_connect_fail);
                }
                ToastUtils.show(error);
                UserFindPassActivity.this.onFailed(error);
            }
        });

        // A successful check moves to the reset step; a failure goes through the shared onFailed
        // with no toast.
        mPresenter.checkCodeResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo datas) {
                checkCodeOnSuccess(datas);
            }

            @Override
            public void onFailed(int code, String error) {
                UserFindPassActivity.this.onFailed(error);
            }
        });

        mPresenter.resetFindNewPassResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo datas) {
                onResetSuccess(datas);
            }

            @Override
            public void onFailed(int code, String error) {
                UserFindPassActivity.this.onFailed(error);
            }
        });
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        // Ignores repeated quick taps on the same view id.
        if (ClickUtils.isFastClick(id)) {
            return;
        }
        if (id == R.id.ivPassBack) {
            // On the reset step the back icon returns to the phone and code step instead of
            // leaving, clearing the code and both passwords while keeping the phone number.
            if (isReset) {
                isReset = false;
                setViewState();
                clearEditTextContent();
                return;
            }
            // Leaving from the first step posts true on "LOGIN_FINISH" before the normal back
            // handling.
            LiveEventBus.get("LOGIN_FINISH").post(true);
            onBackPressed();
        } else if (id == R.id.tvLoginPhone) {
            finish();
        } else if (id == R.id.tvAreaCode || id == R.id.tvCountry) {
            // 地区码点击不做处理
        } else if (id == R.id.getAuthCode) {
            sendAuthCode();
        } else if (id == R.id.btSubmitForget) {
            ClickTracker.INSTANCE.track();
            tv_error.setText("");

            // Checks stop at the first failure. Phone must be valid for areaNo, the code
            // non-blank, then at least 6 characters and accepted by isValidCode, where a failure
            // also clears the code; each writes its message to tv_error. No network gives a toast
            // instead. The loading dialog shown after these checks is hidden by checkCodeOnSuccess
            // or onFailed.
            String cetPhone = cetInputPhone.getText().toString().replace(" ", "");
            String cetCode = cetAuthCode.getText().toString();
            if (!InputValidator.isValidPhone(areaNo, cetPhone)) {
                tv_error.setText(getString(R.string.user_phone_number_error));
                return;
            }
            if (TextUtils.isEmpty(cetCode.trim())) {
                tv_error.setText(ResourceUtils.getString(R.string.user_input_verify_code));
                return;
            }
            if (cetCode.length() < 6 || !InputValidator.isValidCode(cetCode)) {
                tv_error.setText(ResourceUtils.getString(R.string.user_error_code));
                cetAuthCode.setText("");
                return;
            }
            if (!NetworkUtils2.isConnected()) {
                ToastUtils.show(getString(R.string.app_recycler_error));
                return;
            }
            showDialogLoading(getString(R.string.user_setting_user_loading));
            mPresenter.checkCode(cetPhone, cetCode, areaNo);
        } else if (id == R.id.btSubmitReset) {//确认重置
            ClickTracker.INSTANCE.track();
            resetNewPass();
        }
    }

    /**
     * 根据地区码设置手机号码长度的过滤
     */
    private void constraintPhoneLength(String areaCode, EditText editText) {
        // Replaces the phone field's filters with a single length cap: "60" gives 12, "86" and
        // "63" give 13, "852" and "855" give 10, and any other code gives 22.
        InputFilter.LengthFilter lengthFilter;
        switch (areaCode) {
            case CODE_MALA:
                lengthFilter = new InputFilter.LengthFilter(12);
                cetInputPhone.setFilters(new InputFilter[] {lengthFilter});
                break;
            case CODE_PH:
            case CODE_DEFAULT:
                lengthFilter = new InputFilter.LengthFilter(13);
                cetInputPhone.setFilters(new InputFilter[] {lengthFilter});
                break;
            case CODE_HK:
            case CODE_Cam:
                lengthFilter = new InputFilter.LengthFilter(10);
                cetInputPhone.setFilters(new InputFilter[] {lengthFilter});
                break;
            default:
                lengthFilter = new InputFilter.LengthFilter(22);
                cetInputPhone.setFilters(new InputFilter[] {lengthFilter});
                break;
        }
    }

    //显示 确认修改
    private void setViewState() {
        // True shows the return icon and the reset layout; false shows the close icon and the
        // submit layout. Either way the get-code button is re-enabled, any countdown is cancelled
        // and its label reset, so switching steps never leaves a countdown running.
        ivPassBack.setImageDrawable(ContextCompat.getDrawable(this,isReset ? R.mipmap.btn_u_return_n : R.mipmap.btn_u_close_n));
        lySubmit.setVisibility(isReset ? View.GONE : View.VISIBLE);
        lyReset.setVisibility(isReset ? View.VISIBLE : View.GONE);
        setAuthCodeState(true);
        userLoginUtils.cancelCountDown();
        getAuthCode.setText(R.string.user_get_auth_code_again);
    }

    //清除editText的内容
    private void clearEditTextContent() {
        cetAuthCode.setText("");
        etPass.setText("");
        etAffirmNewPassword.setText("");
    }

    // 发送验证码
    private void sendAuthCode() {
        // With the captcha helper present the request waits for its onSuccess callback; only when
        // geeUtils is null is the code sent and the countdown started at once.
        ClickTracker.INSTANCE.track();
        tv_error.setText("");
        String cetPhone = cetInputPhone.getText().toString().replace(" ", "");
        phoneStr = cetPhone;
        if (InputValidator.isValidPhone(areaNo, cetPhone)) {
            if (NetworkUtils2.isConnected()) {
                if (geeUtils != null) {
                    geeUtils.startVerify();
                } else {
                    mPresenter.sendAuthCode(cetPhone, areaNo);
                    userLoginUtils.startCountDown(getAuthCode, cetInputPhone, getResources());
                }
            } else {
                ToastUtils.show(getString(R.string.app_recycler_error));
            }
        } else {
            tv_error.setText(getString(R.string.user_phone_number_error));
        }
    }

    /**
     * Enables the get-code button when the phone field has non-blank text and the button's tag
     * test passes, otherwise disables it; called on each edit of the code field.
     */
    private void setRegButtonEnabled() {
        if (!StringUtils2.isEmpty(cetInputPhone.getText().toString().trim())
            && (getAuthCode.getTag() == null || getAuthCode.getTag() != "1")) {
            setAuthCodeState(true);
        } else {
            setAuthCodeState(false);
        }
    }

    //设置获取验证码按钮的点击状态
    private void setAuthCodeState(boolean isGetVerifyCode) {
        // Enabled uses the blue text and the first background; disabled uses the grey skin colour
        // and the second background.
        if (isGetVerifyCode) {
            getAuthCode.setEnabled(true);
            getAuthCode.setTextColor(ColorResolver.getColor(this, R.color.colo_67B6FF));
            getAuthCode.setBackground(ColorResolver.getDrawable(mContext, R.drawable.user_verifycode_bg));
        } else {
            getAuthCode.setEnabled(false);
            getAuthCode.setTextColor(ColorResolver.getColor(this, R.color.skin_a8a6a3_66ffffff));
            getAuthCode.setBackground(ColorResolver.getDrawable(mContext, R.drawable.user_verifycode_bg2));
        }
    }

    /**
     * Shared failure handler for all three requests. It clears the code and hides the loading
     * dialog. It re-enables the get-code button only when a phone number is entered, shows any
     * non-empty error in tv_error, and resets the label and countdown so a new code can be
     * requested at once.
     */
    public void onFailed(String error) {
        cetAuthCode.setText("");
        hideDialogLoading();
        if (!StringUtils2.isEmpty(cetInputPhone.getText().toString().trim())) {
            setAuthCodeState(true);
        }
        if (!StringUtils2.isEmpty(error)) {
            tv_error.setText(error);
            if (error.contains(ResourceUtils.getString(R.string.user_verify_code_error))) {
                cetAuthCode.setText("");
            }
        }
        getAuthCode.setText(getString(R.string.user_get_auth_code));
        userLoginUtils.cancelCountDown();
    }

    /**
     * 校验验证码回调
     */
    public void checkCodeOnSuccess(UserInfo datas) {
        // The presenter reads this ticket and phone when sending the reset request, so they must
        // be stored before the reset step becomes reachable.
        UserManager.setTicket(datas.getTicket());
        UserManager.setPhone(cetInputPhone.getText().toString().replace(" ", ""));
        isReset = true;
        hideDialogLoading();
        setViewState();
    }

    //重置密码
    private void resetNewPass() {
        // Checks stop at the first failure, writing to tv_error2. The new password must be
        // non-empty, at least 6 characters and pass isValidPassword; the confirmation follows the
        // same rules and must then equal it. So two entries that each pass the format checks but
        // differ fail only at the last check.
        String pass = etPass.getText().toString();
        tv_error2.setText("");
        String cfPass = etAffirmNewPassword.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            tv_error2.setText(ResourceUtils.getString(R.string.user_input_pwd));
            return;
        }
        if (pass.length() < 6 || !InputValidator.isValidPassword(pass)) {
            tv_error2.setText(getString(R.string.user_affirm_password_format_error));
            return;
        }
        if (TextUtils.isEmpty(cfPass)) {
            tv_error2.setText(ResourceUtils.getString(R.string.user_please_input_sure_pwd));
            return;
        }
        if (cfPass.length() < 6 || !InputValidator.isValidPassword(cfPass)) {
            tv_error2.setText(getString(R.string.user_affirm_password_format_error));
            return;
        }
        if (!cfPass.equals(pass)) {
            tv_error2.setText(getString(R.string.user_affirm_password_error));
            return;
        }
        if (NetworkUtils2.isConnected()) {
            showDialogLoading(getString(R.string.user_setting_user_loading));
            // Only the password and area code are passed; the ticket and phone come from
            // UserManager.
            mPresenter.resetFindNewPass(pass, areaNo);
        } else {
            ToastUtils.show(getString(R.string.app_recycler_error));
        }
    }

    public void onResetSuccess(UserInfo datas) {
        onLoadUserInfoSuccess(datas);
    }

    /**
     * 用户登录成功后，进行用户信息获取之后的回调
     *
     * @param datas 用户的信息
     */
    public void onLoadUserInfoSuccess(UserInfo datas) {
        // A null result skips saving and the broadcast but still hides the dialog and closes the
        // screen.
        if (datas != null) {
            UserManager.saveUserInfo(datas);
            //通知其他页面
            LiveEventBus.get("KEY_UserLoginSuccess").post(datas);
        }
        hideDialogLoading();
        finish();
    }

    private void checkState() {
        if (etPass.getText().length() > 0 && etAffirmNewPassword.getText().length() > 0) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the captcha helper with the activity.
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes to the captcha helper so its view can adapt.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }
}
