/*
 * Drives account deletion: getCode requests a verification code, unregister submits it, and logout
 * ends the local session. For the first two, each callback wraps its result in a fresh ApiResult
 * and pushes it with setValue into a plain MutableLiveData, so an observer reads success data or
 * an error code and message from one object. Both requests send the same fixed "6" as their kind.
 * logout reports to no observer; it clears the stored user and broadcasts a logout event.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.LogUtils;
import unnamed.LogoutEvent;
import unnamed.ResourceUtils;
import unnamed.UserHttpApi;
import unnamed.UserManager;

public class UnregisterVM extends BaseViewModel {

    private UserHttpApi userHttpApi = new UserHttpApi();

    public UnregisterVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ApiResult<String>> codeData = new MutableLiveData<>();

    public MutableLiveData<ApiResult<String>> unregisterData = new MutableLiveData<>();


    /**
     * 获取验证码
     */
    public void getCode(String name, String number) {

        onScopeStart(userHttpApi.sendAuthCode(name, number, "6", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                final ApiResult<String> webApiResult = new ApiResult<>();
                webApiResult.setData(data);
                codeData.setValue(webApiResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                final ApiResult<String> webApiResult = new ApiResult<>();
                // An empty or null message is replaced by the connect-fail text before it reaches
                // the observer.
                webApiResult.setError(code, TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : msg);
                codeData.setValue(webApiResult);
            }
        }));
    }


    public void unregister(String code) {

        onScopeStart(userHttpApi.unregister(code, "6", new ApiCallback<String>() {
            @Override
            public void onSuccess(String userInfo) {
                final ApiResult<String> result = new ApiResult<>();
                result.setData(userInfo);
                unregisterData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                final ApiResult<String> result = new ApiResult<>();
                // The fallback here differs from getCode's: an empty or null message becomes the
                // try-again string, not the connect-fail one.
                result.setError(code, TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_net_exception_please_try_again) : msg);
                unregisterData.setValue(result);
            }
        }));
    }

    public void logout() {
        // The server reply is ignored because both callbacks are empty. The local steps below run
        // right after the request is started, without waiting for it to finish.
        onScopeStart(userHttpApi.logout(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
        if (UserManager.getUid() != 0) {
            LogUtils.d(UserManager.getUid() + "");
        }
        // The user is cleared before the event is posted, so subscribers to the KEY_LogoutEvent
        // key are notified only after clearUser has run.
        UserManager.clearUser();
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }

}
