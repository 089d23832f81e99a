/*
 * Holds the settings OkHttpCacheClient reads through the getters below: the cache mode, the
 * extension rules, the Context used for network checks, the URL interceptor, and the flag that
 * gates its logging.
 */
package com.galdanex.sports1.xweb.cache;

import android.content.Context;

import com.galdanex.sports1.xweb.interceptor.ResourceInterceptor;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;

/**
 * cache config
 */

public class CacheConfig {
    /**
     * Null means no extension rules, so any URL with a non-empty extension passes the extension
     * checks in OkHttpCacheClient.
     */
    private CacheExtConfig extConfig = null;
    private boolean cacheEnabled = true;
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private long maxCacheSize = 100 * 1024 * 1024;
    private long defaultMaxAge = 20;
    private long defaultMaxStale = 20;
    /**
     * FORCE by default; NORMAL makes OkHttpCacheClient decline every request.
     */
    private CacheType cacheType = CacheType.FORCE;
    private boolean debugEnabled = false;
    private Context context;
    private SSLSocketFactory sslSocketFactory = null;
    private X509TrustManager trustManager = null;
    private String userAgent = null;
    private boolean allowInsecure = false;
    private ResourceInterceptor resourceInterceptor = null;
    private Dns dns = null;

    public CacheExtConfig getExtConfig() {
        return extConfig;
    }

    public CacheType getCacheType() {
        return cacheType;
    }

    public Context getContext() {
        return context;
    }

    public ResourceInterceptor getResourceInterceptor() {
        return resourceInterceptor;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public static class Builder {
    }
}
