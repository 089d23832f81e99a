package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Subscribes a screen to the app's sign-in ("KEY_UserLoginSuccess") and sign-out ("KEY_LogoutEvent") events for
 * as long as the screen lives.
 */
public class UserEvents {

    public static void registerLoginEvent(LifecycleOwner owner, Observer<UserInfo> observer) {
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(owner, observer);
    }

    public static void registerLogoutEvent(LifecycleOwner owner, Observer<LogoutEvent> observer) {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(owner, observer);
    }
}
