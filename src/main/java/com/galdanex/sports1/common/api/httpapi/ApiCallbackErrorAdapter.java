/*
 * Adapts an ApiCallback to the OnError interface. The callback is stored at construction, and each
 * reported error passes it with the ErrorInfo to LiveHttpApi.notifyApiCallbackError.
 */
package com.galdanex.sports1.common.api.httpapi;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;

public final class ApiCallbackErrorAdapter implements OnError {
    public final ApiCallback callback;

    public ApiCallbackErrorAdapter(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        LiveHttpApi.notifyApiCallbackError(callback, info);
    }
}
