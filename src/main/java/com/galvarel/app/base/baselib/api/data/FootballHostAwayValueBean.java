/*
 * Holds one host-versus-guest comparison line: a name, a progress float and a value string for
 * each side, and a default, host and guest color int. Objects are built through a constructor and
 * then only read, because there are no setters.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballHostAwayValueBean implements Serializable {
    /**
     * Nothing here limits the progress values to a range, so a caller must scale them to whatever
     * its view expects.
     */
    private float hostProgress;
    private String hostValue;
    private String name;
    private float guestProgress;
    private String guestValue;
    private int defaultColor;
    private int hostColor;
    private int guestColor;
    public FootballHostAwayValueBean() {
    }
    public FootballHostAwayValueBean(float hostProgress, String hostValue, String name, float guestProgress, String guestValue, int defaultColor, int hostColor, int guestColor) {
        this.hostProgress = hostProgress;
        this.hostValue = hostValue;
        this.name = name;
        this.guestProgress = guestProgress;
        this.guestValue = guestValue;
        this.defaultColor = defaultColor;
        this.hostColor = hostColor;
        this.guestColor = guestColor;
    }
    /**
     * Leaves hostValue and guestValue null and all three colors 0, so a caller using this form
     * must supply its own values and colors.
     */
    public FootballHostAwayValueBean(float hostProgress, String name, float guestProgress) {
        this.hostProgress = hostProgress;
        this.name = name;
        this.guestProgress = guestProgress;
    }
    public float getHostProgress() {
        return hostProgress;
    }
    public String getHostValue() {
        return hostValue;
    }
    public String getName() {
        return name;
    }
    public float getGuestProgress() {
        return guestProgress;
    }
    public String getGuestValue() {
        return guestValue;
    }
    public int getDefaultColor() {
        return defaultColor;
    }
    public int getHostColor() {
        return hostColor;
    }
    public int getGuestColor() {
        return guestColor;
    }
}
