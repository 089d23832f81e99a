/*
 * Hosts two analysis pages for one football match in a ViewPager under a sliding tab bar.
 * newInstance copies fields from a MatchItemBean into a MatchTeamInfo and stores it as the "data"
 * argument. getIntentData reads that argument back, or substitutes an empty MatchTeamInfo, and
 * initView builds both child pages from it and pairs them with the tab titles by position. Tab
 * selections are reported to ClickTracker.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.baselib.api.entity.MatchTeamInfo;
import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.score.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

public class FootballAnalysisFragment extends BaseRefreshFragment {

    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;

    private MatchTeamInfo matchTeamInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_anlysis_fb_layout;
    }


    @Override
    public boolean enableLazyData() {
        return true;
    }


    @Override
    public void getIntentData() {
        super.getIntentData();

        // Reads the Serializable MatchTeamInfo that newInstance stored under the same "data" key.
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");

        // A missing argument falls back to an empty MatchTeamInfo, so getFragments still builds
        // both pages.
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }

    }

    @Override
    protected void initView() {
        xTabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);

        List<Fragment> fragments = getFragments();

        List<String> mTitles = getTitles();

        // getFragments returns null only while matchTeamInfo is null. After getIntentData has run,
        // that cannot happen. If it does, a no-data toast is shown and the pager gets no adapter.
        if (fragments == null) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.no_data));
            return;
        }

        BaseFragmentStateAdapter fragmentStateAdapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentStateAdapter);
        // The limit equals the page count, here 2, so both child pages stay created while tabs are
        // switched rather than being rebuilt.
        viewPager.setOffscreenPageLimit(fragmentStateAdapter.getCount());
        // Titles are matched to pages by index, so getTitles must keep the same order as
        // getFragments.
        xTabLayout.setViewPager(viewPager, mTitles);
        viewPager.setCurrentItem(0);

        xTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ClickTracker.tracker.trackTabSelect();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        ClickTracker.tracker.trackTabLayout(xTabLayout);
    }

    @Override
    protected void initData() {

    }


    /**
     * Index 0 labels the FBBasicAnaFragment page and index 1 labels the FBProAnaFragment page,
     * following the order in getFragments.
     */
    private List<String> getTitles() {
        List<String> titles = new ArrayList<>(2);
        titles.add(ResourceUtils.getString(R.string.score_jiben_face));
        titles.add(ResourceUtils.getString(R.string.score_jishu_face));

        return titles;
    }

    /**
     * Builds both pages from the same matchTeamInfo and returns null instead of an empty list when
     * there is no match info.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = null;

        if (matchTeamInfo != null) {
            fragments = new ArrayList<>(2);
            fragments.add(FBBasicAnaFragment.newInstance(matchTeamInfo));
            fragments.add(FBProAnaFragment.newInstance(matchTeamInfo));
        }
        return fragments;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * 启动当前Fragment 的静态方法。
     */
    public static FootballAnalysisFragment newInstance(MatchItemBean data) {

        // A null bean produces no fragment, so the caller gets null back.
        if (data == null) {
            return null;
        }

        MatchTeamInfo info = new MatchTeamInfo();
        // Numeric values are turned into text for MatchTeamInfo. For example, matchId 4812 becomes
        // "4812", and seasonId 57 becomes "57" through string concatenation further down.
        info.setMatchId(String.valueOf(data.getMatchId()));
        info.setLeagueId(data.getLeagueId());
        info.setLeagueName(data.leagueName + "");
        info.setAsiaRate(data.getAsiaRate());
        info.setHostTeamId(data.getHostTeamId());
        info.setHostTeamName(data.getHostTeamName());
        info.setHostTeamLogo(data.getHostTeamLogo());
        info.setGuestTeamId(data.getGuestTeamId());
        info.setGuestTeamName(data.getGuestTeamName());
        info.setGuestTeamLogo(data.getGuestTeamLogo());
        info.setSeasonId(data.seasonId + "");

        FootballAnalysisFragment fragment = new FootballAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        fragment.setArguments(bundle);

        return fragment;
    }

}
