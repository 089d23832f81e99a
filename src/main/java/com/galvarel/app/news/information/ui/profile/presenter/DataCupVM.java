/*
 * Requests the player's subtotal statistics by passing "2" as the category argument to PayHttpApi,
 * using the player id set beforehand, and publishes the returned list or an error to
 * dataSubTotalData.
 */
package com.galvarel.app.news.information.ui.profile.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.List;

import unnamed.DataSubTotalInfo;

public class DataCupVM extends DataSubTotalVM {
    public DataCupVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void loadDataSubTotal() {
        http.getPlayerDataSubTotal(playerId, "2", new ApiCallback<List<DataSubTotalInfo>>(this) {
            @Override
            public void onSuccess(List<DataSubTotalInfo> bean) {
                dataSubTotalData.setData(bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                // TextUtils.isEmpty is true for null as well as "", so observers always receive a
                // fixed non-empty fallback message instead of a blank error.
                dataSubTotalData.setError(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后再试" : msg);
            }
        });
    }
}
