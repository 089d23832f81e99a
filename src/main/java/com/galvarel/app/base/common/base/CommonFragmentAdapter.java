/*
 * Serves a fixed list of fragments to a ViewPager by position.
 */
package com.galvarel.app.base.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of a ViewPager, one fixed fragment per page, kept in memory once created. */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        // With this behaviour only the page on screen reaches the resumed state, and the other
        // pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager asks getItem for nothing.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
