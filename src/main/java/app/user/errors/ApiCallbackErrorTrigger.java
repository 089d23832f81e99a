/*
 * Wraps an ApiCallback in OnError. Each accept overload hands this trigger and its argument to
 * ErrorDispatcher, and onError forwards the stored callback together with the ErrorInfo to
 * UserHttpApi.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Leaf wrapper that relays any error into {@link UserHttpApi#safeDeliverApiErrorResult}.
 */
public final class ApiCallbackErrorTrigger implements OnError {

    /**
     * Final and set only by the constructor, so a trigger stays bound to a single callback, which
     * may be null.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorTrigger(ApiCallback callback) {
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
        UserHttpApi.safeDeliverApiErrorResult(callback, errorInfo);
    }
}
