/*
 * Gathers what the withdrawal home screen needs: whether any account exists for list type 1 and
 * for list type 2, whether the user's identity is verified, and the purse balance. The four
 * requests are independent, and each writes one LiveDataWrap. The two account-list calls reduce
 * the returned list to a yes or no. getUserIdentity sends the uid currently held by UserManager.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ConsumerPurse;
import unnamed.PersonalInfo;
import unnamed.ResourceUtils;
import unnamed.UserHttpApi;
import unnamed.UserManager;
import unnamed.WithdrawalAccount;

/**
 * 提现主页
 */
public class WithdrawalVM extends BaseViewModel {

    private UserHttpApi httpApi = new UserHttpApi();
    public LiveDataWrap<ConsumerPurse> purseData = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> hasAliPayData = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> hasBankData = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> userIdentity = new LiveDataWrap<>();


    public WithdrawalVM(@NonNull Application application) {
        super(application);
    }


    /**
     * get AliPay List
     */
    public void getAliPayList() {

        // List type 1 feeds hasAliPayData; getBankList asks for type 2 and feeds hasBankData.
        onScopeStart(httpApi.getWithdrawalAccountList(1, new ApiCallback<List<WithdrawalAccount>>() {

            @Override
            public void onSuccess(List<WithdrawalAccount> data) {
                // A null or empty list counts as no account (false), not as an error; only a
                // failed request sets an error.
                boolean hasAliPayInfo = data != null && !data.isEmpty();
                hasAliPayData.setData(hasAliPayInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                hasAliPayData.setError(code, msg);
            }
        }));
    }


    /**
     * get BankCard
     */
    public void getBankList() {

        onScopeStart(httpApi.getWithdrawalAccountList(2, new ApiCallback<List<WithdrawalAccount>>() {

            @Override
            public void onSuccess(List<WithdrawalAccount> data) {
                boolean hasBankInfo = data != null && !data.isEmpty();
                hasBankData.setData(hasBankInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                hasBankData.setError(code, msg);
            }
        }));
    }



    /**
     * 获取用户身份证状态
     */
    public void getUserIdentity() {

        onScopeStart(httpApi.getPersonalInfo(UserManager.getUid(), new ApiCallback<PersonalInfo>() {

            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                // Any one of three signals is enough: auth status 1, the real-name flag or the
                // authenticated flag. A null personalInfo counts as unverified.
                boolean isVerified = personalInfo != null &&
                        (personalInfo.getAuthStatus() == 1 || personalInfo.isRealNameVerified() || personalInfo.isAuthenticated());
                if (isVerified) {
                    userIdentity.setData(true);
                } else {
                    // Unverified users are routed to onFailed, which publishes false. So
                    // userIdentity never carries an error, only true or false, and a network
                    // failure looks the same as an unverified user.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                userIdentity.setData(false);
            }
        }));

    }


    /**
     * get user money
     */
    public void getUserMoney() {

        onScopeStart(httpApi.getConsumerPurse( new ApiCallback<ConsumerPurse>() {
            @Override
            public void onSuccess(ConsumerPurse data) {
                // Published as received, including null, just like getConsumerPurse in
                // WithdrawalConsumerPurseVM.
                purseData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                purseData.setError(code, TextUtils.isEmpty(msg) ? ResourceUtils.getString(R.string.user_net_error_connect_fail) : msg);
            }
        }));
    }

}
