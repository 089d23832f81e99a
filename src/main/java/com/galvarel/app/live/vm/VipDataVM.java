/*
 * Sends a request to open VIP for a room, chat and anchor, and publishes the response to
 * openResponse. Success wraps the returned string as data. Failure wraps the code and the server
 * message unchanged, so the message can be empty.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;

import unnamed.ApiResult;
import unnamed.LiveHttpApi;

public class VipDataVM extends BaseViewModel {

    public VipDataVM(@NonNull Application application) {
        super(application);
        httpApi = new LiveHttpApi();
    }

    /**
     * This field is declared after the constructor but assigned in it. openVip relies on it being
     * set.
     */
    private LiveHttpApi httpApi;

    public MutableLiveData<ApiResult<String>> openResponse = new MutableLiveData<>();

    public void openVip(String roomId, String chatId, String anchorId) {
        httpApi.openVip(roomId, chatId, anchorId, new ApiCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                ApiResult<String> apiResult = new ApiResult<>();
                apiResult.setData(data);
                openResponse.setValue(apiResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                ApiResult<String> apiResult = new ApiResult<>();
                apiResult.setError(code, msg);
                openResponse.setValue(apiResult);
            }
        });
    }
}
