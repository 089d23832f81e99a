/*
 * Shared helpers for the OnError consumers: acceptError casts to Throwable and re-enters accept,
 * while reportError wraps it in ErrorInfo for onError.
 */
package com.galdanex.sports1.common.api;

/**
 * 错误分发器
 */
public final class ErrorDispatcher {

    public static void acceptError(OnError onError, Object object) throws Exception {
        onError.accept((Throwable) object);
    }

    public static void reportError(OnError onError, Throwable throwable) throws Exception {
        ErrorInfo errorInfo = new ErrorInfo(throwable);
        onError.onError(errorInfo);
    }
}
