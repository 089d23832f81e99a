/*
 * Hosts a basketball analysis screen with two swipeable tabs, each a child fragment built from the
 * same match and team info. newInstance copies the needed fields from a MatchItemBean into a
 * MatchTeamInfo kept in the arguments. getIntentData reads it back, and initView then builds the
 * child fragments, titles and tab strip from it. Titles and fragments are added in the same order,
 * so tab position i shows page i.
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

public class BasketballAnalysisFragment extends BaseRefreshFragment {

    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;

    private MatchTeamInfo matchTeamInfo;

    /**
     * Returns null when bean is null, so callers must check the result. The match id is stored as
     * a string; the other fields are copied as given.
     */
    public static BasketballAnalysisFragment newInstance(MatchItemBean bean) {
        if (bean == null) return null;
        MatchTeamInfo matchTeamInfo = new MatchTeamInfo();
        matchTeamInfo.setMatchId(String.valueOf(bean.getMatchId()));
        matchTeamInfo.setLeagueId(bean.getLeagueId());
        matchTeamInfo.setAsiaRate(bean.getAsiaRate());
        matchTeamInfo.setHostTeamId(bean.getHostTeamId());
        matchTeamInfo.setHostTeamName(bean.getHostTeamName());
        matchTeamInfo.setHostTeamLogo(bean.getHostTeamLogo());
        matchTeamInfo.setGuestTeamId(bean.getGuestTeamId());
        matchTeamInfo.setGuestTeamName(bean.getGuestTeamName());
        matchTeamInfo.setGuestTeamLogo(bean.getGuestTeamLogo());
        BasketballAnalysisFragment fragment = new BasketballAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", matchTeamInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_anlysis_layout;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Expects the arguments set by newInstance. If the "data" entry is missing, it falls back
        // to an empty MatchTeamInfo so the child fragments still get a non-null object.
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }
    }

    @Override
    protected void initView() {
        xTabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        List<Fragment> fragments = getFragments();
        List<String> titles = getTitles();
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, two, so both child pages stay created while switching
        // tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        xTabLayout.setViewPager(viewPager, titles);
        xTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab selection is recorded through ClickTracker; reselecting a tab does
                // nothing.
                ClickTracker.instance.track();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Two titles, in the same order as the fragments from getFragments.
     */
    private List<String> getTitles() {
        List<String> titles = new ArrayList<>(2);
        titles.add(ResourceUtils.getString(R.string.score_jiben_face));
        titles.add(ResourceUtils.getString(R.string.score_jishu_face));
        return titles;
    }

    /**
     * Both children get the same matchTeamInfo instance, so it must already be set by
     * getIntentData when initView calls this.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(BBBasicAnaFragment.newInstance(matchTeamInfo));
        fragments.add(BBProAnaFragment.newInstance(matchTeamInfo));
        return fragments;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
