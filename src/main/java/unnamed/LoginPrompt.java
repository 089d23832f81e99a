package unnamed;

import android.app.Activity;

/**
 * Tells a signed-out user that the action needs an account and opens the sign-in page.
 */
public class LoginPrompt {

    public static void show(Activity activity) {
        ToastUtils.show("请先登录");
        LoginLauncher.startLogin(activity);
    }
}
