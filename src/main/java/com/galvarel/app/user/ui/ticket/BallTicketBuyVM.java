/*
 * Wraps the order and wallet calls of UserHttpApi used by the ticket purchase screen. Each method
 * passes its request to onScopeStart and publishes the callback's result to one LiveDataWrap
 * field, which the activity observes. Success and failure both travel through the same field,
 * apart from getWalletQQ, which publishes successes only.
 */
package com.galvarel.app.user.ui.ticket;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.ConfigData;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.OrderEntity;
import unnamed.OrderResult;
import unnamed.UserHttpApi;
import unnamed.WalletDetail;

public class BallTicketBuyVM extends BaseViewModel {

    public LiveDataWrap<WalletDetail> walletDetail = new LiveDataWrap<>(); //钱包详情
    public LiveDataWrap<OrderEntity> orderQuery = new LiveDataWrap<>(); //订单查询
    public LiveDataWrap<OrderResult> orderClose = new LiveDataWrap<>(); //订单取消
    public LiveDataWrap<OrderResult> orderPaying = new LiveDataWrap<>(); //订单进度查询
    public LiveDataWrap<List<ConfigData>> qqList = new LiveDataWrap<>(); //钱包QQ

    private UserHttpApi api;

    public BallTicketBuyVM(@NonNull Application application) {
        super(application);
        api = new UserHttpApi();
    }

    public void closeOrder(String orderId) {
        // An empty failure message is replaced with a generic network error text, so the
        // activity's toast is never blank.
        onScopeStart(api.closeOrder(orderId, new ApiCallback<OrderResult>() {
            @Override
            public void onSuccess(OrderResult data) {
                orderClose.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                orderClose.setError(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后再试" : msg);
            }
        }));
    }

    public void getWalletDetail(long accountId) {
        // Success data and failure code and message are published unchanged.
        onScopeStart(api.getWalletDetail(accountId, new ApiCallback<WalletDetail>() {
            @Override
            public void onSuccess(WalletDetail data) {
                walletDetail.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                walletDetail.setError(code, msg);
            }
        }));
    }

    public void getWalletQQ() {
        // Only a non-null, non-empty list is published, so observers can read the first item.
        // Failures are ignored, so the qqList observer never receives an error.
        onScopeStart(api.getWalletQq(3, new ApiCallback<List<ConfigData>>() {
            @Override
            public void onSuccess(List<ConfigData> data) {
                if (data != null && data.size() != 0) {
                    qqList.setData(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        }));
    }

    public void payingOrder(String orderId) {
        // Empty failure messages get the same generic network text as closeOrder.
        onScopeStart(api.payingOrder(orderId, new ApiCallback<OrderResult>() {
            @Override
            public void onSuccess(OrderResult data) {
                orderPaying.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                orderPaying.setError(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后再试" : msg);
            }
        }));
    }

    public void queryPayOrder(String orderId) {
        // The failure message is passed on unchanged; the activity shows its error page whatever
        // the message says.
        onScopeStart(api.queryPayOrder(orderId, new ApiCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity data) {
                orderQuery.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                orderQuery.setError(code, msg);
            }
        }));
    }
}
