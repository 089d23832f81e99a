/*
 * Every public show method goes through one private showText. It drops empty text, resolves the
 * application context and makes the toast on the main thread, posting to that thread when called
 * from another one. Resource ids are turned into text first. The length is short except in
 * showLong, showLongToast and showToastWithType.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows toasts on the main thread with the application context.
 */
public class ToastUtils {

    /**
     * Set by init to the application context, so no activity is held. Until init runs, context()
     * falls back to AppContextHolder.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static Context context() {
        return appContext != null ? appContext : AppContextHolder.getContext();
    }

    private static void showText(final CharSequence text, final int duration) {
        // Null or empty text shows nothing. This includes a resource string that could not be
        // loaded because there was no context.
        if (TextUtils.isEmpty(text) || context() == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // The context is looked up again when the runnable runs, not when it was posted.
                Toast.makeText(context(), text, duration).show();
            }
        };
        // A Toast needs a thread with a Looper, so calls from other threads are posted to the main
        // one instead of run in place.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    private static String string(int resId) {
        return context() == null ? null : context().getString(resId);
    }

    public static void show(CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        showText(string(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        showText(string(resId), Toast.LENGTH_SHORT);
    }

    /**
     * The given context is not used; the toast always uses the application context.
     */
    public static void show(Context context, CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, int duration) {
        showText(text, duration);
    }

    public static void showToast(Context context, CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        showText(string(resId), Toast.LENGTH_SHORT);
    }

    public static void showText(CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showResToast(int resId) {
        showText(string(resId), Toast.LENGTH_SHORT);
    }

    public static void showResId(int resId) {
        showText(string(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortRes(int resId) {
        showText(string(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        showText(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(CharSequence text) {
        showText(text, Toast.LENGTH_LONG);
    }

    /** type picks the toast's length: 1 short, anything else long. */
    public static void showToastWithType(Context context, CharSequence text, int type) {
        showText(text, type == 1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }
}
