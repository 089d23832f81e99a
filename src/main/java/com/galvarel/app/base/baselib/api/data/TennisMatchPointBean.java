/*
 * Serializable point pair holding home and away values as Strings, so each is null when unassigned
 * and needs parsing to be used as a number.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TennisMatchPointBean implements Serializable {
    private String awayPoint;
    private String homePoint;
    public String getAwayPoint() {
        return awayPoint;
    }
    public String getHomePoint() {
        return homePoint;
    }
}
