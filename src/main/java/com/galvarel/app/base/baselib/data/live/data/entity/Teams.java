/*
 * Read-only team record: id, names, logo, an int sportId, and win, draw and loss tallies.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Teams implements Serializable {
    /**
     * draw, lost and win are Strings, so they must be parsed before any arithmetic, such as
     * summing games played.
     */
    private String draw;
    private String enTeamName;
    private String lost;
    /**
     * An int here, unlike the String sportId in HotMatchEntity.
     */
    private int sportId;
    private String teamId;
    private String teamLogo;
    private String teamName;
    private String win;
    public String getDraw() {
        return draw;
    }
    public String getEnTeamName() {
        return enTeamName;
    }
    public String getLost() {
        return lost;
    }
    public int getSportId() {
        return sportId;
    }
    public String getTeamId() {
        return teamId;
    }
    public String getTeamLogo() {
        return teamLogo;
    }
    public String getTeamName() {
        return teamName;
    }
    public String getWin() {
        return win;
    }
}
