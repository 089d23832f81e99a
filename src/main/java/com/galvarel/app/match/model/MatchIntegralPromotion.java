/*
 * Card data for a promotion chart. The match fields are read-only. hasLine, x, y and form are the
 * only fields with setters, and they stay false, 0, 0 and null until set. num is the value the
 * chart's line entries refer to when they link one card to others.
 */
package com.galvarel.app.match.model;

import java.util.List;

/**
 * One match card of a promotion chart. num identifies it for the chart's lines; x, y and form
 * (the positions of the cards that lead to it) are worked out by the page when it lays the chart
 * out.
 */
public class MatchIntegralPromotion {
    private int num;
    private int sequenceType;
    private int columnNum;
    private int rowNum;
    private long matchId;
    private String matchTime;
    private String roundNameZh;
    private String promotionName;
    private int homeTeamId;
    private String homeTeamName;
    private String homeTeamLogo;
    private int homeTeamScore;
    private int awayTeamId;
    private String awayTeamName;
    private String awayTeamLogo;
    private int awayTeamScore;
    /**
     * Starts false and changes only through setHasLine.
     */
    private boolean hasLine;
    /**
     * x and y stay 0 until set, so reading them before the chart lays the cards out gives the
     * origin.
     */
    private int x;
    private int y;
    private List<int[]> form;

    public int getNum() {
        return num;
    }

    public int getSequenceType() {
        return sequenceType;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public int getRowNum() {
        return rowNum;
    }

    public long getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getRoundNameZh() {
        return roundNameZh;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public int getAwayTeamId() {
        return awayTeamId;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public List<int[]> getForm() {
        return form;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it, or to
     * its int[] entries, show through getForm.
     */
    public void setForm(List<int[]> form) {
        this.form = form;
    }
}
