package com.galvarel.app.match.model;

/**
 * One event of a live e-sports push: the match and its teams' names and scores, which team (1 host, 2 away) and
 * what happened (an AchieveEnum code).
 */
public class MatchPushEvent {
    private String matchId;
    private int matchType;
    private int team;
    private int type;
    private String hostName;
    private String awayName;
    private int hostScore;
    private int awayScore;

    public String getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getTeam() {
        return team;
    }

    public int getType() {
        return type;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAwayName() {
        return awayName;
    }

    public int getHostScore() {
        return hostScore;
    }

    public int getAwayScore() {
        return awayScore;
    }
}
