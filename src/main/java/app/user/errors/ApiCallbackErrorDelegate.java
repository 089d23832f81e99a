/*
 * Binds one ApiCallback to the OnError contract. Both accept overloads hand this wrapper and the
 * incoming value to ErrorDispatcher, and onError passes the stored callback and the ErrorInfo to
 * UserHttpApi.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Forwards every error, together with its {@link ApiCallback}, to
 * {@link UserHttpApi#safeRelayPurseError}.
 */
public final class ApiCallbackErrorDelegate implements OnError {

    /**
     * Fixed at construction and never replaced. The constructor stores whatever it receives,
     * including null.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorDelegate(ApiCallback callback) {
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
        UserHttpApi.safeRelayPurseError(callback, errorInfo);
    }
}
