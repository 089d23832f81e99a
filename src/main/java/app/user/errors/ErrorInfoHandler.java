/*
 * Implements OnError without any callback. Both accept overloads pass this handler and the
 * argument to ErrorDispatcher, and onError forwards only the ErrorInfo to UserHttpApi.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Hands every {@link ErrorInfo} to {@link UserHttpApi#safeHandleAuthError}.
 */
public final class ErrorInfoHandler implements OnError {

    @Override
    public void accept(Object response) throws Exception {
        ErrorDispatcher.acceptError(this, response);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ErrorDispatcher.reportError(this, throwable);
    }

    /**
     * Has no state, so the ErrorInfo is the only data that reaches safeHandleAuthError.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.safeHandleAuthError(errorInfo);
    }
}
