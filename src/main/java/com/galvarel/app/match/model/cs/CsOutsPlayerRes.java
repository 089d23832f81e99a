package com.galvarel.app.match.model.cs;

import java.util.List;

/**
 * One team's players in a CS battle with its round totals; totalList is the list the page shows,
 * a header row followed by the players.
 */
public class CsOutsPlayerRes {
    private String teamName;
    private String teamId;
    private BattleTotalVO battleTotalVO;
    private List<CsOutsPlayer> players;
    private List<CsOutsPlayer> totalList;

    public String getTeamId() {
        return teamId;
    }

    public BattleTotalVO getBattleTotalVO() {
        return battleTotalVO;
    }

    public List<CsOutsPlayer> getPlayers() {
        return players;
    }

    public List<CsOutsPlayer> getTotalList() {
        return totalList;
    }

    public void setTotalList(List<CsOutsPlayer> totalList) {
        this.totalList = totalList;
    }

    public String getTeamName() {
        return teamName;
    }
}
