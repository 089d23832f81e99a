/*
 * Holds win, draw and loss counts with a win rate, and big and small counts with a big rate, all
 * as strings read through getters. No rate is computed from its counts here.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Trend implements Serializable {
    private String win;
    private String draw;
    private String lose;
    private String winRate;
    private String big;
    private String small;
    private String bigRate;
    public String getWin() {
        return win;
    }
    public String getDraw() {
        return draw;
    }
    public String getLose() {
        return lose;
    }
    public String getWinRate() {
        return winRate;
    }
    public String getBig() {
        return big;
    }
    public String getSmall() {
        return small;
    }
    public String getBigRate() {
        return bigRate;
    }
}
