/*
 * Builds the league-tab variant of the football index. It offers the same switch-gated tabs as its
 * parent, minus the hot tab and the follow tab, and each list is created with the league-filter
 * flag set to true. getTitles and getFragments check the switches in the same order, so title i
 * always belongs to fragment i. Start polling and stop polling come from the parent, so they run
 * for this instance as well.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.football;

import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorSwitchUtils;

public class FootBallIndexNoHotFragment extends FootballIndexFragment {

    public static FootBallIndexNoHotFragment newInstance() {
        return new FootBallIndexNoHotFragment();
    }

    @Override
    public boolean isLeagueTab() {
        return true;
    }

    @Override
    protected List<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        // Each switch adds a title here and a fragment in getFragments; with every switch off both
        // lists are empty.
        if (AnchorSwitchUtils.isShowAll()) {
            titles.add("完整");
        }
        if (AnchorSwitchUtils.isShowGoing()) {
            titles.add("进行中");
        }
        if (AnchorSwitchUtils.isShowOther()) {
            titles.add("赛程");
        }
        if (AnchorSwitchUtils.isShowResult()) {
            titles.add("赛果");
        }
        return titles;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> fragments = new ArrayList<>();
        if (AnchorSwitchUtils.isShowAll()) {
            fragments.add(AllFootballFragment.newInstance(0, true));
        }
        if (AnchorSwitchUtils.isShowGoing()) {
            fragments.add(GoingFootballFragment.newInstance(1, true));
        }
        if (AnchorSwitchUtils.isShowOther()) {
            fragments.add(OtherFootballFragment.newInstance(2, true));
        }
        if (AnchorSwitchUtils.isShowResult()) {
            // The result tab reuses OtherFootballFragment and tells it apart from the schedule tab
            // only by index 3.
            fragments.add(OtherFootballFragment.newInstance(3, true));
        }
        return fragments;
    }

}
