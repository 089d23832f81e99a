/*
 * ViewModel that fetches the register-money activity only while FeatureSwitch is enabled and
 * publishes it as an ApiResult in registerMoney. When the switch is off, nothing is requested and
 * registerMoney stays unset. A null response is published as error code 0 with an empty message,
 * the same shape as a failed request, so observers check the result for an error instead of
 * waiting on a separate signal.
 */
package com.galvarel.app.live.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.RegisterMoneyActivities;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.ApiResult;
import unnamed.FeatureSwitch;
import unnamed.LiveHttpApi;

public class LiveInputVM extends BaseViewModel {
   private LiveHttpApi liveHttpApi = new LiveHttpApi();
   public LiveDataWrap<RegisterMoneyActivities> registerMoney = new LiveDataWrap<>();

   public LiveInputVM(@NonNull Application application) {
      super(application);
   }

   public void getMoneyRegister() {
      if (!FeatureSwitch.isEnabled()) {
         return;
      }

      liveHttpApi.getRegisterMoneyActivities(new ApiCallback<RegisterMoneyActivities>(this) {
         @Override
         public void onSuccess(RegisterMoneyActivities registerMoneyActivities) {
            if (registerMoneyActivities != null) {
               ApiResult<RegisterMoneyActivities> ret = new ApiResult<RegisterMoneyActivities>();
               ret.setData(registerMoneyActivities);
               registerMoney.setValue(ret);
            } else {
               this.onFailed(0, "");
            }

         }

         @Override
         public void onFailed(int code, String msg) {
            ApiResult<RegisterMoneyActivities> errorRet = new ApiResult<RegisterMoneyActivities>();
            errorRet.setError(code, msg);
            registerMoney.setValue(errorRet);
         }
      });
   }
}
