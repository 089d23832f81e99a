/*
 * Stores one ApiCallback and implements OnError. Incoming values and throwables are handed, with
 * this sink, to ErrorDispatcher, and onError forwards the callback plus the ErrorInfo to
 * UserHttpApi.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Dedicated sink that forwards failures into {@link UserHttpApi#safeAbortApiEntry}.
 */
public final class ApiCallbackErrorSink implements OnError {

    public final ApiCallback callback;

    public ApiCallbackErrorSink(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Overload resolution sends only non-Throwable static types here. Throwables reach reportError
     * below.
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
        UserHttpApi.safeAbortApiEntry(callback, errorInfo);
    }
}
