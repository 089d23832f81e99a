/*
 * Error side of CommonVM.getBalance: logs the ErrorInfo under the "getBalance" tag, then sets its
 * code and message on getBalanceResult.
 */
package com.galdanex.sports1.common.vm;

import com.scorenet.sncomponent.loglib.Logan;
import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

public final class GetBalanceErrorHandler implements OnError {
    public final CommonVM vm;

    public GetBalanceErrorHandler(CommonVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        Logan.w2("getBalance", errorInfo);

        vm.getBalanceResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
