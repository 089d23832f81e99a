package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The switch to the full version of the app: whether its entry shows (from the switch setting,
 * once loaded), and the restart into the main screen that the switch needs.
 */
public class FullApkSwitchManager {

    private static final String KEY_SHOW = "SP_FULL_APK_SHOW";
    private static final FullApkSwitchManager INSTANCE = new FullApkSwitchManager();

    private Class<? extends Activity> mainClass;

    public static FullApkSwitchManager getInstance() {
        return INSTANCE;
    }

    /** The main screen that a restart opens. */
    public void register(Activity activity, Class<? extends Activity> mainScreen) {
        mainClass = mainScreen;
    }

    /** Whether the switch setting has been loaded (it is kept in the settings). */
    public boolean isSwitchLoaded() {
        return SpUtil.contains(KEY_SHOW);
    }

    public boolean isShowFullApk() {
        return SpUtil.getBoolean(KEY_SHOW, false);
    }

    /** The user declined: the entry is not offered again. */
    public void cancelSwitch() {
        SpUtil.putBoolean(KEY_SHOW, false);
    }

    /** Closes every screen and opens the main screen in a new task. */
    public void restartApp() {
        Context context = AppContextHolder.getContext();
        Intent intent = mainClass != null ? new Intent(context, mainClass)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityTracker.finishAll();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
