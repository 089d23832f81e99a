/*
 * Holds one match as the material screen shows it: both teams' names and ranks, the league name
 * and color, kickoff time, a list of MaterialOdds and a scheme count. Most fields here have only a
 * getter. The only two values callers can change are selected, for the user's pick, and dateText,
 * for the day heading.
 */
package com.galvarel.app.base.material.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaterialMatch implements Serializable {
    private String guestRank;
    private String guestTeamName;
    private String guestTeamRank;
    private String hostRank;
    private String hostTeamName;
    private String hostTeamRank;
    private String leagueColor;
    private String leagueName;
    private String matchId;
    /**
     * Kept as a long, unlike the int matchTime of MatchItemBean, so values from the two classes
     * should not be mixed without care.
     */
    private long matchTime;
    /**
     * May be null when no odds were supplied, and getOddsList returns this same list, not a copy.
     */
    private List<MaterialOdds> oddsList;
    private int schemeCount;
    private String sportId;
    private String timeText;
    private String dateText;
    private boolean selected;
    public String getGuestRank() {
        return guestRank;
    }
    public String getGuestTeamName() {
        return guestTeamName;
    }
    public String getGuestTeamRank() {
        return guestTeamRank;
    }
    public String getHostRank() {
        return hostRank;
    }
    public String getHostTeamName() {
        return hostTeamName;
    }
    public String getHostTeamRank() {
        return hostTeamRank;
    }
    public String getLeagueColor() {
        return leagueColor;
    }
    public String getLeagueName() {
        return leagueName;
    }
    public String getMatchId() {
        return matchId;
    }
    public long getMatchTime() {
        return matchTime;
    }
    public List<MaterialOdds> getOddsList() {
        return oddsList;
    }
    public int getSchemeCount() {
        return schemeCount;
    }
    public String getSportId() {
        return sportId;
    }
    public String getTimeText() {
        return timeText;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDateText() {
        return dateText;
    }

    /** The day heading shown above the match (date and weekday). */
    public void setMatchDate(String matchDate) {
        this.dateText = matchDate;
    }
}
