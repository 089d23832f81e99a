/*
 * Builds a row of equal-width text tabs above a view pager, with one page per load type taken from
 * the subclass's createPage. A tap on a tab moves the pager, and a page change recolours the tabs
 * through markTab, which keeps the row and the pager in step.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvarel.app.base.common.base.BaseFragmentStateAdapter;
import com.galvarel.app.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the live rank screen: the day (load type 1), week (2) and month (3) lists of one ranking, one tab
 * each.
 */
abstract class LiveRankTabsFragment extends Fragment {

    /**
     * Parallel arrays indexed alike. The loop counts over TITLES, so LOAD_TYPES needs at least as
     * many entries.
     */
    private static final String[] TITLES = {"日榜", "周榜", "月榜"};
    private static final int[] LOAD_TYPES = {1, 2, 3};

    /**
     * Called three times for each onCreateView, in tab order, with 1, 2 and 3.
     */
    protected abstract Fragment createPage(int loadType);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.live_fragment_rank_tabs, container, false);
        LinearLayout tabs = root.findViewById(R.id.ll_rank_tabs);
        ViewPager pager = root.findViewById(R.id.vp_rank_pages);
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            pages.add(createPage(LOAD_TYPES[i]));
            TextView tab = new TextView(getContext());
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            // The 20 is in raw pixels and is not scaled for density.
            tab.setPadding(0, 20, 0, 20);
            final int index = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(index));
            // Width 0 with weight 1 gives each tab an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        pager.setAdapter(new BaseFragmentStateAdapter(getChildFragmentManager(), pages));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(tabs, position);
            }
        });
        // onPageSelected does not fire for the starting page, so the first tab is marked here by
        // hand.
        markTab(tabs, 0);
        return root;
    }

    private static void markTab(LinearLayout tabs, int selected) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Only the text colour changes: the selected tab gets the first colour and every other
            // tab gets the second.
            tab.setTextColor(i == selected ? 0xFFFF5F2A : 0xFF666666);
        }
    }
}
