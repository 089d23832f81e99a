/*
 * Runs the phone login screen, which has a verification-code tab, a password tab and third-party
 * sign-in buttons. initView finds the views and builds the captcha helper, and bindEvent wires
 * clicks, text watchers, LiveEventBus keys and the UserLoginPresenter LiveData results. Clicks go
 * through processClick into sendLogin, sendAuthCode or toAuth. These check the input and then call
 * the presenter, in some cases only after a GeeCaptchaUtils check. Successful logins reach
 * setUserInfo, which opens the password-setting page for a new registration or loads data whose
 * result reaches loginSuccess. Fields such as areaNo, phoneStr, passStr, isLoginByPass and
 * isLoginByPassGee carry click-time state into these asynchronous callbacks.
 */
package com.galvarel.app.user.ui.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.data.UserAreaNo;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.baselib.widget.LoginPasswordEditTextWithoutLightLine;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.AccountSetPwdActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.Serializable;
import java.util.Map;

import unnamed.AgreementUrls;
import unnamed.AgentCodeProvider;
import unnamed.AnalyticsTracker;
import unnamed.ApiResult;
import unnamed.AreaCodePopup;
import unnamed.AuthCallback;
import unnamed.AuthData;
import unnamed.AuthProvider;
import unnamed.ButtonFeedback;
import unnamed.ClickUtils;
import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.CommonDialog;
import unnamed.GeeCaptchaUtils;
import unnamed.InputValidator;
import unnamed.LoginParams;
import unnamed.LoginUtils;
import unnamed.MaxLengthFilter;
import unnamed.NetworkUtils2;
import unnamed.ResourceUtils;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtil;
import unnamed.StringUtils2;
import unnamed.ThirdLoginData;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;

//用户登录
@Route(path = "/USER/LoginRegisterActivity")
public class UserLoginActivity extends SystemBarActivity {

    /**
     * Starting value of areaNo; constraintPhoneLength switches on this and the other code
     * constants to choose the maximum length of the phone input.
     */
    public static final String CODE_DEFAULT = "86";
    private final String CODE_PH = "63";
    private final String CODE_Cam = "855";
    private final String CODE_MALA = "60";
    private final String CODE_HK = "852";
    /**
     * Built once in initPopWindow; its selection callback rewrites areaNo, both area labels and
     * the input fields.
     */
    private AreaCodePopup codePopupWindow = null;
    private ImageView ivPassBack;
    private TextView tvAreaCode;
    private TextView tvCountry;
    /**
     * Created in initView with a callback that resumes whatever started the check: password login
     * when isLoginByPassGee is set, otherwise sending the SMS code.
     */
    private GeeCaptchaUtils geeUtils;
    /**
     * Country code as digits without a plus sign; it is passed to every validator and presenter
     * call and is written onto UserInfo in loginSuccess.
     */
    private String areaNo = CODE_DEFAULT;
    /**
     * Mirrors the agreement checkbox: the rbReadParent row toggles it, clearEditTextContent sets
     * it false, and sendLogin reassigns it from rbRead.isChecked().
     */
    private boolean isChecked = true;
    /**
     * Read from the "appointment" extra in initView; when true, loginSuccess also posts
     * KEY_APPOINTMENT_LOGIN_SUCCESS.
     */
    private boolean appointment = false;
    /**
     * Set from the GO_USER_LOGIN_CHANNEL extra, defaulting to 0; the value 1 makes the
     * KEY_UserLoginSuccess observer post KEY_INTENT_H5_ACTIVITIES unless the login was
     * third-party.
     */
    private int intentChannel = 0;
    private TextView tv_error;
    private UserLoginPresenter mPresenter;
    /**
     * Phone number with its spaces stripped, captured at click time by sendLogin or sendAuthCode
     * so the later captcha callback uses the same number.
     */
    private String phoneStr;
    /**
     * Password captured by sendLogin and read later by loginByPass, possibly after the captcha
     * succeeds.
     */
    private String passStr;
    private SlidingTabLayout tbLogin;
    private LinearLayout llVerifyCode;
    private RelativeLayout ryPassword;
    /**
     * False for tab 0 (verification code) and true for tab 1 (password); it starts false, matching
     * the first tab.
     */
    private boolean isLoginByPass;
    private CommonEditText cetInputPhone;
    private CommonEditText cetAuthCode;
    private CommonEditText cetInvitation;
    private LoginPasswordEditTextWithoutLightLine etPass;
    private TextView getAuthCode;
    private TextView tvForgetPassword;
    private Button btLogin;
    private TextView tvTermsService;
    private TextView tvTermsPrivate;
    private CheckBox rbRead;
    //三方登录
    private ImageView ivQQ;
    private ImageView ivWechat;
    private ImageView ivSina;
    private ImageView ivHuawei;
    /**
     * Drives the resend countdown on getAuthCode and is reset in onGetCodeFail; it is created in
     * bindEvent, not in initView.
     */
    private LoginUtils userLoginUtils;
    /**
     * Replaced on each toAuth call; WeChat results from the event bus and request code 10087
     * results from onActivityResult are both forwarded to whichever provider is current.
     */
    private AuthProvider authProvider;
    /**
     * Optional LoginParams from the "params" extra, forwarded to sendLoginByAuthCode; it stays
     * null if the extra is missing or has another type.
     */
    private LoginParams params;
    /**
     * Set once third-party verification succeeds, so the login-success observer skips the H5
     * activities event.
     */
    private boolean isThirdLogin = false;
    /**
     * Tells the captcha callback which action to resume: sendLogin's password branch sets it true,
     * sendAuthCode sets it false, and the callback clears it before calling loginByPass.
     */
    private boolean isLoginByPassGee = false;


