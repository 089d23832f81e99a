// Stand-in for the GeeTest behaviour-captcha SDK wrapper: there is no captcha service here, so a
// started verification passes at once (onSuccess on the main thread).
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

public class GeeCaptchaUtils {

    /** Told whether the user passed the captcha. */
    public interface Callback {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public interface Listener extends Callback {
    }

    public interface CaptchaCallback extends Callback {
    }

    public interface GeeCaptchaListener extends Callback {
    }

    private Callback callback;

    public GeeCaptchaUtils(Activity activity, Callback callback) {
        this.callback = callback;
    }

    public void startVerify() {
        final Callback c = callback;
        if (c != null) {
            new Handler(Looper.getMainLooper()).post(c::onSuccess);
        }
    }

    public void start() {
        startVerify();
    }

    public void startCaptcha() {
        startVerify();
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onConfigChanged(Configuration newConfig) {
    }

    public void destroy() {
        callback = null;
    }

    public void onDestroy() {
        destroy();
    }

    public void release() {
        destroy();
    }
}
