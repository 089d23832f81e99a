/*
 * Base for services that start themselves again: onCreate is final and hands setup to initialize,
 * and onDestroy calls startService for the same class. The static helpers look for a running
 * service of a given class in the current process and start it if none is found. That lookup runs
 * in doInThread, and the start happens in doInUIThread.
 */
package com.galvarel.app.base.common.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

import unnamed.TaskExecutor;
import unnamed.ThreadTask;

public abstract class BaseService extends Service {
    private final int pid;

    public BaseService() {
        pid = Process.myPid();
    }

    public static boolean isServiceRunning(Context context, String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        // "activity" is the name behind Context.ACTIVITY_SERVICE. At most 60 running services are
        // checked, and only those in this process count.
        ActivityManager myManager = (ActivityManager) context.getSystemService("activity");
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(60);
        for (int i = 0; i < runningService.size(); i++) {
            ActivityManager.RunningServiceInfo info = runningService.get(i);
            if (info != null
                    && info.pid == Process.myPid()
                    && runningService.get(i).service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    public static void startServiceIfStopped(final Context context, final Class<?> serviceClass) {
        TaskExecutor.execute(new ThreadTask<String, Boolean>("") {
            @Override
            public Boolean doInThread(String input) {
                return isServiceRunning(context, serviceClass.getName());
            }

            @Override
            public void doInUIThread(Boolean start) {
                // Nothing is started when the service was found; an exception from startService is
                // printed and ignored.
                if (start) {
                    return;
                }
                try {
                    Intent i = new Intent(context, serviceClass);
                    context.startService(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Logan.d("BaseService", "onCreate");
        initialize();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // flags 固定传 1（START_FLAG_REDELIVERY）
        return super.onStartCommand(intent, 1, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Asks for a new instance of the same class as soon as this one is destroyed; an
            // exception from startService is printed and ignored.
            Intent intent = new Intent(getApplicationContext(), this.getClass());
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclass setup, run once from each onCreate.
     */
    public abstract void initialize();
}
