/*
 * Keeps one LifecycleCallback behind the OnError contract. Accepted sources and throwables reach
 * ErrorDispatcher together with this relay, and onError forwards the lifecycle callback plus the
 * ErrorInfo to UserHttpApi.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.LifecycleCallback;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Leaf wrapper that passes lifecycle failures to {@link UserHttpApi#safeDropLifecycleEvent}.
 */
public final class LifecycleErrorRelay implements OnError {

    /**
     * Stored once by the constructor. Being final, it cannot be swapped later, and null is kept as
     * given.
     */
    public final LifecycleCallback lifecycleCallback;

    public LifecycleErrorRelay(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    /**
     * Receives only arguments whose static type is not Throwable. Throwable-typed ones bind to
     * reportError below.
     */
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
        UserHttpApi.safeDropLifecycleEvent(lifecycleCallback, errorInfo);
    }
}
