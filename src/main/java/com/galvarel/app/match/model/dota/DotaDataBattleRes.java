/*
 * Groups one response's battle data: host and away battle lists, total host and away lists, and
 * each side's DotaDataAchieve totals. Only the two total lists have setters, so they can be
 * replaced after the object exists while the other four fields keep their received values.
 */
package com.galvarel.app.match.model.dota;

import java.util.List;

public class DotaDataBattleRes {
    /**
     * Every list field is null until filled, so check before iterating.
     */
    private List<DotaDataBattle> hostBattleList;
    private List<DotaDataBattle> awayBattleList;
    private List<DotaDataBattle> totalHostBattleList;
    private List<DotaDataBattle> totalAwayBattleList;
    private DotaDataAchieve hostTotal;
    private DotaDataAchieve awayTotal;


    public List<DotaDataBattle> getHostBattleList() {
        return hostBattleList;
    }

    public List<DotaDataBattle> getAwayBattleList() {
        return awayBattleList;
    }

    public List<DotaDataBattle> getTotalHostBattleList() {
        return totalHostBattleList;
    }

    public void setTotalHostBattleList(List<DotaDataBattle> totalHostBattleList) {
        this.totalHostBattleList = totalHostBattleList;
    }

    public List<DotaDataBattle> getTotalAwayBattleList() {
        return totalAwayBattleList;
    }

    public void setTotalAwayBattleList(List<DotaDataBattle> totalAwayBattleList) {
        this.totalAwayBattleList = totalAwayBattleList;
    }

    public DotaDataAchieve getHostTotal() {
        return hostTotal;
    }

    public DotaDataAchieve getAwayTotal() {
        return awayTotal;
    }
}
