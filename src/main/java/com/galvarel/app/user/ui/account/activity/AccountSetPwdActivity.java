/*
 * Lets a signed-in user set a password from two entry fields, then reloads the cached profile
 * before closing. processClick validates the pair through check. setPwd fetches a ticket,
 * appSetPassword submits the mobile, password and ticket, and getUserInfo reloads the profile,
 * stores it through UserManager and finishes with RESULT_OK. Password submission, the back-arrow
 * icon and the back key each post a UserInfoEvent of type 6 on KEY_UpdateUserInfo. The userInfo
 * and areaNo fields come from the launching intent in initData and are read later by the network
 * callbacks.
 */
package com.galvarel.app.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.PasswordEditText;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.HttpCallback;
import unnamed.InputValidator;
import unnamed.LoginUtils;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserHttpApi;
import unnamed.UserInfoEvent;
import unnamed.UserManager;

public class AccountSetPwdActivity extends SystemBarActivity {

    /**
     * Main-thread handler whose only use is delaying the final close in getUserInfo by one second.
     */
    Handler mHandler = new Handler();
    private UserHttpApi userHttpApi = new UserHttpApi();
    private PasswordEditText etPwd, etPwdAgain;
    private Button btSend;
    private ImageView ivPassBack;
    private UserInfo userInfo;
    private String areaNo;

    /**
     * Format is checked before equality, so "abc12" (5 chars) gets the format tip even if the
     * second field differs. Only a password of at least 6 chars that passes InputValidator reaches
     * the equality check. Returns false after showing a tip, true otherwise.
     */
    private boolean check(String password, String confirmPassword) {
        if (TextUtils.isEmpty(password) || password.length() < 6
                || !InputValidator.isValid(password)) {
            LoginUtils.Holder.get().showTip(getLayouInflater(), getString(R.string.user_affirm_password_format_error), R.mipmap.aw_dc);
            return false;
        } else if (!password.equals(confirmPassword)) {
            LoginUtils.Holder.get().showTip(getLayouInflater(), getString(R.string.user_affirm_password_error), R.mipmap.aw_dc);
            return false;
        }
        return true;
    }

    /**
     * The loading dialog opened here stays up through the ticket request and the password call;
     * their failure handlers hide it, and on success appSetPassword does. Nothing is sent when
     * userInfo is null.
     */
    private void setPwd(final String password) {
        showDialogLoading("提交中…");
        if (userInfo != null) {
            userHttpApi.getTicket(new HttpCallback<UserInfo>(this) {
                @Override
                public void onSuccess(UserInfo data) {
                    // The ticket from this response authorizes the change; the mobile comes from
                    // the user passed in the intent, not from this response.
                    appSetPassword(userInfo.getMobile(), password, data.getTicket());
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (!isFinishing()) {
                        hideDialogLoading();
                    }
                    // Falls back to the generic failure string when the server sends no message.
                    String msg_ = TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_pwd_set_fail) : msg;
                    showToastMsgShort(msg_);
                }
            });
        }
    }

    private void appSetPassword(String mobile, String password, String ticket) {
        userHttpApi.setPassword(mobile, password, ticket,
                new HttpCallback<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        if (!isFinishing()) {
                            hideDialogLoading();
                        }
                        // Posted before the toast on both success and failure, so listeners
                        // refresh whatever the outcome.
                        LiveEventBus.get("KEY_UpdateUserInfo").post(new UserInfoEvent(6, "", "", "", "", ""));
                        showToastMsgShort(ResourceUtils.getString(R.string.user_pwd_set_success));
                        // Reloads the profile; the activity closes from getUserInfo, not here.
                        getUserInfo();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isFinishing()) {
                            hideDialogLoading();
                        }
                        LiveEventBus.get("KEY_UpdateUserInfo").post(new UserInfoEvent(6, "", "", "", "", ""));
                        //code==200时同样按设置成功处理
                        if (code == 200) {
                            showToastMsgShort(ResourceUtils.getString(R.string.user_pwd_set_success));
                            getUserInfo();
                            return;
                        }

                        showToastMsgShort(TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_pwd_set_fail) : msg);
                    }
                });
    }

    /**
     * Starts the screen for a result with request code 1100. initData reads info back as a
     * Parcelable and areaNo as a String, so these extra keys must match there.
     */
    public static void startActivity(Activity ctx, UserInfo info, String areaNo) {
        Intent intent = new Intent(ctx, AccountSetPwdActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("areaNo", areaNo);
        ctx.startActivityForResult(intent, 1100);
    }

    @Override
    protected void bindEvent() {
        ivPassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back key, this path also reloads the profile, and getUserInfo
                // finishes the activity on either outcome.
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UserInfoEvent(6, "", "", "", "", ""));
                getUserInfo();
            }
        });
        btSend.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_pwd;
    }

    public void getUserInfo() {
        userHttpApi.getUserInfo(new HttpCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo data) {
                // The area code from the intent is written into the fresh profile before it is
                // stored and broadcast.
                data.setAreaNo(areaNo);
                UserManager.setUserInfo(data);
                LiveEventBus.get("KEY_UserLoginSuccess").post(data);
                LiveEventBus.get("KEY_UserUpdateAvatar").post(data.getImg());
                // Closing waits 1000 ms after the store and the two bus posts; the isFinishing
                // guard skips hiding the dialog if the activity is already closing.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            hideDialogLoading();
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The caller still receives RESULT_OK when the reload fails.
                ToastUtils.show(msg);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        userInfo = getIntent().getParcelableExtra("info");
        areaNo = getIntent().getStringExtra("areaNo");
    }

    @Override
    protected void initView() {
        ivPassBack = findViewById(R.id.ivPassBack);
        etPwd = findViewById(R.id.et_set_pwd);
        etPwdAgain = findViewById(R.id.et_set_pwd_again);
        btSend = findViewById(R.id.btSend);
    }

    @Override
    public void onBackPressed() {
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UserInfoEvent(6, "", "", "", "", ""));
        // The result must be set before super.onBackPressed, which finishes the activity.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void processClick(View view) {
        if (R.id.btSend == view.getId()) {
            String pwd = etPwd.getText().toString();
            String pwdAgain = etPwdAgain.getText().toString();
            // setPwd runs only when check returns true; otherwise check has already shown its tip.
            if (check(pwd, pwdAgain)) {
                setPwd(pwd);
            }
        }
    }
}
