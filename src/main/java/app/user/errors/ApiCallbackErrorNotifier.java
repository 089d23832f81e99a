/*
 * Turns an ApiCallback into an OnError. Both accept overloads forward this wrapper plus the raw
 * argument to ErrorDispatcher, while onError sends the stored callback and the given ErrorInfo
 * straight to UserHttpApi.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Adapts a {@link ApiCallback} into an {@link OnError} sink that reports to
 * {@link UserHttpApi#safeOnApiErrorResult}.
 */
public final class ApiCallbackErrorNotifier implements OnError {

    public final ApiCallback callback;

    public ApiCallbackErrorNotifier(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Despite the name response, the argument is passed unchanged to acceptError as the raw value.
     * Throwable-typed arguments resolve to the other overload.
     */
    @Override
    public void accept(Object response) throws Exception {
        ErrorDispatcher.acceptError(this, response);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ErrorDispatcher.reportError(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.safeOnApiErrorResult(callback, errorInfo);
    }
}
