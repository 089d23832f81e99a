/*
 * Answers WebView intercept calls by asking the CacheClient for a response; the request path
 * forwards WebView's own headers, while the URL-only path rebuilds Origin, Referer and User-Agent
 * from the stored fields. A null result means WebView loads the resource normally.
 */
package com.galdanex.sports1.xweb.interceptor;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.galdanex.sports1.xweb.cache.CacheClient;

import java.util.HashMap;
import java.util.Map;

public class WebViewRequestInterceptorImpl implements WebViewRequestInterceptor {
    /**
     * Dereferenced without a null check, so it must be assigned before either intercept method
     * runs.
     */
    private CacheClient cacheClient;
    private String origin;
    private String referer;
    private String userAgent;

    /**
     * 构建请求头
     *
     * @return
     */
    private Map<String, String> buildHeaders() {
        // A new mutable map on each call, since OkHttpCacheClient may add a header to it.
        Map<String, String> requestHeaders = new HashMap<>();
        if (!TextUtils.isEmpty(origin)) {
            requestHeaders.put("Origin", origin);
        }
        if (!TextUtils.isEmpty(referer)) {
            requestHeaders.put("Referer", referer);
        }

        if (!TextUtils.isEmpty(userAgent)) {
            requestHeaders.put("User-Agent", userAgent);
        }

        return requestHeaders;
    }

    /**
     * 加载资源
     *
     * @param url
     * @param headers
     * @return
     */
    private WebResourceResponse loadFromCache(String url, Map<String, String> headers) {
        return cacheClient.loadResponse(url, headers);
    }

    /**
     * WebResourceRequest exists only from API level 21.
     */
    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return loadFromCache(request.getUrl().toString(), request.getRequestHeaders());
    }

    @Override
    public WebResourceResponse shouldInterceptUrl(String url) {
        return loadFromCache(url, buildHeaders());
    }
}
