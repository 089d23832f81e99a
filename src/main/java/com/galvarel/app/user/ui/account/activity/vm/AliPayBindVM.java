/*
 * Binds a withdrawal account and requests a verification code. Each request is passed to
 * onScopeStart, and its outcome is set as an ApiResult on a separate MutableLiveData. Success
 * stores the server string. Failure stores the code and a message, using a string resource when
 * the server sends none.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.user.R;

import unnamed.AliPayBindRequest;
import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.ResourceUtils;
import unnamed.UserHttpApi;

public class AliPayBindVM extends BaseViewModel {
    
    private final UserHttpApi api;
    public MutableLiveData<ApiResult<String>> withdrawalAccountBindData = new MutableLiveData<>();

    public MutableLiveData<ApiResult<String>> getCodeData = new MutableLiveData<>();

    public AliPayBindVM(@NonNull Application application) {
        super(application);
        this.api = new UserHttpApi();
    }


    public void bindRequest(AliPayBindRequest bindRequest) {
        // The whole request object goes to bindAliPayAccount unchanged, and none of its fields are
        // checked here.
        onScopeStart(api.bindAliPayAccount(bindRequest, new ApiCallback<String>() {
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

    public void getCode(String phone, String country) {
        // The third argument is fixed at "7", the same value BindBankCardVM.sendAuthCode sends.
        onScopeStart(api.sendAuthCode(phone, country, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ApiResult<String> apiResult = new ApiResult<>();
                apiResult.success(result);
                // Only the result string is posted; the phone and country are not kept.
                getCodeData.setValue(apiResult);
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<String> apiResult = new ApiResult<>();
                apiResult.error(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : message);
                // The fallback text is the same connection-failure string used by the bind call
                // above.
                getCodeData.setValue(apiResult);
            }
        }));
    }
}
