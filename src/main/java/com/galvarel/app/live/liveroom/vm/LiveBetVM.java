/*
 * Handles betting in a live room: reading the balance, submitting a bet and listing bet options.
 * Each method turns its callback into an ApiResult set on its own LiveDataWrap, so observers check
 * isSuccess() to tell the two cases apart. A null success body is sent to onFailed with code -1,
 * so observers see a failure with the default message instead of a success with null data.
 */
package com.galvarel.app.live.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.BetBalance;
import com.galvarel.app.base.baselib.data.live.data.entity.BetInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.ApiResult;
import unnamed.LiveHttpApi;

public class LiveBetVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public LiveDataWrap<BetBalance> betBalanceResult = new LiveDataWrap<>();
    /**
     * commitBet publishes here, apart from betBalanceResult, so balance reads and bet outcomes go
     * to separate observers.
     */
    public LiveDataWrap<BetBalance> betCommitResult = new LiveDataWrap<>();
    public LiveDataWrap<List<BetInfo>> betInfoListResult = new LiveDataWrap<>();

    public LiveBetVM(@NonNull Application application) {
        super(application);
    }

    /**
     * moneyNum and betOn reach the server unchanged; no amount or option check is made here.
     */
    public void commitBet(String liveMatchId, int moneyNum, final int betOn) {
        liveHttpApi.commitBet(liveMatchId, moneyNum, betOn, new ApiCallback<BetBalance>(this) {
            @Override
            public void onSuccess(BetBalance betBalance) {
                if (betBalance == null) {
                    // The empty message makes onFailed use "网络异常,请稍后再试" as its text.
                    onFailed(-1, "");
                    return;
                }
                ApiResult<BetBalance> result = new ApiResult<>();
                result.setData(betBalance);
                result.setSuccess(true);
                betCommitResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<BetBalance> result = new ApiResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                betCommitResult.setValue(result);
            }
        });
    }

    public void getLiveBetBalance() {
        liveHttpApi.getBetBalance(new ApiCallback<BetBalance>(this) {
            @Override
            public void onSuccess(BetBalance betBalance) {
                if (betBalance == null) {
                    onFailed(-1, "");
                    return;
                }
                ApiResult<BetBalance> result = new ApiResult<>();
                result.setData(betBalance);
                result.setSuccess(true);
                betBalanceResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<BetBalance> result = new ApiResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                betBalanceResult.setValue(result);
            }
        });
    }

    /**
     * An empty list still counts as a success; only a null body becomes a failure.
     */
    public void getLiveBetInfoList(String channelRoomId, String channelMatchId) {
        liveHttpApi.getBetInfoList(channelRoomId, channelMatchId, new ApiCallback<List<BetInfo>>(this) {
            @Override
            public void onSuccess(List<BetInfo> betInfos) {
                if (betInfos == null) {
                    onFailed(-1, "");
                    return;
                }
                ApiResult<List<BetInfo>> result = new ApiResult<>();
                result.setData(betInfos);
                result.setSuccess(true);
                betInfoListResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<List<BetInfo>> result = new ApiResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                betInfoListResult.setValue(result);
            }
        });
    }

}
