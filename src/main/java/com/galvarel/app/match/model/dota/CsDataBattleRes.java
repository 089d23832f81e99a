/*
 * Groups the data tab's battle records for both teams: host and away battle lists and totals as
 * parsed, plus the totalHostBattleList and totalAwayBattleList that only setters fill.
 */
package com.galvarel.app.match.model.dota;

import java.util.List;

public class CsDataBattleRes {
    private List<CsDataBattle> hostBattleList;
    private List<CsDataBattle> awayBattleList;
    /**
     * The total lists are not derived from hostBattleList or awayBattleList here, so they read
     * null until their setters run.
     */
    private List<CsDataBattle> totalHostBattleList;
    private List<CsDataBattle> totalAwayBattleList;
    /**
     * Each total is a CsDataAchieve whose counts are text.
     */
    private CsDataAchieve hostTotal;
    private CsDataAchieve awayTotal;


    public List<CsDataBattle> getHostBattleList() {
        return hostBattleList;
    }

    public List<CsDataBattle> getAwayBattleList() {
        return awayBattleList;
    }

    public List<CsDataBattle> getTotalHostBattleList() {
        return totalHostBattleList;
    }

    public void setTotalHostBattleList(List<CsDataBattle> totalHostBattleList) {
        this.totalHostBattleList = totalHostBattleList;
    }

    public List<CsDataBattle> getTotalAwayBattleList() {
        return totalAwayBattleList;
    }

    public void setTotalAwayBattleList(List<CsDataBattle> totalAwayBattleList) {
        this.totalAwayBattleList = totalAwayBattleList;
    }

    public CsDataAchieve getHostTotal() {
        return hostTotal;
    }

    public CsDataAchieve getAwayTotal() {
        return awayTotal;
    }
}
