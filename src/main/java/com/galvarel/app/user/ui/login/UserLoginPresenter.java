/*
 * A login view model that sends user HTTP API requests and publishes each outcome through its own
 * observable result field. Each request method hands a UserHttpApi call to onScopeStart, along
 * with a callback whose success and failure branches write data or an error into the matching
 * field, which the UI observes. Third-party login starts with verifyAuth, which merges provider
 * profile details into the server's ThirdLoginData and posts it to verifyData; that object is the
 * kind bindThirdAccount accepts. Failed logins publish the submitted inputs together with the
 * error code and message.
 */
package com.galvarel.app.user.ui.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.AuthInfo;
import unnamed.LoginParams;
import unnamed.SpUtil;
import unnamed.ThirdLoginData;
import unnamed.UserHttpApi;

public class UserLoginPresenter extends BaseViewModel {
    private UserHttpApi userHttpApi = new UserHttpApi();

    /**
     * Unlike the LiveDataWrap fields, this holds an ApiResult carrying either the verified account
     * or an error code and message, and it is updated with setValue.
     */
    public MutableLiveData<ApiResult<ThirdLoginData>> verifyData = new MutableLiveData<>();
    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> sendLoginByAuthCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> sendLoginByPassResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> loadingDataResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> bindThirdAccountResult = new LiveDataWrap<>();

    /**
     * These are the map keys under which the login methods attach their submitted inputs to a
     * failure.
     */
    public final String KEY_PHONE_NUM = "KEY_PHONE_NUM";
    public final String KEY_PASSWORD = "KEY_PASSWORD";
    public final String KEY_AREA_NO = "KEY_AREA_NO";
    public final String KEY_LOGIN_PARAMS = "KEY_LOGIN_PARAMS";
    public final String KEY_USERNAME = "KEY_USERNAME";

    public UserLoginPresenter(@NonNull Application application) {
        super(application);
    }

    /**
     * Converts the numeric platform type into the name sent with the verify request, for example 8
     * becomes "QQ". Any unmapped value yields an empty string, which is still sent and stored on
     * the account.
     */
    private String getPlatformName(int platformType) {
        if (platformType == 9) {
            return "HUAWEI";
        } else if (platformType == 8) {
            return "QQ";
        } else if (platformType == 7) {
            return "WX";
        } else if (platformType == 10) {
            return "WB";
        } else {
            return "";
        }
    }

    public void bindThirdAccount(ThirdLoginData thirdAccount) {
        // The three leading arguments are always passed empty, so the only caller-supplied data is
        // the third-party account.
        onScopeStart(userHttpApi.bindThirdAccount("", "", "", thirdAccount, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                bindThirdAccountResult.setData(userInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                bindThirdAccountResult.setError(code, msg);
            }
        }));
    }

    public void loadingData() {
        onScopeStart(userHttpApi.getUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                loadingDataResult.setData(userInfo);
            }

            @Override
            public void onFailed(int code, String errorInfo) {
                loadingDataResult.setError(code, errorInfo);
            }
        }));
    }

    public void postChannelNum(String channelNum, String uid) {
        // The device id is read from SpUtil under "SP_DEVICE_ID". No callback is passed, so no
        // field here receives the outcome.
        onScopeStart(userHttpApi.postChannelNum(channelNum, uid, SpUtil.getString("SP_DEVICE_ID")));
    }

    public void sendAuthCode(String phoneNum, String areaNo) {
        // The constant "1" is passed on every call. On success, the returned string is published
        // as-is.
        onScopeStart(userHttpApi.sendAuthCode(phoneNum, areaNo, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                sendAuthCodeResult.setData(s);
            }

            @Override
            public void onFailed(int code, String msg) {
                sendAuthCodeResult.setError(code, msg);
            }
        }));
    }

    protected void sendLoginByAuthCode(String phoneNum, String authCode, String agentCode, LoginParams loginParams, String areaNo) {
        // Convenience overload that always passes false for the flag.
        sendLoginByAuthCode(phoneNum, authCode, agentCode, loginParams, false, areaNo);
    }

    protected void sendLoginByAuthCode(final String phoneNum, final String authCode, final String agentCode, final LoginParams loginParams, boolean flag, String areaNo) {
        onScopeStart(userHttpApi.loginByAuthCode(phoneNum, authCode, agentCode, loginParams, flag, areaNo, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                sendLoginByAuthCodeResult.setData(userInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The map is built only on failure and bundles the submitted phone number, code,
                // agent code and login params with the error.
                Map<String, Object> params = new HashMap<>();
                params.put(KEY_PHONE_NUM, phoneNum);
                params.put(KEY_PASSWORD, authCode);
                params.put(KEY_AREA_NO, agentCode);
                params.put(KEY_LOGIN_PARAMS, loginParams);
                sendLoginByAuthCodeResult.setError(code, msg, params);
            }
        }));
    }

    public void sendLoginByPass(String username, String password, String areaNo) {
        // Convenience overload that always passes false for the flag.
        sendLoginByPass(username, password, areaNo, false);
    }

    public void sendLoginByPass(final String username, final String password, final String areaNo, boolean flag) {
        onScopeStart(userHttpApi.loginByPass(username, password, areaNo, flag, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                sendLoginByPassResult.setData(userInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure, the username, password and area number are returned alongside the
                // code and message.
                Map<String, Object> params = new HashMap<>();
                params.put(KEY_USERNAME, username);
                params.put(KEY_PASSWORD, password);
                params.put(KEY_AREA_NO, areaNo);
                sendLoginByPassResult.setError(code, msg, params);
            }
        }));
    }

    public void upAgentCode() {
        // Unlike the other requests, this call is not passed to onScopeStart and takes no
        // callback, so its result is never published.
        userHttpApi.upAgentCode();
    }

    public void verifyAuth(final AuthInfo authInfo, final int platform) {
        // A null authInfo returns silently, and verifyData is not updated, so observers receive
        // nothing.
        if (authInfo == null) {
            return;
        }
        final String name = getPlatformName(platform);
        onScopeStart(userHttpApi.verifyAuth(authInfo.getAccessToken(), authInfo.getOpenId(), name, new ApiCallback<ThirdLoginData>() {
            @Override
            public void onSuccess(ThirdLoginData thirdAccount) {
                Logan.i("0xAuth/hw", "验证授权成功");
                // A success with a null body is routed to onFailed with code -1 and an empty
                // message, which then becomes the fallback text.
                if (thirdAccount != null) {
                    // Provider nickname and icon overwrite the server's values only when they are
                    // non-empty.
                    if (!TextUtils.isEmpty(authInfo.getNickName())) {
                        thirdAccount.setNickName(authInfo.getNickName());
                    }
                    if (!TextUtils.isEmpty(authInfo.getIconUrl())) {
                        thirdAccount.setIconUrl(authInfo.getIconUrl());
                    }
                    // The platform number and its mapped name are stamped onto the account before
                    // it is published.
                    thirdAccount.setPlatformType(platform);
                    thirdAccount.setPlatformName(name);

                    ApiResult<ThirdLoginData> result = new ApiResult<>();
                    result.setData(thirdAccount);
                    verifyData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Logan.i("0xAuth/hw", "验证授权失败");
                ApiResult<ThirdLoginData> result = new ApiResult<>();
                // A null or empty message is replaced with a fixed fallback text, so observers
                // always receive a non-empty message.
                result.setError(code, TextUtils.isEmpty(msg) ? "登录失败" : msg);
                verifyData.setValue(result);
            }
        }));
    }
}
