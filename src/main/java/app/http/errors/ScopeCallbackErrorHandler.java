/*
 * Adapts one ScopeCallback to OnError: accept(Object) goes to ErrorDispatcher.acceptError and
 * accept(Throwable) to ErrorDispatcher.reportError, both with this handler attached, and onError
 * passes each ErrorInfo with the held callback to MainHttpApi.handleScopeCallbackError.
 */
package app.http.errors;

import com.galdanex.sports.xmsport.httpapi.MainHttpApi;
import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ScopeCallback;

public final class ScopeCallbackErrorHandler implements OnError {
    /**
     * Final and set in the constructor, so all errors this instance handles are reported to this
     * one callback.
     */
    public final ScopeCallback callback;
    
    public ScopeCallbackErrorHandler(ScopeCallback callback) {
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
        MainHttpApi.handleScopeCallbackError(callback, errorInfo);
    }
}
