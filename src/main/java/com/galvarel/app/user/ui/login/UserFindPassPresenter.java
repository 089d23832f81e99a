/*
 * View model behind the password recovery screen. Each method starts one UserHttpApi call
 * registered through onScopeStart and publishes the outcome into its own LiveDataWrap, either as
 * data or as an error code and message, for the activity's observers. The reset call depends on
 * UserManager state, reading the ticket and phone stored after a successful code check.
 */
package com.galvarel.app.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.ApiCallback;
import unnamed.UserHttpApi;
import unnamed.UserManager;

public class UserFindPassPresenter extends BaseViewModel {

    private UserHttpApi userHttpApi;

    public UserFindPassPresenter(@NonNull Application application) {
        super(application);
        userHttpApi = new UserHttpApi();
    }

    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();

    public void sendAuthCode(String moblie, String areaNo) {
        onScopeStart(userHttpApi.sendCode(moblie, areaNo, "2", new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                sendAuthCodeResult.setData(s);
            }

            @Override public void onFailed(int code, String msg) {
                sendAuthCodeResult.setError(code, msg);
            }
        }));
    }

    public LiveDataWrap<UserInfo> checkCodeResult = new LiveDataWrap<>();

    public void checkCode(String phone, String code, String areaNo) {
        onScopeStart(userHttpApi.checkCode(phone, code, areaNo, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                checkCodeResult.setData(userInfo);
            }

            @Override public void onFailed(int code, String msg) {
                checkCodeResult.setError(code, msg);
            }
        }));
    }

    public LiveDataWrap<UserInfo> resetFindNewPassResult = new LiveDataWrap<>();

    public void resetFindNewPass(String p, String areaNo) {
        // Clears the stored token, then sends the stored ticket and phone with the new password.
        // On success the response's ticket replaces the stored one, and a null user is still
        // published as data so the activity closes.
        UserManager.setToken("");
        String ticket = UserManager.getTicket();
        onScopeStart(userHttpApi.resetPassword(ticket, p, areaNo,UserManager.getPhone(), new ApiCallback<UserInfo>() {
            @Override public void onSuccess(UserInfo user) {
                if (user != null) {
                    UserManager.setTicket(user.getTicket());
                }
                resetFindNewPassResult.setData(user);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                resetFindNewPassResult.setError(code, errorMsg);
            }
        }));
    }

}
