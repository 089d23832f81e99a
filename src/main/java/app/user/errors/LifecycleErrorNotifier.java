/*
 * Adapts a LifecycleCallback into an OnError sink. Both accept overloads delegate to
 * ErrorDispatcher with this notifier and the argument, and onError hands the lifecycle callback
 * and ErrorInfo to UserHttpApi.
 */
package app.user.errors;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.LifecycleCallback;
import com.galdanex.sports1.user.service.UserHttpApi;

/**
 * Dedicated lifecycle error sink that routes failures into {@link UserHttpApi#safeHandleLifecycleError}.
 */
public final class LifecycleErrorNotifier implements OnError {

    /**
     * Fixed at construction with no null check, so every later onError call uses this same
     * callback.
     */
    public final LifecycleCallback lifecycleCallback;

    public LifecycleErrorNotifier(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    /**
     * Java routes an argument here only when its static type is not Throwable. Otherwise the
     * reportError overload runs.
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
        UserHttpApi.safeHandleLifecycleError(lifecycleCallback, errorInfo);
    }
}
