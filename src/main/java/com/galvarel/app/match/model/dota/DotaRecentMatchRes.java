/*
 * Read-only pairing of host and away team names and logos with each team's DotaDataMatchRes, whose
 * counts and tournament lists hold that team's match record.
 */
package com.galvarel.app.match.model.dota;

public class DotaRecentMatchRes {
    private String hostName;
    private String hostLogo;
    private String awayName;
    private String awayLogo;
    private DotaDataMatchRes hostMatchTotal;
    private DotaDataMatchRes awayMatchTotal;


    public String getHostName() {
        return hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public DotaDataMatchRes getHostMatchTotal() {
        return hostMatchTotal;
    }

    public DotaDataMatchRes getAwayMatchTotal() {
        return awayMatchTotal;
    }
}
