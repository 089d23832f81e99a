/*
 * Binds one ApiCallback to the OnError contract: both accept overloads hand their argument and
 * this handler to ErrorDispatcher (acceptError for objects, reportError for throwables), and
 * onError passes the ErrorInfo with the held callback to MainHttpApi.handleApiCallbackRetry.
 */
package app.http.errors;

import com.galdanex.sports.xmsport.httpapi.MainHttpApi;
import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ApiCallback;

public final class ApiCallbackRetryHandler implements OnError {
    /**
     * Final, so all onError calls on this instance go to the callback given at construction.
     */
    public final ApiCallback callback;
    
    public ApiCallbackRetryHandler(ApiCallback callback) {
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
        MainHttpApi.handleApiCallbackRetry(callback, errorInfo);
    }
}
