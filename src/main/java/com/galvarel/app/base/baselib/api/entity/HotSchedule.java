/*
 * Holds an id, a name, two int type codes and an unEditableFlag. The five-argument constructor
 * sets them all at once, and the empty constructor leaves them at their defaults.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotSchedule implements Serializable {
    private int sportType;
    private int type;
    private String id;
    private String name;
    private int unEditableFlag;
    public HotSchedule() {
    }
    /**
     * sportType and type are adjacent ints, so passing them in swapped order still compiles.
     */
    public HotSchedule(String id, String name, int sportType, int type, int unEditableFlag) {
        this.id = id;
        this.name = name;
        this.sportType = sportType;
        this.type = type;
        this.unEditableFlag = unEditableFlag;
    }
    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public int getUnEditableFlag() {
        return unEditableFlag;
    }
}
