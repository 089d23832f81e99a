/*
 * Debug-level logging under the XWebLog tag, with a variant that logs only when its flag is true.
 */
package com.galdanex.sports1.xweb.util;

import android.util.Log;

/**
 * logger
 */

public class XWebLog {
    public static void log(String msg) {
        Log.d("XWebLog", msg);
    }

    public static void logIfEnabled(String msg, boolean enabled) {
        if (enabled) {
            log(msg);
        }
    }
}
