/*
 * Adapts an ApiCallback to the OnError interface: each ErrorInfo received is passed, together with
 * the stored callback, to the static CommonHttpApi.handleCallbackError, which does the handling.
 */
package com.galdanex.sports1.common.vm;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;

public final class ApiCallbackErrorHandler implements OnError {
    public final ApiCallback callback;

    public ApiCallbackErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        CommonHttpApi.handleCallbackError(callback, errorInfo);

    }
}
