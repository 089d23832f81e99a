/*
 * Adapts CommonMatchVM's match-detail error handling to OnError: each ErrorInfo is passed, with
 * the stored view model, to the static CommonMatchVM.handleMatchDetailError.
 */
package com.galdanex.sports1.common.vm;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

public final class MatchDetailErrorHandler implements OnError {
    public final CommonMatchVM matchVm;

    public MatchDetailErrorHandler(CommonMatchVM commonMatchVM) {
        this.matchVm = commonMatchVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        CommonMatchVM.handleMatchDetailError(matchVm, errorInfo);

    }
}
