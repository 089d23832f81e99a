/*
 * Supplies a ViewPager with a caller-owned list of fragments and looks up each tab title by a
 * stored index. A null fragment list yields no pages, and a missing title yields an empty string.
 */
package com.galvarel.app.base.common.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import unnamed.TitleItem;

/**
 * 页签Adapter
 */

public class AnchorHomeStateAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList;
    private List<TitleItem> titleList;

    public AnchorHomeStateAdapter(FragmentManager fm, List<Fragment> fragmentList, List<TitleItem> titleList) {
        // With this behavior only the page currently shown reaches RESUMED. The other attached
        // fragments stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        if (fragmentList == null) {
            return 0;
        }
        return fragmentList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // No bounds check is done here; the pager only requests positions below getCount.
        return fragmentList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (titleList == null || titleList.size() == 0) {
            return "";
        }

        // Titles are matched on TitleItem.index, not on list position, and the first match wins.
        // For example, with items indexed 0 and 2, position 1 returns "".
        for (TitleItem titleItem : titleList) {
            if (titleItem.index == position) {
                return titleItem.title;
            }
        }
        return "";
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // A failed restore is printed instead of propagated, so the pager keeps running
            // without that saved state.
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
