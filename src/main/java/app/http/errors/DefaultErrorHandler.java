/*
 * Stateless OnError with no callback: raw values go to ErrorDispatcher.acceptError and throwables
 * to ErrorDispatcher.reportError, each with this handler attached, and every ErrorInfo reaching
 * onError is passed to MainHttpApi.handleDefaultError.
 */
package app.http.errors;

import com.galdanex.sports.xmsport.httpapi.MainHttpApi;
import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

public final class DefaultErrorHandler implements OnError {
    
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
        MainHttpApi.handleDefaultError(errorInfo);
    }
}
