/*
 * Hosts two CompetetionTeamRecentMatchFragment pages for one league, the first built with
 * isRecentMatch true and the second with false. Swiping is off, so clicks on tvTeam and tvPlayer
 * are the only way to change page. Each click moves the pager and restyles both tabs by hand:
 * selected state, background and text colour. initView sets the starting backgrounds and initData
 * sets the starting selection and colours, which match tab 0.
 */
package com.galvarel.app.match.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvarel.app.base.common.widget.viewpager.NoScrollViewPager;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ColorResolver;

/**
 * @Desc 队伍比赛主列表
 */
public class CompetetionTeamMatchFragment extends BaseESportsFragment {

    private TextView tvTeam, tvPlayer;
    private NoScrollViewPager viewPager;

    // 赛事ID
    private int leagueId;

    private int sportId;

    public static CompetetionTeamMatchFragment newInstance(int leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);
        CompetetionTeamMatchFragment fragment = new CompetetionTeamMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Requires the arguments bundle written by newInstance; both ids are passed unchanged to
        // the child pages.
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.competetion_team_match_fragment;
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void initView() {
        tvTeam = findView(R.id.tvTeam);
        // The second tab is bound from the tvCountry view id.
        tvPlayer = findView(R.id.tvCountry);
        viewPager = findView(R.id.vp_match_sub);
        tvTeam.setBackground(ColorResolver.getDrawable(mContext,R.drawable.common_indicator_gradient_4));
        tvPlayer.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
    }

    @Override
    protected void initData() {
        initViewPager();
        tvTeam.setSelected(true);
        tvPlayer.setSelected(false);
        tvTeam.setTextColor(this.getResources().getColor(R.color.white));
        tvPlayer.setTextColor(this.getResources().getColor(R.color.color_959db0));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initVM() {

    }

    private void initViewPager() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(CompetetionTeamRecentMatchFragment.newInstance(leagueId, sportId, true));
        fragments.add(CompetetionTeamRecentMatchFragment.newInstance(leagueId, sportId, false));
        // getChildFragmentManager makes the pages children of this fragment rather than of the
        // activity.
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments));
        // The limit equals the page count, two, so both pages stay created and keep their loaded
        // lists across tab switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setScroll(false);
        // The two listeners mirror each other. Any style change has to go into both, and into
        // initView and initData, so the starting look stays the same as tab 0.
        tvTeam.setOnClickListener(v -> {
            ClickTracker.INSTANCE.track();
            viewPager.setCurrentItem(0);
            tvTeam.setSelected(true);
            tvPlayer.setSelected(false);
            tvTeam.setBackground(ColorResolver.getDrawable(mContext,R.drawable.common_indicator_gradient_4));
            tvPlayer.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
            tvTeam.setTextColor(this.getResources().getColor(R.color.white));
            tvPlayer.setTextColor(this.getResources().getColor(R.color.color_959db0));
        });

        tvPlayer.setOnClickListener(v -> {
            ClickTracker.INSTANCE.track();
            tvTeam.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
            tvPlayer.setBackground(ColorResolver.getDrawable(mContext,R.drawable.common_indicator_gradient_4));
            viewPager.setCurrentItem(1);
            tvTeam.setSelected(false);
            tvPlayer.setSelected(true);
            tvTeam.setTextColor(this.getResources().getColor(R.color.color_959db0));
            tvPlayer.setTextColor(this.getResources().getColor(R.color.white));
        });
    }
}
