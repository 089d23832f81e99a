/*
 * Delivers upload failures to BaseHttpApi.onUploadError for one ApiCallback: ErrorDispatcher casts
 * an incoming object to Throwable, wraps it in an ErrorInfo and passes that to onError here.
 */
package com.galdanex.sports1.common.api;

import com.galdanex.sports1.common.callback.ApiCallback;

public final class ApiCallbackBaseHttpUploadErrorConsumer implements OnError {
    public final ApiCallback callback;

    public ApiCallbackBaseHttpUploadErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable onError) throws Exception {
        ErrorDispatcher.reportError(this, onError);
    }

    @Override
    public void accept(Object object) throws Exception {
        // Only a Throwable passes the cast in acceptError; anything else throws ClassCastException
        // before onError runs.
        ErrorDispatcher.acceptError(this, object);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onUploadError(callback, errorInfo);
    }
}
