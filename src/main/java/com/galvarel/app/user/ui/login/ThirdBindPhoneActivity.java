/*
 * Binds a phone number to a pending third-party login. The launch intent carries ThirdLoginData,
 * and the user types a phone number and a verification code. The code is requested after a captcha
 * check, then the phone, code, area number and third-party data go to the view model. Two LiveData
 * observers carry the replies back: a failed code request resets the countdown and input state,
 * and a user-info result is returned to the caller through setResult before the screen closes. The
 * captcha callback set up in initView uses userLoginUtils, which bindEvent assigns, and clicks
 * that can start a code request are also registered there.
 */
package com.galvarel.app.user.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.data.UserAreaNo;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.baselib.widget.FinishImageView;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.presenter.ThirdBindPhoneVM;

import java.io.Serializable;

import unnamed.AreaCodePopup;
import unnamed.ApiResult;
import unnamed.ClickUtils;
import unnamed.GeeCaptchaUtils;
import unnamed.InputValidator;
import unnamed.LoginUtils;
import unnamed.MaxLengthFilter;
import unnamed.NetworkUtils2;
import unnamed.ResourceUtils;
import unnamed.SimpleTextWatcher;
import unnamed.StringUtils2;
import unnamed.ThirdLoginData;
import unnamed.ToastUtils;

public class ThirdBindPhoneActivity extends SystemBarActivity {
    /**
     * Intent extra key read by getIntentData for the incoming ThirdLoginData; BIND_DATA is the key
     * for the UserInfo placed in the result intent.
     */
    public static final String THIRD_DATA = "third_login_return";
    public static final String BIND_DATA = "bind_data_return";
    public static final String CODE_DEFAULT = "86";
    /**
     * Request code passed to startActivityForResult by toActivity, which lets the caller match the
     * RESULT_OK reply built in setUserInfo.
     */
    public static final int IS_THIRD_LOGIN = 1122;
    private final String CODE_PH = "63";
    private final String CODE_Cam = "855";
    private final String CODE_MALA = "60";
    private final String CODE_HK = "852";
    private ThirdLoginData thirdLoginData;
    private FinishImageView ivFinish;
    private LinearLayout lyAreaCode;
    private TextView tvCountry;
    private TextView tvAreaCode;
    private CommonEditText cetInputPhone;
    private CommonEditText cetAuthCode;
    private TextView getAuthCode;
    private TextView tvNext;
    private LoginUtils userLoginUtils;
    private ThirdBindPhoneVM mPresenter;
    private AreaCodePopup codePopupWindow = null;
    /**
     * Current area number as a string, compared against the CODE_ constants and sent with every
     * request. It changes only in the area popup callback, so constraintPhoneLength is not applied
     * before a selection is made.
     */
    private String areaNo = "86";
    /**
     * Space-stripped number captured by sendAuthCode before the captcha starts, so the captcha
     * success callback sends the number that was validated.
     */
    private String phoneStr;
    private GeeCaptchaUtils geeUtils;
    private Handler mHandler = new Handler();

