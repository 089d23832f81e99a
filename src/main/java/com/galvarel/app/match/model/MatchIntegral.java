/*
 * Rows of a points table for a multi-type adapter, where getItemType returns itemType as given.
 * The no-argument constructor leaves itemType at 0, so a team row must have it set to 2 before
 * use, or it counts as a stage header. Header rows made by the two-argument constructor carry only
 * showStageName.
 */
package com.galvarel.app.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A team's row in a tournament's points table. itemType 0 is a stage header (showStageName),
 * 1 the column titles and 2 a team row.
 */
public class MatchIntegral implements MultiItemEntity {
    private int itemType;
    private String showStageName;
    /**
     * stageName, partStageName and groupName are kept apart from showStageName, the text a header
     * row shows; of these three, only stageName has a setter.
     */
    private String stageName;
    private String partStageName;
    private String groupName;
    private int rank;
    private String teamName;
    private String teamLogo;
    private int winCount;
    private int avgCount;
    private int loseCount;
    private int roundDif;
    private int score;
    private int totalScore;

    public MatchIntegral() {
    }

    /**
     * Builds a non-team row whose team fields stay null or 0; for example, new MatchIntegral(name,
     * 1) gives a column-title row.
     */
    public MatchIntegral(String showStageName, int itemType) {
        this.showStageName = showStageName;
        this.itemType = itemType;
    }

    /**
     * The adapter switches on this value; anything other than 0, 1 or 2 matches no row kind in the
     * class comment.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getShowStageName() {
        return showStageName;
    }

    public void setShowStageName(String showStageName) {
        this.showStageName = showStageName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getPartStageName() {
        return partStageName;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getAvgCount() {
        return avgCount;
    }

    public int getLoseCount() {
        return loseCount;
    }

    public int getRoundDif() {
        return roundDif;
    }

    public int getScore() {
        return score;
    }

    public int getTotalScore() {
        return totalScore;
    }
}
