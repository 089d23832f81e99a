/*
 * Error side of CommonVM.checkLiveRoom: copies the error code and message from ErrorInfo onto
 * checkLiveRoomResult, the same field the success consumer fills with data.
 */
package com.galdanex.sports1.common.vm;

import com.galdanex.sports1.common.api.ErrorInfo;
import com.galdanex.sports1.common.api.OnError;

public final class CheckLiveRoomErrorHandler implements OnError {
    public final CommonVM vm;

    public CheckLiveRoomErrorHandler(CommonVM vm) {
        this.vm = vm;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        vm.checkLiveRoomResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
