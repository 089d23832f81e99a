package com.galvarel.app.base.common.manager.levitation;

import android.content.Context;
import android.provider.Settings;

/** Whether this app may show its floating (picture-in-picture) window over other apps. */
public class FloatWindowHelper {
    private static final FloatWindowHelper INSTANCE = new FloatWindowHelper();

    public static FloatWindowHelper getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
