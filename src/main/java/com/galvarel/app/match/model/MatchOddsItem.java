/*
 * Holds one odds row for a match. The ids, company name and the four current and opening values
 * are read-only, while the four direction flags have setters so they can be written after the item
 * is built. Each flag pairs with one value: homeTeamAOddsUp with homeValue, homeTeamAOddsUp0 with
 * homeValue0, and the away fields the same way.
 */
package com.galvarel.app.match.model;

/**
 * One company's odds on a battle of a match, current (value) and opening (value0). The *OddsUp
 * flags tell whether a value rose (1), fell (-1) or stayed (0) since the previous refresh.
 */
public class MatchOddsItem {
    private String id;
    private String companyId;
    private String companyName;
    /**
     * battleId is an int while id and companyId are text, so it is compared as a number and never
     * reads null.
     */
    private int battleId;
    private double homeValue;
    private double homeValue0;
    private double awayValue;
    private double awayValue0;
    /**
     * Each flag is a plain int that reads 0 until a setter runs, and no setter limits it to 1, 0
     * or -1.
     */
    private int homeTeamAOddsUp;
    private int homeTeamAOddsUp0;
    private int awayTeamAOddsUp;
    private int awayTeamAOddsUp0;

    public String getId() {
        return id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getBattleId() {
        return battleId;
    }

    public double getHomeValue() {
        return homeValue;
    }

    public double getHomeValue0() {
        return homeValue0;
    }

    public double getAwayValue() {
        return awayValue;
    }

    public double getAwayValue0() {
        return awayValue0;
    }

    public int getHomeTeamAOddsUp() {
        return homeTeamAOddsUp;
    }

    public void setHomeTeamAOddsUp(int homeTeamAOddsUp) {
        this.homeTeamAOddsUp = homeTeamAOddsUp;
    }

    public int getHomeTeamAOddsUp0() {
        return homeTeamAOddsUp0;
    }

    public void setHomeTeamAOddsUp0(int homeTeamAOddsUp0) {
        this.homeTeamAOddsUp0 = homeTeamAOddsUp0;
    }

    public int getAwayTeamAOddsUp() {
        return awayTeamAOddsUp;
    }

    public void setAwayTeamAOddsUp(int awayTeamAOddsUp) {
        this.awayTeamAOddsUp = awayTeamAOddsUp;
    }

    public int getAwayTeamAOddsUp0() {
        return awayTeamAOddsUp0;
    }

    public void setAwayTeamAOddsUp0(int awayTeamAOddsUp0) {
        this.awayTeamAOddsUp0 = awayTeamAOddsUp0;
    }
}
