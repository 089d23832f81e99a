package com.galvarel.app.match.model;

import java.util.List;

/**
 * A team of a league's team list, with its players.
 */
public class CompetitionTeamMemberBean {
    public int teamId;
    public String teamName;
    public String teamLogo;
    public List<Players> players;

    public String getCompetetionTeamName() {
        return teamName;
    }

    /** A player of the team: name and country flag. */
    public static class Players {
        public String playerName;
        public String logo;

        public String getPlayerName() {
            return playerName;
        }
    }
}
