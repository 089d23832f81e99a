/*
 * Delivers an upload error to BaseHttpApi.onLifecycleUploadError with the stored
 * LifecycleCallback: ErrorDispatcher casts the incoming object to Throwable, wraps it in an
 * ErrorInfo, then calls onError here.
 */
package com.galdanex.sports1.common.api;

import com.galdanex.sports1.common.callback.LifecycleCallback;

public final class LifecycleBaseHttpUploadErrorConsumer implements OnError {
    public final LifecycleCallback callback;

    public LifecycleBaseHttpUploadErrorConsumer(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable onError) throws Exception {
        ErrorDispatcher.reportError(this, onError);
    }

    @Override
    public void accept(Object object) throws Exception {
        // Only a Throwable survives the cast in acceptError; any other object throws
        // ClassCastException before the callback runs.
        ErrorDispatcher.acceptError(this, object);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onLifecycleUploadError(callback, errorInfo);
    }
}
