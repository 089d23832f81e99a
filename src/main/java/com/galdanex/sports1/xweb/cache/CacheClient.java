package com.galdanex.sports1.xweb.cache;

import android.webkit.WebResourceResponse;

import java.util.Map;

/**
 * cache client
 */

public abstract class CacheClient {
    /**
     * Subclasses read this without a null check, so it must be set before loadResponse runs.
     */
    protected CacheConfig config;

    /**
     * load response
     * @param url url
     * @param headers extra headers
     * @return response
     */
    public abstract WebResourceResponse loadResponse(String url, Map<String, String> headers);

}
