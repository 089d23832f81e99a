/*
 * Wraps a LifecycleCallback as an OnError. The callback is captured once in the constructor, and
 * every onError call hands it and the ErrorInfo to LiveHttpApi.notifyLifecycleCallbackErrorC.
 */
package com.galdanex.sports1.common.api.httpapi;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.LifecycleCallback;

public final class LifecycleCallbackErrorAdapterC implements OnError {
    public final LifecycleCallback callback;

    public LifecycleCallbackErrorAdapterC(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        LiveHttpApi.notifyLifecycleCallbackErrorC(callback, info);
    }
}
