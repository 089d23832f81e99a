package com.galvarel.app.match.model;

/**
 * A kind of world ranking that the score-ranking page can switch to.
 */
public class CompetitionTeamWorldRankingType {
    public int id;
    public String value;
}
