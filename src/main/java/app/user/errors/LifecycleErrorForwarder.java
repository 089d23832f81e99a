/*
 * Holds a LifecycleCallback and implements OnError. Raw items and throwables go to ErrorDispatcher
 * along with this forwarder, and onError sends the lifecycle callback and ErrorInfo to
 * UserHttpApi.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.LifecycleCallback;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Leaf wrapper that forwards any lifecycle error into {@link UserHttpApi#safeAbortLifecycleResult}.
 */
public final class LifecycleErrorForwarder implements OnError {

    /**
     * Public and final, so it stays fixed for this forwarder's life and can be read by other code.
     */
    public final LifecycleCallback lifecycleCallback;

    public LifecycleErrorForwarder(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    /**
     * The argument named itemSource is passed unchanged as the raw value. Throwable-typed
     * arguments bind to the reportError overload below.
     */
    @Override
    public void accept(Object itemSource) throws Exception {
        ErrorDispatcher.acceptError(this, itemSource);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ErrorDispatcher.reportError(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.safeAbortLifecycleResult(lifecycleCallback, errorInfo);
    }
}
