package com.galvarel.app.base.common.manager.levitation;

import android.content.Context;

/**
 * Whether a playing match may move into the floating window: only when the app may draw over other apps.
 */
public class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(Context context) {
        return LevitationManager.getInstance().hasPermission(context);
    }
}
