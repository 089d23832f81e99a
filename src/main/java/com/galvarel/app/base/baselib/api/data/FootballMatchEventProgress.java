/*
 * Holds a match status code and a list of timed events. Only matchStatus has a setter, so a caller
 * can update the status while keeping the event list it received.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballMatchEventProgress implements Serializable {
    private List<com.galvarel.app.base.baselib.api.data.FootballMatchEventProgressList> list;
    private int matchStatus;
    public List<com.galvarel.app.base.baselib.api.data.FootballMatchEventProgressList> getList() {
        return list;
    }
    public int getMatchStatus() {
        return matchStatus;
    }
    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }
}
