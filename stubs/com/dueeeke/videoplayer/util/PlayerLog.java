package com.dueeeke.videoplayer.util;

import android.util.Log;

/** Stand-in for the DKPlayer fork's PlayerLog: debug lines through android.util.Log while the player log is on. */
public final class PlayerLog {
    private static boolean debug = true;

    private PlayerLog() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d("DKPlayer", msg);
        }
    }
}
