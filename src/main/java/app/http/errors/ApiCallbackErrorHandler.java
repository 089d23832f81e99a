/*
 * Adapts one ApiCallback to the OnError contract: accept(Object) and accept(Throwable) pass their
 * argument, together with this handler, to ErrorDispatcher.acceptError and reportError
 * respectively, and onError forwards each ErrorInfo plus the held callback to
 * MainHttpApi.handleApiCallbackError.
 */
package app.http.errors;

import com.galdanex.sports.xmsport.httpapi.MainHttpApi;
import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;

public final class ApiCallbackErrorHandler implements OnError {
    /**
     * Final and fixed at construction, so every onError call on this instance reports to the same
     * callback.
     */
    public final ApiCallback callback;
    
    public ApiCallbackErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void accept(Object source) throws Exception {
        ErrorDispatcher.acceptError(this, source);
    }
    
    @Override
    public void accept(Throwable throwable) throws Exception {
        ErrorDispatcher.reportError(this, throwable);
    }
    
    @Override
    public final void onError(ErrorInfo errorInfo) {
        MainHttpApi.handleApiCallbackError(callback, errorInfo);
    }
}
