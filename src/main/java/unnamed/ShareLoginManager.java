package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Relay of third-party sign-in: startLogin opens ThirdLoginActivity for a platform (0 WeChat, whose
 * answer comes back in the launching intent; others answer in onActivityResult); the answer is
 * kept as the result intent, which the relay screen returns to the caller with RESULT_OK. The
 * result intent carries the platform as "login_platform" and the extras of the SDK's answer.
 */
public class ShareLoginManager {

    public static final String EXTRA_PLATFORM = "login_activity_platform";
    public static final String RESULT_PLATFORM = "login_platform";
    private static final String RELAY_ACTIVITY = "com.galvarel.app.base.common.sharesdk.ThirdLoginActivity";

    private static final ShareLoginManager INSTANCE = new ShareLoginManager();

    public static ShareLoginManager getInstance() {
        return INSTANCE;
    }

    private Intent resultIntent;
    private WeakReference<Activity> relay;

    private ShareLoginManager() {
    }

    /** Opens the relay screen for the platform; its answer reaches caller.onActivityResult. */
    public void startLogin(Activity caller, int platform, int requestCode) {
        if (caller == null) {
            return;
        }
        resultIntent = null;
        Intent intent = new Intent();
        intent.setClassName(caller, RELAY_ACTIVITY);
        intent.putExtra(EXTRA_PLATFORM, platform);
        caller.startActivityForResult(intent, requestCode);
    }

    /** The relay screen that is showing, which SDK sign-in pages start from. */
    public void register(Activity activity) {
        relay = activity == null ? null : new WeakReference<>(activity);
    }

    public Activity getRelayActivity() {
        return relay == null ? null : relay.get();
    }

    /** Keeps the SDK's answer; a null answer (cancelled) leaves no result. */
    public void handleLoginResult(Intent data, int platform) {
        if (data == null) {
            return;
        }
        Intent result = new Intent();
        if (data.getExtras() != null) {
            result.putExtras(data.getExtras());
        }
        result.removeExtra(EXTRA_PLATFORM);
        result.putExtra(RESULT_PLATFORM, platform);
        resultIntent = result;
    }

    public Intent getResultIntent() {
        return resultIntent;
    }

    /** Forgets the answer and the relay screen (after the caller took the result). */
    public void reset() {
        resultIntent = null;
        relay = null;
    }
}
