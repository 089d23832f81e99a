package com.galvarel.app.match.model.dota;

import com.galvarel.app.match.model.lol.DotaBattle;

import java.util.List;

/**
 * One team's side of a DOTA/LOL battle: its camp, whether it won, its players and its lineup.
 */
public class DotaOutsRes {
    private String teamId;
    private int camp;
    private boolean win;
    private List<DotaOutsPlayer> mobaBattlePlayers;
    private List<DotaBattle> mobaMatchLineupVO;

    public String getTeamId() {
        return teamId;
    }

    public int getCamp() {
        return camp;
    }

    public boolean isWin() {
        return win;
    }

    public List<DotaOutsPlayer> getMobaBattlePlayers() {
        return mobaBattlePlayers;
    }

    public List<DotaBattle> getMobaMatchLineupVO() {
        return mobaMatchLineupVO;
    }
}
