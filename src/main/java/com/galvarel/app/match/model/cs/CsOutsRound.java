/*
 * Describes one CS round: the int winReason code, the winning team's id, and the host and away
 * camp codes.
 */
package com.galvarel.app.match.model.cs;

public class CsOutsRound {
    private int winReason;
    private String winTeamId;
    private int hostCamp;
    private int awayCamp;


    public int getWinReason() {
        return winReason;
    }

    public String getWinTeamId() {
        return winTeamId;
    }

    public int getHostCamp() {
        return hostCamp;
    }

    /**
     * Only the camp codes have setters, so they can be overwritten after construction, unlike
     * winReason and winTeamId.
     */
    public void setHostCamp(int hostCamp) {
        this.hostCamp = hostCamp;
    }

    public int getAwayCamp() {
        return awayCamp;
    }

    public void setAwayCamp(int awayCamp) {
        this.awayCamp = awayCamp;
    }
}
