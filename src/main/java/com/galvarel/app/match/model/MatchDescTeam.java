package com.galvarel.app.match.model;

/**
 * The two sides shown at the top of an e-sports data page: names and logo (or avatar) URLs.
 */
public class MatchDescTeam {
    private String leftName;
    private String leftUrl;
    private String rightName;
    private String rightUrl;
    private boolean showTeam = true;

    public MatchDescTeam(String leftName, String leftUrl, String rightName, String rightUrl) {
        this.leftName = leftName;
        this.leftUrl = leftUrl;
        this.rightName = rightName;
        this.rightUrl = rightUrl;
    }

    public String getLeftName() {
        return leftName;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public String getRightName() {
        return rightName;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public boolean isShowTeam() {
        return showTeam;
    }
}
