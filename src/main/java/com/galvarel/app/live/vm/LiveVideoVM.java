/*
 * Reports one playback of a recording to the server. Both callbacks are empty, so the response and
 * any failure are dropped and no state is published.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV3;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;

import unnamed.LiveHttpApi;
import unnamed.NumberUtils;

public class LiveVideoVM extends BaseViewModel {

    LiveHttpApi api;

    public LiveVideoVM(@NonNull Application application) {
        super(application);
        api = new LiveHttpApi();
    }

    public void recordPlayCount(String recodeId, String roomId, String roomType) {
        // roomId arrives as a String and is converted with NumberUtils.toLong before it is sent,
        // while recodeId and roomType are sent unchanged.
        api.recordPlayCount(recodeId, NumberUtils.toLong(roomId), roomType, new ApiCallback<LiveDetailEntityV3>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV3 data) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }
}
