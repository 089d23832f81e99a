/*
 * Describes one season entry of a team: league names and season ids, each kept as a single string,
 * a year label and a default-selection flag. Only the year has a setter, so a caller can relabel
 * it after the object is filled.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibTeamSeason implements Serializable {
    private String leagueNameArray;
    private String seasonIdArray;
    private String year;
    /**
     * A primitive flag, so it reads false unless it was set from outside.
     */
    private boolean defaultActive;
    public String getLeagueNameArray() {
        return leagueNameArray;
    }
    public String getSeasonIdArray() {
        return seasonIdArray;
    }
    public String getYear() {
        return year;
    }
    public void setYear(String year) {
        this.year = year;
    }
    public boolean isDefaultActive() {
        return defaultActive;
    }
}
