/*
 * Asks LiveHttpApi for the anchor application result and publishes it in applyResult, as data on
 * success or as code and message on failure. Callers observe applyResult and call getApplyResult
 * to start a request, which is handed to onScopeStart.
 */
package com.galvarel.app.live.anchor.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.LiveHttpApi;

public class AnchorApplyResultVM extends BaseViewModel {

    /**
     * Holds the latest result or error; it stays empty until a request completes.
     */
    public LiveDataWrap<String> applyResult = new LiveDataWrap<>();

    public AnchorApplyResultVM(@NonNull Application application) {
        super(application);
    }

    public void getApplyResult() {
        onScopeStart(new LiveHttpApi().getAnchorApplyResult(new ApiCallback<String>(this) {
            @Override
            public void onFailed(int code, String message) {
                applyResult.setError(code, message);
            }

            @Override
            public void onSuccess(String data) {
                applyResult.setData(data);
            }
        }));
    }
}
