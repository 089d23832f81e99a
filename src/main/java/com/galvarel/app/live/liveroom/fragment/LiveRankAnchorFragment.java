package com.galvarel.app.live.liveroom.fragment;

import androidx.fragment.app.Fragment;

/**
 * The live rank screen's popular anchors ranking ("人气主播榜"), by day, week and month.
 */
public class LiveRankAnchorFragment extends LiveRankTabsFragment {

    public static LiveRankAnchorFragment newInstance() {
        return new LiveRankAnchorFragment();
    }

    @Override
    protected Fragment createPage(int loadType) {
        return LiveRankAnchorDataFragment.newInstance(loadType);
    }
}
