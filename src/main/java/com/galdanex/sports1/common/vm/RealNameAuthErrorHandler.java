/*
 * Error side of CommonVM.checkRealNameAuth: logs the ErrorInfo under the same tag as the success
 * path, then sets its code and message on checkRealNameAuthResult.
 */
package com.galdanex.sports1.common.vm;

import com.scorenet.sncomponent.loglib.Logan;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

public final class RealNameAuthErrorHandler implements OnError {
    public final CommonVM vm;

    public RealNameAuthErrorHandler(CommonVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        Logan.w2("checkRealNameAuth", errorInfo);

        vm.checkRealNameAuthResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
