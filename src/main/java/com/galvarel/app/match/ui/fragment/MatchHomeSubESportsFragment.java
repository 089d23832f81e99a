/*
 * Hosts one match category as five tabs, each a MatchListESportsFragment for the same match type
 * and league. It also shows a badge with the count of collected matches. The arguments give the
 * match type code and the league id, with -1 when there is no league. initView builds the pager
 * and records the selected tab for getTabText. The badge is computed in initData and again on each
 * collection-count event for this match type, and a logout hides it. A page listener from outside
 * is attached now if the pager exists, or when the pager is built.
 */
package com.galvarel.app.match.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.data.MatchItem;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.CollectionMatchCache;
import unnamed.LogoutEvent;

/**
 * 赛事科目界面
 */
public class MatchHomeSubESportsFragment extends BaseESportsFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView attentionCountTv;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int matchType = 0;
    private int leagueId = -1;
    /**
     * Tab i shows the i-th fragment built in initViewPager. The status values passed there are 0,
     * 2, 1, 3, 4, so tabs 1 and 2 do not pass their own index.
     */
    private String[] titleArr = {"完整", "进行中", "赛程", "赛果", "关注"};
    /**
     * Written by the page listener and read by getTabText. It starts at 0, the first tab.
     */
    int mCurTabPosition = 0;

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MatchListESportsFragment.newInstance(matchType, 0, leagueId));
        fragments.add(MatchListESportsFragment.newInstance(matchType, 2, leagueId));
        fragments.add(MatchListESportsFragment.newInstance(matchType, 1, leagueId));
        fragments.add(MatchListESportsFragment.newInstance(matchType, 3, leagueId));
        fragments.add(MatchListESportsFragment.newInstance(matchType, 4, leagueId));
        CommonFragmentStateAdapter commonVpStateAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);

        viewPager.setAdapter(commonVpStateAdapter);
        // With five pages, a limit of five keeps every page alive instead of recreating it on
        // return.
        viewPager.setOffscreenPageLimit(fragments.size());//left reload when back

        //string数组绑定
        tabLayout.setViewPager(viewPager, titleArr);
        // With snap on, a tab click jumps straight to the page without scrolling through the pages
        // in between.
        tabLayout.setSnapOnTabClick(true);

        // A listener supplied before the view existed is attached here. setOnPageChangeListener
        // covers the other case.
        if (onPageChangeListener != null) {
            viewPager.addOnPageChangeListener(onPageChangeListener);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected index is kept; the scroll callbacks do nothing.
                mCurTabPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static MatchHomeSubESportsFragment newInstance(MatchEnum matchType, int leagueId) {

        Bundle args = new Bundle();
        args.putInt("matchType", matchType.code);
        args.putInt("leagueId", leagueId);
        MatchHomeSubESportsFragment fragment = new MatchHomeSubESportsFragment();
        fragment.setArguments(args);
        return fragment;

    }

    private void setCollectionNum() {
        // The badge view is null until initView runs, so an early call or event does nothing.
        if (attentionCountTv == null) {
            return;
        }
        List<MatchItem> collectedMatches = CollectionMatchCache.getInstance().getCollectedMatches(matchType);
        int size = collectedMatches.size();
        // With zero matches the badge becomes INVISIBLE and keeps its layout space. Above 99 it is
        // capped, so 150 shows "99".
        if (size == 0) {
            attentionCountTv.setVisibility(View.INVISIBLE);
        } else {
            if (size > 99) {
                attentionCountTv.setVisibility(View.VISIBLE);
                attentionCountTv.setText("99");
            } else {
                attentionCountTv.setVisibility(View.VISIBLE);
                attentionCountTv.setText(String.valueOf(collectedMatches.size()));
            }
        }
    }

    @Override
    protected void getIntentData() {

        Bundle arguments = getArguments();
        // With no arguments the defaults stay: match type 0 and league -1.
        if (arguments == null) {
            return;
        }
        int matchTypeCode = arguments.getInt("matchType");
        // -1 is used when the key is absent, and initView reads it to show or hide the settings
        // button.
        leagueId = arguments.getInt("leagueId", -1);
        matchType = matchTypeCode;

    }

    @Override
    protected void observeEvent() {
        // The channel name ends with the match type, so each category only hears its own count
        // changes. The Boolean is ignored and the count is re-read from the cache.
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + matchType, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        setCollectionNum();
                    }
                });

        //退出后隐藏关注数量
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent event) {
                        // Hides the badge only; the next count event or initData computes it
                        // again.
                        attentionCountTv.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @Override
    protected void setListener() {
        findViewById(R.id.tvSet).setOnClickListener(v -> {
            // The post carries only an empty string.
            LiveEventBus.get("MATCH_NOTICE_CONFIG", String.class).post("");
        });

    }

    @Override
    protected int getLayoutId() {

        return R.layout.match_fragment_sub;

    }

    @Override
    protected void initData() {
        setCollectionNum();
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.stl_match_sub_tab);
        viewPager = findView(R.id.vp_match_sub);
        attentionCountTv = findView(R.id.attentionCountTv);

        // The settings button is hidden when a league id is set and shown for the view with no
        // league.
        if (getLeagueId() != -1){
            findViewById(R.id.tvSet).setVisibility(View.INVISIBLE);
        } else{
            findViewById(R.id.tvSet).setVisibility(View.VISIBLE);
        }

        // Needs tabLayout and viewPager, found just above, and the matchType and leagueId read
        // from the arguments.
        initViewPager();

    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getTabText() {
        // Returns an empty string if the position is out of range.
        if (titleArr.length > mCurTabPosition) {
            return titleArr[mCurTabPosition];
        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, passing the tab layout to the tracker.
        ClickTracker.Companion.track(tabLayout);
    }
}
