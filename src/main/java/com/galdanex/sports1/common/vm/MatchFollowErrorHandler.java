/*
 * Adapts CommonMatchVM's match-follow error handling to OnError: each ErrorInfo is passed, with
 * the stored view model, to the static CommonMatchVM.handleMatchFollowError.
 */
package com.galdanex.sports1.common.vm;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

public final class MatchFollowErrorHandler implements OnError {
    public final CommonMatchVM matchVm;

    public MatchFollowErrorHandler(CommonMatchVM commonMatchVM) {
        this.matchVm = commonMatchVM;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        CommonMatchVM.handleMatchFollowError(matchVm, errorInfo);

    }
}
