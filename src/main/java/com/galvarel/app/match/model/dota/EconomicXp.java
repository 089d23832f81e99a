/*
 * Read-only pair of int gold and experience differences, with no setters.
 */
package com.galvarel.app.match.model.dota;

public class EconomicXp {
    private int goldDiff;
    private int xpDiff;


    public int getGoldDiff() {
        return goldDiff;
    }

    public int getXpDiff() {
        return xpDiff;
    }
}
