/*
 * Error side of CommonVM.upPictrue for request failures: sets the error code and message on
 * upPictrueResult, the same field that receives local JSON-parse errors.
 */
package com.galdanex.sports1.common.vm;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

public final class UpPictureErrorHandler implements OnError {
    public final CommonVM vm;

    public UpPictureErrorHandler(CommonVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        vm.upPictrueResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
