/*
 * Pairs an ApiCallback with the OnError contract. The accept overloads route through
 * ErrorDispatcher, passing this wrapper and the argument, and onError gives the callback and
 * ErrorInfo to UserHttpApi.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Concrete OnError wrapper that forwards failures and its {@link ApiCallback}
 * to {@link UserHttpApi#safeRejectApiEvent}.
 */
public final class ApiCallbackErrorReporter implements OnError {

    /**
     * Assigned once in the constructor with no null check, and public so other code can read the
     * bound callback.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorReporter(ApiCallback callback) {
        this.callback = callback;
    }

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
        UserHttpApi.safeRejectApiEvent(callback, errorInfo);
    }
}
