package com.galvarel.app.match.model.cs;

import java.util.List;

/**
 * The CS players of both teams of a match.
 */
public class CsPlayerRes {
    private List<CsPlayer> hostPlayers;
    private List<CsPlayer> awayPlayers;

    public List<CsPlayer> getHostPlayers() {
        return hostPlayers;
    }

    public List<CsPlayer> getAwayPlayers() {
        return awayPlayers;
    }
}
