/*
 * Holds one odds row with a home side and an away side, each with odds, a tag and a float line,
 * plus total values and an int type; every field has only a getter.
 */
package com.galvarel.app.base.material.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OddsItem implements Serializable {
    /**
     * The lines are floats while the odds and totals stay strings, so only the lines can be
     * compared or summed without parsing.
     */
    private float awayLine;
    private String awayOdds;
    private String awayTag;
    private String awayTotalValue;
    private float homeLine;
    private String homeOdds;
    private String homeTag;
    private String totalValue;
    private int type;
    public float getAwayLine() {
        return awayLine;
    }
    public String getAwayOdds() {
        return awayOdds;
    }
    public String getAwayTag() {
        return awayTag;
    }
    public String getAwayTotalValue() {
        return awayTotalValue;
    }
    public float getHomeLine() {
        return homeLine;
    }
    public String getHomeOdds() {
        return homeOdds;
    }
    public String getHomeTag() {
        return homeTag;
    }
    public String getTotalValue() {
        return totalValue;
    }
    public int getType() {
        return type;
    }
}