    /**
     * Starts this screen for a result under IS_THIRD_LOGIN; on a successful bind the caller
     * receives RESULT_OK with the UserInfo under BIND_DATA.
     */
    public static void toActivity(Activity aty, ThirdLoginData thirdLoginData) {
        Intent intent = new Intent(aty, ThirdBindPhoneActivity.class);
        intent.putExtra(THIRD_DATA, thirdLoginData);
        aty.startActivityForResult(intent, IS_THIRD_LOGIN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_bind_phone;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(ThirdBindPhoneVM.class);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // With no intent, thirdLoginData stays null and the screen remains open.
        if (getIntent() == null) {
            return;
        }
        Serializable serializable = getIntent().getSerializableExtra(THIRD_DATA);
        // A missing extra, or one of another type, shows a parameter error and closes the screen
        // before any input is possible.
        if (serializable == null || !(serializable instanceof ThirdLoginData)) {
            showToastMsgShort(ResourceUtils.getString(R.string.user_param_error));
            finish();
        } else {
            thirdLoginData = (ThirdLoginData) serializable;
        }
    }

    @Override
    protected void initView() {
        // Sending the code and starting the countdown wait for the captcha to succeed; onFailed
        // does nothing, so the get-code button stays as it was and the user can retry.
        geeUtils = new GeeCaptchaUtils(this, new GeeCaptchaUtils.GeeCaptchaListener() {
            @Override
            public void onSuccess() {
                mPresenter.sendAuthCode(phoneStr, areaNo);
                userLoginUtils.startCountdown(getAuthCode, cetInputPhone, getResources());
            }

            @Override
            public void onFailed(int type, String message) {
            }
        });
        // The shared title bar is restyled here with an 18sp black title, and its back view is
        // kept so processClick can close the screen.
        ConstraintLayout titleNew = findViewById(R.id.titlebar_new);
        TextView tvTitle = (TextView) titleNew.findViewById(R.id.titlebar_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvTitle.setText(ResourceUtils.getString(R.string.user_third_bind_phone));
        ivFinish = (FinishImageView) titleNew.findViewById(R.id.titlebar_back);
        lyAreaCode = (LinearLayout) findViewById(R.id.lyAreaCode);
        tvCountry = (TextView) findViewById(R.id.tvCountry);
        tvAreaCode = (TextView) findViewById(R.id.tvAreaCode);
        //输入手机号
        cetInputPhone = (CommonEditText) findViewById(R.id.cetInputPhone);
        //输入验证码
        cetAuthCode = (CommonEditText) findViewById(R.id.cetAuthCode);
        //获取验证码
        getAuthCode = (TextView) findViewById(R.id.getAuthCode);
        //下一步
        tvNext = (TextView) findViewById(R.id.tv_third_bind_phone);

        // 初始化选择区域号码弹窗
        initPopWindow();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        userLoginUtils = LoginUtils.Companion.getInstance();

        lyAreaCode.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        ivFinish.setOnClickListener(this);

        // The get-code button starts enabled, before any phone number is typed.
        setAuthCodeState(true);

        //输入手机号，实时监听
        cetInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                InputValidator.formatPhone(cetInputPhone, s, start, before);

                // Spaces are removed before checking, so formatting does not count toward length.
                // The error colour and toast appear only once the length for the current area is
                // reached and the number still fails validation; a short, unfinished number stays
                // in the normal colour.
                if (InputValidator.isPhoneLengthReached(areaNo, cetInputPhone.getText().toString().replaceAll(" ", "")) && !InputValidator.isPhoneValid(areaNo, cetInputPhone.getText().toString().replaceAll(" ", ""))) {
                    cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
                    showToastMsgShort(ResourceUtils.getString(R.string.user_inputRightNumber));
                } else {
                    cetInputPhone.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                    showToastMsgShort("");
                }
                enableLoginBtn();
            }
        });
        //输入验证码，实时监听
        cetAuthCode.setFilters(new InputFilter[]{new MaxLengthFilter(6)});
        // Each code keystroke re-evaluates both the get-code button and the next button.
        cetAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonEnabled();
                enableLoginBtn();
            }
        });

        // Reply to sendLoginByAuthCode: the loading dialog opened in onNextBindPhone is closed
        // first, and on success the user data is handed back to the caller.
        mPresenter.userInfoData.observe(this, new Observer<ApiResult<UserInfo>>() {
            @Override
            public void onChanged(ApiResult<UserInfo> userInfoApiResult) {
                hideDialogLoading();
                if (userInfoApiResult.isSuccess()) {
                    setUserInfo(userInfoApiResult.getData());
                } else {
                    showToastMsgShort(userInfoApiResult.getMessage());
                }
            }
        });

        // Reply to sendAuthCode. The countdown already started when the request was sent, so a
        // failure must undo it through onGetCodeFail.
        mPresenter.isGetCodeReturn.observe(this, new Observer<ApiResult<Boolean>>() {
            @Override
            public void onChanged(ApiResult<Boolean> booleanApiResult) {
                if (booleanApiResult.isSuccess()) {
                    showToastMsgShort(ResourceUtils.getString(R.string.user_verify_code_send_success));
                } else {
                    showToastMsgShort(booleanApiResult.getMessage());
                    onGetCodeFail();
                }
            }
        });
    }

    private void initPopWindow() {
        codePopupWindow = new AreaCodePopup.AreaCodePopupBuilder(this, new AreaCodePopup.AreaCodeSelectListener() {
            @Override
            public void onAreaSelected(UserAreaNo areaNumber) {
                // The state code is turned into a string by concatenation. The phone field is
                // emptied because a number typed for the old area may exceed the new length limit,
                // and the code field is cleared because any code sent belongs to the old number.
                areaNo = areaNumber.getStateCode() + "";
                constraintPhoneLength(areaNo);
                tvCountry.setText(areaNumber.getZhName());
                tvAreaCode.setText("+" + areaNo);
                cetInputPhone.setText("");
                clearEditTextContent();
            }
        }).setCancelColor(ContextCompat.getColor(this, R.color.grey_99))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_cb9a66))
                .setSubmitText(getString(R.string.dialog_submit))
                .setCancelText(getString(R.string.dialog_cancel))
                .setCancelable(false)
                .build();
    }

    @Override
    protected void processClick(View v) {
        // Repeated taps on the same view id within ClickUtils' interval are dropped, which keeps a
        // double tap from sending two code requests or two bind requests.
        if (ClickUtils.isFastClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.lyAreaCode) {
            // no action
        } else if (id == R.id.getAuthCode) {
            sendAuthCode();
        } else if (id == R.id.titlebar_back) {
            finish();
        } else if (id == R.id.tv_third_bind_phone) { // 下一步
            onNextBindPhone();
        }
    }

    private void onNextBindPhone() {
        // For example, "138 0000 0000" becomes "13800000000" before validation and submission.
        String phone = cetInputPhone.getText().toString().replace(" ", "");
        if (!InputValidator.isPhoneValid(areaNo, phone)) {
            // The checks run in a fixed order: phone, non-empty code, code format, network. Each
            // failure returns before the loading dialog is shown, so only a request that is
            // actually sent needs hideDialogLoading later.
            cetInputPhone.setTextColor(Color.parseColor("#e8546d"));
            showToastMsgShort(getString(R.string.user_phone_number_error));
            return;
        }
        String authCode = cetAuthCode.getText().toString();
        if (TextUtils.isEmpty(authCode.trim())) {
            showToastMsgShort(ResourceUtils.getString(R.string.user_input_verify_code));
            return;
        }
        if (!InputValidator.isVerifyCodeValid(authCode)) {
            showToastMsgShort(ResourceUtils.getString(R.string.user_verify_code_error));
            // A code in the wrong format is cleared so the user must retype it.
            cetAuthCode.setText("");
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtils.show(getString(R.string.app_recycler_error));
            return;
        }
        showDialogLoading(getString(R.string.user_login_text));

        mPresenter.sendLoginByAuthCode(phone, authCode, areaNo, thirdLoginData);
    }

    /**
     * Constraint phone length.
     */
    private void constraintPhoneLength(String areaNo) {
        // The limit counts every character in the field, including spaces, because spaces are only
        // stripped when the text is read. For example, "86" and "63" allow 13 characters, and any
        // area not listed allows 22.
        switch (areaNo) {
            case CODE_DEFAULT:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case CODE_PH:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case CODE_Cam:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case CODE_MALA:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case CODE_HK:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }

    /**
     * Clear edit text content.
     */
    private void clearEditTextContent() {
        // Only the code field is cleared; callers clear the phone field themselves when needed.
        cetAuthCode.setText("");
    }

    /**
     * 设置登录按钮是否可点击
     */
    private void enableLoginBtn() {
        // Both fields must contain something other than whitespace; a code made only of spaces
        // keeps the next button disabled.
        if (!TextUtils.isEmpty(cetInputPhone.getText().toString().trim()) && !TextUtils.isEmpty(cetAuthCode.getText().toString().trim())) {
            tvNext.setEnabled(true);
        } else {
            tvNext.setEnabled(false);
        }
    }

    private void sendAuthCode() {
        // The network check comes first, so no captcha is shown while offline.
        if (!NetworkUtils2.isNetworkAvailable()) {
            showToastMsgLong(ResourceUtils.getString(R.string.user_no_net));
            return;
        }
        phoneStr = cetInputPhone.getText().toString().replace(" ", "");

        // geeUtils is assigned in initView, so the captcha path is normally taken and the request
        // is sent from its onSuccess. The direct branch sends the code and starts the countdown
        // right away.
        if (InputValidator.isPhoneValid(areaNo, phoneStr)) {
            if (geeUtils != null) {
                geeUtils.startVerify();
            } else {
                mPresenter.sendAuthCode(phoneStr, areaNo);
                userLoginUtils.startCountdown(getAuthCode, cetInputPhone, getResources());
            }
        } else {
            // An invalid number is shown in the error colour; typing again resets the colour
            // through the text watcher.
            cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            showToastMsgShort(getString(R.string.user_phone_number_error));
        }
    }

    /**
     * Switches the enabled flag, text colour and background of the get-code button together so its
     * look matches its state.
     */
    private void setAuthCodeState(boolean enabled) {
        if (enabled) {
            getAuthCode.setEnabled(true);
            getAuthCode.setTextColor(ContextCompat.getColor(this, R.color.color_49b7fe));
            getAuthCode.setBackgroundResource(R.drawable.user_verifycode_bg);
        } else {
            getAuthCode.setEnabled(false);
            getAuthCode.setTextColor(ContextCompat.getColor(this, R.color.skin_a8a6a3_66ffffff));
            getAuthCode.setBackgroundResource(R.drawable.user_verifycode_bg2);
        }
    }

    /**
     * Set button enabled.
     */
    private void setButtonEnabled() {
        // Does nothing while the phone field is blank. Otherwise a tag of "1" on the get-code view
        // keeps it disabled, and any other tag enables it.
        if (!StringUtils2.isBlank(cetInputPhone.getText().toString().trim())) {
            if (getAuthCode.getTag() == null || getAuthCode.getTag() != "1") {
                setAuthCodeState(true);
            } else {
                setAuthCodeState(false);
            }
        }
    }

    /**
     * Undoes a failed code request: clears the code, re-enables the button only if a phone number
     * is present, restores the button label and stops the countdown.
     */
    public void onGetCodeFail() {
        cetAuthCode.setText("");
        if (!StringUtils2.isBlank(cetInputPhone.getText().toString().trim())) {
            setAuthCodeState(true);
        }
        getAuthCode.setText(getString(R.string.user_get_auth_code));
        userLoginUtils.stopCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending handler work is dropped and the handler released when the screen is destroyed;
        // the captcha helper is then destroyed as well.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (geeUtils != null) {
            geeUtils.destroy();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded so the captcha view can adjust while it is shown.
        if (geeUtils != null) {
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Ends the flow: the bound user's data goes back to the toActivity caller as RESULT_OK, then
     * the screen finishes.
     */
    public void setUserInfo(UserInfo userInfo) {
        //进行返回数据处理
        Intent intent = new Intent();
        intent.putExtra(BIND_DATA, userInfo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
