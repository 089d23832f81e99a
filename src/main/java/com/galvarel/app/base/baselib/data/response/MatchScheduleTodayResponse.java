/*
 * Serializable holder for one day's schedule, split into three public lists of schedule items:
 * finished, uncoming and unknown. No list is initialised, so each stays null until assigned, and
 * readers must check for null.
 */
package com.galvarel.app.base.baselib.data.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchScheduleTodayResponse implements Serializable {
    public List<com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean> finished;
    public List<com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean> uncoming;
    public List<com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean> unknown;
}
