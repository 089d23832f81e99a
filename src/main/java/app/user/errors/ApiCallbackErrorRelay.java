/*
 * Keeps an ApiCallback and fulfils OnError by delegation. Accepted values and throwables reach
 * ErrorDispatcher together with this wrapper, and onError hands the callback and ErrorInfo to
 * UserHttpApi.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Leaf wrapper that delegates every error to {@link UserHttpApi#safeDeliverApiError}.
 */
public final class ApiCallbackErrorRelay implements OnError {

    public final ApiCallback callback;

    public ApiCallbackErrorRelay(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Chosen only for arguments whose static type is not Throwable. Throwable-typed arguments bind
     * to the reportError overload.
     */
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
        UserHttpApi.safeDeliverApiError(callback, errorInfo);
    }
}
