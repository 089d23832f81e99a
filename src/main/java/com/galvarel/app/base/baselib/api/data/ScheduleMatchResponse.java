/*
 * One page of a schedule: the current group id and round, plus a list of ScheduleMatch rows. All
 * three fields are read-only here and null until they are filled from outside.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScheduleMatchResponse implements Serializable {
    private String currGroupId;
    private String currRound;
    /**
     * The list is returned as is and may be null.
     */
    private List<com.galvarel.app.base.baselib.api.data.ScheduleMatch> matches;
    public String getCurrGroupId() {
        return currGroupId;
    }
    public String getCurrRound() {
        return currRound;
    }
    public List<com.galvarel.app.base.baselib.api.data.ScheduleMatch> getMatches() {
        return matches;
    }
}