    @Override
    public int getLayoutId() {
        return R.layout.user_activity_login;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent; with no intent at all, the field keeps its
            // initial 0.
            intentChannel = intent.getIntExtra("GO_USER_LOGIN_CHANNEL", 0);
        }
    }

    @Override
    protected void initImmersionBar() {
        // Night mode gets light status-bar icons and a fixed navigation-bar colour; day mode gets
        // dark icons and the base class's navigation-bar colour.
        if (SkinManager.getInstance().isNightMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.5f)
                    .navigationBarColor(R.color.color_181920).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true)
                    .navigationBarColor(getNavigationBarColor()).init();
        }
    }

    @Override
    public void initVM() {
        // The presenter comes from getViewModel, so its LiveData fields can be observed later in
        // bindEvent.
        mPresenter = getViewModel(UserLoginPresenter.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("params");
            // The instanceof check leaves params null for a missing extra or one of another type,
            // and avoids a ClassCastException.
            if (serializable instanceof LoginParams) {
                params = (LoginParams) serializable;
            }
        }
    }

    @Override
    protected void initView() {
        // The null check keeps a single captcha helper per activity instance even if initView runs
        // again.
        if (geeUtils == null) {
            geeUtils = new GeeCaptchaUtils(this, new GeeCaptchaUtils.Callback() {
                @Override
                public void onSuccess() {
                    // Clearing the flag before loginByPass means a later SMS-code request through
                    // the captcha will not trigger a password login instead.
                    if (isLoginByPassGee) {
                        isLoginByPassGee = false;
                        loginByPass();
                    } else {
                        // Uses the phoneStr and areaNo stored when the code button was tapped,
                        // then starts the countdown on the button.
                        mPresenter.sendAuthCode(phoneStr, areaNo);
                        userLoginUtils.startCountdown(getAuthCode, cetInputPhone, getResources());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                }
            });
        }
        AnalyticsTracker.trackPageStart(mContext, "", -1, "login");
        //input view
        ivPassBack = findViewById(R.id.ivPassBack);
        tvAreaCode = findViewById(R.id.tvAreaCode);
        tbLogin = findViewById(R.id.tbLogin);
        llVerifyCode = findViewById(R.id.ll_verify_code);
        ryPassword = findViewById(R.id.ryPassword);
        cetInputPhone = findViewById(R.id.cetInputPhone);
        cetAuthCode = findViewById(R.id.cetAuthCode);
        cetInvitation = findViewById(R.id.cet_invitation_code);
        tvCountry = findViewById(R.id.tvCountry);
        getAuthCode = findViewById(R.id.getAuthCode);
        etPass = findViewById(R.id.etPass);
        tvForgetPassword = findViewById(R.id.tvForgetPassword);
        btLogin = findViewById(R.id.btLogin);
        tvTermsService = findViewById(R.id.tvTermsService);
        tvTermsPrivate = findViewById(R.id.tvTermsPrivate);
        rbRead = findViewById(R.id.rbRead);
        tv_error = findViewById(R.id.tv_error);
        // Both helpers use views such as tbLogin, llVerifyCode, tvCountry and cetInputPhone, so
        // they must run after the findViewById calls above.
        initTabLayout();
        initPopWindow();

        //三方登录
        LinearLayout thirdLayout = findViewById(R.id.ll_third_layout);
        ivQQ = thirdLayout.findViewById(R.id.iv_qq_single);
        ivWechat = thirdLayout.findViewById(R.id.iv_wechat_single);
        ivSina = thirdLayout.findViewById(R.id.iv_sina_single);
        ivHuawei = thirdLayout.findViewById(R.id.iv_huawei_single);

        // The Huawei button is made visible only for channel "F1"; otherwise it keeps whatever
        // visibility the layout gives it.
        if (ResourceUtils.getChannel().equals("F1")) {
            ivHuawei.setVisibility(View.VISIBLE);
        }

        //通知登录页面已启动
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_LAUNCH", Boolean.class).post(true);
        Intent intent = getIntent();
        if (intent != null) {
            // Stored so that loginSuccess knows whether to send the appointment success event.
            appointment = intent.getBooleanExtra("appointment", false);
        }
    }

    @Override
    protected void bindEvent() {
        // Created here rather than in initView; both the captcha callback and sendAuthCode call
        // startCountdown on it.
        userLoginUtils = LoginUtils.Factory.create();
        ViewUtils.Insets.applyTopInset(ivPassBack);
        tvCountry.setTextColor(ColorResolver.getColor(mContext, R.color.skin_new_text_2c2a29_e6ffffff));
        ivPassBack.setOnClickListener(this);
        tvAreaCode.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        tvTermsService.setOnClickListener(this);
        tvTermsPrivate.setOnClickListener(this);
        ivHuawei.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivSina.setOnClickListener(this);

        // The get-code button starts enabled before any phone number is typed.
        setAuthCodeState(true);
        // Tapping the row flips isChecked and pushes the value into rbRead, keeping both in step;
        // sendLogin still reads rbRead directly.
        findView(R.id.rbReadParent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = !isChecked;
                rbRead.setChecked(isChecked);
            }
        });

        cetInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // formatPhoneInput reformats the text as it is typed; the checks below work on the
                // text with every space removed.
                InputValidator.formatPhoneInput(cetInputPhone, s, start, before);

                // A number is coloured red only once isPhoneInputComplete reports it complete and
                // isPhoneValid rejects it, so half-typed numbers are never flagged as errors.
                if (InputValidator.isPhoneInputComplete(areaNo, cetInputPhone.getText().toString().replaceAll(" ", ""))) {
                    if (!InputValidator.isPhoneValid(areaNo, cetInputPhone.getText().toString().replaceAll(" ", ""))) {
                        cetInputPhone.setTextColor(ColorResolver.getColor(mContext, R.color.color_ff5d5d));
                        tv_error.setText(ResourceUtils.getString(R.string.user_inputRightNumber));
                    } else {
                        cetInputPhone.setTextColor(ColorResolver.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
                        tv_error.setText("");
                    }
                } else {
                    cetInputPhone.setTextColor(ColorResolver.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
                    tv_error.setText("");
                }
                // Runs after every phone edit, so the login button follows whether the phone field
                // is blank.
                enableLoginBtn();
            }
        });

        cetAuthCode.setTextColor(ColorResolver.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
        // Verification code input is capped at 6 characters.
        cetAuthCode.setFilters(new InputFilter[]{new MaxLengthFilter(6)});
        cetAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each code edit rechecks the get-code button state and then the login button.
                UserLoginActivity.this.setButtonEnabled();
                enableLoginBtn();
            }
        });

        etPass.setTextColor(ColorResolver.getColor(mContext, R.color.skin_2c2a29_e6ffffff));
        etPass.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                UserLoginActivity.this.setButtonEnabled();
                enableLoginBtn();
            }
        });
        // Caps the password at 12 characters; sendLogin rejects fewer than 6, so accepted
        // passwords are 6 to 12 characters long.
        etPass.setFilters(new InputFilter[]{new MaxLengthFilter(12)});
        // Any component posting true on LOGIN_FINISH closes this screen.
        LiveEventBus.get("LOGIN_FINISH", Boolean.class).observe(this, result -> {
            if (result) {
                finish();
            }
        });
        // Posts on KEY_UserLoginSuccess, including those from loginSuccess and the finishing
        // branch of the password-login observer, close this screen.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                //通知跳转h5活动页面
                if (intentChannel == 1 && !isThirdLogin) {
                    LiveEventBus.get("KEY_INTENT_H5_ACTIVITIES", Boolean.class).post(true);
                }
                UserLoginActivity.this.finish();
            }
        });

        LiveEventBus.get("KEY_WECHAT_AUTH_LOGIN_RECEIVE_DATA_", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                // The WeChat result arrives by event bus instead of onActivityResult; it is
                // forwarded only when the current provider was started with type 7, which
                // processClick uses for the WeChat button.
                if (authProvider != null && authProvider.getAuthType() == 7) {
                    authProvider.handleResult(intent);
                }
            }
        });

        // Result of presenter.verifyAuth after a third-party authorization. A bound account goes
        // to bindThirdAccount, whose result arrives in bindThirdAccountResult. An unbound one
        // opens ThirdBindPhoneActivity, whose result comes back through onActivityResult.
        mPresenter.verifyData.observe(this, new Observer<ApiResult<ThirdLoginData>>() {
            @Override
            public void onChanged(ApiResult<ThirdLoginData> response) {
                hideDialogLoading();
                if (response.isSuccess()) {
                    ThirdLoginData loginData = response.getData();
                    isThirdLogin = true;
                    AnalyticsTracker.trackEvent(mContext, "AJ_login", ResourceUtils.getString(R.string.user_third_login), ResourceUtils.getString(R.string.user_login_success), 200);
                    if (loginData.isAccountBound()) {
                        mPresenter.bindThirdAccount(loginData);
                    } else {
                        ThirdBindPhoneActivity.toActivity(UserLoginActivity.this, loginData);
                    }
                } else {
                    showToastMsgShort(ResourceUtils.getString(R.string.user_login_fail));
                    AnalyticsTracker.trackEvent(mContext, "AJ_login", ResourceUtils.getString(R.string.user_third_login),
                            ResourceUtils.getString(R.string.user_login_fail), -100);
                }
            }
        });

        // A failed send calls onGetCodeFail to stop the countdown and re-enable the button; an
        // empty message falls back to a generic network toast.
        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show("验证码发送成功！");
            }

            @Override
            public void onFailed(int code, String msg) {
                UserLoginActivity.this.onGetCodeFail();
                ToastUtils.show(TextUtils.isEmpty(msg) ? "网络开了小差,连接失败~" : msg);
            }
        });

        mPresenter.sendLoginByAuthCodeResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The token is saved only when non-empty; setUserInfo then stores the user and
                // decides between registration and login.
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getToken())) {
                        UserManager.saveToken(userInfo.getToken());
                    }
                    setUserInfo(userInfo);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failures that arrive while the screen is closing are dropped.
                if (isFinishing()) {
                    return;
                }
                // When the getTag() value is a Map, it holds the original request values, so
                // showLoginError can offer a retry with the same phone, code, area and params; in
                // this path KEY_PASSWORD holds the verification code.
                Object tag = getTag();
                if (tag instanceof Map) {
                    try {
                        Map map = (Map) tag;
                        String phoneNum = (String) map.get("KEY_PHONE_NUM");
                        String authCode = (String) map.get("KEY_PASSWORD");
                        String areaNo = (String) map.get("KEY_AREA_NO");
                        LoginParams params = (LoginParams) map.get("KEY_LOGIN_PARAMS");
                        if (TextUtils.isEmpty(msg)) {
                            msg = ResourceUtils.getString(R.string.user_please_check_net);
                        }
                        showLoginError(1, phoneNum, authCode, areaNo, params, code, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Analytics records every failure, even when no request map is available.
                AnalyticsTracker.trackEvent(getContext(), "AJ_login", ResourceUtils.getString(R.string.user_verify_code_login), msg, code);
            }
        });

        mPresenter.sendLoginByPassResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null result is ignored without further handling.
                if (userInfo == null) {
                    return;
                }
                if (!isFinishing()) {
                    setUserInfo(userInfo);
                    AnalyticsTracker.trackEvent(getContext(), "AJ_login", ResourceUtils.getString(R.string.user_pwd_login), ResourceUtils.getString(R.string.user_login_success), 200);
                } else {
                    // If the screen is already finishing, the user is still saved and the success
                    // event is broadcast, but setUserInfo's follow-up steps are skipped.
                    UserManager.saveUserInfo(userInfo);
                    LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                // Same retry data as the code path, but with loginType 0 and no LoginParams.
                Object tag = getTag();
                if (tag instanceof Map) {
                    try {
                        Map map = (Map) tag;
                        String account = (String) map.get("KEY_USERNAME");
                        String password = (String) map.get("KEY_PASSWORD");
                        String areaNo = (String) map.get("KEY_AREA_NO");
                        if (TextUtils.isEmpty(msg)) {
                            msg = ResourceUtils.getString(R.string.user_please_check_net);
                        }
                        showLoginError(0, account, password, areaNo, null, code, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AnalyticsTracker.trackEvent(getContext(), "AJ_login", ResourceUtils.getString(R.string.user_pwd_login), msg, code);
            }
        });

        // Result of the loadingData call made in setUserInfo: success goes on to loginSuccess, and
        // failure shows the message, hides the loading dialog and closes the screen.
        mPresenter.loadingDataResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    loginSuccess(userInfo);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                hideDialogLoading();
                finish();
            }
        });

        mPresenter.bindThirdAccountResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Saves the token when present, then continues through setUserInfo like the other
                // login paths.
                if (!TextUtils.isEmpty(userInfo.getToken())) {
                    UserManager.saveToken(userInfo.getToken());
                }
                //登录成功.
                Logan.i("0xAuth/hw", ResourceUtils.getString(R.string.user_login_success));
                setUserInfo(userInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToastMsgShort(msg);
                Logan.i("0xAuth/hw", ResourceUtils.getString(R.string.user_login_fail));
            }
        });

        // Both buttons get ButtonFeedback.apply, the last step of bindEvent.
        ButtonFeedback.apply(getAuthCode);
        ButtonFeedback.apply(btLogin);
    }

    /**
     * 跳转 隐私协议地址
     */
    private void jumpToTermsPrivate() {
        // Opens the privacy URL from AgreementUrls in WebActivity, titled with the
        // user_dou_qiu_user_private string.
        WebActivity.start(mContext, AgreementUrls.getPrivacyUrl(), ResourceUtils.getString(R.string.user_dou_qiu_user_private), true, 0);
    }

    /**
     * 跳转 用户协议地址
     */
    private void jumpToTermsService() {
        // Opens the service-terms URL from AgreementUrls in WebActivity, titled with the
        // user_dou_qiu_user_protocol string.
        WebActivity.start(mContext, AgreementUrls.getServiceUrl(), ResourceUtils.getString(R.string.user_dou_qiu_user_protocol), true, 0);
    }

    @Override
    protected void initData() {
        //刷新渠道邀请码，有值时填入邀请码输入框
        AgentCodeProvider.get().refresh();
        // The invitation field is filled only when a code is available; sendLoginByAuthCode later
        // sends whatever text that field holds.
        if (!TextUtils.isEmpty(AgentCodeProvider.get().getAgentCode())) {
            cetInvitation.setText(AgentCodeProvider.get().getAgentCode());
        }
    }

    /**
     * 初始化选项卡
     */
    private void initTabLayout() {
        // Title order fixes the positions used below: index 0 is code login and index 1 is
        // password login.
        tbLogin.setTitles(new String[]{
                ResourceUtils.getString(R.string.user_login_pass_by_phone_number),
                ResourceUtils.getString(R.string.user_pwd_login)});
        tbLogin.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab also clears the code, the password, the error and the
                // agreement tick, and sets the mode again.
                clearEditTextContent();
                if (position == 0) {
                    isLoginByPass = false;
                    llVerifyCode.setVisibility(View.VISIBLE);
                    ryPassword.setVisibility(View.GONE);
                } else if (position == 1) {
                    isLoginByPass = true;
                    llVerifyCode.setVisibility(View.GONE);
                    ryPassword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabSelect(int position) {
                // Every switch clears the code, password and error text and unticks the agreement,
                // so the user must tick it again after changing tabs.
                ClickTracker.Tabs.reportClick();
                clearEditTextContent();
                if (position == 0) {
                    isLoginByPass = false;
                    llVerifyCode.setVisibility(View.VISIBLE);
                    ryPassword.setVisibility(View.GONE);
                } else if (position == 1) {
                    isLoginByPass = true;
                    llVerifyCode.setVisibility(View.GONE);
                    ryPassword.setVisibility(View.VISIBLE);
                }
            }
        });
        // Binds the tab layout to ClickTracker.Tabs after the select listener is set.
        ClickTracker.Tabs.bind(tbLogin);
    }

    /**
     * 初始化选择国家弹框
     */
    private void initPopWindow() {
        codePopupWindow = new AreaCodePopup.AreaCodePopupBuilder(this, new AreaCodePopup.AreaCodeSelectListener() {
            @Override
            public void onSelected(UserAreaNo userAreaNo) {
                // The numeric state code becomes the string key, for example 852 becomes "852",
                // which constraintPhoneLength maps to a 10-character limit.
                areaNo = userAreaNo.getStateCode() + "";
                constraintPhoneLength(areaNo);
                //国家中文名
                tvCountry.setText(userAreaNo.getZhName());
                tvAreaCode.setText("+" + areaNo);
                // Clearing the phone fires its watcher, which resets the error text and disables
                // the login button.
                cetInputPhone.setText("");
                clearEditTextContent();
            }
        }).setTitleColor(ContextCompat.getColor(this, R.color.grey_99))
                .setSelectedColor(ContextCompat.getColor(this, R.color.color_cb9a66))
                .setConfirmText(getString(R.string.dialog_submit))
                .setCancelText(getString(R.string.dialog_cancel))
                .setCancelable(false)
                .build();
    }

    //登录成功
    public void loginSuccess(UserInfo userInfo) {
        // Stamps the selected area code onto the user before saving it, so the stored user carries
        // the chosen country.
        userInfo.setAreaNo(areaNo);
        UserManager.saveUserInfo(userInfo);
        UserManager.setPendingLoginRefresh(false);

        // Other screens learn of the login and the avatar through these two events.
        LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
        LiveEventBus.get("KEY_UserUpdateAvatar").post(userInfo.getImg());

        if (appointment) {
            LiveEventBus.get("KEY_APPOINTMENT_LOGIN_SUCCESS", Intent.class).post(new Intent());
        }

        // Closes the screen 2000 ms later unless it is already finishing; onDestroy removes this
        // pending runnable.
        mHandler.postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            hideDialogLoading();
            finish();
        }, 2000);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Configuration changes are passed on so the captcha view can adapt.
        if (geeUtils != null) {
            geeUtils.onConfigChanged(newConfig);
        }
    }

    /**
     * Shared by loginSuccess and setUserInfo for delayed steps; onDestroy clears its queue and
     * sets the field to null.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending callback and message, so delayed dialog, finish
            // and navigation steps do not run after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (geeUtils != null) {
            // Releases the captcha helper when the screen is destroyed.
            geeUtils.release();
        }
    }

    /**
     * 按国家区号限制手机号输入长度：不同的国家号码长度不同
     */
    private void constraintPhoneLength(String areaNo) {
        // Each case replaces the whole filter array, so the previous limit is dropped; for example
        // "86" and "63" allow 13 characters and "60" allows 12.
        switch (areaNo) {
            case CODE_DEFAULT:
                //中国
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case CODE_PH:
                //菲律宾
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case CODE_Cam:
                //柬埔寨
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case CODE_MALA:
                //马来西亚
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case CODE_HK:
                //香港
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            default:
                // Any code not listed, such as "44", gets the 22-character limit.
                cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
                break;
        }
    }

    private void loginByPass() {
        showDialogLoading(getString(R.string.user_login_text));
        // Uses phoneStr and passStr as sendLogin stored them, whether called directly or from the
        // captcha callback.
        mPresenter.sendLoginByPass(phoneStr, passStr, areaNo);
    }

    private void sendLogin() {
        // Checks run in this order: agreement, phone number, then the fields of the active tab;
        // the first failure stops the login.
        tv_error.setText("");
        //如果没有点击同意隐私、用户协议，就提醒用户阅读
        if (!rbRead.isChecked()) {
            ToastUtils.show(ResourceUtils.getString(R.string.user_gou_xuan_service));
            isChecked = false;
            return;
        } else {
            isChecked = true;
        }

        // Strips spaces the same way as the phone watcher, so both validate the same digits.
        phoneStr = cetInputPhone.getText().toString().replace(" ", "");
        if (!InputValidator.isPhoneValid(areaNo, phoneStr)) {
            cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tv_error.setText(getString(R.string.user_phone_number_error));
            return;
        }

        if (isLoginByPass) {
            passStr = etPass.getText().toString();
            // Empty, too-short or validator-rejected passwords share one error message.
            if (TextUtils.isEmpty(passStr) || passStr.length() < 6 || !InputValidator.isPasswordValid(passStr)) {
                tv_error.setText(getString(R.string.user_affirm_password_format_error));
                return;
            }

            if (isChecked) {
                if (!NetworkUtils2.isConnected()) {
                    ToastUtils.show(getString(R.string.app_recycler_error));
                    return;
                }
                // With a captcha helper, the flag makes its success callback run loginByPass;
                // without one, login starts at once.
                if (geeUtils != null) {
                    geeUtils.startVerify();
                    isLoginByPassGee = true;
                } else {
                    loginByPass();
                }
            }
        } else {
            String verifyCode = cetAuthCode.getText().toString();
            if (TextUtils.isEmpty(verifyCode.trim())) {
                tv_error.setText(ResourceUtils.getString(R.string.user_input_verify_code));
                return;
            }
            // An invalid code is rejected and the field is cleared so it can be typed again.
            if (!InputValidator.isVerifyCodeValid(verifyCode)) {
                tv_error.setText(ResourceUtils.getString(R.string.user_verify_code_error));
                cetAuthCode.setText("");
                return;
            }
            // The invitation code is optional; when present it must be 4 to 10 characters, so 3 is
            // rejected and 10 is accepted.
            if (!TextUtils.isEmpty(cetInvitation.getText()) && (cetInvitation.getText().length() < 4 || cetInvitation.getText().length() > 10)) {
                tv_error.setText(ResourceUtils.getString(R.string.user_permit_4_10));
                return;
            }

            if (isChecked) {
                if (!NetworkUtils2.isConnected()) {
                    ToastUtils.show(getString(R.string.app_recycler_error));
                    return;
                }
                showDialogLoading(getString(R.string.user_login_text));
                // Sends the stored phone, the typed code, the area, the intent params and the
                // invitation text as typed.
                mPresenter.sendLoginByAuthCode(phoneStr, verifyCode, areaNo, params, cetInvitation.getText().toString());
            }
        }
    }

    private void sendAuthCode() {
        ClickTracker.Tabs.reportClick();
        // The network check comes first, so with no connection the error text and phoneStr are
        // left as they were.
        if (!NetworkUtils2.isConnected()) {
            showToastMsgLong(ResourceUtils.getString(R.string.user_no_net));
            return;
        }
        tv_error.setText("");
        phoneStr = cetInputPhone.getText().toString().replace(" ", "");
        if (InputValidator.isPhoneValid(areaNo, phoneStr)) {
            if (geeUtils != null) {
                // Clearing the flag makes the captcha success callback send the code rather than
                // log in.
                isLoginByPassGee = false;
                geeUtils.startVerify();
            } else {
                mPresenter.sendAuthCode(phoneStr, areaNo);
                // The countdown starts when the request is sent, not when it succeeds;
                // onGetCodeFail undoes it if sending fails.
                userLoginUtils.startCountdown(getAuthCode, cetInputPhone, getResources());
            }
        } else {
            cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tv_error.setText(getString(R.string.user_phone_number_error));
        }
    }

    /**
     * 获取验证码失败
     */
    public void onGetCodeFail() {
        // The code field is cleared, and the button is re-enabled only when a phone number is
        // present.
        cetAuthCode.setText("");
        if (!StringUtils2.isBlank(cetInputPhone.getText().toString().trim())) {
            setAuthCodeState(true);
        }
        getAuthCode.setText(getString(R.string.user_get_auth_code));
        // Resetting the helper stops the countdown so the button label set above is kept.
        userLoginUtils.reset();
    }


    /**
     * 设置验证码的点击状态
     *
     * @param isEnable true为可点击
     */
    private void setAuthCodeState(boolean isEnable) {
        // Enabled and disabled states differ in text colour and background drawable as well as
        // clickability.
        if (isEnable) {
            getAuthCode.setEnabled(true);
            getAuthCode.setTextColor(ColorResolver.getColor(this, R.color.colo_67B6FF));
            getAuthCode.setBackground(ColorResolver.getDrawable(mContext, R.drawable.user_verifycode_bg));
        } else {
            getAuthCode.setEnabled(false);
            getAuthCode.setTextColor(ColorResolver.getColor(this, R.color.skin_a8a6a3_66ffffff));
            getAuthCode.setBackground(ColorResolver.getDrawable(mContext, R.drawable.user_verifycode_bg2));
        }
    }

    /* 登录按钮 是否可用 */
    private void enableLoginBtn() {
        // Only checks that the phone and the active tab's field are non-blank after trimming;
        // format rules are applied later in sendLogin.
        if (isLoginByPass) {
            if (!TextUtils.isEmpty(cetInputPhone.getText().toString().trim()) && !TextUtils.isEmpty(etPass.getText().toString().trim())) {
                btLogin.setEnabled(true);
            } else {
                btLogin.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(cetInputPhone.getText().toString().trim()) && !TextUtils.isEmpty(cetAuthCode.getText().toString().trim())) {
                btLogin.setEnabled(true);
            } else {
                btLogin.setEnabled(false);
            }
        }
    }

    /**
     * 验证码登录且输入号码不为空时，按获取验证码按钮的标记设置其点击状态
     */
    private void setButtonEnabled() {
        // Does nothing when the phone is blank or the password tab is active.
        if (StringUtils2.isBlank(cetInputPhone.getText().toString().trim())) {
            return;
        }
        if (isLoginByPass) {
            return;
        }

        // A "1" tag on the get-code button disables it; any other tag, or none, enables it.
        if (getAuthCode.getTag() != null && getAuthCode.getTag() == "1") {
            setAuthCodeState(false);
        } else {
            setAuthCodeState(true);
        }
    }


    /**
     * 清空编辑框数据
     */
    private void clearEditTextContent() {
        // The phone number is kept, while the error text, code, password and agreement tick are
        // reset.
        tv_error.setText("");
        cetAuthCode.setText("");
        etPass.setText("");
        rbRead.setChecked(false);
        isChecked = false;
    }

    @Override
    protected void processClick(View v) {
        // Repeated fast taps on the same view id are dropped before dispatch.
        if (ClickUtils.isFastClick(v.getId())) return;
        int id = v.getId();
        if (id == R.id.ivPassBack) {
            onBackPressed();
        } else if (id == R.id.tvAreaCode || id == R.id.tvCountry) {
        } else if (id == R.id.getAuthCode) {
            sendAuthCode();
        } else if (id == R.id.tvTermsService) {
            jumpToTermsService();
        } else if (id == R.id.tvTermsPrivate) {
            jumpToTermsPrivate();
        } else if (id == R.id.btLogin) {
            ClickTracker.Tabs.reportClick();
            sendLogin();
        } else if (id == R.id.tvForgetPassword) {
            startActivity(new Intent(this, UserFindPassActivity.class));
        } else if (id == R.id.iv_wechat_single) {
            // Each third-party icon maps to the auth type passed to toAuth: WeChat 7, QQ 8, Sina
            // 10, Huawei 9.
            toAuth(7);
        } else if (id == R.id.iv_qq_single) {
            toAuth(8);
        } else if (id == R.id.iv_sina_single) {
            toAuth(10);
        } else if (id == R.id.iv_huawei_single) {
            toAuth(9);
        }
    }

    /**
     * @param authType 微信(7),QQ(8),华为(9),微博(10)
     */
    private void toAuth(int authType) {
        // The loading dialog stays up until onError or onCancel hides it, or until the verifyData
        // observer hides it after presenter.verifyAuth returns.
        showDialogLoading(getString(R.string.user_login_text));
        authProvider = new AuthProvider(this, authType, new AuthCallback() {
            @Override
            public void onSuccess(int authType, AuthData authData) {
                mPresenter.verifyAuth(authData, authType);
            }

            @Override
            public void onError(int authType, int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_shou_quan_fail) : msg);
            }

            @Override
            public void onCancel(int authType) {
                hideDialogLoading();
            }
        });
        authProvider.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 10087 go to the current provider; without one they are ignored.
        if (requestCode == 10087) {
            if (authProvider != null) {
                authProvider.handleResult(data);
            }
        } else if (requestCode == ThirdBindPhoneActivity.IS_THIRD_LOGIN && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // The bound user comes back under "bind_data_return" and is used only when it is a
            // UserInfo.
            Parcelable userInfo = data.getParcelableExtra("bind_data_return");
            if (userInfo instanceof UserInfo) {
                setUserInfo((UserInfo) userInfo);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1100) {
            // Result code OK for request 1100 closes the login screen.
            finish();
        }
    }


    /**
     * 赋值登录信息
     */
    public void setUserInfo(UserInfo userInfo) {
        //保存用户信息
        UserManager.saveUserInfo(userInfo);
        // upAgentCode runs for both registrations and logins, after the user info has been stored.
        mPresenter.upAgentCode();
        //如果传回来的字段有值返回的是注册，没有是登录
        if (userInfo.getIsRes() != null && userInfo.getIsRes().equals("1")) {
            // Registration path: after 1000 ms it hides the dialog if the screen is alive, records
            // analytics, clears the agent code and opens AccountSetPwdActivity.
            cetAuthCode.setText("");
            mHandler.postDelayed(() -> {
                if (!isFinishing()) {
                    hideDialogLoading();
                }
                AnalyticsTracker.reportRegisterSuccess(mContext);
                AnalyticsTracker.trackEvent(mContext, "AJ_register", ResourceUtils.getString(R.string.user_register), ResourceUtils.getString(R.string.user_register_success), 200);
                AgentCodeProvider.get().clear();
                AccountSetPwdActivity.startActivity(this, userInfo, areaNo);
            }, 1000);

            // A stored SP_CHANNEL_NUM is reported with the new uid straight away, without waiting
            // for the delay.
            String channelNum = SpUtil.getString("SP_CHANNEL_NUM");
            if (!TextUtils.isEmpty(channelNum)) {
                mPresenter.postChannelNum(channelNum, String.valueOf(userInfo.getUid()));
            }
        } else {
            // Login path: shows a loading dialog and asks the presenter to load data; the result
            // arrives in loadingDataResult and then reaches loginSuccess.
            AnalyticsTracker.trackEvent(mContext, "AJ_login", ResourceUtils.getString(R.string.user_verify_code_login), ResourceUtils.getString(R.string.user_login_success), 200);
            showDialogLoading(ResourceUtils.getString(R.string.user_hard_loading));
            mPresenter.loadingData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only posts when the screen is really closing, pairing with the KEY_LOGIN_ACTIVITY_LAUNCH
        // event posted in initView.
        if (isFinishing()) {
            //发送登录页面消失
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).post(true);
        }
    }


    /**
     * loginType 0 is password login and 1 is code login; username and password carry the original
     * request values so the dialog can repeat it.
     */
    protected void showLoginError(final int loginType,
                                  final String username,
                                  final String password,
                                  final String areaNo,
                                  final LoginParams params,
                                  int code,
                                  String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = ResourceUtils.getString(R.string.user_net_exception_please_try_again);
        }

        hideDialogLoading();
        // For code 132007 a confirm dialog offers to resend the same request with an extra true
        // argument; any other code only shows the message inline.
        if (code == 132007) {
            CommonDialog confirmDialog = new CommonDialog(this, "", ResourceUtils.getString(R.string.user_account_had_logout));
            confirmDialog.setListener(new CommonDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    // Both dialog buttons dismiss the dialog before acting.
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }

                    if (loginType == 0) {
                        showDialogLoading(getString(R.string.user_login_text));
                        mPresenter.sendLoginByPass(username, password, areaNo, true);
                    } else if (loginType == 1) {
                        showDialogLoading(getString(R.string.user_login_text));
                        mPresenter.sendLoginByAuthCode(username, password, areaNo, params, true, cetInvitation.getText().toString());
                    }
                }

                @Override
                public void cancel() {
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                }
            });
            // The button texts are set after show() is called.
            confirmDialog.show();
            confirmDialog.setConfirmText(ResourceUtils.getString(R.string.user_yes));
            confirmDialog.setCancelText(ResourceUtils.getString(R.string.user_no));
        } else {
            // Clears both secret fields so the user re-enters them before trying again.
            cetAuthCode.setText("");
            etPass.setText("");
            tv_error.setText(msg);
        }
    }

}
