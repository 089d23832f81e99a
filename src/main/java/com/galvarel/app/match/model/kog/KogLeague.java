/*
 * Team, stage, group and part stage ids and names, rank, win/avg/lose counts, score and totalScore
 * are read-only. title, showTitle, showSelect and itemColor can be set. The counts and rank are
 * ints that default to 0. score is a String while totalScore is an int, so they are separate
 * values and neither is derived from the other.
 */
package com.galvarel.app.match.model.kog;

/**
 * A team's row in a league table of a match's tournament. The view model sorts the rows by
 * stage, group and part stage, titles the first row of each group, and marks the match's teams.
 */
public class KogLeague {
    private String teamId;
    private String teamName;
    private String teamLogo;
    /**
     * Each level has an id and a name as separate Strings, and nothing here ties one to the other.
     */
    private String stageId;
    private String stageName;
    private String groupId;
    private String groupName;
    private String partStageId;
    private String partStageName;
    private int rank;
    private int winCount;
    private int avgCount;
    private int loseCount;
    private String score;
    private int totalScore;
    /**
     * title and showTitle are set independently, so a row with showTitle true but no title set
     * holds a null title.
     */
    private String title;
    private boolean showTitle;
    /**
     * showSelect defaults to false, and setting it on one row leaves other rows untouched, so
     * marking two teams takes two calls.
     */
    private boolean showSelect;
    private int itemColor;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPartStageId() {
        return partStageId;
    }

    public String getPartStageName() {
        return partStageName;
    }

    public int getRank() {
        return rank;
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

    public String getScore() {
        return score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
    }
}
