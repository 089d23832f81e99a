/*
 * Shows followed-feed rows exactly as the hot list does, with no overrides.
 */
package com.galvarel.app.news.information.ui.community;

import java.util.List;

import unnamed.MatchItem2;

public class CommunityFollowAdapter extends CommunityHotAdapter {

    public CommunityFollowAdapter(List<MatchItem2> data) {
        super(data);
    }
}
