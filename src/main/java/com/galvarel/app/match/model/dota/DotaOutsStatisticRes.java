package com.galvarel.app.match.model.dota;

/**
 * The totals of both teams in a DOTA/LOL battle.
 */
public class DotaOutsStatisticRes {
    private DotaOutsStatistic host;
    private DotaOutsStatistic away;

    public DotaOutsStatistic getHost() {
        return host;
    }

    public DotaOutsStatistic getAway() {
        return away;
    }
}
