/*
 * Sends a POST error to BaseHttpApi.onScopePostError for one ScopeCallback: accept(Object) casts
 * to Throwable, accept(Throwable) wraps it in an ErrorInfo, and onError forwards that.
 */
package com.galdanex.sports1.common.api;

import com.galdanex.sports1.common.callback.ScopeCallback;

public final class ScopeBaseHttpPostErrorConsumer implements OnError {
    public final ScopeCallback callback;

    public ScopeBaseHttpPostErrorConsumer(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable onError) throws Exception {
        ErrorDispatcher.reportError(this, onError);
    }

    @Override
    public void accept(Object object) throws Exception {
        // The cast in acceptError throws ClassCastException for a non-Throwable object, bypassing
        // the callback.
        ErrorDispatcher.acceptError(this, object);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onScopePostError(callback, errorInfo);
    }
}
