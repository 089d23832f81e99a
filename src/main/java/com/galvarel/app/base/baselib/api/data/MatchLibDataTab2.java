/*
 * A statistic tab made of a name and an int state. Both have setters, so callers can rename a tab
 * or change its state in place.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchLibDataTab2 implements Serializable {
    private String statName;
    private int state;
    public String getStatName() {
        return statName;
    }
    public void setStatName(String statName) {
        this.statName = statName;
    }
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
}
