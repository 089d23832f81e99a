/*
 * Lets a ScopeCallback serve as an OnError. The final callback field set at construction is
 * passed, together with each ErrorInfo, to LiveHttpApi.notifyScopeCallbackErrorB.
 */
package com.galdanex.sports1.common.api.httpapi;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;
import com.galdanex.sports1.common.callback.ScopeCallback;

public final class ScopeCallbackErrorAdapterB implements OnError {
    public final ScopeCallback callback;

    public ScopeCallbackErrorAdapterB(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo info) {
        LiveHttpApi.notifyScopeCallbackErrorB(callback, info);
    }
}
