package com.galvarel.app.match.model;

/**
 * How many times a team finished first, second and third.
 */
public class CompetetionTeamHonorStatisticsBean {
    public String firstCount;
    public String secondCount;
    public String thirdCount;
}
