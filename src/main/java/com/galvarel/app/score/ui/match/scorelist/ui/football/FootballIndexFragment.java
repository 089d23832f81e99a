/*
 * Builds the football index screen as a set of child score lists, each behind a title. Its
 * lifecycle starts and stops polling of match data. Titles and fragments are built from the same
 * AnchorSwitchUtils checks in the same order, so their positions line up. onCreate wires a new
 * ScoreController into ScoreManager and the ScoreDataManager singleton before polling starts.
 * onDestroy stops that polling. League tabs come from TabEventHub.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.football;

import android.os.Bundle;

import com.galvarel.app.base.common.api.bean.ScoreLeagueTabBean;
import com.galvarel.app.base.score.ScoreManager;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorSwitchUtils;
import unnamed.ScoreController;
import unnamed.ScoreDataManager;
import unnamed.TabEventHub;

public class FootballIndexFragment extends BaseIndexFragment {

    public static FootballIndexFragment newInstance() {
        return new FootballIndexFragment();
    }


    @Override
    protected int getSportType() {
        // This sport code is handed back through getSportType to the shared base class.
        return 1;
    }

    @Override
    protected List<String> getTitles() {
        ArrayList<String> titles = new ArrayList<>();
        if (AnchorSwitchUtils.isShowAll()) {
            titles.add("完整");
        }
        // The hot tab has no switch, so the title list is never empty. It sits at position 1 when
        // the full tab is shown, otherwise at 0.
        titles.add("热门");
        if (AnchorSwitchUtils.isShowGoing()) {
            titles.add("进行中");
        }
        if (AnchorSwitchUtils.isShowOther()) {
            titles.add("赛程");
        }
        if (AnchorSwitchUtils.isShowResult()) {
            titles.add("赛果");
        }
        if (AnchorSwitchUtils.isShowFollow()) {
            titles.add("关注");
        }
        return titles;
    }

    @Override
    protected List<BaseScoreListFragment> getFragments() {
        // These checks must stay in the same order as in getTitles, or a title would show another
        // tab's list.
        List<BaseScoreListFragment> fragments = new ArrayList<>();
        if (AnchorSwitchUtils.isShowAll()) {
            fragments.add(AllFootballFragment.newInstance(0,false));
        }
        // The hot list is an AllFootballFragment that gets index 5, which sets it apart from the
        // full list at index 0.
        fragments.add(AllFootballFragment.newInstance(5, false));
        if (AnchorSwitchUtils.isShowGoing()) {
            fragments.add(GoingFootballFragment.newInstance(1,false));
        }
        if (AnchorSwitchUtils.isShowOther()) {
            fragments.add(OtherFootballFragment.newInstance(2,false));
        }
        if (AnchorSwitchUtils.isShowResult()) {
            fragments.add(OtherFootballFragment.newInstance(3,false));
        }
        if (AnchorSwitchUtils.isShowFollow()) {
            // The follow tab is only in this class; the league variant leaves it out.
            fragments.add(CollectionFootballFragment.newInstance(4,false));
        }
        return fragments;
    }

    @Override
    protected boolean showSettingBtn() {
        return AnchorSwitchUtils.isShowSettingBtn();
    }

    @Override
    protected List<ScoreLeagueTabBean> getTitlesLeague() {
        return TabEventHub.instance.getLeagueTabs();
    }


    /**
     * The controller is registered with ScoreManager and ScoreDataManager before startPolling, so
     * polling always has a controller to report to. Each instance, the league subclass included,
     * creates its own controller and starts polling on the same singleton.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScoreController score = new ScoreController(getActivity());
        ScoreManager.setScore(score);
        ScoreDataManager dataManager = ScoreDataManager.getInstance();
        dataManager.setController(score);
        dataManager.startPolling();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Polling is stopped on the shared singleton, not per instance.
        ScoreDataManager.getInstance().stopPolling();
    }


}
