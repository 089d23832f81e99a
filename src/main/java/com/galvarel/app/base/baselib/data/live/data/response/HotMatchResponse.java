/*
 * Response shape for hot matches: one HotMatchEntity list per sport, plus a live-match list and a
 * recommendation list. The fields are public and start uninitialised, so any list the parser
 * doesn't set stays null and must be checked before iterating.
 */
package com.galvarel.app.base.baselib.data.live.data.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotMatchResponse implements Serializable {
    public List<com.galvarel.app.base.baselib.data.live.data.entity.HotMatchEntity> baseballMatch;
    public List<com.galvarel.app.base.baselib.data.live.data.entity.HotMatchEntity> basketballMatch;
    public List<com.galvarel.app.base.baselib.data.live.data.entity.HotMatchEntity> footballMatch;
    public List<com.galvarel.app.base.baselib.data.live.data.entity.MatchLiveEntity> matchLiveList;
    public List<com.galvarel.app.base.baselib.data.live.data.entity.RecommendInfo> recommendInfoList;
    public List<com.galvarel.app.base.baselib.data.live.data.entity.HotMatchEntity> tennisMatch;
}
