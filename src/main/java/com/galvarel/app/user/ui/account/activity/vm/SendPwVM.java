/*
 * Backs a password-setting screen. It asks the server whether the user's purse already has a
 * password, fetches a support-chat link, sends a verification code and submits the new password.
 * Each public method starts one request through onScopeStart. Each reports the outcome only by
 * writing success data, or an error code and message, into its own LiveDataWrap field, which the
 * screen observes. The methods share nothing but the one UserHttpApi instance, so none depends on
 * another having run first.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.user.R;

import unnamed.ApiCallback;
import unnamed.ConsumerPurse;
import unnamed.ResourceUtils;
import unnamed.ServiceBean;
import unnamed.UserHttpApi;

public class SendPwVM extends BaseViewModel {

    /**
     * Receives true once setPassword succeeds; the server's reply string is not kept.
     */
    public LiveDataWrap<Boolean>setPassword=new LiveDataWrap<>();

    private UserHttpApi userHttpApi=new UserHttpApi();

    /**
     * True when the purse returned by the server carries a non-empty password, false when that
     * password is null or empty.
     */
    public LiveDataWrap<Boolean> hasPassword = new LiveDataWrap<>();

    public LiveDataWrap<ServiceBean> serviceBean =new LiveDataWrap<>();

    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();

    public SendPwVM(@NonNull Application application) {
        super(application);
    }


    /**
     * get account info
     */
    public void getConsumerPurseData() {

        onScopeStart(userHttpApi.getConsumerPurse(new ApiCallback<ConsumerPurse>() {

            @Override
            public void onSuccess(ConsumerPurse data) {
                if (data != null) {
                    // TextUtils.isEmpty treats null and "" alike, so both report that no password
                    // is set.
                    hasPassword.setData(!TextUtils.isEmpty(data.getPassword()));
                } else {
                    // A null body becomes a failure with code -1 and the connect-fail text, so
                    // observers see an error rather than false.
                    onFailed(-1, ResourceUtils.getString(R.string.user_net_error_connect_fail));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hasPassword.setError(code, TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        }));

    }

    /**
     * get service chat url
     */
    public void getEchatUrl() {
        onScopeStart(userHttpApi.getEchatUrl(new ApiCallback<ServiceBean>() {

            @Override
            public void onSuccess(ServiceBean data) {
                if (data != null) {
                    serviceBean.setData(data);
                } else {
                    // Passing an empty message lets onFailed substitute the connect-fail text,
                    // giving code -1 with that string.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                serviceBean.setError(code, TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        }));
    }

    /**
     * send auth code
     */
    public void sendAuthCode(String account, String areaCode) {
        // The fixed "7" is sent as the code's kind; WithdrawalConsumerPurseVM.sendAuthCode sends
        // the same value.
        onScopeStart(userHttpApi.sendAuthCode(account, areaCode, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                sendAuthCodeResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Unlike the purse and chat calls, the server message is passed on unchanged, even
                // when it is empty.
                sendAuthCodeResult.setError(code, msg);
            }
        }));
    }


    public void setPassword(String authCode, String confirmPassword) {
        onScopeStart(userHttpApi.setPassword(authCode, confirmPassword, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                setPassword.setData(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                setPassword.setError(code, msg);
            }
        }));
    }



}
