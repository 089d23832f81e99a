package com.galvarel.app.match.model;

/**
 * One team's row in the score ranking: changeType 1 means it rose, 2 that it fell, by rankChange
 * places.
 */
public class CompetitionTeamWorldRanking {
    public int teamId;
    public String teamName;
    public String teamLogo;
    public String countryLogo;
    public String score;
    public int changeType;
    public int rankChange;
}
