/*
 * Hosts three ranking tabs for one league in a view pager driven by a tab layout: teams, players,
 * and a third tab that is maps for CS and heroes for any other sport. initView finds the pager and
 * tabs, and getIntentData reads the league and sport ids. initData then builds the pages from
 * them, so it needs both earlier steps to have run. Swiping between pages is turned off, so only
 * tab taps change the page.
 */
package com.galvarel.app.match.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.widget.ScoreInfoTabLayout;
import com.galvarel.app.base.common.widget.viewpager.NoScrollViewPager;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ColorResolver;
import unnamed.OnTabSelectListener2;

//榜单

public class DataRankingFragment extends BaseESportsFragment {

    private NoScrollViewPager viewPager;
    private ScoreInfoTabLayout tabLayout;
    /**
     * Read from the arguments; stays 0 when no arguments are set.
     */
    private long leagueId;
    private int sportId;

    @Override
    protected void initData() {
        initViewPager();
    }

    /**
     * 战队榜、选手榜、地图榜
     * 战队榜、选手榜、英雄榜
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();

        String[] title;
        BaseESportsFragment thirdFragment;
        // Only the CS sport code gets the map ranking as third tab; every other sport id gets the
        // hero ranking.
        if (sportId == MatchEnum.CS.code) {

            title = new String[]{"战队榜", "选手榜", "地图榜"};

            fragmentList.add(CompetitionTeamRankingFragment.newInstance(leagueId, sportId));
            fragmentList.add(PlayerRankingFragment.newInstance(leagueId, sportId));
            thirdFragment = MapRankingFragment.newInstance(leagueId);
        } else {

            title = new String[]{"战队榜", "选手榜", "英雄榜"};

            fragmentList.add(CompetitionTeamRankingFragment.newInstance(leagueId, sportId));
            fragmentList.add(PlayerRankingFragment.newInstance(leagueId, sportId));
            thirdFragment = HeroRankingFragment.newInstance(leagueId, sportId);
        }
        fragmentList.add(thirdFragment);

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragmentList, title);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, 3, so every page stays alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager);
        tabLayout.setGradientIndicatorDrawable(ColorResolver.getDrawable(getContext(), R.drawable.bg_e3ac72_ffd1a1));
        tabLayout.setUnSelectIndicatorDrawable(ColorResolver.getDrawable(getContext(), R.drawable.common_indicator_gradient_4_un));
        tabLayout.setSnapOnTabClick(true);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener2() {
            @Override
            public void onTabSelect(int position) {
                // Each tab change is reported as a page switch; reselecting the current tab
                // reports nothing.
                ClickTracker.INSTANCE.onPageSwitch();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // With paging by swipe disabled, the tab layout is the only way to move between pages.
        viewPager.setScroll(false);
    }

    @Override
    protected void initVM() {
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initView() {
        viewPager = (NoScrollViewPager) findView(R.id.vp_match_sub);
        tabLayout = (ScoreInfoTabLayout) findView(R.id.stl_tabLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_leaderboard;
    }

    /**
     * @param param 赛事id
     */

    public static DataRankingFragment newInstance(long param, int sportId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", param);
        args.putInt("sportId", sportId);
        DataRankingFragment fragment = new DataRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        // Without arguments both ids keep their default of 0.
        if (bundle == null) {
            return;
        }
        leagueId = bundle.getLong("leagueId");
        sportId = bundle.getInt("sportId");
    }
}
