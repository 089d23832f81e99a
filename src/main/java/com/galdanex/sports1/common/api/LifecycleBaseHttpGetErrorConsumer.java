/*
 * Reports a GET error to BaseHttpApi.onLifecycleGetError with the stored LifecycleCallback:
 * accept(Object) casts to Throwable, accept(Throwable) wraps it in an ErrorInfo, and onError
 * forwards it.
 */
package com.galdanex.sports1.common.api;

import com.galdanex.sports1.common.callback.LifecycleCallback;

public final class LifecycleBaseHttpGetErrorConsumer implements OnError {
    public final LifecycleCallback callback;

    public LifecycleBaseHttpGetErrorConsumer(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable onError) throws Exception {
        ErrorDispatcher.reportError(this, onError);
    }

    @Override
    public void accept(Object object) throws Exception {
        // A non-Throwable object throws ClassCastException in acceptError, so the lifecycle
        // callback is not told.
        ErrorDispatcher.acceptError(this, object);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onLifecycleGetError(callback, errorInfo);
    }
}
