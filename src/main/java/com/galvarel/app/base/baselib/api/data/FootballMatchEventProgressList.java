/*
 * Holds one event of a match timeline: a status code and name, a team int, timePlayed, a type id
 * and name, and the ints x, y and xy. Only timePlayed and xy have setters, so a caller can adjust
 * those two after the event is received while the other fields stay as they came.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballMatchEventProgressList implements Serializable {
    private int statusCode;
    private String statusName;
    private int team;
    private int timePlayed;
    private int typeId;
    private String typeName;
    private int x;
    private int xy;
    private int y;
    public int getStatusCode() {
        return statusCode;
    }
    public String getStatusName() {
        return statusName;
    }
    public int getTeam() {
        return team;
    }
    public int getTimePlayed() {
        return timePlayed;
    }
    public void setTimePlayed(int timePlayed) {
        this.timePlayed = timePlayed;
    }
    public int getTypeId() {
        return typeId;
    }
    public String getTypeName() {
        return typeName;
    }
    public int getX() {
        return x;
    }
    public int getXy() {
        return xy;
    }
    public void setXy(int xy) {
        this.xy = xy;
    }
    public int getY() {
        return y;
    }
}
