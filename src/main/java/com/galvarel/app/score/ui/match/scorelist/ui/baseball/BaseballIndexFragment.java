/*
 * Builds the baseball tab pages and their titles from the same LiveCheckUtils flags, checked in
 * the same order. This keeps each title aligned with its page. Each page gets a fixed list-type
 * index from 0 to 4, whatever its position. On create it registers a ScheduleDataHelper with the
 * shared ScheduleDataManager and starts the manager; on destroy it unregisters the helper and
 * stops the manager.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.api.bean.ScoreLeagueTabBean;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScheduleDataHelper;
import unnamed.ScheduleDataManager;
import unnamed.LiveCheckUtils;

public class BaseballIndexFragment extends BaseIndexFragment {
    public static BaseballIndexFragment newInstance() {
        return new BaseballIndexFragment();
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        List<BaseScoreListFragment> list = new ArrayList<>();
        if (LiveCheckUtils.hasAll()) {
            list.add(AllBaseballFragment.newInstance(0));
        }
        if (LiveCheckUtils.hasGoing()) {
            list.add(GoingBaseballFragment.newInstance(1));
        }
        if (LiveCheckUtils.hasOther()) {
            list.add(OtherBaseballFragment.newInstance(2));
        }
        if (LiveCheckUtils.hasResult()) {
            list.add(OtherBaseballFragment.newInstance(3));
        }
        if (LiveCheckUtils.hasAttention()) {
            list.add(CollectionBaseballFragment.newInstance(4));
        }
        return list;
    }

    @Override
    protected List<ScoreLeagueTabBean> getTitlesLeague() {
        return null;
    }

    @Override
    protected List<String> getTitles() {
        List<String> titles = new ArrayList<>();
        if (LiveCheckUtils.hasAll()) {
            titles.add("完整");
        }
        if (LiveCheckUtils.hasGoing()) {
            titles.add("进行中");
        }
        if (LiveCheckUtils.hasOther()) {
            titles.add("赛程");
        }
        if (LiveCheckUtils.hasResult()) {
            titles.add("赛果");
        }
        if (LiveCheckUtils.hasAttention()) {
            titles.add("关注");
        }
        return titles;
    }

    @Override
    protected int attIndex() {
        return 4;
    }

    @Override
    protected int hotIndex() {
        return 4;
    }

    @Override
    protected int getSportType() {
        return 3;
    }

    @Override
    public String getTabText() {
        // Prefixes the base class's text with the baseball description and a hyphen.
        return MatchEnum.BASE_BALL.desc + "-" + super.getTabText();
    }

    @Override
    protected boolean showSettingBtn() {
        return LiveCheckUtils.isSettingEnabled();
    }

    private ScheduleDataHelper listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = new ScheduleDataHelper(getActivity());
        // Registration follows super.onCreate and precedes start, so the helper is attached before
        // the manager runs.
        ScheduleDataManager.getInstance().register(listener);
        ScheduleDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is unregistered before the shared manager is stopped, and the reference is
        // then dropped.
        ScheduleDataManager.getInstance().unregister(listener);
        listener = null;
        ScheduleDataManager.getInstance().stop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.head_football_tab;
    }
}
