/*
 * Routes a POST error to BaseHttpApi.onLifecyclePostError for one LifecycleCallback: both accept
 * overloads pass through ErrorDispatcher, which builds an ErrorInfo from the Throwable and calls
 * onError.
 */
package com.galdanex.sports1.common.api;

import com.galdanex.sports1.common.callback.LifecycleCallback;

public final class LifecycleBaseHttpPostErrorConsumer implements OnError {
    public final LifecycleCallback callback;

    public LifecycleBaseHttpPostErrorConsumer(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable onError) throws Exception {
        ErrorDispatcher.reportError(this, onError);
    }

    @Override
    public void accept(Object object) throws Exception {
        // The cast in acceptError throws ClassCastException for anything that is not a Throwable,
        // bypassing onError.
        ErrorDispatcher.acceptError(this, object);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        BaseHttpApi.onLifecyclePostError(callback, errorInfo);
    }
}
