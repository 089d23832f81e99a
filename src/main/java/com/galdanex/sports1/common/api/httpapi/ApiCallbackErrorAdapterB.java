/*
 * Adapts an ApiCallback to OnError, keeping the callback fixed from construction and forwarding it
 * with each ErrorInfo to LiveHttpApi.notifyApiCallbackErrorB.
 */
package com.galdanex.sports1.common.api.httpapi;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;

public final class ApiCallbackErrorAdapterB implements OnError {
    public final ApiCallback callback;

    public ApiCallbackErrorAdapterB(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        LiveHttpApi.notifyApiCallbackErrorB(callback, info);
    }
}
