/*
 * Passes errors to CompetitionTeamVM.handleErrorJ for the view model given at construction, and
 * sends raw objects and throwables to ErrorDispatcher with this handler as the first argument.
 */
package com.galdanex.sports1.match.vm;

import com.galdanex.sports1.common.api.ErrorDispatcher;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

/**
 * Forwards errors to {@link CompetitionTeamVM}.
 */
public final class CompetitionTeamErrorHandlerJ implements OnError{

    public final CompetitionTeamVM viewModel;

    public CompetitionTeamErrorHandlerJ(CompetitionTeamVM vm) {
        this.viewModel = vm;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // The hook is static, so the bound view model is supplied explicitly as its first
        // argument, followed by the incoming ErrorInfo.
        CompetitionTeamVM.handleErrorJ(viewModel,errorInfo);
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
