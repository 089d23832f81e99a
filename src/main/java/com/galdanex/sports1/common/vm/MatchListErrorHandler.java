/*
 * Adapts CommonMatchVM's match-list error handling to OnError: each ErrorInfo is passed, with the
 * stored view model, to the static CommonMatchVM.handleMatchListError.
 */
package com.galdanex.sports1.common.vm;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

public final class MatchListErrorHandler implements OnError {
    public final CommonMatchVM matchVm;

    public MatchListErrorHandler(CommonMatchVM commonMatchVM) {
        this.matchVm = commonMatchVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        CommonMatchVM.handleMatchListError(matchVm, errorInfo);

    }
}
