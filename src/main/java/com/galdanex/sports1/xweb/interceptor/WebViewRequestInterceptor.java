package com.galdanex.sports1.xweb.interceptor;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * webview request interceptor
 */

public interface WebViewRequestInterceptor {

    /**
     * intercept url requst.
     *
     * @param request - 请求
     * @return
     */
    WebResourceResponse shouldInterceptRequest(WebResourceRequest request);

    /**
     * should intercept url or not.
     *
     * @param url - 请求的url
     * @return
     */
    WebResourceResponse shouldInterceptUrl(String url);
}
