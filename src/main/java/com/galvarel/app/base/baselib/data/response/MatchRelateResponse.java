/*
 * Serializable holder of a list of match schedule score beans; the list is created empty, so a
 * freshly built instance returns an empty list rather than null.
 */
package com.galvarel.app.base.baselib.data.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchRelateResponse implements Serializable {
    private List<com.galvarel.app.base.score.data.MatchScheduleScoreBean> matchList = new ArrayList<>();

    public List<com.galvarel.app.base.score.data.MatchScheduleScoreBean> getMatchList() {
        return matchList;
    }
}
