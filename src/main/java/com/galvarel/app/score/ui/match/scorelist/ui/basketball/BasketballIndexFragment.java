/*
 * Builds the basketball score tabs: an optional complete tab, an always-present hot tab, then
 * optional in-progress, schedule, result and attention tabs. Each optional tab is gated by the
 * same SportTypeChecker flag in getFragments and getTitles, and the two methods add their items in
 * the same order so fragment positions match title positions. onCreate registers a schedule helper
 * with the shared ScheduleDataManager and starts it, and onDestroy reverses both.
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

public class BasketballIndexFragment extends BaseIndexFragment {
    public static BasketballIndexFragment newInstance() {
        return new BasketballIndexFragment();
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> fragments = new ArrayList<>();
        if (SportTypeChecker.hasAll()) {
            fragments.add(AllBasketballFragment.newInstance(0));
        }
        // Hot tab; index 5 maps to status 5 in AllBasketballFragment and is the only unconditional
        // entry.
        fragments.add(AllBasketballFragment.newInstance(5));
        if (SportTypeChecker.hasGoing()) {
            fragments.add(GoingBasketballFragment.newInstance(1));
        }
        if (SportTypeChecker.hasSchedule()) {
            fragments.add(OtherBasketballFragment.newInstance(2));
        }
        if (SportTypeChecker.hasResult()) {
            fragments.add(OtherBasketballFragment.newInstance(3));
        }
        if (SportTypeChecker.hasAttention()) {
            fragments.add(CollectionBasketballFragment.newInstance(4));
        }
        return fragments;
    }

    @Override
    protected List<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        if (SportTypeChecker.hasAll()) {
            titles.add("完整");
        }
        titles.add("热门");
        if (SportTypeChecker.hasGoing()) {
            titles.add("进行中");
        }
        if (SportTypeChecker.hasSchedule()) {
            titles.add("赛程");
        }
        if (SportTypeChecker.hasResult()) {
            titles.add("赛果");
        }
        if (SportTypeChecker.hasAttention()) {
            titles.add("关注");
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

        // The helper is registered before start() so it is in place from the first schedule
        // update.
        dayTypeHelper = new ScheduleDataHelper(getActivity());
        ScheduleDataManager.getInstance().register(dayTypeHelper);

        ScheduleDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before stop(), mirroring the order used in onCreate.
        ScheduleDataManager.getInstance().unregister(dayTypeHelper);
        ScheduleDataManager.getInstance().stop();
    }

    @Override
    protected boolean showSettingBtn() {
        return SportTypeChecker.showSetting();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getSportType() {
        return 2;
    }
}
