/*
 * Shows team score rankings as one tab per game type that GameTypeSwitch reports as enabled, each
 * tab holding a CompetitionTeamScoreRankingFragment for that game's code. Titles and fragments are
 * appended in pairs, so tab labels line up with pages by index. The status and navigation bar
 * colors follow the day or night skin.
 */
package com.galvarel.app.match.ui.activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.widget.viewpager.NoScrollViewPager;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsActivity;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.match.ui.fragment.CompetitionTeamScoreRankingFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameTypeSwitch;
import unnamed.ColorResolver;

/**
 * 描述：电竞战队的队伍积分排行页面
 */
@Route(path = "/E_MATCH/TEAM_SCORE_RANKING_ACTIVITY")
public class CompetitionTeamScoreRankingActivity extends BaseESportsActivity {
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;

    /**
     * Filled only by initViewPager, in the same order as the fragments.
     */
    private final List<String> titleList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_score_ranking;
    }

    @Override
    protected void initImmersionBar() {
        // Day mode uses white bars and night mode a dark color. Both keep dark status-bar text and
        // fit system windows.
        if (ColorResolver.getInstance().isDayMode()) {
            ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).navigationBarColor(R.color.white).navigationBarDarkIcon(false).keyboardEnable(true).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.color_181920).navigationBarColor(R.color.color_181920).navigationBarDarkIcon(false).keyboardEnable(true).init();
        }
    }

    @Override
    protected void initVM() {
    }

    @Override
    protected void initView() {
        viewPager = findView(R.id.vp_match_home);
        tabLayout = findView(R.id.stl_match_tab);
        initViewPager();
    }

    /**
     * Games are added in a fixed order: DOTA, CS, LOL, KOG. If only CS and KOG are enabled, there
     * are two tabs, CS first and KOG second.
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        if (GameTypeSwitch.isDotaEnabled()) {
            titleList.add(MatchEnum.DOTA.desc);
            fragmentList.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.DOTA.code));
        }
        if (GameTypeSwitch.isCsEnabled()) {
            titleList.add(MatchEnum.CS.desc);
            fragmentList.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.CS.code));
        }
        if (GameTypeSwitch.isLolEnabled()) {
            titleList.add(MatchEnum.LOL.desc);
            fragmentList.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.LOL.code));
        }
        if (GameTypeSwitch.isKogEnabled()) {
            titleList.add(MatchEnum.KOG.desc);
            fragmentList.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.KOG.code));
        }
        // With no game enabled, both lists are empty, so the pager gets no adapter and the tab
        // strip stays unbound.
        if (titleList.isEmpty() || fragmentList.isEmpty() || titleList.size() != fragmentList.size()) {
            return;
        }
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(this.getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every game's page alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager, titleList);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_match_back).setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void observeEvent() {
    }
}
