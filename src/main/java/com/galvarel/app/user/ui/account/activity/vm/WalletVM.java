/*
 * Supports a wallet screen with three independent requests: creating a payment order, reading the
 * current balance and loading the list of payment tabs. Each callback builds a new ApiResult and
 * sets it on its own observable field. Order results carry the payType they were made with in
 * every branch, so the observer can tell which payment option a success or error belongs to. The
 * tab list is filtered on the client before it is published, and a null or empty server list is
 * reported as an error.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.user.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmountInfo;
import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.PayOrderInfo;
import unnamed.ResourceUtils;
import unnamed.UserHttpApi;
import unnamed.WalletTabItem;

public class WalletVM extends BaseViewModel {

    private UserHttpApi userHttpApi = new UserHttpApi();

    public WalletVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Order outcome; its type holds the payType passed to produceOrder.
     */
    public MutableLiveData<ApiResult<PayOrderInfo>> liveData = new MutableLiveData<>();

    public MutableLiveData<ApiResult<AmountInfo>> amountData = new MutableLiveData<>();

    public LiveDataWrap<List<WalletTabItem>> tabList = new LiveDataWrap<>();


    public void produceOrder(String appType, int payType, String appId, String callbackUrl) {

        onScopeStart(userHttpApi.produceOrder(appType, payType, appId, callbackUrl, new ApiCallback<PayOrderInfo>() {
            @Override
            public void onSuccess(PayOrderInfo data) {
                if (data != null) {
                    final ApiResult<PayOrderInfo> result;
                    // A non-null body still counts as a failure unless its result code equals
                    // "SUCCESS" exactly. The comparison is case-sensitive, and because the literal
                    // is the receiver, a null code simply compares false.
                    if ("SUCCESS".equals(data.getResultCode())) {
                        result = new ApiResult<>();
                        result.setType(payType);
                        result.setData(data);
                    } else {
                        result = new ApiResult<>();
                        // Integer.MIN_VALUE marks a rejection carried inside the body, setting it
                        // apart from request failures (which keep their own code) and from a null
                        // body (-1). For example, result code "FAIL" with message M gives
                        // error(MIN_VALUE, M).
                        result.setError(Integer.MIN_VALUE, data.getMessage());
                        result.setType(payType);
                    }
                    liveData.setValue(result);
                } else {
                    final ApiResult<PayOrderInfo> result;
                    result = new ApiResult<>();
                    result.setError(-1, ResourceUtils.getString(R.string.user_pay_fail));
                    result.setType(payType);
                    liveData.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                final ApiResult<PayOrderInfo> result;
                result = new ApiResult<>();
                // Code and message are passed through with no fallback text.
                result.setError(code, msg);
                result.setType(payType);
                liveData.setValue(result);
            }
        }));
    }

    public void getCurrentAmount() {

        // Only a non-null success reaches amountData; a null body or a failed request leaves its
        // current value unchanged.
        onScopeStart(userHttpApi.getCurrentAmount(new ApiCallback<AmountInfo>() {

            @Override
            public void onSuccess(AmountInfo data) {
                if (data != null) {
                    final ApiResult<AmountInfo> result;

                    result = new ApiResult<>();
                    result.setData(data);
                    amountData.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    public void getWalletList() {

        onScopeStart(userHttpApi.getWalletList(new ApiCallback<List<WalletTabItem>>() {
            @Override
            public void onSuccess(List<WalletTabItem> data) {
                // A null or empty list skips filtering and goes to onFailed as -1 with the
                // no-pay-way text.
                if (data != null && data.size() > 0) {
                    ApiResult<List<WalletTabItem>> result = new ApiResult<>();
                    List<WalletTabItem> walletTabItems = new ArrayList<>();
                    for (WalletTabItem item : data) {
                        // Keeps items whose type string contains the character "1" anywhere: "1"
                        // and "1,2" are kept, "2" is dropped, and "10" is also kept.
                        if (item.getType().contains("1")) {
                            walletTabItems.add(item);
                        }
                    }
                    // If no item matches, this still publishes success with an empty list rather
                    // than the no-pay-way error.
                    result.setSuccess(true);
                    result.setData(walletTabItems);
                    tabList.setValue(result);
                } else {
                    onFailed(-1, ResourceUtils.getString(R.string.user_no_pay_way));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<WalletTabItem>> result = new ApiResult<>();
                result.setSuccess(false);
                result.setError(code, msg);
                tabList.setValue(result);
            }
        }));

    }

}
