/*
 * Holds no state and forwards each error, cast to Throwable and wrapped in an ErrorInfo by
 * ErrorDispatcher, to the static ResourceConfigApi.onConfigError.
 */
package com.galdanex.sports1.common.api;

public final class ResourceConfigErrorConsumer implements OnError {
    @Override
    public void accept(Throwable onError) throws Exception {
        ErrorDispatcher.reportError(this, onError);
    }

    @Override
    public void accept(Object object) throws Exception {
        // A non-Throwable object throws ClassCastException here.
        ErrorDispatcher.acceptError(this, object);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        ResourceConfigApi.onConfigError(errorInfo);
    }
}
