/*
 * Holds the host and guest event lists for a match, each entry an event id with its time. The
 * lists stay null until something assigns them.
 */
package com.galvarel.app.base.baselib.data.match;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchEventBean implements Serializable {
    public List<com.galvarel.app.base.baselib.data.match.MatchEventBean.EventBean> guestEvents;
    public List<com.galvarel.app.base.baselib.data.match.MatchEventBean.EventBean> hostEvents;
    public static class EventBean implements Serializable {
        public int eventId;
        public int time;
    }
}
