package com.galvarel.app.match.model.dota;

/**
 * One team's totals in a DOTA/LOL battle: objectives taken and its gold and experience lead.
 */
public class DotaOutsStatistic {
    private int camp;
    private String towers;
    private String barracks;
    private String drakes;
    private String nashors;
    private String goldLead;
    private String xpPer;

    public int getCamp() {
        return camp;
    }

    public String getTowers() {
        return towers;
    }

    public String getBarracks() {
        return barracks;
    }

    public String getDrakes() {
        return drakes;
    }

    public String getNashors() {
        return nashors;
    }

    public String getGoldLead() {
        return goldLead;
    }

    public String getXpPer() {
        return xpPer;
    }
}
