/*
 * Forwards errors to MatchListVM.handleErrorH along with a view model and a refresh flag, both
 * captured at construction, while the accept overloads defer to ErrorDispatcher with this handler.
 */
package com.galdanex.sports1.match.vm;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

/**
 * Forwards errors to {@link MatchListVM} together with the captured flag.
 */
public final class MatchListErrorHandlerH implements OnError{

    public final MatchListVM viewModel;
    /**
     * Fixed per instance, so a handler built with true passes true on every onError call, and the
     * other value needs a separate handler.
     */
    public final boolean refresh;

    public MatchListErrorHandlerH(MatchListVM vm, boolean refresh) {
        this.viewModel = vm;
        this.refresh = refresh;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MatchListVM.handleErrorH(viewModel,refresh,errorInfo);
    }

    @Override
    public void accept(Object e) throws Exception {
        ErrorDispatcher.acceptError(this, e);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        ErrorDispatcher.reportError(this, error);
    }

}
