/*
 * Holds one odds entry of a material match: the away odds, home odds and handicap as text, plus an
 * int odds type; every field has only a getter.
 */
package com.galvarel.app.base.material.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaterialOdds implements Serializable {
    private String awayOdds;
    private String handicap;
    private String homeOdds;
    private int oddsType;
    public String getAwayOdds() {
        return awayOdds;
    }
    public String getHandicap() {
        return handicap;
    }
    public String getHomeOdds() {
        return homeOdds;
    }
    public int getOddsType() {
        return oddsType;
    }
}
