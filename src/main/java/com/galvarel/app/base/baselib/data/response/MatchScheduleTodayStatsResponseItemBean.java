/*
 * Serializable, read-only per-match counts of corners, red cards and yellow cards for host and
 * guest. The fields have getters but no setters or constructor, so inside this class nothing
 * assigns them, and any count left unset reads as 0.
 */
package com.galvarel.app.base.baselib.data.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchScheduleTodayStatsResponseItemBean implements Serializable {
    private int guestCorner;
    private int guestRed;
    private int guestYellow;
    private int hostCorner;
    private int hostRed;
    private int hostYellow;
    public int getGuestCorner() {
        return guestCorner;
    }
    public int getGuestRed() {
        return guestRed;
    }
    public int getGuestYellow() {
        return guestYellow;
    }
    public int getHostCorner() {
        return hostCorner;
    }
    public int getHostRed() {
        return hostRed;
    }
    public int getHostYellow() {
        return hostYellow;
    }
}
