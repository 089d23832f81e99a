package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.util.PlayerLog;

/** Stand-in for the DKPlayer fork's DKVideoViewManager: holds the global player settings. */
public class DKVideoViewManager {
    private static DKVideoViewConfig config;

    public static void setConfig(DKVideoViewConfig newConfig) {
        config = newConfig;
        PlayerLog.setDebug(newConfig != null && newConfig.logEnabled);
    }
}
