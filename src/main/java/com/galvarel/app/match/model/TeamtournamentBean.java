package com.galvarel.app.match.model;

/**
 * A tournament a team plays in (the team pages' tournament picker).
 */
public class TeamtournamentBean {
    public int tournamentId;
    public String tournamentName;
}
