/*
 * Carries the round-by-round outline of one CS battle: map, camp codes, current half and round,
 * both battle scores, each team's list of int codes, and the halves, each holding its own rounds
 * as a CsOutsHalf with CsOutsRound entries.
 */
package com.galvarel.app.match.model.cs;

import java.util.List;

public class CsOutsMatch {
    private String mapName;
    private int hostCamp;
    private int awayCamp;
    private int currentHalf;
    private int currentRound;
    /**
     * The battle scores are text, so a missing one reads null, while currentHalf and currentRound
     * read 0.
     */
    private String hostBattleScore;
    private String awayBattleScore;
    private List<Integer> hostAchieveList;
    private List<Integer> awayAchieveList;
    private List<CsOutsHalf> halfList;
    /**
     * No setter exists, so failed stays false for any instance made with the no-argument
     * constructor and is true only when the boolean constructor is given true.
     */
    private boolean failed;

    public CsOutsMatch() {
    }

    /**
     * The stand-in answer of a battle request that failed (see CsMatchDetailVM.getOuts1).
     */
    public CsOutsMatch(boolean failed) {
        this.failed = failed;
    }


    public String getMapName() {
        return mapName;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    public int getAwayCamp() {
        return awayCamp;
    }

    public int getCurrentHalf() {
        return currentHalf;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public String getHostBattleScore() {
        return hostBattleScore;
    }

    public String getAwayBattleScore() {
        return awayBattleScore;
    }

    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    public List<CsOutsHalf> getHalfList() {
        return halfList;
    }

    public boolean isFailed() {
        return failed;
    }
}
