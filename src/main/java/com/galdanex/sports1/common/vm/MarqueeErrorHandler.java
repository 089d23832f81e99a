/*
 * Error side of CommonVM.getMarquee: copies the error code and message from ErrorInfo onto
 * getMarqueeResult, the field the success consumer fills with data.
 */
package com.galdanex.sports1.common.vm;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

public final class MarqueeErrorHandler implements OnError {
    public final CommonVM vm;

    public MarqueeErrorHandler(CommonVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        vm.getMarqueeResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
