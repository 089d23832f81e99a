/*
 * Wraps one ApiCallback as an OnError. Raw values and throwables go to ErrorDispatcher together
 * with this wrapper, and each ErrorInfo given to onError goes, with the callback, to
 * UserHttpApi.safeRejectApiResult.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Adapter that funnels every stream error through the
 * {@link com.galdanex.sports1.user.service.UserHttpApi#safeRejectApiResult} dispatcher.
 */
public final class ApiCallbackErrorFinisher implements OnError {

    public final ApiCallback callback;

    public ApiCallbackErrorFinisher(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Java picks this overload only when the argument's static type is not Throwable. A
     * Throwable-typed argument goes to reportError below instead.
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
        UserHttpApi.safeRejectApiResult(callback, errorInfo);
    }
}
