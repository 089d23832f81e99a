/*
 * Routes the system screen-on, screen-off and user-present (unlock) broadcasts to the matching
 * callback on the ScreenStateManager singleton, logging each action first. Any other action is
 * ignored.
 */
package com.galvarel.app.base.manager.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.scorenet.sncomponent.loglib.Logan;

import unnamed.ScreenStateManager;

/**
 * @Description: 锁屏广播接收器
 */
public class ScreenStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action may be null for an intent without one; the constant-first equals calls then
        // return false, so no branch runs.
        String action = intent.getAction();

        if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
            Logan.w2("ACTION_SCREEN_ON");
            ScreenStateManager.getInstance().onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
            Logan.w2("ACTION_SCREEN_OFF");
            ScreenStateManager.getInstance().onScreenOff();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
            Logan.w2("ACTION_USER_PRESENT");
            ScreenStateManager.getInstance().onUserPresent();
        }
    }
}
