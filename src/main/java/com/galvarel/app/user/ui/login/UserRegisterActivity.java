/*
 * Drives a two-step phone registration screen. In the first step the user picks an area code,
 * enters a phone number and requests a verification code; the register button then sends phone,
 * code and area to the view model, and a success stores the returned ticket and phone number and
 * sets isSubmit so setRegisterState swaps to the nickname and password panel. The second step
 * sends phone, password, ticket and nickname, and a success saves the user, posts login events on
 * LiveEventBus and closes the screen. Every request result arrives through a LiveData field of
 * UserRegisterPresenter that bindEvent observes, and bindEvent dereferences mPresenter and the
 * views, so it depends on initVM and initView having run first.
 */
package com.galvarel.app.user.ui.login;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.data.UserAreaNo;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.CommonEditText;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.TermsServiceActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.AreaCodePopup;
import unnamed.ClickUtils;
import unnamed.InputValidator;
import unnamed.LoginUtils;
import unnamed.MaxLengthFilter;
import unnamed.NetworkUtils2;
import unnamed.RegisterResult;
import unnamed.ResourceUtils;
import unnamed.SimpleTextWatcher;
import unnamed.SpecialCharFilter;
import unnamed.StringUtils2;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ColorResolver;
import unnamed.ViewUtils;

public class UserRegisterActivity extends SystemBarActivity {

    /**
     * Area codes without a leading plus; they are compared with areaNo and serve as case labels in
     * constraintPhoneLength, which Java allows because each is final and initialised with a
     * literal.
     */
    private final String CODE_DEFAULT = "86";//默认中国区号
    private final String CODE_PH = "63";//菲律宾区号
    private final String CODE_Cam = "855";//柬埔寨
    private final String CODE_MALA = "60";//马来西亚区号
    private final String CODE_HK = "852";//香港

    private ImageView ivPassBack;
    private LinearLayout lyRegister, lySubmit;
    private TextView tvTitle, tvAreaCode, tvCountry, tvLoginPhone;
    private CommonEditText cetInputPhone, cetInputNick, cetAuthCode, etPass;
    private TextView getAuthCode;
    private TextView tvForgetPassword;
    private Button btRegister, btSubmit;//发送按钮
    private TextView tvTermsService;//服务协议
    private CheckBox rbRead;
    private LinearLayout llServer;
    /**
     * Ticket returned by the first registration step; sendSubmit sends it back with the nickname
     * and password.
     */
    private String registTicket;
    private UserRegisterPresenter mPresenter;
    /**
     * True while the second step is shown; it selects the visible panel, title and back icon, and
     * decides whether a back tap returns to step one or closes the screen.
     */
    private boolean isSubmit;
    /**
     * Phone number with spaces removed, captured when the first step succeeds and reused by
     * sendSubmit, since the phone field is hidden in step two.
     */
    private String phoneNumber;
    private String password;
    private LoginUtils userLoginUtils;
    private TextView tv_error;
    private TextView tv_error2;
    private TextView tv_no_check;
    private LayoutInflater inflater;
    private PopupWindow popupWindow = null;
    private AreaCodePopup codePopupWindow = null;
    /**
     * Current area code without the plus, starting at the China default; it feeds every phone
     * validation and every request, and the area popup replaces it.
     */
    private String areaNo = CODE_DEFAULT;
    /**
     * Mirrors the terms checkbox and starts true; sendRegister issues the request only while it is
     * true.
     */
    private boolean isChecked = true;//是否被选中

