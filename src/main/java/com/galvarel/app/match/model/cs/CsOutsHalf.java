/*
 * Describes one half of a CS battle: its number, the host and away camp codes, and its rounds.
 */
package com.galvarel.app.match.model.cs;

import java.util.List;

public class CsOutsHalf {
    private int half;
    private int hostCamp;
    private int awayCamp;
    private List<CsOutsRound> rounds;


    public int getHalf() {
        return half;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public int getAwayCamp() {
        return awayCamp;
    }

    public List<CsOutsRound> getRounds() {
        return rounds;
    }

    /**
     * rounds is the only writable field, so the list can be replaced after construction.
     */
    public void setRounds(List<CsOutsRound> rounds) {
        this.rounds = rounds;
    }
}
