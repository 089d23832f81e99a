/*
 * Hosts the day and week contribution rankings for the room's anchor in a two-page ViewPager
 * linked to a two-item selector. initVM reads the room parameters from the arguments, and initView
 * creates both child fragments with the anchor id and types 0 and 1. initView and bindEvent both
 * read params, so initVM must run first. Changing the page, or choosing a selector item, updates
 * the other control and reloads the page that is now current. initData and a room-scoped
 * tab-change event carrying the ranking tab label reload both lists.
 */
package com.galvarel.app.live.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.widget.Selector;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.vm.AnchorRankVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.BundleUtils;
import unnamed.ClickTracker;

/**
 * 主播贡献排行榜的日周榜fragment
 *
 */
public class AnchorRankFragment extends BaseRefreshFragment {
    private ViewPager viewPager;
    private AnchorRankVM mPresenter;
    private Selector selectorView;

    /**
     * Kept in page order, day then week; the adapter writes back the instances the FragmentManager
     * actually uses.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private LiveRoomParams params;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_rank;
    }

    @Override
    protected void initView() {

        getLocalData();

        viewPager = findView(R.id.vp_anchor_rank);
        selectorView = findView(R.id.selector_view);
        selectorView.setItems("日榜", "周榜");

        // Type 0 is the day list and 1 the week list, matching the order of the selector labels.
        AnchorRankDayWeekFragment rankingDayFragment = AnchorRankDayWeekFragment.newInstance(params.getAnchorId(), 0);
        AnchorRankDayWeekFragment rankingWeekFragment = AnchorRankDayWeekFragment.newInstance(params.getAnchorId(), 1);

        fragments.add(rankingDayFragment);
        fragments.add(rankingWeekFragment);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // A limit equal to the page count keeps both pages alive, so switching does not destroy
        // the page that is off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        // Marks the first selector item so it matches the initial page.
        selectorView.setSelectItemNoAction(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Copies the page to the selector, then reloads that page with the dialog spinner
                // every time it becomes current.
                selectorView.setSelectItemNoAction(position);
                try {
                    Fragment currentFragment = fragments.get(position);
                    if (currentFragment != null) {
                        if (currentFragment instanceof AnchorRankDayWeekFragment) {
                            // The type is set again from the position, so page 0 always asks for
                            // the day list and page 1 for the week list.
                            if (position == 0) {
                                ((AnchorRankDayWeekFragment) currentFragment).setType(0);
                                ((AnchorRankDayWeekFragment) currentFragment).loadData(true);
                            } else {
                                ((AnchorRankDayWeekFragment) currentFragment).setType(1);
                                ((AnchorRankDayWeekFragment) currentFragment).loadData(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        selectorView.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                // Only a real page change fires onPageSelected, which then does the reload.
                viewPager.setCurrentItem(position);
            }
        });
        ClickTracker.Companion.track(selectorView);
    }

    private void getLocalData() {
        loadData();
    }

    @Override
    protected void initData() {
        getLocalData();
    }

    @Override
    protected void bindEvent() {
        // The key carries the room's UUID, so only events for this room arrive, and a reload
        // happens only when the event carries the ranking tab label.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + params.getLiveUUID(), String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if ("排行榜".equals(s)) {
                            loadData();
                        }
                    }
                });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Casts assume positions 0 and 1 both hold AnchorRankDayWeekFragment, and both lists are
     * refreshed using the dialog spinner. Nothing happens while the list is empty, and any
     * exception is printed rather than thrown.
     */
    private void loadData() {
        try {
            if (fragments != null && !fragments.isEmpty()) {

                AnchorRankDayWeekFragment dayFragment = (AnchorRankDayWeekFragment) fragments.get(0);
                dayFragment.setType(0);
                dayFragment.loadData(true);

                AnchorRankDayWeekFragment weekFragment = (AnchorRankDayWeekFragment) fragments.get(1);
                weekFragment.setType(1);
                weekFragment.loadData(true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorRankVM.class);
        // When the arguments hold no params, an empty LiveRoomParams is used, so later calls to
        // getAnchorId and getLiveUUID have an object to call.
        params = BundleUtils.fromArguments(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    public static AnchorRankFragment newInstance(LiveRoomParams params) {
        AnchorRankFragment fragment = new AnchorRankFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Serves the pages straight from the shared fragments list, so the page count follows that
     * list.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        public FragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // After a restore, the FragmentManager can return an existing fragment without calling
            // getItem. Storing it back lets loadData and onPageSelected reach the instances
            // actually on screen.
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
