/*
 * ViewPager adapter over a fixed list of fragments with optional tab titles. Only the visible page
 * is resumed, and neighbouring pages are held at STARTED. Titles come from an array or a list
 * given at construction.
 */
package com.galvarel.app.base.common.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 *
 * @describe 通用FragmentPager适配器,用于ViewPager
 */

public class CommonFragmentStateAdapter extends FragmentStatePagerAdapter {

    /**
     * 管理的Fragment
     */
    private final List<Fragment> fragmentList;

    /**
     * Null when the two-argument constructor is used, which makes every page title empty.
     */
    private String[] titleArr;

    public CommonFragmentStateAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        // The titles are copied into an array once, so later changes to the list are not seen.
        this.titleArr = titleList.toArray(new String[0]);
    }

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titleArr) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        this.titleArr = titleArr;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, every tab gets an empty string; otherwise titles are matched to pages by
        // index.
        if (titleArr == null || titleArr.length == 0) {
            return "";
        }
        return titleArr[position];
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // A failure while restoring saved fragment state is printed instead of crashing the pager.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
