/*
 * Error side of CommonVM.getRisk: copies the error code and message from ErrorInfo onto
 * chatRiskResult, the field the success consumer fills with data.
 */
package com.galdanex.sports1.common.vm;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

public final class RiskErrorHandler implements OnError {
    public final CommonVM vm;

    public RiskErrorHandler(CommonVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        vm.chatRiskResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
