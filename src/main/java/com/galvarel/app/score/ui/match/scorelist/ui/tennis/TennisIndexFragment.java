/*
 * Configures BaseIndexFragment for tennis: sport type 5, the shared head_football_tab layout, and
 * a list of score-list fragments paired with a list of tab titles. getFragments and getTitles test
 * the same AnchorSwitchUtils flags in the same order, so both lists have the same length and the
 * nth title labels the nth fragment. While this fragment exists it keeps a ScheduleDataHelper
 * registered with the shared ScheduleDataManager.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.tennis;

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
import unnamed.AnchorSwitchUtils;

/**
 * Score list host for tennis; each tab exists only while its AnchorSwitchUtils flag is on.
 */
public class TennisIndexFragment extends BaseIndexFragment {

    public static TennisIndexFragment newInstance() {
        return new TennisIndexFragment();
    }

    @Override
    protected int attIndex() {
        return 4;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        // Each fragment keeps its fixed index from 0 to 4 even when earlier tabs are switched off,
        // so with isShowAll false the first tab is a GoingTennisFragment created with index 1, not
        // 0.
        List<BaseScoreListFragment> fragments = new ArrayList<>();
        if (AnchorSwitchUtils.isShowAll()) {
            fragments.add(AllTennisFragment.newInstance(0));
        }
        if (AnchorSwitchUtils.isShowGoing()) {
            fragments.add(GoingTennisFragment.newInstance(1));
        }
        if (AnchorSwitchUtils.isShowOther()) {
            fragments.add(OtherTennisFragment.newInstance(2));
        }
        // This tab and the previous one both use OtherTennisFragment; only the index argument, 2
        // or 3, differs between them.
        if (AnchorSwitchUtils.isShowResult()) {
            fragments.add(OtherTennisFragment.newInstance(3));
        }
        if (AnchorSwitchUtils.isShowFollow()) {
            fragments.add(CollectionTennisFragment.newInstance(4));
        }
        return fragments;
    }

    @Override
    protected int hotIndex() {
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.head_football_tab;
    }

    @Override
    protected int getSportType() {
        // WorldCupIndexFragment uses the same value 5 to choose its tennis fragments.
        return 5;
    }

    @Override
    public String getTabText() {
        // The tab text becomes the tennis description, a dash, then whatever the base class
        // returns.
        return MatchEnum.TENNIS_BALL.desc + "-" + super.getTabText();
    }

    @Override
    protected List<String> getTitles() {
        // Must stay in step with getFragments: adding, removing or reordering a check here without
        // the same change there moves every later title onto the wrong tab.
        ArrayList<String> mTitles = new ArrayList<>();
        if (AnchorSwitchUtils.isShowAll()) {
            mTitles.add("完整");
        }
        if (AnchorSwitchUtils.isShowGoing()) {
            mTitles.add("进行中");
        }
        if (AnchorSwitchUtils.isShowOther()) {
            mTitles.add("赛程");
        }
        if (AnchorSwitchUtils.isShowResult()) {
            mTitles.add("赛果");
        }
        if (AnchorSwitchUtils.isShowFollow()) {
            mTitles.add("关注");
        }
        return mTitles;
    }

    @Override
    protected List<ScoreLeagueTabBean> getTitlesLeague() {
        return null;
    }

    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    private ScheduleDataHelper socketListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The score clock starts when this fragment is created and stops in onDestroy, so live
        // updates are tied to this fragment's lifetime.
        socketListener = new ScheduleDataHelper(getActivity());
        ScheduleDataManager.getInstance().register(socketListener);
        ScheduleDataManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ScheduleDataManager.getInstance().unregister(socketListener);
        ScheduleDataManager.getInstance().stop();
    }

    @Override
    protected boolean showSettingBtn() {
        return AnchorSwitchUtils.isShowSettingBtn();
    }
}
