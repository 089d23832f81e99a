/*
 * ViewModel for a live room's info panel that fetches the room notice and polls the room's heat
 * figures. getLiveNotice posts either a non-empty notice or an error into noticeData. startTimer
 * fetches the heat at once and then every 15 seconds through a Handler until stopTimer runs,
 * posting each non-null result into qzData and logging it. Failed heat requests are only logged
 * and never reach qzData, so observers keep the last good value.
 */
package com.galvarel.app.live.liveroom.vm;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.data.live.NoticeBean;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorHotNum;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.scorenet.sncomponent.loglib.Logan;

import unnamed.ApiResult;
import unnamed.ChannelCodec;
import unnamed.LiveHttpApi;

public class MobileLiveInfoVM extends BaseViewModel {
   private LiveHttpApi api = new LiveHttpApi();
   private Runnable runnable;
   /**
    * The no-argument Handler binds to the looper of the thread that builds this ViewModel, so the
    * polling Runnable runs on that thread.
    */
   private Handler handler = new Handler();
   public MutableLiveData<ApiResult<NoticeBean>> noticeData = new MutableLiveData<>();
   public MutableLiveData<ApiResult<AnchorHotNum>> qzData = new MutableLiveData<>();

   public MobileLiveInfoVM(@NonNull Application application) {
      super(application);
   }

   public void getLiveNotice() {
      api.getLiveNotice(new ApiCallback<NoticeBean>(this) {
         @Override
         public void onSuccess(NoticeBean noticeBean) {
            if (noticeBean != null && !TextUtils.isEmpty(noticeBean.getValue())) {
               ApiResult<NoticeBean> result = new ApiResult<>();
               result.setData(noticeBean);
               noticeData.setValue(result);
            } else {
               this.onFailed(-1, "");
            }
         }

         @Override
         public void onFailed(int code, String msg) {
            ApiResult<NoticeBean> result = new ApiResult<>();
            result.setError(code, msg);
            noticeData.setValue(result);
         }
      });
   }

   public void getRoomQZ(String id) {
      // A null response is routed to onFailed with -1, which only logs the error, encoded through
      // ChannelCodec.
      api.getRoomHot(id, new ApiCallback<AnchorHotNum>(this) {
         @Override
         public void onSuccess(AnchorHotNum hotNum) {
            if (hotNum != null) {
               ApiResult<AnchorHotNum> result = new ApiResult<>();
               result.setData(hotNum);
               qzData.setValue(result);
               Logan.i("0x直播热度", "hot=" + hotNum.getAnchorHot() + "/qz=" + hotNum.getAnchorQz());
            } else {
               this.onFailed(-1, "");
            }
         }

         @Override
         public void onFailed(int code, String msg) {
            Logan.i("0x直播热度", "失败/errMsg=" + ChannelCodec.encode(msg));
         }
      });
   }

   /**
    * Starting while a poll is already running does nothing, so the room id stays the one from the
    * first call until stopTimer clears the Runnable; the first fetch is posted at once, then each
    * run posts itself again 15000 ms later.
    */
   public void startTimer(final String id) {
      if (this.runnable == null) {
         this.runnable = new Runnable() {
            @Override
            public void run() {
               getRoomQZ(id);
               handler.postDelayed(this, 15000L);
            }
         };
         this.handler.post(this.runnable);
      }

   }

   /**
    * Removing pending callbacks and clearing the Runnable both stops the loop and lets a later
    * startTimer begin a new one, possibly for a different room.
    */
   public void stopTimer() {
      if (this.runnable != null) {
         this.handler.removeCallbacks(this.runnable);
         this.runnable = null;
      }
   }
}
