package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.manager.levitation.suspension.SuspensionManager;

import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.Collections;

/**
 * App state around the floating match windows: the overlay permission, whether the app is in the
 * background, which screens hide the floating windows (full-screen video), and keeping the screen
 * on. suspensionVisible tells the floating-window view whether to show: false while any screen
 * hides it or while the app is in the back.
 */
public class AppStateManager implements BackgroundTaskManager.Listener {

    /** Request code of the overlay-permission settings screen (the main screen toasts on its result). */
    public static final int REQUEST_OVERLAY_PERMISSION = 2005;

    private static final String DETAIL_ACTIVITY =
            "com.galvarel.app.base.common.manager.levitation.suspension.SuspensionWindowDetailActivity";

    private static final AppStateManager INSTANCE = new AppStateManager();

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public final MutableLiveData<Boolean> suspensionVisible = new MutableLiveData<>(true);

    private final Set<Activity> hidingScreens = Collections.newSetFromMap(new WeakHashMap<>());
    private BackgroundTaskManager.Listener listener;
    private boolean requesting;
    private boolean appInBack;

    private AppStateManager() {
    }

    /** True when the app may draw over other apps (always below Android 6). */
    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context != null && Settings.canDrawOverlays(context);
    }

    /**
     * True with the overlay permission; otherwise opens its settings screen (from an activity, for
     * result REQUEST_OVERLAY_PERMISSION) and answers false.
     */
    public static boolean hasFloatPermission(Context context) {
        if (checkPermission(context)) {
            return true;
        }
        requestPermission(context);
        return false;
    }

    /** Same as hasFloatPermission. */
    public static boolean canShowFloat(Context context) {
        return hasFloatPermission(context);
    }

    private static void requestPermission(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** True when none of this app's processes runs in the foreground. */
    public static boolean isBackground(Context context) {
        if (context == null) {
            return !AppContextHolder.isForeground();
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes == null) {
                return !AppContextHolder.isForeground();
            }
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (context.getPackageName().equals(info.processName)) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean isRequesting() {
        return requesting;
    }

    /**
     * Starts following the app's front/back changes for the floating windows (they hide while the
     * app is in the back). A second call while following does nothing.
     */
    public synchronized void startRequest(Context context) {
        if (requesting) {
            return;
        }
        requesting = true;
        BackgroundTaskManager.getInstance().registerListener(this);
    }

    /** The listener also hears the front/back changes, after the floating windows are updated. */
    public void setListener(BackgroundTaskManager.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onFront() {
        appInBack = false;
        updateVisibility();
        if (listener != null) {
            listener.onFront();
        }
    }

    @Override
    public void onBack() {
        appInBack = true;
        updateVisibility();
        if (listener != null) {
            listener.onBack();
        }
    }

    /** The screen hides the floating windows (full-screen video) until unregister. */
    public void register(Activity activity) {
        hideSuspension(activity);
    }

    public void unregister(Activity activity) {
        showSuspension(activity);
    }

    public synchronized void hideSuspension(Activity activity) {
        if (activity != null) {
            hidingScreens.add(activity);
        }
        updateVisibility();
    }

    public synchronized void showSuspension(Activity activity) {
        if (activity != null) {
            hidingScreens.remove(activity);
        }
        updateVisibility();
    }

    /** Forgets every hiding screen, so the floating windows show again (the list screen closed). */
    public synchronized void clearSuspension() {
        hidingScreens.clear();
        updateVisibility();
    }

    /** Removes every floating window. */
    public void clear() {
        SuspensionManager.getInstance().reset();
        clearSuspension();
    }

    /** Opens the list of floating windows, where the user removes some. */
    public void openSuspensionManager() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClassName(context, DETAIL_ACTIVITY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void keepScreenOn(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void releaseScreenOn(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void updateVisibility() {
        boolean visible = !appInBack && hidingScreens.isEmpty();
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            suspensionVisible.setValue(visible);
        } else {
            suspensionVisible.postValue(visible);
        }
    }
}
