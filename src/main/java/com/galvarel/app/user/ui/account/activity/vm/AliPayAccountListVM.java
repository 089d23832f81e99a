/*
 * Loads the user's withdrawal accounts and unbinds one, with each outcome wrapped in an ApiResult
 * and set on its own MutableLiveData. Both calls hand their request to onScopeStart. Success
 * stores the server result, and failure stores the code with a message. Observers tell the two
 * outcomes apart through the ApiResult, not through separate streams.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.WithdrawalAccount;
import unnamed.AliPayBindRequest;
import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.ResourceUtils;
import unnamed.UserHttpApi;

public class AliPayAccountListVM extends BaseViewModel {
    
    private final UserHttpApi api;
    /**
     * Holds the latest list result; each setValue replaces the last, so an observer sees only the
     * most recent load.
     */
    public MutableLiveData<ApiResult<List<WithdrawalAccount>>> withdrawalAccountData = new MutableLiveData<>();

    public MutableLiveData<ApiResult<String>> withdrawalAccountUnBindData = new MutableLiveData<>();

    public AliPayAccountListVM(@NonNull Application application) {
        super(application);
        this.api=new UserHttpApi();
    }



    /**
     * 获取提现账号列表
     */
    public void getWithdrawalAccountList(int type) {
        // type is passed through unchanged to the server query.
        onScopeStart(api.getWithdrawalAccountList(type, new ApiCallback<List<WithdrawalAccount>>() {
            @Override
            public void onSuccess(List<WithdrawalAccount> result) {
                ApiResult<List<WithdrawalAccount>> apiResult = new ApiResult<>();
                apiResult.success(result);
                // LiveData.setValue must be called on the main thread, so this relies on the
                // callback being delivered there.
                withdrawalAccountData.setValue(apiResult);
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<List<WithdrawalAccount>> apiResult = new ApiResult<>();
                // An empty or null server message is replaced by the connection-failure string
                // resource, so the observer always gets text to show.
                apiResult.error(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : message);
                withdrawalAccountData.setValue(apiResult);
            }
        }));
    }

    public void unBindAccount(AliPayBindRequest request) {
        onScopeStart(api.unBindAliPayAccount(request, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ApiResult<String> apiResult = new ApiResult<>();
                apiResult.success(result);
                // The unbind outcome goes on its own LiveData, so list observers are not
                // triggered; reloading the list is left to the caller.
                withdrawalAccountUnBindData.setValue(apiResult);
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<String> apiResult = new ApiResult<>();
                apiResult.error(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : message);
                withdrawalAccountUnBindData.setValue(apiResult);
            }
        }));
    }
}
