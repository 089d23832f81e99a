/*
 * ViewModel that loads one live room's details into liveData through LiveDataWrap, posting either
 * the data or an error code and message. An isLoading flag drops calls made while a request is in
 * flight and is cleared in both callbacks.
 */
package com.galvarel.app.live.liveroom.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.LiveHttpApi;
import unnamed.UserManager;

public class MobileLiveVM extends BaseViewModel {
   private LiveHttpApi liveHttpApi = new LiveHttpApi();
   public LiveDataWrap<LiveDetailEntityV4> liveData = new LiveDataWrap<>();
   private boolean isLoading;

   public MobileLiveVM(@NonNull Application application) {
      super(application);
   }

   public void getLiveInfo(String targetId) {
      if (!this.isLoading) {
         this.isLoading = true;
         UserInfo userInfo = UserManager.getUserInfo();
         Long userId = null;
         if (userInfo != null) {
            userId = userInfo.getUid();
         }

         // The live cache is reset before every request, and the current uid is sent when user
         // info exists, otherwise null.
         this.liveHttpApi.resetLiveCache();
         this.onScopeStart(this.liveHttpApi.getLiveDetail(targetId, userId, "", new ApiCallback<LiveDetailEntityV4>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV4 data) {
               MobileLiveVM.this.isLoading = false;
               if (data != null) {
                  MobileLiveVM.this.liveData.setData(data);
               } else {
                  // A null detail becomes failure code -1, so liveData receives the default
                  // network-error text.
                  this.onFailed(-1, "");
               }

            }

            @Override
            public void onFailed(int code, String msg) {
               MobileLiveVM.this.isLoading = false;
               MobileLiveVM.this.liveData.setError(code, TextUtils.isEmpty(msg) ? "网络异常，请稍后再试" : msg);
            }
         }));
      }
   }
}
