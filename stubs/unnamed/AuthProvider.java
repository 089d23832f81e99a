// Stand-in for third-party sign-in (WeChat, QQ, Weibo ... SDK authorisation): no platform app is
// installed here, so start() answers that the platform is not available, unless a test set the
// authorisation the platform gives with setAuthorization().
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class AuthProvider {

    private static AuthData authorization;

    private final int authType;
    private final AuthCallback callback;

    public AuthProvider(Activity activity, int authType, AuthCallback callback) {
        this.authType = authType;
        this.callback = callback;
    }

    /** For tests: what the next authorisation answers (null: the platform is not available). */
    public static void setAuthorization(AuthData data) {
        authorization = data;
    }

    public int getAuthType() {
        return authType;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(this::answer);
    }

    /** A platform's answer coming back through onActivityResult/onNewIntent. */
    public void handleResult(Intent data) {
    }

    private void answer() {
        if (authorization != null) {
            callback.onSuccess(authType, authorization);
        } else {
            callback.onError(authType, -1, "");
        }
    }
}
