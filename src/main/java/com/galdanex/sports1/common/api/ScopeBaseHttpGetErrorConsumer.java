/*
 * Routes a GET error to BaseHttpApi.onScopeGetError with the stored ScopeCallback: both accept
 * overloads go through ErrorDispatcher, which wraps the Throwable in an ErrorInfo and calls
 * onError.
 */
package com.galdanex.sports1.common.api;

import com.galdanex.sports1.common.callback.ScopeCallback;

public final class ScopeBaseHttpGetErrorConsumer implements OnError {
    public final ScopeCallback callback;

    public ScopeBaseHttpGetErrorConsumer(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable onError) throws Exception {
        ErrorDispatcher.reportError(this, onError);
    }

    @Override
    public void accept(Object object) throws Exception {
        // Anything that is not a Throwable throws ClassCastException in acceptError, so onError is
        // skipped.
        ErrorDispatcher.acceptError(this, object);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onScopeGetError(callback, errorInfo);
    }
}
