/*
 * Builds the league-tab variant of the basketball tabs: isLeagueTab returns true, and there is no
 * hot or attention tab. Each fragment is created with its league-filter flag set, so their
 * requests include the TabEventHub league parameters. getFragments and getTitles apply the same
 * SportTypeChecker checks in the same order, so fragment positions match title positions. The
 * schedule helper is registered and the shared ScheduleDataManager is started in onCreate, then
 * unregistered and stopped in onDestroy.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import com.galvarel.app.base.common.api.bean.ScoreLeagueTabBean;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScheduleDataHelper;
import unnamed.ScheduleDataManager;
import unnamed.SportTypeChecker;
import unnamed.TabEventHub;

public class BasketballNotHotIndexFragment extends BaseIndexFragment {
    public static BasketballNotHotIndexFragment newInstance() {
        return new BasketballNotHotIndexFragment();
    }

    @Override
    public boolean isLeagueTab() {
        return true;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> fragments = new ArrayList<>();
        if (SportTypeChecker.hasAll()) {
            // With the flag set, the complete list gets no hot flag from floatingType 2, so only
            // status 5 could make it hot, and index 0 gives status 0.
            fragments.add(AllBasketballFragment.newInstance(0, true));
        }
        if (SportTypeChecker.hasGoing()) {
            fragments.add(GoingBasketballFragment.newInstance(1, true));
        }
        if (SportTypeChecker.hasSchedule()) {
            fragments.add(OtherBasketballFragment.newInstance(2, true));
        }
        if (SportTypeChecker.hasResult()) {
            fragments.add(OtherBasketballFragment.newInstance(3, true));
        }
        return fragments;
    }

    @Override
    protected List<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        if (SportTypeChecker.hasAll()) {
            titles.add("完整");
        }
        if (SportTypeChecker.hasGoing()) {
            titles.add("进行中");
        }
        if (SportTypeChecker.hasSchedule()) {
            titles.add("赛程");
        }
        if (SportTypeChecker.hasResult()) {
            titles.add("赛果");
        }
        return titles;
    }

    @Override
    protected List<ScoreLeagueTabBean> getTitlesLeague() {
        return TabEventHub.instance.getLeagueTabs();
    }

    private ScheduleDataHelper dayTypeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper is registered before start() so it receives schedule updates from the first
        // run.
        dayTypeHelper = new ScheduleDataHelper(getActivity());
        ScheduleDataManager.getInstance().register(dayTypeHelper);

        ScheduleDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ScheduleDataManager.getInstance().unregister(dayTypeHelper);
        ScheduleDataManager.getInstance().stop();
    }

    @Override
    protected boolean showSettingBtn() {
        return SportTypeChecker.showSetting();
    }

    @Override
    protected int getSportType() {
        return 2;
    }
}
