/*
 * Read-only summary of a team's record: match, win, fail and draw counts as Strings, plus
 * tournament groups that each hold their own list of DotaDataMatch rows.
 */
package com.galvarel.app.match.model.dota;

import java.util.List;

public class DotaDataMatchRes {
    private String matchCount;
    private String winCount;
    private String failCount;
    private String drawCount;
    private List<TournamentNmVoListDTO> tournamentNmVoList;


    public String getMatchCount() {
        return matchCount;
    }

    public String getWinCount() {
        return winCount;
    }

    public String getFailCount() {
        return failCount;
    }

    public String getDrawCount() {
        return drawCount;
    }

    public List<TournamentNmVoListDTO> getTournamentNmVoList() {
        return tournamentNmVoList;
    }
}
