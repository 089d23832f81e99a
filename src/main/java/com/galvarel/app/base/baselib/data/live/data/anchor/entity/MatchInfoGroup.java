/*
 * Groups matches under one start time string; the list getter returns the stored list itself,
 * which is null when none was assigned.
 */
package com.galvarel.app.base.baselib.data.live.data.anchor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchInfoGroup implements Serializable {
    private List<com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo> matchInfos;
    private String startTime;
    public List<com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo> getMatchInfos() {
        return matchInfos;
    }
    public String getStartTime() {
        return startTime;
    }
}
