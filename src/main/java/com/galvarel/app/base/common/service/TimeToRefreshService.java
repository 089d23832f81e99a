/*
 * A service that, starting one minute after creation, posts a RefreshRateEvent under the
 * "KEY_TimeToRefreshScoreData" key every minute while the app is active. onDestroy stops the timer
 * before the base class asks for a restart. onBind returns null, so the service cannot be bound.
 */
package com.galvarel.app.base.common.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AccountHttpApi;
import unnamed.AppContextHolder;
import unnamed.RefreshRateEvent;

public class TimeToRefreshService extends BaseService {

    private Timer timer;
    private AccountHttpApi refreshHelper = new AccountHttpApi();
    private int tickCount = 0;


    @Override
    public void initialize() {
        if (timer == null) {
            timer = new Timer();
        }
        // refreshTask is built along with the instance, before onCreate runs. A TimerTask can only
        // be scheduled once, so this must run only once per instance.
        timer.schedule(refreshTask, 60000, 60000);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {

        // Stops further ticks before the base onDestroy asks for a new instance.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }

    private TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            try {
                int index = tickCount % 2;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // No event is posted while the app is inactive, but tickCount still counts the tick.
            if (AppContextHolder.isAppActive()) {
                LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class).post(new RefreshRateEvent());
            }
            tickCount++;
        }
    };
}
