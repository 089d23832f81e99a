/*
 * Backs a card binding screen: it loads a list of strings from getBankCardList, binds an account
 * and requests a verification code. Each request goes through onScopeStart. Bind outcomes are
 * wrapped in ApiResult on a MutableLiveData. The list and code results use LiveDataWrap with
 * setData and setError.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.AliPayBindRequest;
import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.ResourceUtils;
import unnamed.UserHttpApi;

public class BindBankCardVM extends BaseViewModel {

    private UserHttpApi httpApi=new UserHttpApi();
    /**
     * Receives either a non-empty list or an error; an empty list arrives as an error too.
     */
    public LiveDataWrap<List<String>> bankList=new LiveDataWrap<>();

    public MutableLiveData<ApiResult<String>> withdrawalAccountBindData = new MutableLiveData<>();

    /**
     * Carries the value returned on success, or the raw code and message on failure.
     */
    public LiveDataWrap<String> sendAuthCodeResult=new LiveDataWrap<>();

    public BindBankCardVM(@NonNull Application application) {
        super(application);
    }
    public void bindRequest(AliPayBindRequest bindRequest) {
        // Calls the same bindAliPayAccount endpoint as AliPayBindVM, with the same fallback
        // failure message.
        onScopeStart(httpApi.bindAliPayAccount(bindRequest, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ApiResult<String> apiResult = new ApiResult<>();
                apiResult.success(result);
                withdrawalAccountBindData.setValue(apiResult);
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<String> apiResult = new ApiResult<>();
                apiResult.error(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : message);
                withdrawalAccountBindData.setValue(apiResult);
            }
        }));
    }



    public void getRankCardList(int type){
        onScopeStart(httpApi.getBankCardList(type, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
               // An empty list is turned into a failure with code -1 and the no-data string, so
               // observers handle it like a request error.
               if (!result.isEmpty()){
                   bankList.setData(result);
               }else {
                   onFailed(-1, ResourceUtils.getString(R.string.user_no_data));
               }
            }

            @Override
            public void onFailed(int code, String message) {
                // The no-data text from the empty case is not empty, so it passes through; an
                // empty server message becomes the connection-failure string.
                bankList.setError(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : message);
            }
        }));
    }

    /**
     * 获取验证码
     *
     */
    public void sendAuthCode(String phone,String country) {
        // Like the other requests, this call is passed to onScopeStart. Failure messages are
        // posted as received, with no fallback text.
        onScopeStart(httpApi.sendAuthCode(phone, country, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String key) {
             sendAuthCodeResult.setData(key);
            }

            @Override
            public void onFailed(int code, String message) {
               sendAuthCodeResult.setError(code,message);
            }
        }));
    }
}
