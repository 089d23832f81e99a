/*
 * Lets a signed-in user replace the phone number bound to the account. The screen shows the
 * current number masked, takes a new number under an area code picked from a popup, and takes an
 * SMS verification code. Asking for a code runs the number checks, then the GeeCaptchaUtils
 * captcha when present, and only then starts the countdown and calls sendVerifyCode. Submitting
 * runs bindMobile, then fetches the user info again, updates the locally saved UserInfo, posts an
 * update event and closes the screen. The areaNo field is shared state: every phone check, the
 * length filter and both requests read it.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvarel.app.base.baselib.data.UserAreaNo;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.common.widget.SuperTextView;
import com.galvarel.app.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.AreaCodePopup;
import unnamed.ChannelCodec;
import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.GeeCaptchaUtils;
import unnamed.HttpCallback;
import unnamed.InputValidator;
import unnamed.LoginUtils;
import unnamed.ResourceUtils;
import unnamed.SimpleTextWatcher;
import unnamed.ToastUtils;
import unnamed.UserHttpApi;
import unnamed.UserInfoEvent;
import unnamed.UserManager;

// 账户设置
public class AccountSetPhoneActivityNew extends SystemBarActivity {

    /**
     * Submit button, kept enabled only while both the phone field and the code field are non-empty
     * (see enableSureBtn).
     */
    private Button btSend;
    private TextView getAuthCode;
    private CommonTitleBar commonTitleBar;
    private SuperTextView stvPhone;
    private CommonEditText cetPhoneNumber;
    private CommonEditText cetAuthCode;
    private LinearLayout lyAreaCode;
    private TextView tvAreaCode;
    private TextView tvCountry;

    /**
     * Intent extra keys that onActivityResult reads when request code 1001 returns.
     */
    public static String AREA_CODE = "AREA_CODE";
    public static String AREA_COUNTRY = "AREA_COUNTTRY";
    /**
     * The mobile value exactly as held in the UserInfo passed in; sendAuthCode compares the typed
     * number against it to refuse a code request for the same number.
     */
    private String initMobile;


    /**
     * The UserInfo goes in the "info" extra, which initData reads back with getParcelableExtra.
     */
    public static void startActivity(Activity mContext,UserInfo userInfo) {
        Intent intent = new Intent(mContext, AccountSetPhoneActivityNew.class);
        intent.putExtra("info", userInfo);
        mContext.startActivity(intent);
    }

    /**
     * The last number read from the phone field with spaces removed, written by both
     * sendAuthCode() and sendUserMobile(); the captcha success callback and sendUserMobileSuccess
     * read it, so it must be set before startCaptcha runs.
     */
    private String mobile = "";
    private String code = "";//--短信验证
    private LoginUtils userLoginUtils = new LoginUtils();
    private UserHttpApi userHttpApi = new UserHttpApi();
    private AreaCodePopup codePopupWindow = null;
    /**
     * Area code without "+", "86" until the popup or onActivityResult changes it.
     */
    private String areaNo = "86";

    /**
     * These are final fields set from literals, so they are constant variables and can serve as
     * String case labels in constraintPhoneLength.
     */
    private final String CODE_DEFAULT = "86";
    private final String CODE_PH = "63";
    private final String CODE_Cam = "855";
    private final String CODE_MALA = "60";
    private final String CODE_HK = "852";
    private String mCountry;

    /**
     * Created at most once in initView; configuration changes are forwarded to it and it is
     * destroyed in onDestroy.
     */
    private GeeCaptchaUtils geeUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_phone_new;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    protected void initView() {
        btSend = findViewById(R.id.btSend);
        getAuthCode = findViewById(R.id.getAuthCode);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        stvPhone = findViewById(R.id.stvPhone);
        cetPhoneNumber = findViewById(R.id.cetPhoneNumber);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        lyAreaCode = findViewById(R.id.lyAreaCode);
        tvAreaCode = findViewById(R.id.tvAreaCode);
        tvCountry = findViewById(R.id.tvCountry);

        cetPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                InputValidator.filterInput(cetPhoneNumber, s, start, before);
                // The length and validity checks run on the text with spaces removed, and only
                // after the number reaches the length expected for areaNo. An invalid full-length
                // number turns red and shows a toast; any other state restores the normal color.
                if (InputValidator.isPhoneLengthReached(areaNo, cetPhoneNumber.getText().toString().replaceAll(" ", ""))) {//输入完成手机号码时判断手机号是否正确
                    if (!InputValidator.isPhoneValid(areaNo, cetPhoneNumber.getText().toString().replaceAll(" ", ""))) {

                        cetPhoneNumber.setTextColor(getResources().getColor(R.color.color_ff5d5d));

                        ToastUtils.showToast(ResourceUtils.getString(R.string.user_inputRightNumber));
                    } else {
                        cetPhoneNumber.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_303744_F2F2F2));
                    }
                } else {
                    cetPhoneNumber.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_303744_F2F2F2));
                }
                // Runs after every edit, so the submit button follows the field contents at all
                // times.
                enableSureBtn();
            }
        });


        // The code field drives only the submit button's state; the code's format is checked on
        // submit.
        cetAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSureBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The popup is built once; its selection callback is the place where areaNo, the labels
        // and the length limit change together.
        initPopWindow();

        if (geeUtils==null){
            geeUtils = new GeeCaptchaUtils(this, new GeeCaptchaUtils.Listener() {
                @Override
                public void onSuccess() {
                    // The countdown starts and the code is sent only after the captcha passes,
                    // using the mobile saved by sendAuthCode(). On failure no countdown starts and
                    // no request goes out.
                    userLoginUtils.startCountdown(getAuthCode, cetPhoneNumber, getResources());
                    sendAuthCode(mobile);
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    private void enableSureBtn() {
        String number = cetPhoneNumber.getText().toString();
        String code = cetAuthCode.getText().toString();
        // Tests only for non-empty text, not validity; sendUserMobile() does the real checks. The
        // half alpha marks the disabled state.
        if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(code)) {
            btSend.setEnabled(true);
            btSend.setAlpha(1f);
        } else {
            btSend.setEnabled(false);
            btSend.setAlpha(0.5f);
        }
    }

    /**
     * 当前地区不能超过的手机长度
     *
     * @param areaCode
     */
    private void constraintPhoneLength(String areaCode) {
        // setFilters replaces the field's whole filter array. The limit counts raw characters,
        // spaces included. For example, "60" allows 12 characters, "63" and "86" allow 13, "852"
        // and "855" allow 10, and any other code allows 22.
        switch (areaCode) {
            case CODE_MALA:
                cetPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case CODE_PH:
            case CODE_DEFAULT:
                cetPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case CODE_HK:
            case CODE_Cam:
                cetPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;

            default:
                cetPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }


    private void initPopWindow() {
        codePopupWindow = new AreaCodePopup.AreaCodePopupBuilder(this, new AreaCodePopup.AreaCodeSelectListener() {
            @Override
            public void onAreaCodeSelected(UserAreaNo item) {
                // Joining with "" turns the numeric state code into text such as "60", which
                // matches the switch cases in constraintPhoneLength.
                areaNo = "" + item.getStateCode();
                constraintPhoneLength(areaNo);
                tvCountry.setText(item.getZhName());
                tvAreaCode.setText("+" + areaNo);
                // Clearing the number stops an old entry from being judged by the new area's
                // rules; the resulting text change also disables the submit button through the
                // watcher.
                cetPhoneNumber.setText("");
            }
        }).setCancelTextColor(ContextCompat.getColor(this, R.color.grey_99))
                .setSubmitTextColor(ContextCompat.getColor(this, R.color.color_ff3683FF))
                .setSubmitText(getString(R.string.dialog_submit))
                .setCancelText(getString(R.string.dialog_cancel))
                .setCancelable(false)
                .build();
    }

    private void setAuthCodeState(boolean enable) {
        // Enabled shows the blue text and the user_verifycode_bg background; disabled shows the
        // grey text and the user_verifycode_bg2 background.
        if (enable) {
            getAuthCode.setEnabled(true);
            getAuthCode.setTextColor(ColorResolver.getColor(this, R.color.colo_67B6FF));
            getAuthCode.setBackground(ColorResolver.getDrawable(mContext, R.drawable.user_verifycode_bg));
        } else {
            getAuthCode.setEnabled(false);
            getAuthCode.setTextColor(ColorResolver.getColor(this, R.color.skin_a8a6a3_66ffffff));
            getAuthCode.setBackground(ColorResolver.getDrawable(mContext, R.drawable.user_verifycode_bg2));
        }
    }


    @Override
    protected void initData() {
        // Without the extra, the current-number label stays unchanged and initMobile stays null.
        UserInfo userInfo = getIntent().getParcelableExtra("info");
        if (userInfo != null) {
            String oldMobile = ChannelCodec.decode(userInfo.getMobile());
            String areaNo = ChannelCodec.decode(userInfo.getAreaNo());
            // Adds "+" only when the value is non-empty and lacks one: "86" becomes "+86", and
            // "+86" stays as it is.
            if (!TextUtils.isEmpty(areaNo)&&!areaNo.contains("+")){
                areaNo ="+"+areaNo;
            }
            // For example "86" and "13812345678" display as "+86 138****5678".
            stvPhone.setText(areaNo + " " + addHidePhoneNumber(oldMobile));
            initMobile = userInfo.getMobile();
        }


    }


    /**
     * 封装隐藏手机号方法
     *
     * @param oldMobile
     * @return
     */
    public String addHidePhoneNumber(String oldMobile) {
        String mobile = oldMobile;
        // Null or empty input, and any input of 6 characters or fewer, is returned unchanged.
        // Longer input has indices 3 through 6 replaced, so "1234567" becomes "123****".
        if (!TextUtils.isEmpty(oldMobile)) {
            if (oldMobile.length() > 6) {
                StringBuilder tempNumber = new StringBuilder();
                for (int i = 0; i < oldMobile.length(); i++) {
                    //替换3-6位数
                    char c = oldMobile.charAt(i);
                    if (i >= 3 && i <= 6) {
                        c = '*';
                    }
                    tempNumber.append(c);
                }
                mobile = tempNumber.toString();
            }
        }
        return mobile;
    }

    // 发送验证码
    private void sendAuthCode() {
        int strId;
        mobile = cetPhoneNumber.getText().toString().replace(" ", "");
        // The checks run in this order: empty number, same as the current number, invalid for
        // areaNo. Only a number that passes all three reaches the captcha or the request.
        if (TextUtils.isEmpty(mobile)) {
            strId = R.string.user_phone_num_length_6_20;
            ToastUtils.showToast(ResourceUtils.getString(strId));
        } else {
            if (mobile.equals(initMobile)) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.user_phone_new_num_same_origin));
                return;
            }
            String number = cetPhoneNumber.getText().toString().replace(" ", "");
            if (InputValidator.isPhoneValid(areaNo, number)) {

                // With a captcha helper, the countdown and request wait for its onSuccess
                // callback; without one they run straight away.
                if (geeUtils != null) {
                    geeUtils.startCaptcha();

                } else {
                    userLoginUtils.startCountdown(getAuthCode, cetPhoneNumber, getResources());
                    sendAuthCode(mobile);
                }


            } else {
                ToastUtils.showToast(getString(R.string.user_phone_number_error));
            }
        }
    }

    // 绑定手机号/验证码
    private void sendUserMobile() {
        mobile = cetPhoneNumber.getText().toString().replace(" ", "");
        code = cetAuthCode.getText().toString().replace(" ", "");// 去除空格 User不能有空格

        // The checks run in this order: empty number, bad code, phone invalid for areaNo. The
        // first failure shows its tip dialog and nothing is sent.
        if (TextUtils.isEmpty(mobile)) {
            userLoginUtils.showTipDialog(getLayoutInflater(), ResourceUtils.getString(R.string.user_inputRightNumber), R.mipmap.aw_dc);
        } else if (!InputValidator.isCodeValid(code)) {
            userLoginUtils.showTipDialog(getLayoutInflater(), ResourceUtils.getString(R.string.user_error_code), R.mipmap.aw_dc);
        } else if (!InputValidator.isPhoneValid(areaNo, mobile)) {
            userLoginUtils.showTipDialog(getLayoutInflater(), getString(R.string.user_phone_number_error), R.mipmap.aw_dc);
        } else {
            sendUserMobile(mobile, code);
        }
    }

    @Override
    protected void bindEvent() {

        // These clicks are routed to processClick through the activity itself.
        btSend.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        tvAreaCode.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        cetPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Regaining focus clears the red error color; losing focus checks the
                // spaced-stripped number against areaNo and flags it when invalid.
                if (hasFocus) {
                    cetPhoneNumber.setTextColor(ColorResolver.getColor(getContext(), R.color.skin_303744_F2F2F2));
                } else {
                    if (!InputValidator.isPhoneValid(areaNo, cetPhoneNumber.getText().toString().replaceAll(" ", ""))) {
                        cetPhoneNumber.setTextColor(getResources().getColor(R.color.color_ff5d5d));

                        ToastUtils.showToastWithType(AccountSetPhoneActivityNew.this, ResourceUtils.getString(R.string.user_inputRightNumber), 3);
                    }
                }
            }
        });
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Only action 2 finishes the activity; other title bar actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
    }



    public void loadingData() {
        // Called after a successful bind so that the saved area code comes from the server's
        // reply. On failure it shows the message, hides the loading dialog and closes the screen.
        userHttpApi.getUserInfo(new HttpCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo data) {
                sendUserMobileSuccess(data);
            }

            @Override
            public void onFailed(int code, String desc) {
                ToastUtils.showToast(desc);
                hideDialogLoading();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // A null data Intent throws before areaNo is assigned; the catch prints the error and
            // leaves areaNo and the labels unchanged.
            try {
                areaNo = data.getStringExtra(AREA_CODE);
                mCountry = data.getStringExtra(AREA_COUNTRY);
                tvAreaCode.setText("+" + areaNo);
                tvCountry.setText(mCountry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes rotations and other configuration changes on so the captcha view can adjust.
        if (geeUtils!=null){
            geeUtils.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geeUtils!=null){
            geeUtils.destroy();
        }
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.getAuthCode) {
            // Each click is recorded with ClickTracker before its action runs.
            ClickTracker.instance.track();
            sendAuthCode();
        } else if (view.getId() == R.id.btSend) {
            ClickTracker.instance.track();
            sendUserMobile();
        } else if (view.getId() == R.id.tvCountry) {
        }
    }

    public void sendAuthCode(String phone) {
        // The area code goes with the number. On failure the message falls back to a
        // connection-error string when desc is empty, and the countdown resets so the user can ask
        // again.
        userHttpApi.sendVerifyCode(phone, areaNo, "3", new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                showToastMsgShort(ResourceUtils.getString(R.string.user_verify_code_send_success));
            }

            @Override
            public void onFailed(int code, String desc) {
                String msg = TextUtils.isEmpty(desc) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : desc;
                showToastMsgShort(msg);
                userLoginUtils.resetCountdown();
            }
        });
    }

    /**
     * 提交换绑手机号
     */
    public void sendUserMobile(String mobile, String code) {
        userHttpApi.bindMobile(mobile, code, areaNo, new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // The isFinishing checks keep a late reply from starting work or dialogs on a
                // screen that is already closing.
                if (!AccountSetPhoneActivityNew.this.isFinishing()) {
                    loadingData();
                }
            }

            @Override
            public void onFailed(int code, String desc) {
                if (!AccountSetPhoneActivityNew.this.isFinishing()) {
                    sendUserMobileFailed(desc);
                }
            }
        });
    }

    public void sendUserMobileFailed(String desc) {
        // Shows the server's description in a tip dialog and leaves the screen open so the user
        // can try again.
        LoginUtils.Companion.get().showTipDialog(getLayouInflater(), desc, R.mipmap.aw_dc);
    }

    public void sendUserMobileSuccess(UserInfo data) {
        showToastMsgShort(getString(R.string.user_setting_user_success));
        // 更新本地用户信息
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            userInfo.setMobile(mobile);
            userInfo.setAreaNo(data.getAreaNo());
            UserManager.saveUserInfo(userInfo);
        }
        // Observers of "KEY_UpdateUserInfo" receive the new number with type 2 before the screen
        // finishes.
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UserInfoEvent(2, mobile, "","","",""));
        finish();
    }


}
