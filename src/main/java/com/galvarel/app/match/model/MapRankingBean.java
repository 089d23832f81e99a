package com.galvarel.app.match.model;

/**
 * One CS map of a team's map ranking: plays and win rates on each side.
 */
public class MapRankingBean {
    public String mapLogoUrl;
    public String mapName;
    public String matchCount;
    public String winRateCt;
    public String winRateT;
}
