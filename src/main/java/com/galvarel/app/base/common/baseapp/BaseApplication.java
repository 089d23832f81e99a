package com.galvarel.app.base.common.baseapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import unnamed.AppConfig;
import unnamed.AppContextHolder;

/**
 * The application base: knows whether it runs in the main process, starts the app's HTTP setup
 * and push, and tells when the app comes to the foreground or leaves it.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    /** True in the app's own (main) process, false in its service processes. */
    protected boolean isMainProcess = true;

    private int startedActivities;

    public static BaseApplication getInstance() {
        return instance;
    }

    public abstract int getAppType();

    public abstract AppConfig getAppConfig();

    public abstract boolean isDebuggable();

    public abstract boolean isTestEnvironment();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.init(this);
        isMainProcess = getPackageName().equals(currentProcessName());
        onAppStart();
        initPush();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                if (startedActivities == 1) {
                    AppContextHolder.setForeground(true);
                    onForegroundChanged();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities == 0) {
                    AppContextHolder.setForeground(false);
                    onForegroundChanged();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private String currentProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return getPackageName();
    }

    /** The HTTP and other process-wide setup, run first in onCreate. */
    protected void onAppStart() {
    }

    public void initPush() {
    }

    /** Called when the app comes to the foreground or goes to the background. */
    protected void onForegroundChanged() {
    }

    /** The current time as the server counts it, in milliseconds. */
    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
