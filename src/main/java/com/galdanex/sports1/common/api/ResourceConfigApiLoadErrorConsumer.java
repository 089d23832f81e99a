/*
 * Forwards a load failure to ResourceConfigApi.onLoadError for the stored api instance, after
 * ErrorDispatcher casts the object to Throwable and wraps it in an ErrorInfo.
 */
package com.galdanex.sports1.common.api;

public final class ResourceConfigApiLoadErrorConsumer implements OnError {
    public final ResourceConfigApi api;

    public ResourceConfigApiLoadErrorConsumer(ResourceConfigApi api) {
        this.api = api;
    }

    @Override
    public void accept(Throwable onError) throws Exception {
        ErrorDispatcher.reportError(this, onError);
    }

    @Override
    public void accept(Object object) throws Exception {
        // A non-Throwable object throws ClassCastException in acceptError, so onLoadError is not
        // called.
        ErrorDispatcher.acceptError(this, object);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        ResourceConfigApi.onLoadError(api, errorInfo);
    }
}
