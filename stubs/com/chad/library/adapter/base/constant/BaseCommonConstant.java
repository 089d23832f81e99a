// Stand-in for the BaseRecyclerViewAdapterHelper fork's constant.BaseCommonConstant (minified names): the common
// date pattern and the JVM's proxy property names with the "no port" value.
package com.chad.library.adapter.base.constant;

public class BaseCommonConstant {

    /** Date-time pattern. */
    public static final String k = "yyyy-MM-dd HH:mm:ss";
    /** System property of the proxy host. */
    public static final String z = "http.proxyHost";
    /** System property of the proxy port. */
    public static final String A = "http.proxyPort";
    /** The port when none is set. */
    public static final String m2 = "-1";
}
