/*
 * Read-only, serializable playback settings for a match live screen: match id, play type, play
 * URL, start animation URL, a string map and two flags. The class has no setters or constructor
 * arguments.
 */
package com.galvarel.app.base.launcher.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLiveParams implements Serializable {
    private java.util.Map<String, String> map;
    private int matchId;
    private int playType;
    private String playUrl;
    private String startAnimUrl;
    private boolean is45;
    private boolean openFullScreen;
    /**
     * Returns the map itself, so a caller's changes to it show in this object.
     */
    public java.util.Map<String, String> getMap() {
        return map;
    }
    public int getMatchId() {
        return matchId;
    }
    public int getPlayType() {
        return playType;
    }
    public String getPlayUrl() {
        return playUrl;
    }
    public String getStartAnimUrl() {
        return startAnimUrl;
    }
    public boolean isIs45() {
        return is45;
    }
    public boolean isOpenFullScreen() {
        return openFullScreen;
    }
}
