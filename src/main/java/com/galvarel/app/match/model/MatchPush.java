package com.galvarel.app.match.model;

import java.util.List;

/**
 * A live e-sports push: the game (sportId), the match, its events and the score of the current game (battle).
 */
public class MatchPush {
    private int sportId;
    private String matchId;
    private List<MatchPushEvent> events;
    private Battle battle;

    public int getSportId() {
        return sportId;
    }

    public String getMatchId() {
        return matchId;
    }

    public List<MatchPushEvent> getEvents() {
        return events;
    }

    public Battle getBattle() {
        return battle;
    }

    /** The score of the game being played. */
    public static class Battle {
        private String hostScore;
        private String awayScore;

        public String getHostScore() {
            return hostScore;
        }

        public String getAwayScore() {
            return awayScore;
        }
    }
}
