/*
 * Fetches the register-money activities and publishes each outcome to registerMoney, an observable
 * LiveDataWrap. Nothing is requested while FeatureSwitch reports the feature as disabled. A
 * successful response with data is wrapped in an ApiResult, and a null success is turned into an
 * error result.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.RegisterMoneyActivities;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.ApiResult;
import unnamed.FeatureSwitch;
import unnamed.LiveHttpApi;

public class LivePromotionVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi;
    public LiveDataWrap<RegisterMoneyActivities> registerMoney = new LiveDataWrap<>();

    public LivePromotionVM(@NonNull Application application) {
        super(application);
        liveHttpApi = new LiveHttpApi();
    }

    public void getMoneyRegister() {
        // When the switch is off the method returns at once, so observers get no new value, not
        // even an error.
        if (!FeatureSwitch.isEnabled()) {
            return;
        }

        liveHttpApi.getRegisterMoneyActivities(new ApiCallback<RegisterMoneyActivities>(this) {
            @Override
            public void onSuccess(RegisterMoneyActivities data) {
                if (data != null) {
                    ApiResult<RegisterMoneyActivities> apiResult = new ApiResult<>();
                    apiResult.setData(data);
                    registerMoney.setValue(apiResult);
                } else {
                    // A null payload goes through the failure path with code 0 and an empty
                    // message, so observers see one uniform error shape.
                    onFailed(0, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<RegisterMoneyActivities> apiResult = new ApiResult<>();
                apiResult.setError(code, msg);
                registerMoney.setValue(apiResult);
            }
        });
    }
}
