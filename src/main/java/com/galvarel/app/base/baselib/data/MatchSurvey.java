/*
 * A read-only record of four ints: awayTeam, homeTeam, an isHight value and a type code. There are
 * getters only, so nothing here changes them after the object is built.
 */
package com.galvarel.app.base.baselib.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchSurvey implements Serializable {
    private int awayTeam;
    private int homeTeam;
    private int isHight;
    private int type;
    public int getAwayTeam() {
        return awayTeam;
    }
    public int getHomeTeam() {
        return homeTeam;
    }
    public int getIsHight() {
        return isHight;
    }
    public int getType() {
        return type;
    }
}
