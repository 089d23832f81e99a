/*
 * Binds a LifecycleCallback to OnError. The accept overloads give ErrorDispatcher this wrapper and
 * the argument, and onError passes the lifecycle callback with the ErrorInfo to UserHttpApi.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.LifecycleCallback;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Leaf wrapper that passes lifecycle errors to {@link UserHttpApi#safeRejectLifecycleItem}.
 */
public final class LifecycleErrorDelegate implements OnError {

    /**
     * Set once by the constructor and never reassigned. Null is stored as given.
     */
    public final LifecycleCallback lifecycleCallback;

    public LifecycleErrorDelegate(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    /**
     * Used only when the argument's static type is not Throwable. A Throwable-typed argument
     * resolves to reportError instead.
     */
    @Override
    public void accept(Object response) throws Exception {
        ErrorDispatcher.acceptError(this, response);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ErrorDispatcher.reportError(this, throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        UserHttpApi.safeRejectLifecycleItem(lifecycleCallback, errorInfo);
    }
}
