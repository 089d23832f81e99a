/*
 * Read-only set of seven per-team counts: wins, first bloods, first towers, five-kill and ten-kill
 * marks, smallLong and bigLong. Each count is a String, so it is kept exactly as received and must
 * be parsed before any arithmetic.
 */
package com.galvarel.app.match.model.dota;

public class DotaDataAchieve {
    /**
     * None of these fields has a setter, and an unfilled one stays null, so null-check before
     * parsing or comparing.
     */
    private String winCount;
    private String firstBloodCount;
    private String firstTowerCount;
    private String fiveKillsCount;
    private String tenKillsCount;
    private String smallLongCount;
    private String bigLongCount;


    public String getWinCount() {
        return winCount;
    }

    public String getFirstBloodCount() {
        return firstBloodCount;
    }

    public String getFirstTowerCount() {
        return firstTowerCount;
    }

    public String getFiveKillsCount() {
        return fiveKillsCount;
    }

    public String getTenKillsCount() {
        return tenKillsCount;
    }

    public String getSmallLongCount() {
        return smallLongCount;
    }

    public String getBigLongCount() {
        return bigLongCount;
    }
}
