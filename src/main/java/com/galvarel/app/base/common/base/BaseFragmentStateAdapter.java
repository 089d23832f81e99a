/*
 * Pager adapter over a fixed fragment list with optional tab titles, built on
 * FragmentStatePagerAdapter, which saves page state and destroys pages that leave the pager's
 * range. The list is used as given, and getItemPosition keeps its default, so pages are not
 * reported as moved or removed.
 */
package com.galvarel.app.base.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;

public class BaseFragmentStateAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;

    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragmentList = list;
    }

    public BaseFragmentStateAdapter(FragmentManager fm, List<Fragment> list, List<String> mTitles) {
        super(fm);
        this.mTitles = mTitles;
        fragmentList = list;
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (!CollectionUtils.isEmpty(mTitles)) {
            // When titles are given, the list needs an entry for each page; otherwise every title
            // is empty.
            return mTitles.get(position);
        } else {
            return "";
        }
    }
}
