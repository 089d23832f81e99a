package com.efs.sdk.base.core.util;

/** Stand-in for the Umeng APM ("efs") SDK's Log: writes through android.util.Log. */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
