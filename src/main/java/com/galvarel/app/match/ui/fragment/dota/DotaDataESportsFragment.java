/*
 * Hosts two data tabs in a ViewPager driven by a sliding tab strip, and both child fragments
 * receive this fragment's MatchInfo. getIntentData reads the MatchInfo from the arguments.
 * initView looks up the tab strip and pager, then builds the pages. initData, initVM, observeEvent
 * and setListener do nothing here.
 */
package com.galvarel.app.match.ui.fragment.dota;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;

@Route(path = "/E_MATCH/DOTA_DATA_FRAGMENT")
public class DotaDataESportsFragment extends BaseESportsFragment {
    private MatchInfo matchInfo;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private void initViewPager() {
        // Titles are matched to pages by position, so their order must follow the order in which
        // the fragments are added below.
        String[] strArr = {"历史交手", "近期数据"};
        List<Fragment> arrayList = new ArrayList<>();
        arrayList.add(DotaDataHistoryESportsFragment.newInstance(this.matchInfo));
        arrayList.add(DotaDataRecentESportsFragment.newInstance(this.matchInfo));
        this.viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), arrayList));
        // The tab strip takes its pages from the pager, so the pager's adapter must be set first.
        this.tabLayout.setViewPager(this.viewPager, strArr);
        this.tabLayout.setSnapOnTabClick(true);
        // Setting the limit to the page count keeps both pages alive, so switching tabs does not
        // rebuild them.
        this.viewPager.setOffscreenPageLimit(arrayList.size());
        ClickTracker.INSTANCE.bindTabLayout(this.tabLayout);
    }

    public static DotaDataESportsFragment newInstance(MatchInfo matchInfo) {
        DotaDataESportsFragment dotaDataESportsFragment = new DotaDataESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        dotaDataESportsFragment.setArguments(bundle);
        return dotaDataESportsFragment;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // A missing parcelable is replaced by an empty MatchInfo so the child fragments get an
        // object. If there are no arguments at all, matchInfo stays null.
        this.matchInfo = (MatchInfo) arguments.getParcelable("MATCH_INFO");
        if (this.matchInfo == null) {
            this.matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_dota_data;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initVM() {
    }

    @Override
    protected void initView() {
        this.tabLayout = (SlidingTabLayout) findView(R.id.stl_tabLayout);
        this.viewPager = (ViewPager) findView(R.id.vp_viewPager);
        // Must come after both findView calls, because initViewPager uses tabLayout and viewPager
        // directly.
        initViewPager();
    }

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void setListener() {
    }
}
