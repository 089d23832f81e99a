/*
 * Holds one honour entry: the tournament name and logo, a times count, and the years as a single
 * string. There are only getters, so values are read as received.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HistoryHonor implements Serializable {
    private int times;
    private String tournamentLogo;
    private String tournamentName;
    private String years;
    public int getTimes() {
        return times;
    }
    public String getTournamentLogo() {
        return tournamentLogo;
    }
    public String getTournamentName() {
        return tournamentName;
    }
    public String getYears() {
        return years;
    }
}
