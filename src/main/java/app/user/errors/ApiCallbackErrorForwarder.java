/*
 * Holds an ApiCallback for its whole life and exposes the three OnError entry points. Two of them
 * delegate to ErrorDispatcher with this instance, and onError pairs the callback with the
 * ErrorInfo for UserHttpApi.safeCatchApiError.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Leaf wrapper that binds a {@link ApiCallback} and routes every error
 * notification straight into {@link UserHttpApi#safeCatchApiError}.
 */
public final class ApiCallbackErrorForwarder implements OnError {

    /**
     * Public and final, so callers can read it but never reassign it. No null check is made when
     * it is set.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorForwarder(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        ErrorDispatcher.acceptError(this, throwable);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ErrorDispatcher.reportError(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.safeCatchApiError(callback, errorInfo);
    }
}
