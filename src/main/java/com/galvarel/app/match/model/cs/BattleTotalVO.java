/*
 * Holds four counts of how a team won its rounds, as server text, each with only a getter.
 */
package com.galvarel.app.match.model.cs;

/**
 * How one team won its CS rounds in a battle.
 */
public class BattleTotalVO {
    private String wipeOutCount;
    private String successfulBombDisposalCount;
    private String bombExplosionCount;
    private String targetRescuedCount;

    /**
     * A missing count reads null, not 0, because each count is text.
     */
    public String getWipeOutCount() {
        return wipeOutCount;
    }

    public String getSuccessfulBombDisposalCount() {
        return successfulBombDisposalCount;
    }

    public String getBombExplosionCount() {
        return bombExplosionCount;
    }

    public String getTargetRescuedCount() {
        return targetRescuedCount;
    }
}
