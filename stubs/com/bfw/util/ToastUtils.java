package com.bfw.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Stand-in for the company-internal "bfw" ToastUtils: shows a short Toast on the main thread with the running application. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(final CharSequence text) {
        final Application app = application();
        if (app == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }

    /** showToast under its minified name. */
    public static void f(CharSequence text) {
        showToast(text);
    }

    public static void showToastRes(int resId) {
        Application app = application();
        if (app != null) {
            showToast(app.getString(resId));
        }
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
