/*
 * Supplies the invite account in two ways: to the ItemTemplateVM base through getItemData, and as
 * a formatted amount string on liveData through getAccount. Both call getInviteAccount. getAccount
 * handles the result itself and passes the request to onScopeStart.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.template.ItemTemplateVM;


import unnamed.NumberFormatUtils2;
import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.Disposable;
import unnamed.InviteAccount;
import unnamed.UserHttpApi;

public class InviteVM extends ItemTemplateVM<InviteAccount> {
    private UserHttpApi userHttpApi = new UserHttpApi();
    public InviteVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ApiResult<String>> liveData = new MutableLiveData<>();

    public void getAccount(){
        onScopeStart(userHttpApi.getInviteAccount(new ApiCallback<InviteAccount>() {
            @Override
            public void onSuccess(InviteAccount result) {
            if (result!=null)try {
               ApiResult<String> apiResult = new ApiResult<>();
                // Divided by 100 with the fraction kept, so 1999 is posted as "19.99". Failures and
                // null results post nothing, so observers keep their last value.
                apiResult.success(NumberFormatUtils2.formatMoney(result.getAmount()));
                liveData.setValue(apiResult);
            }catch (Exception exception){
                // An exception from formatting or posting is only printed, and liveData keeps its
                // previous value.
                exception.printStackTrace();
            }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        }));
    }

    @Override
    public Disposable getItemData(ApiCallback<InviteAccount> callback) {
        return userHttpApi.getInviteAccount(callback);
    }
}
