package com.galdanex.sports1.xweb.interceptor;

/**
 * resource interceptor
 */

public interface ResourceInterceptor {
    /**
     * whether or not accept the url
     *
     * @param url
     * @return
     */
    boolean shouldIntercept(String url);
}
