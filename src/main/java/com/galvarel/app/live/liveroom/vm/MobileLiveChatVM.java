/*
 * ViewModel whose only member for observers is a LiveDataWrap of live-room detail; nothing shown
 * in this class requests or fills it, so its value must come from whoever holds the ViewModel.
 */
package com.galvarel.app.live.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.LiveHttpApi;

public class MobileLiveChatVM extends BaseViewModel {
   private LiveHttpApi liveHttpApi = new LiveHttpApi();
   public LiveDataWrap<LiveDetailEntityV4> liveData = new LiveDataWrap<>();

   public MobileLiveChatVM(@NonNull Application application) {
      super(application);
   }
}
