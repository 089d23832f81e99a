/*
 * Backs the withdrawal form: it loads the purse, sends a verification code, and submits a
 * withdrawal with account, password, code, amount and a further code number. Each method starts
 * one request through onScopeStart and writes the result, or an error code and message, into its
 * own LiveDataWrap. No method reads another's output, so the calling screen alone sets the order
 * in which they run.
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
import unnamed.UserHttpApi;
import unnamed.WithdrawalData;

/**
 * 提现
 */
public class WithdrawalConsumerPurseVM extends BaseViewModel {

    private UserHttpApi httpApi = new UserHttpApi();

    public LiveDataWrap<Boolean> getAuthCode = new LiveDataWrap<>();
    public LiveDataWrap<ConsumerPurse> purseData = new LiveDataWrap<>();
    public LiveDataWrap<WithdrawalData> withdrawalData = new LiveDataWrap<>();
    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();

    public WithdrawalConsumerPurseVM(@NonNull Application application) {
        super(application);
    }

    public void getConsumerPurse() {

        onScopeStart(httpApi.getConsumerPurse(new ApiCallback<ConsumerPurse>() {
            @Override
            public void onSuccess(ConsumerPurse data) {
                // The purse is published as received, with no null check, unlike the withdrawal
                // result below.
                purseData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty or null message becomes the connect-fail text.
                purseData.setError(code, TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        }));
    }

    /**
     * submit withdrawal
     */
    public void getWithdrawalData(int account, String pwd, String code, String amount, String codeNum) {

        onScopeStart(httpApi.withdraw(account, pwd, code, amount, codeNum, new ApiCallback<WithdrawalData>() {
            @Override
            public void onSuccess(WithdrawalData data) {
                // A null body is reported as -1 with the no-data text instead of being published
                // as null.
                if (data != null) {
                    withdrawalData.setData(data);
                } else {
                    onFailed(-1, ResourceUtils.getString(R.string.user_no_data));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The server code and message go through unchanged, including an empty message.
                withdrawalData.setError(code, msg);
            }
        }));
    }


    /**
     * send auth code
     */
    public void sendAuthCode(String account, String areaCode) {
        // Same request as SendPwVM.sendAuthCode, with the same fixed "7"; the message is passed on
        // without fallback text.
        onScopeStart(httpApi.sendAuthCode(account, areaCode, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                sendAuthCodeResult.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                sendAuthCodeResult.setError(code, msg);
            }
        }));
    }


}
