/*
 * Pager adapter backed by a caller-supplied list of fragments, with optional tab titles.
 * setFragments replaces the pages by removing the old fragments from the fragment manager, then
 * notifying the pager; getItemPosition lets it drop pages no longer in the list.
 */
package com.galvarel.app.base.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragmentList = list;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> list, List<String> mTitles) {
        super(fm);
        this.mTitles = mTitles;
        // The field initializer has already set an empty list, so this first call removes nothing
        // and only installs the given pages.
        setFragments(fm, list, mTitles);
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
    public int getItemPosition(Object object) {
        // Pages that setFragments dropped are removed; pages still in the list keep their place.
        int position = fragmentList.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (!CollectionUtils.isEmpty(mTitles)) {
            // A non-empty titles list needs at least getCount() entries, or get throws
            // IndexOutOfBoundsException.
            return mTitles.get(position);
        } else {
            return "";
        }
    }

    public void setFragments(FragmentManager fm, List<Fragment> fragments, List<String> mTitles) {
        this.mTitles = mTitles;
        if (this.fragmentList != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragmentList) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            // Runs the removal at once, so it finishes before notifyDataSetChanged makes the pager
            // ask for pages again.
            fm.executePendingTransactions();
        }
        this.fragmentList = fragments;
        notifyDataSetChanged();
    }
}
