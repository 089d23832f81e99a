/*
 * Requests an SMS code for a phone number, then logs in with that code plus a ThirdLoginInfo.
 * sendAuthCode reports its outcome on isGetCodeReturn, and sendLoginByAuthCode reports the
 * resulting UserInfo or error on userInfoData. Each request's Disposable is passed to
 * onScopeStart, and observers tell success from failure by what the ApiResult contains.
 */
package com.galvarel.app.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.base.BaseViewModel;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.Disposable;
import unnamed.ThirdLoginInfo;
import unnamed.UserHttpApi;

public class ThirdBindPhoneVM extends BaseViewModel {
    private UserHttpApi userHttpApi = new UserHttpApi();
    public MutableLiveData<ApiResult<UserInfo>> userInfoData = new MutableLiveData<>();
    /**
     * Carries TRUE after a successful code request and FALSE plus an error after a failure, so
     * observers can read the boolean without checking the error.
     */
    public MutableLiveData<ApiResult<Boolean>> isGetCodeReturn = new MutableLiveData<>();


    public ThirdBindPhoneVM(@NonNull Application application) {
        super(application);
    }

    public void sendAuthCode(String phoneNum, String type) {
        Disposable disposable = userHttpApi.sendSmsCode(phoneNum, type, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ApiResult<Boolean> apiResult = new ApiResult<>();
                apiResult.setData(Boolean.TRUE);
                isGetCodeReturn.setValue(apiResult);
            }

            @Override
            public void onFailed(int code, String error) {
                ApiResult<Boolean> apiResult = new ApiResult<>();
                apiResult.setData(Boolean.FALSE);
                // A null or empty error is replaced with a fixed message, so observers always get
                // some text.
                apiResult.setError(code, TextUtils.isEmpty(error) ? "\u7f51\u7edc\u5f00\u4e86\u5c0f\u5dee,\u8fde\u63a5\u5931\u8d25~" : error);
                isGetCodeReturn.setValue(apiResult);
            }
        });
        onScopeStart(disposable);
    }

    public void sendLoginByAuthCode(String msgAuthId, String authCode, String countryCode, ThirdLoginInfo thirdLoginInfo) {
        Disposable disposable = userHttpApi.loginByAuthCode(msgAuthId, authCode, countryCode, thirdLoginInfo, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                if (response != null) {
                    ApiResult<UserInfo> apiResult = new ApiResult<>();
                    apiResult.setData(response);
                    userInfoData.setValue(apiResult);
                } else {
                    // A null user is treated as a failure: onFailed(-1, "") then substitutes the
                    // fallback message because the error is empty.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String error) {
                ApiResult<UserInfo> apiResult = new ApiResult<>();
                apiResult.setError(code, TextUtils.isEmpty(error) ? "\u7ed1\u5b9a\u5931\u8d25" : error);
                userInfoData.setValue(apiResult);
            }
        });
        onScopeStart(disposable);
    }
}
