/*
 * Read-only pairing of one team's id with its list of DotaBattle lineup entries; no setter is
 * declared.
 */
package com.galvarel.app.match.model.lol;

import java.util.List;

public class DotaBattleRes {
    private String teamId;
    private List<DotaBattle> mobaMatchLineupVO;


    public String getTeamId() {
        return teamId;
    }

    public List<DotaBattle> getMobaMatchLineupVO() {
        return mobaMatchLineupVO;
    }
}
