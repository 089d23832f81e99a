/*
 * A per-period score breakdown: seven numbered periods that carry a name and team ranks, plus
 * normal-time, overtime and current totals that hold only two scores. Any of them may be null when
 * absent.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchScheduleTodayPeriodBean implements Serializable {
    public com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean Normaltime;
    public com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean Overtime;
    public com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean Period1;
    public com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean Period2;
    public com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean Period3;
    public com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean Period4;
    public com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean Period5;
    public com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean Period6;
    public com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean Period7;
    /**
     * current is the only private field and has no setter, so it keeps whatever deserialization
     * gives it.
     */
    private com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean current;
    public com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean getCurrent() {
        return current;
    }
}
