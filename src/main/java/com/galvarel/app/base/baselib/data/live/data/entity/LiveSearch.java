/*
 * Groups the results of one search into six lists: anchors, live rooms, matches, news, posts and
 * teams. Every list is read-only except newsList, which setNewsList replaces. Any list that was
 * never filled is null rather than empty.
 */
package com.galvarel.app.base.baselib.data.live.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveSearch implements Serializable {
    private List<com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchAnchor> anchors;
    private List<com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchLive> liveRooms;
    private List<com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo> matchList;
    /**
     * newsList and postList use types from the package named unnamed, not the nested InfoItem and
     * CommunityPost2 classes declared at the end of this class.
     */
    private List<unnamed.InfoItem> newsList;
    private List<unnamed.CommunityPost2> postList;
    private List<com.galvarel.app.base.baselib.data.live.data.entity.Teams> teamList;
    public List<com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchAnchor> getAnchors() {
        return anchors;
    }
    public List<com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchLive> getLiveRooms() {
        return liveRooms;
    }
    public List<com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo> getMatchList() {
        return matchList;
    }
    public List<unnamed.InfoItem> getNewsList() {
        return newsList;
    }

    /**
     * Replaces the whole list reference and stores the caller's list without copying it; passing
     * null clears the news results.
     */
    public void setNewsList(List<unnamed.InfoItem> newsList) {
        this.newsList = newsList;
    }
    public List<unnamed.CommunityPost2> getPostList() {
        return postList;
    }
    public List<com.galvarel.app.base.baselib.data.live.data.entity.Teams> getTeamList() {
        return teamList;
    }
    public static class InfoItem implements Serializable {
    }
    public static class CommunityPost2 implements Serializable {
    }
}
