/*
 * Turns a raw error into a BaseHttpApi.onPostError call for the stored ApiCallback: accept(Object)
 * casts and re-enters accept(Throwable), which builds an ErrorInfo and hands it to onError.
 */
package com.galdanex.sports1.common.api;

import com.galdanex.sports1.common.callback.ApiCallback;

public final class ApiCallbackBaseHttpPostErrorConsumer implements OnError {
    public final ApiCallback callback;

    public ApiCallbackBaseHttpPostErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable onError) throws Exception {
        ErrorDispatcher.reportError(this, onError);
    }

    @Override
    public void accept(Object object) throws Exception {
        // The cast in acceptError throws ClassCastException for a non-Throwable object, skipping
        // the callback.
        ErrorDispatcher.acceptError(this, object);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onPostError(callback, errorInfo);
    }
}
