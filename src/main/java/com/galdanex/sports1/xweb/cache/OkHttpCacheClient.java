/*
 * Serves WebView resource loads through OkHttp: loadResponse filters the URL with shouldCache,
 * builds a request from the caller's headers, allows only cached answers when offline, and wraps
 * the result as a WebResourceResponse. A null return leaves the load to WebView; the inherited
 * config must be set before the first call.
 */
package com.galdanex.sports1.xweb.cache;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.galdanex.sports1.xweb.util.MimeTypeMapUtils;
import com.galdanex.sports1.xweb.util.NetUtils;
import com.galdanex.sports1.xweb.util.XWebLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp cache client
 */

public class OkHttpCacheClient extends CacheClient {
    private OkHttpClient httpClient = new OkHttpClient();

    private void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) return;
        // addHeader appends, so a header name already on the builder gets a second value instead
        // of being replaced.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * should cache resource or not
     * @param url url
     * @return
     */
    private boolean shouldCache(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        if (!url.startsWith("http"))
            return false;
        if (config.getResourceInterceptor() != null &&
                !config.getResourceInterceptor().shouldIntercept(url))
            return false;
        String extension = MimeTypeMapUtils.getUrlExtension(url);
        if (TextUtils.isEmpty(extension))
            return false;
        if (config.getExtConfig()!= null && config.getExtConfig().isExcluded(extension))
            return false;
        return config.getExtConfig() == null || config.getExtConfig().isCacheable(extension);
    }

    @Override
    public WebResourceResponse loadResponse(String url, Map<String, String> headers) {
        if (config.getCacheType() == CacheType.NORMAL)
            return null;
        if (!shouldCache(url))
            return null;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            String extension = MimeTypeMapUtils.getUrlExtension(url);
            if (config.getExtConfig() != null && config.getExtConfig().needsCacheTypeHeader(extension)) {
                // Writes into the caller's map, so the header stays on it after this call; the
                // value is the cache type's ordinal, "1" for FORCE.
                headers.put("WebResourceInterceptor-Key-Cache", "" + config.getCacheType().ordinal());
            }
            addHeaders(builder, headers);

            // load cache
            if (!NetUtils.isNetworkAvailable(config.getContext())) {
                // Offline, OkHttp may answer only from its cache; with nothing cached it returns a
                // 504 instead of using the network.
                builder.cacheControl(CacheControl.FORCE_CACHE);
            }
            Request cacheRequest = builder.build();
            Response cacheResponse = httpClient.newCall(cacheRequest).execute();
            if (cacheResponse.cacheResponse() != null) {
                XWebLog.logIfEnabled(String.format("from cache: %s", url), config.isCacheEnabled());
            } else {
                XWebLog.logIfEnabled(String.format("from server: %s", url), config.isCacheEnabled());
            }

            String mimeType = MimeTypeMapUtils.getMimeType(url);
            String encoding = "";
            WebResourceResponse resourceResponse = new WebResourceResponse(mimeType, encoding, cacheResponse.body().byteStream());
            // An offline 504 is that cache miss: the response is closed and null returned so
            // WebView handles the load.
            if (cacheResponse.code() == 504 && !NetUtils.isNetworkAvailable(config.getContext())) {
                cacheResponse.close();
                return null;
            }
            String msg = cacheResponse.message();
            // setStatusCodeAndReasonPhrase refuses an empty reason phrase, so a blank message
            // becomes OK.
            String statusMessage = TextUtils.isEmpty(msg) ? "OK" : msg;
            try {
                resourceResponse.setStatusCodeAndReasonPhrase(cacheResponse.code(), statusMessage);
            } catch (Exception e) {
                cacheResponse.close();
                return null;
            }
            resourceResponse.setResponseHeaders(NetUtils.toSingleValueMap(cacheResponse.headers().toMultimap()));
            return resourceResponse;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
