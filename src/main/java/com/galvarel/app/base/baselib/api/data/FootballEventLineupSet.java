/*
 * Holds both sides of a football line-up. For host and guest it holds a name, lists of main,
 * backup and hurt players, and a list of match events. Every field is public and starts as null,
 * so a reader must check each list before use.
 */
package com.galvarel.app.base.baselib.api.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootballEventLineupSet implements Serializable {
    public List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> guestBackupList;
    public List<com.galvarel.app.base.baselib.api.data.MatchLineupEventItem> guestEventList;
    public List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> guestHurtList;
    public List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> guestMainList;
    public String guestName;
    public List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> hostBackupList;
    public List<com.galvarel.app.base.baselib.api.data.MatchLineupEventItem> hostEventList;
    public List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> hostHurtList;
    public List<com.galvarel.app.base.baselib.api.data.MatchLineupItemBean> hostMainList;
    public String hostName;
}
