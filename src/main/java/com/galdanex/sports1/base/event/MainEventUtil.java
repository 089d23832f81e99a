/*
 * Subscribes to login and logout events on LiveEventBus, each on a fixed string key with a typed
 * channel. observe ties each observer to the owner's lifecycle, so callbacks end when that owner
 * ends.
 */
package com.galdanex.sports1.base.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvarel.app.base.baselib.data.UserInfo;
import unnamed.LogoutEvent;

public class MainEventUtil {

  public static void observeUserLogin(LifecycleOwner owner,
      Observer<UserInfo> observer) {

    LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(owner, observer);
  }


  public static void observeLogout(LifecycleOwner owner,
      Observer<LogoutEvent> observer) {

    LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(owner, observer);
  }

}
