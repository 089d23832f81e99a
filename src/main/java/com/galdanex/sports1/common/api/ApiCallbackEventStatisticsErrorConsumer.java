/*
 * Forwards an error to StatisticsHttpApi.onEventStatisticsError with the stored ApiCallback:
 * either accept overload ends, through ErrorDispatcher, in onError with the Throwable wrapped in
 * an ErrorInfo.
 */
package com.galdanex.sports1.common.api;

import com.galdanex.sports1.common.callback.ApiCallback;

public final class ApiCallbackEventStatisticsErrorConsumer implements OnError {
    public final ApiCallback callback;

    public ApiCallbackEventStatisticsErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable onError) throws Exception {
        ErrorDispatcher.reportError(this, onError);
    }

    @Override
    public void accept(Object object) throws Exception {
        // A non-Throwable object makes the cast in acceptError throw ClassCastException, so no
        // statistics error is reported.
        ErrorDispatcher.acceptError(this, object);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        StatisticsHttpApi.onEventStatisticsError(callback, errorInfo);
    }
}
