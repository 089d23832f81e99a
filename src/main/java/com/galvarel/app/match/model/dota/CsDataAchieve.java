/*
 * Holds one team's totals for the data tab as server text: winCount, r1Count, r16Count, win5Count
 * and win10Count, all read-only.
 */
package com.galvarel.app.match.model.dota;

public class CsDataAchieve {
    /**
     * A missing count reads null rather than 0.
     */
    private String winCount;
    private String r1Count;
    private String r16Count;
    private String win5Count;
    private String win10Count;


    public String getWinCount() {
        return winCount;
    }

    public String getR1Count() {
        return r1Count;
    }

    public String getR16Count() {
        return r16Count;
    }

    public String getWin5Count() {
        return win5Count;
    }

    public String getWin10Count() {
        return win10Count;
    }
}
