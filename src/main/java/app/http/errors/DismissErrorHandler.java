/*
 * Stateless OnError: accept(Object) and accept(Throwable) hand their argument and this handler to
 * ErrorDispatcher.acceptError or reportError, and each ErrorInfo arriving at onError is passed on
 * to MainHttpApi.handleDismissError.
 */
package app.http.errors;

import com.galdanex.sports.xmsport.httpapi.MainHttpApi;
import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

public final class DismissErrorHandler implements OnError {
    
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
        MainHttpApi.handleDismissError(errorInfo);
    }
}
