/*
 * Stateless OnError implementation. The accept overloads forward this handler and their argument
 * to ErrorDispatcher, and onError passes only the ErrorInfo to UserHttpApi.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Hands every {@link ErrorInfo} to {@link UserHttpApi#safeLogErrorInfo}.
 */
public final class UserErrorHandler implements OnError {

    @Override
    public void accept(Object response) throws Exception {
        ErrorDispatcher.acceptError(this, response);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ErrorDispatcher.reportError(this, throwable);
    }

    /**
     * No callback is held, so the ErrorInfo is the only data given to safeLogErrorInfo.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.safeLogErrorInfo(errorInfo);
    }
}
