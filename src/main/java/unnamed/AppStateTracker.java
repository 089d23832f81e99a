package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * The soft keyboard and the input panels (emoji panels) shown in its place. BaseActivity hands
 * every touch-down to isOutsideEditText, which also tells the attached input host when the user
 * taps outside it.
 */
public class AppStateTracker {

    private static WeakReference<View> host = new WeakReference<>(null);
    private static WeakReference<View> panel = new WeakReference<>(null);
    private static View.OnClickListener outsideListener;
    private static long resumedAt;

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static Activity activity(Context context) {
        return context instanceof Activity ? (Activity) context : ActivityTracker.getTopActivity();
    }

    private static boolean isInside(View view, MotionEvent ev) {
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    // keyboard

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context) {
        Activity activity = activity(context);
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        imm(activity).hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context) {
        hideKeyboard(context);
    }

    /**
     * Whether a touch-down falls outside the focused text field (so the keyboard may be hidden).
     * A touch outside the attached input host is also passed to its outside listener.
     */
    public static boolean isOutsideEditText(MotionEvent ev) {
        View inputHost = host.get();
        if (inputHost != null && outsideListener != null && inputHost.isAttachedToWindow() && !isInside(inputHost, ev)) {
            outsideListener.onClick(inputHost);
        }
        Activity activity = ActivityTracker.getTopActivity();
        View focus = activity == null ? null : activity.getCurrentFocus();
        return focus instanceof EditText && !isInside(focus, ev);
    }

    // input host and panel

    /** The input area (host) and the panel that it shows instead of the keyboard. */
    public static void attach(View inputHost, View inputPanel) {
        host = new WeakReference<>(inputHost);
        panel = new WeakReference<>(inputPanel);
    }

    public static void setOnTouchOutsideListener(View.OnClickListener listener) {
        outsideListener = listener;
    }

    /** The panel to hide with the keyboard. */
    public static void trackView(View inputPanel) {
        panel = new WeakReference<>(inputPanel);
    }

    public static void track(View inputPanel) {
        trackView(inputPanel);
    }

    public static void hidePanel(Object owner) {
        View p = panel.get();
        if (p != null) {
            p.setVisibility(View.GONE);
        }
    }

    /** Turning to landscape closes the keyboard and the panel. */
    public static void onLandscape(Context context) {
        hideKeyboard(context);
        hidePanel(context);
    }

    public static void release(Context context) {
        host = new WeakReference<>(null);
        panel = new WeakReference<>(null);
        outsideListener = null;
    }

    public static void markResumed() {
        resumedAt = System.currentTimeMillis();
    }
}
