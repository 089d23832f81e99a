/*
 * Wraps a LifecycleCallback as an OnError. The callback is captured once in the constructor, and
 * every onError call hands it and the ErrorInfo to LiveHttpApi.notifyLifecycleCallbackErrorB.
 */
package com.galdanex.sports1.common.api.httpapi;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.LifecycleCallback;

public final class LifecycleCallbackErrorAdapterB implements OnError {
    public final LifecycleCallback callback;

    public LifecycleCallbackErrorAdapterB(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        LiveHttpApi.notifyLifecycleCallbackErrorB(callback, info);
    }
}
