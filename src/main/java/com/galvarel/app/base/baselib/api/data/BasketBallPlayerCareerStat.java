/*
 * Holds one row of a player's career statistics. Most values are public fields, while teamName and
 * tournamentName are private with getters only.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketBallPlayerCareerStat implements Serializable {
    public String assists;
    public String blocks;
    public String firstCount;
    /**
     * seasonName is public and also has getSeasonName, so it can be read either way.
     */
    public String seasonName;
    private String teamName;
    private String tournamentName;
    public String goals;
    /**
     * itemType and playerTime are ints and score is a double, all 0 when never set; the other
     * counts, such as points and rebounds, are Strings and null when never set.
     */
    public int itemType;
    public String personalFouls;
    public String playerCount;
    public int playerTime;
    public String plusMinus;
    public String points;
    public String rebounds;
    public String redCards;
    public double score;
    public String steals;
    public String teamLogo;
    public String turnovers;
    public String yellowCards;
    public String getSeasonName() {
        return seasonName;
    }
    public String getTeamName() {
        return teamName;
    }
    public String getTournamentName() {
        return tournamentName;
    }
}
