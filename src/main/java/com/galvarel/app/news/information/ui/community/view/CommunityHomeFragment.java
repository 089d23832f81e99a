/*
 * Hosts the community tabs: a ViewPager with a SlidingTabLayout whose pages are the hot and follow
 * fragments, each added only when its ContentFilterSwitch flag is on. initView builds the tabs and
 * pages, and bindEvent then wires the collection shortcut. When a page is selected, its initData
 * is called again. Data loading is lazy, and this fragment's own initData does nothing.
 */
package com.galvarel.app.news.information.ui.community.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.news.R;

import java.util.ArrayList;

import unnamed.ClickTracker;
import unnamed.ContentFilterSwitch;
import unnamed.MatchNavigator;

public class CommunityHomeFragment extends BaseRefreshFragment {
    private SlidingTabLayout xTabLayout;
    private ViewPager viewPager;
    private CommonFragmentStateAdapter adapter;
    /**
     * Kept index-aligned with titles, since tab position is used to look up the fragment in
     * onPageSelected.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private RelativeLayout rlCollect;

    private void initClickEvent() {
        // Opens the collection screen. Any exception from the navigator is caught and printed, so
        // a failed open does not crash the tab.
        rlCollect.setOnClickListener(v -> {
            try{
                MatchNavigator.openCollection(getContext(),1);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    private void initViews() {
        xTabLayout = (SlidingTabLayout) findView(R.id.xtablayout_info);
        viewPager = (ViewPager) findView(R.id.viewPager_info);
        intTabAndFragment();
        // Looked up here and only used in bindEvent, so initView must run before bindEvent.
        rlCollect = (RelativeLayout) findView(R.id.rl_right_collect);
    }

    private void intTabAndFragment() {
        // A title and its fragment are always added together. With both switches off, the pager
        // and tab bar are left with no pages.
        if (ContentFilterSwitch.isHotTabEnabled()) {
            titles.add("热门");
            fragments.add(CommunityHotFragmentNew.newInstance());
        }
        if (ContentFilterSwitch.isFollowTabEnabled()) {
            titles.add("关注");
            fragments.add(CommunityFollowFragment.newInstance());
        }
        adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The page limit equals the number of tabs, so every tab's fragment stays alive while the
        // user switches between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        xTabLayout.setViewPager(viewPager, titles);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards the list lookup against a position past the last fragment.
                if (position >= fragments.size()) {
                    return;
                }
                Fragment fragment = fragments.get(position);
                // Each time a tab is selected, its fragment's initData runs again.
                if (fragment instanceof CommunityHotFragmentNew) {
                    CommunityHotFragmentNew communityHotFragmentNew = (CommunityHotFragmentNew) fragments.get(position);
                    communityHotFragmentNew.initData();
                } else if (fragment instanceof CommunityFollowFragment) {
                    CommunityFollowFragment followFragment = (CommunityFollowFragment) fragments.get(position);
                    followFragment.initData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ClickTracker.INSTANCE.track(xTabLayout);
    }

    public static CommunityHomeFragment newInstance() {
        return new CommunityHomeFragment();
    }

    @Override
    protected void bindEvent() {
        initClickEvent();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_community;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    protected void processClick(View view) {

    }
}
