/*
 * Passes a refresh failure to ResourceConfigApi.onRefreshError with the stored api instance:
 * accept(Object) casts to Throwable, accept(Throwable) builds an ErrorInfo, and onError forwards
 * it.
 */
package com.galdanex.sports1.common.api;

public final class ResourceConfigApiRefreshErrorConsumer implements OnError {
    public final ResourceConfigApi api;

    public ResourceConfigApiRefreshErrorConsumer(ResourceConfigApi api) {
        this.api = api;
    }

    @Override
    public void accept(Throwable onError) throws Exception {
        ErrorDispatcher.reportError(this, onError);
    }

    @Override
    public void accept(Object object) throws Exception {
        // The object must be a Throwable, or acceptError throws ClassCastException and no refresh
        // error is reported.
        ErrorDispatcher.acceptError(this, object);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        ResourceConfigApi.onRefreshError(api, errorInfo);
    }
}
