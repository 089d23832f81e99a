/*
 * Routes an error for one ApiCallback to BaseHttpApi.onGetError: both accept overloads go through
 * ErrorDispatcher, which wraps the Throwable in an ErrorInfo and calls onError.
 */
package com.galdanex.sports1.common.api;

import com.galdanex.sports1.common.callback.ApiCallback;

public final class ApiCallbackBaseHttpGetErrorConsumer implements OnError {
    public final ApiCallback callback;

    public ApiCallbackBaseHttpGetErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable onError) throws Exception {
        ErrorDispatcher.reportError(this, onError);
    }

    @Override
    public void accept(Object object) throws Exception {
        // An object that is not a Throwable throws ClassCastException inside acceptError, so
        // onError is never reached.
        ErrorDispatcher.acceptError(this, object);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onGetError(callback, errorInfo);
    }
}