    @Override
    protected void bindEvent() {
        ViewUtils.Companion.prepareView(ivPassBack);
        ivPassBack.setOnClickListener(this);
        if (null != tvLoginPhone) {
            tvLoginPhone.setOnClickListener(this);
        }
        tvAreaCode.setOnClickListener(this);
        tvCountry.setOnClickListener(this);
        getAuthCode.setOnClickListener(this);
        btRegister.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        tvTermsService.setOnClickListener(this);
        inflater = getLayouInflater();
        // Ticking the box hides the not-checked warning at once; unticking only clears the flag,
        // and the warning appears later when sendRegister or sendSubmit runs.
        rbRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_no_check.setVisibility(View.GONE);
                    UserRegisterActivity.this.isChecked = true;
                } else {
                    UserRegisterActivity.this.isChecked = false;
                }
            }
        });
        // The get-code button starts enabled, before any phone number is typed.
        setAuthCodeState(true);
        //手机号
        cetInputPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The checks below strip spaces from the field text before validating, so any
                // formatting spaces never count against the number.
                InputValidator.formatPhoneInput(cetInputPhone, s, start, before);

                /* 通关手机号输入框变化  跟 手机号验证码输入框变化控制登录或注册按钮  。*/
                if (InputValidator.isPhoneLengthReached(areaNo, cetInputPhone.getText().toString().replaceAll(" ", "")) && !InputValidator.isValidPhone(areaNo, cetInputPhone.getText().toString().replaceAll(" ", ""))) {
                    cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
                    tv_error.setText(ResourceUtils.getString(R.string.user_inputRightNumber));
                } else {
                    cetInputPhone.setTextColor(getResources().getColor(R.color.color_1e1e1e));
                    tv_error.setText("");
                }
                // Runs after each phone edit so the register button follows both the phone and
                // code fields.
                enableLoginBtn();
            }
        });
        //验证码
        cetAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A code edit re-evaluates the get-code button as well as the register button.
                setRegButtonEnabled();
                enableLoginBtn();
            }
        });

        // Verification codes are capped at six characters as they are typed.
        cetAuthCode.setFilters(new InputFilter[]{new MaxLengthFilter(6)});
        //昵称
        cetInputNick.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubButtonEnabled();
            }
        });
        // The nickname gets only the special-character filter, with no length cap set here.
        cetInputNick.setFilters(new InputFilter[]{new SpecialCharFilter()});
        //密码
        etPass.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setSubButtonEnabled();
            }
        });

        // Passwords are capped at 12 characters here; sendSubmit also demands at least 6, so
        // accepted passwords have 6 to 12 characters.
        etPass.setFilters(new InputFilter[]{new MaxLengthFilter(12)});
        //验证码发送请求回调
        mPresenter.sendAuthCodeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.user_verify_code_send_success));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                onGetCodeFail();
                ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : errMsg);
            }
        });

        //注册请求回调
        mPresenter.registerUserFirstStepResult.observe(this, new LiveDataObserver<RegisterResult>() {
            @Override
            public void onSuccess(RegisterResult data) {
                onRegisterSuccess(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                onRegisterFail(errMsg);
            }
        });

        //提交昵称、密码，请求更新
        mPresenter.submitUserResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                onSubmitSuccess(data);
                showDialogLoading(ResourceUtils.getString(R.string.user_hard_loading));
                mPresenter.loadingData();

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                onSubmitFail(errMsg);
            }
        });

        //加载用户信息回调
        mPresenter.loadingDataResult.observe(this, new LiveDataObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                onSubmitSuccess(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                onSubmitFail(errMsg);

            }
        });
    }

    @Override
    protected void initData() {

    }

    public void onRegisterSuccess(RegisterResult registerResult) {
        this.registTicket = registerResult.getRegistTicket();
        hideDialogLoading();
        // The phone number is captured here, after the server accepted it, so sendSubmit sends the
        // exact number that earned the ticket.
        phoneNumber = cetInputPhone.getText().toString().replace(" ", "");
        isSubmit = true;
        // With isSubmit now true, setRegisterState shows the nickname and password panel.
        setRegisterState();
    }

    /**
     * Shows the server message on the step-one error line only when it is non-empty, and clears
     * the code so a new one must be entered; with an empty message the line stays blank because
     * sendRegister cleared it.
     */
    public void onRegisterFail(String errMsg) {
        hideDialogLoading();
        if (!StringUtils2.isEmpty(errMsg)) {
            tv_error.setText(errMsg);
        }
        cetAuthCode.setText("");
    }

    public void onSubmitSuccess(UserInfo body) {
        password = etPass.getText().toString().trim();
        hideDialogLoading();
        //这里返回了用户的头像和昵称
        if (body != null) {
            // The user record is stamped with the area code chosen on this screen before it is
            // saved.
            body.setAreaNo(areaNo);
            UserManager.saveUserInfo(body);
            LiveEventBus.get("KEY_UserUpdateAvatar").post(body.getImg());
        }
        // Posted even when body is null, in which case the save and avatar update above are
        // skipped.
        LiveEventBus.get("KEY_UserLoginSuccess").post(body);
        // Closes the screen, because onBackPressed also calls finish.
        onBackPressed();
    }

    public void onSubmitFail(String errMsg) {
        hideDialogLoading();
        ToastUtils.showToast(errMsg);
    }

    private void setRegisterState1() {
        lyRegister.setVisibility(View.GONE);
        lySubmit.setVisibility(View.VISIBLE);
        llServer.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.user_new_info));
        ivPassBack.setImageDrawable(ContextCompat.getDrawable(this, isSubmit ? R.mipmap.btn_u_return_n : R.mipmap.btn_u_close_n));
        tvLoginPhone.setVisibility(View.GONE);
        getAuthCode.setText(R.string.user_get_auth_code_again);
    }

    /**
     * Every visible difference between the two steps comes from isSubmit: false shows the phone
     * and code panel, terms row and login link under the register title with a close icon; true
     * shows the nickname and password panel under the new-info title with a return icon.
     */
    private void setRegisterState() {
        lyRegister.setVisibility(isSubmit ? View.GONE : View.VISIBLE);
        lySubmit.setVisibility(isSubmit ? View.VISIBLE : View.GONE);
        llServer.setVisibility(isSubmit ? View.GONE : View.VISIBLE);
        tvTitle.setText(getString(isSubmit ? R.string.user_new_info : R.string.user_new_register));
        ivPassBack.setImageDrawable(ContextCompat.getDrawable(this, isSubmit ? R.mipmap.btn_u_return_n : R.mipmap.btn_u_close_n));
        tvLoginPhone.setVisibility(isSubmit ? View.GONE : View.VISIBLE);
        // Re-enables the get-code button whenever the step changes.
        setAuthCodeState(true);
    }

    /**
     * Validates the phone for the current area before spending a request; an invalid number turns
     * the field red and shows the error instead.
     */
    private void sendAuthCode() {
        tv_error.setText("");
        if (!NetworkUtils2.isNetworkAvailable()) {
            showToastMsgLong("暂无网络");
            return;
        }
        String phoneNum = cetInputPhone.getText().toString().replace(" ", "");
        boolean isValidation = InputValidator.isValidPhone(areaNo, phoneNum);
        if (isValidation) {
            if (!NetworkUtils2.isNetworkAvailable()) {
                ToastUtils.showToast(getString(R.string.app_recycler_error));
                return;
            }
            //开启验证码定时器
            userLoginUtils.startCountDown(getAuthCode, cetInputPhone, this.getResources());
            mPresenter.sendAuthCode(phoneNum, areaNo);
        } else {
            cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tv_error.setText(getString(R.string.user_phone_number_error));
        }
    }


    /**
     * Checks run in a fixed order (terms, phone, non-empty code, code format) and stop at the
     * first failing field; an unticked terms box shows its warning but does not stop the checks,
     * so phone and code errors still surface.
     */
    private void sendRegister() {
        tv_error.setText("");
        if (!rbRead.isChecked()) {
            tv_no_check.setVisibility(View.VISIBLE);
            isChecked = false;
        }
        String phoneNum = cetInputPhone.getText().toString().replace(" ", "");
        String authCode = cetAuthCode.getText().toString();
        boolean isValidation = InputValidator.isValidPhone(areaNo, phoneNum);
        if (!isValidation) {
            cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tv_error.setText(getString(R.string.user_phone_number_error));
            return;
        }
        if (TextUtils.isEmpty(authCode.trim())) {
            tv_error.setText("请输入验证码");
            return;
        }

        // 验证验证码格式
        if (!InputValidator.isValidAuthCode(authCode)) {
            // A code that fails the format check is cleared so the user retypes it.
            tv_error.setText(getString(R.string.user_error_code));
            cetAuthCode.setText("");
            return;
        }

        boolean isPhoneValid = InputValidator.isValidPhone(areaNo, phoneNum);
        if (!isPhoneValid) {
            cetInputPhone.setTextColor(getResources().getColor(R.color.color_ff5d5d));
            tv_error.setText(getString(R.string.user_phone_number_error));
            return;
        }

        // If the terms box is unticked, the method ends here with only the warning shown above.
        if (isChecked) {

            if (!NetworkUtils2.isNetworkAvailable()) {
                ToastUtils.showToast(getString(R.string.app_recycler_error));
                return;
            }
            // The loading dialog is hidden by onRegisterSuccess or onRegisterFail.
            showDialogLoading(getString(R.string.user_setting_user_loading));
            mPresenter.registerUserFirstStep(phoneNum, authCode, areaNo);
        }
    }


    /**
     * Sends the second step with the phone number and ticket captured in step one.
     */
    private void sendSubmit() {
        tv_error2.setText("");
        // Every space is removed from the nickname, not just outer ones, so "A B" is sent as "AB"
        // and an all-space nickname counts as empty.
        String nickName = cetInputNick.getText().toString().replace(" ", "");
        String password = etPass.getText().toString().trim();


        if (TextUtils.isEmpty(nickName)) {
            tv_error2.setText("昵称为空，请重新输入");
            cetInputNick.setText("");
            return;
        }

        // The password must be non-empty, at least 6 characters after trimming and accepted by
        // isValidPassword; for example "abc12" fails on length before isValidPassword is asked.
        if (TextUtils.isEmpty(password) || password.length() < 6 || !InputValidator.isValidPassword(password)) {

            tv_error2.setText(getString(R.string.user_affirm_password_format_error));
        } else {

            if (!NetworkUtils2.isNetworkAvailable()) {
                ToastUtils.showToast(getString(R.string.app_recycler_error));
                return;
            }
            showDialogLoading(getString(R.string.user_setting_user_loading));
            mPresenter.submitUser(phoneNumber, password, registTicket, nickName);
        }
        if (!rbRead.isChecked()) {
            tv_no_check.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 重置注册验证码时间
     */
    public void onGetCodeFail() {
        cetAuthCode.setText("");
        if (!StringUtils2.isEmpty(cetInputPhone.getText().toString().trim())) {
            setAuthCodeState(true);
        }
    }

    /**
     * 是否可以登录按钮
     */
    private void enableLoginBtn() {
        boolean isEnable = TextUtils.isEmpty(cetInputPhone.getText().toString().trim()) || TextUtils.isEmpty(cetAuthCode.getText().toString().trim()) ? false : true;
        btRegister.setEnabled(isEnable);
    }

    /**
     * 是否可以提交按钮
     */
    private void setSubButtonEnabled() {
        String nickName = cetInputNick.getText().toString().trim();
        String password = etPass.getText().toString().trim();
    }

    /**
     * 设置区号选择框
     */
    private void initPopWindow() {
        codePopupWindow = new AreaCodePopup.AreaCodePopupBuilder(this, new AreaCodePopup.AreaCodeSelectListener() {
            @Override
            public void onAreaSelected(UserAreaNo userAreaNo) {
                // The numeric state code becomes a plain string such as "86", the form the area
                // constants and validators use.
                areaNo = "" + userAreaNo.getStateCode();

                // The length limit is replaced before the field is cleared, so the next input is
                // capped for the new area.
                constraintPhoneLength(areaNo, cetInputPhone);

                tvCountry.setText(userAreaNo.getZhName());
                tvAreaCode.setText("+" + areaNo);
                // The phone text is cleared because its length limit and validity depend on the
                // area that was just changed.
                cetInputPhone.setText("");
                tv_error.setText("");
                tv_error2.setText("");
                // Ticking the box fires the checkbox listener, which resets isChecked and hides
                // the warning.
                rbRead.setChecked(true);
            }

        }).setCancelTextColor(ContextCompat.getColor(this, R.color.grey_99))//取消按钮字体颜色
                .setConfirmTextColor(ContextCompat.getColor(this, R.color.color_ff3683FF))//确定按钮字体颜色
                .setConfirmText(getString(R.string.dialog_submit))//确认按钮文字
                .setCancelText(getString(R.string.dialog_cancel))
                .setTransparentBackground(false)
                .build();
    }

    /**
     * 获取验证码与注册状态切换
     */
    private void setAuthCodeState(boolean enable) {
        if (enable) {
            getAuthCode.setEnabled(true);
            getAuthCode.setTextColor(ContextCompat.getColor(this, R.color.colo_67B6FF));
            getAuthCode.setBackgroundResource(R.drawable.user_verifycode_bg);
        } else {
            getAuthCode.setEnabled(false);
            getAuthCode.setTextColor(ColorResolver.getColor(this, R.color.skin_a8a6a3_66ffffff));
            getAuthCode.setBackground(ColorResolver.getDrawable(mContext, R.drawable.user_verifycode_bg2));
        }
    }

    /**
     * 设置获取验证码是否可点击状态
     */
    private void setRegButtonEnabled() {
        //手机号验证码录入状态切换
        if (!StringUtils2.isEmpty(cetInputPhone.getText().toString().trim()) && (getAuthCode.getTag() == null || getAuthCode.getTag() != "1")) {
            setAuthCodeState(true);
        } else {
            setAuthCodeState(false);
        }
    }

    /**
     * 区号控制输入框长度
     */
    private void constraintPhoneLength(String areaNo, EditText cetInputPhone) {
        switch (areaNo) {
            case CODE_DEFAULT:
            case CODE_PH:
                this.cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                break;
            case CODE_Cam://柬埔寨
            case CODE_HK:
                this.cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case CODE_MALA:
                this.cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            default:
                this.cetInputPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        }
    }

    private void setDrawableOfCode(TextView tv, boolean isUp) {
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(isUp ? R.mipmap.btn_u_return_n : R.mipmap.am_dd), null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_register;
    }

    @Override
    public void initVM() {
        // The view model comes from the base activity's getViewModel, and bindEvent observes its
        // result fields.
        mPresenter = getViewModel(UserRegisterPresenter.class);
    }

    @Override
    protected void initView() {
        ivPassBack = (ImageView) findViewById(R.id.ivPassBack);
        lyRegister = (LinearLayout) findViewById(R.id.lyRegister);
        lySubmit = (LinearLayout) findViewById(R.id.lySubmit);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvAreaCode = (TextView) findViewById(R.id.tvAreaCode);
        tvCountry = (TextView) findViewById(R.id.tvCountry);
        tvLoginPhone = (TextView) findViewById(R.id.tvLoginPhone);
        cetInputPhone = (CommonEditText) findViewById(R.id.cetInputPhone);
        cetInputNick = (CommonEditText) findViewById(R.id.cetInputNick);
        cetAuthCode = (CommonEditText) findViewById(R.id.cetAuthCode);
        etPass = (CommonEditText) findViewById(R.id.etPass);
        getAuthCode = (TextView) findViewById(R.id.getAuthCode);
        tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
        btRegister = (Button) findViewById(R.id.btRegister);
        btSubmit = (Button) findViewById(R.id.btSubmit);
        tvTermsService = (TextView) findViewById(R.id.tvTermsService);
        rbRead = (CheckBox) findViewById(R.id.rbRead);
        llServer = findViewById(R.id.llServer);
        userLoginUtils = LoginUtils.Companion.getInstance();
        tv_error = (TextView) findViewById(R.id.tv_error);
        tv_error2 = (TextView) findViewById(R.id.tv_error2);
        tv_no_check = findViewById(R.id.tv_no_check);
        initPopWindow();
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        // Taps that ClickUtils.isFastClick reports for this id are dropped, which keeps a quick
        // double tap from sending two requests.
        if (ClickUtils.isFastClick(id)) {
            return;
        }
        if (id == R.id.ivPassBack) {
            // In step two, back wipes every field and returns to step one instead of leaving;
            // registTicket is left as is until a new first-step success overwrites it.
            if (isSubmit) {
                clearEditTextContent();
                isSubmit = false;
                setRegisterState();
            } else {
                onBackPressed();
            }
        } else if (id == R.id.tvLoginPhone) {
            // Opens the login screen and then closes this one.
            startActivity(new Intent(this, UserLoginActivity.class));
            tvTitle.setText(getString(R.string.user_new_register));
            onBackPressed();
            isSubmit = false;
        } else if (id == R.id.tvAreaCode || id == R.id.tvCountry) {
            // 区号点击不做处理
        } else if (id == R.id.getAuthCode) {
            sendAuthCode();
        } else if (id == R.id.btRegister) {
            sendRegister();
        } else if (id == R.id.btSubmit) {
            sendSubmit();
        } else if (id == R.id.tvTermsService) {
            jumpToTermsService();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //修改桌面工具栏颜色、
        ImmersionBar.with(this).statusBarColor(getStatusBarColor()).statusBarDarkFont(true, 0.2f).navigationBarColor(getNavigationBarColor()).init();
    }

    /**
     * Resets the inputs and error lines of both steps and re-ticks the terms box, which through
     * its listener also sets isChecked back to true.
     */
    private void clearEditTextContent() {
        cetInputPhone.setText("");
        cetAuthCode.setText("");
        cetInputNick.setText("");
        etPass.setText("");
        rbRead.setChecked(true);
        tv_error.setText("");
        tv_error2.setText("");
        rbRead.setChecked(true);

    }

    private void jumpToTermsService() {
        // Opens the terms screen with the argument 0.
        TermsServiceActivity.startActivity(this, 0);
    }
}
