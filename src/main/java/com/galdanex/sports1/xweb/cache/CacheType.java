/*
 * Caching modes read by OkHttpCacheClient.
 */
package com.galdanex.sports1.xweb.cache;

/**
 * 缓存策略
 */

public enum  CacheType {
    /**
     * OkHttpCacheClient returns null, leaving WebView to load.
     */
    NORMAL,
    /**
     * 优先使用缓存，没有网络时才直接使用缓存
     */
    FORCE,

}
