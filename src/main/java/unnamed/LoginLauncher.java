package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the sign-in page (request code 3000, as the live screens' own sign-in calls use).
 */
public class LoginLauncher {

    public static void startLogin(Activity activity) {
        if (activity == null) {
            return;
        }
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity, 3000);
    }
}
