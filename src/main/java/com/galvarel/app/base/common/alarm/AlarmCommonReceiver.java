/*
 * Keeps an alarm repeating: each time it fires, the next one is set intervalMillis after the
 * current time, reusing the same intent so the interval carries over.
 */
package com.galvarel.app.base.common.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AlarmScheduler;

/**
 * 闹钟执行体
 */
public class AlarmCommonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, so such an intent fires once and is never rescheduled.
        long intervalMillis=intent.getLongExtra("intervalMillis",0);
        //间隔为0时不再重复
        if(intervalMillis!=0){
            //设置一个闹钟
            AlarmScheduler.setAlarm(context,System.currentTimeMillis()+intervalMillis,intent);
        }
    }
}
