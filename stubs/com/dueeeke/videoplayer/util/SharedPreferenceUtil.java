package com.dueeeke.videoplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the DKPlayer fork's SharedPreferenceUtil: values in the player's own SharedPreferences file. */
public final class SharedPreferenceUtil {
    private static volatile SharedPreferenceUtil instance;
    private final SharedPreferences prefs;

    private SharedPreferenceUtil(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("dkplayer", Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferenceUtil(context);
                }
            }
        }
        return instance;
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
