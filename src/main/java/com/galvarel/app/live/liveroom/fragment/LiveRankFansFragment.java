package com.galvarel.app.live.liveroom.fragment;

import androidx.fragment.app.Fragment;

/**
 * The live rank screen's big spenders ranking ("壕气达人榜"), by day, week and month.
 */
public class LiveRankFansFragment extends LiveRankTabsFragment {

    public static LiveRankFansFragment newInstance() {
        return new LiveRankFansFragment();
    }

    @Override
    protected Fragment createPage(int loadType) {
        return LiveRankFansDataFragment.newInstance(loadType);
    }
}
