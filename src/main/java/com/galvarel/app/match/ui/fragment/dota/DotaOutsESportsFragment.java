/*
 * Builds one tab per battle of a match, each holding a sub-fragment chosen by the page type string
 * from the arguments. initData copies the match's battle ids into battleIdList and builds the
 * pager. The tab opened first is the one whose id equals the battleId argument; if none matches,
 * the match status decides between the last tab and the first. observeEvent listens for
 * "MATCH_TIME_REFRESH" and compares the stored ids with the match's current ids on a worker
 * thread. It rebuilds the pager on the UI thread only when they differ. The fragment supplies its
 * own placeholder view for the loading and empty pages.
 */
package com.galvarel.app.match.ui.fragment.dota;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsFragment;
import com.galvarel.app.match.model.MatchStatus;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.match.ui.fragment.cs.CsOutsSubESportsFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.JsonUtils2;
import unnamed.StringUtil;
import unnamed.ThreadTask;
import unnamed.TaskExecutor;
import unnamed.TimeFormatUtils;

@Route(path = "/E_MATCH/DOTA_OUTS_FRAGMENT")
public class DotaOutsESportsFragment extends BaseESportsFragment {
    /**
     * The battle id from the arguments; it only decides which tab is selected first.
     */
    private String battleId;
    private MatchInfo matchInfo;
    private String matchPageType;
    private PlaceholderView placeholderView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * titleList and fragmentList are cleared and refilled together on every rebuild, so index i in
     * each refers to the same battle.
     */
    private final List<String> titleList = new ArrayList<>();
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * A snapshot of the ids the current tabs were built from; observeEvent compares it with the
     * match's ids.
     */
    private final List<String> battleIdList = new ArrayList<>();

    /**
     * "KOG_OUTS" and "LOL_OUTS" reuse the Dota outs sub-fragment, and "LOL_BATTLE" reuses the Dota
     * battle one. An empty or unrecognised type returns null.
     */
    private Fragment getFragment(int pageIndex) {
        if (TextUtils.isEmpty(this.matchPageType)) {
            return null;
        }
        switch (this.matchPageType) {
            case "CS_OUTS":
                return CsOutsSubESportsFragment.newInstance(this.matchInfo, pageIndex);
            case "DOTA_BATTLE":
                return DotaBattleSubESportsFragment.newInstance(this.matchInfo, pageIndex);
            case "DOTA_OUTS":
                return DotaOutsSubESportsFragment.newInstance(this.matchInfo, pageIndex);
            case "KOG_OUTS":
                return DotaOutsSubESportsFragment.newInstance(this.matchInfo, pageIndex);
            case "LOL_BATTLE":
                return DotaBattleSubESportsFragment.newInstance(this.matchInfo, pageIndex);
            case "LOL_OUTS":
                return DotaOutsSubESportsFragment.newInstance(this.matchInfo, pageIndex);
            default:
                return null;
        }
    }

    private void initViewPager() {
        // With no battles, show the empty-match placeholder and hide the tabs.
        if (this.battleIdList == null || this.battleIdList.isEmpty()) {
            showPageEmptyMatch();
            this.tabLayout.setVisibility(View.GONE);
            return;
        }
        hidePageLoading();
        this.tabLayout.setVisibility(View.VISIBLE);
        this.titleList.clear();
        this.fragmentList.clear();
        // -1 means no battle id matched the battleId argument.
        int selectedIndex = -1;
        for (int index = 0; index < this.battleIdList.size(); index++) {
            // Titles are numbered from 1; for example, index 0 gets number 1, formatted by
            // TimeFormatUtils.formatNumber.
            this.titleList.add("第" + TimeFormatUtils.formatNumber(index + 1) + "局");
            Fragment fragment = getFragment(index);
            if (fragment != null) {
                this.fragmentList.add(fragment);
            }
            // If the same id appears twice, the later index overwrites the earlier one, so the
            // last match is selected.
            if (StringUtil.isEqual(this.battleId, this.battleIdList.get(index))) {
                selectedIndex = index;
            }
        }
        // Any null from getFragment makes the two counts differ. For example, an unknown type
        // gives 3 titles and 0 fragments, and the method stops here without setting an adapter.
        if (this.titleList.isEmpty() || this.fragmentList.isEmpty() || this.titleList.size() != this.fragmentList.size()) {
            return;
        }
        // Up to five tabs share the width equally; six or more are not forced to equal widths.
        if (this.titleList.size() <= 5) {
            this.tabLayout.setTabSpaceEqual(true);
        } else {
            this.tabLayout.setTabSpaceEqual(false);
        }
        // A new adapter is created on every rebuild, replacing the previous set of pages.
        this.viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), this.fragmentList));
        // Keeps every battle page alive, so switching between battles does not recreate them.
        this.viewPager.setOffscreenPageLimit(this.fragmentList.size());
        this.tabLayout.setViewPager(this.viewPager, this.titleList);
        this.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                ClickTracker.INSTANCE.trackTabSelect();
            }
        });
        MatchStatus matchStatusTypeOfValue = MatchStatus.typeOfValue(this.matchInfo.getStatus());
        if (selectedIndex == -1) {
            // With no match, a live, finished or cancelled match opens the last battle (index 2 of
            // 3), while any other status opens the first.
            this.viewPager.setCurrentItem((matchStatusTypeOfValue == MatchStatus.MATCHING || matchStatusTypeOfValue == MatchStatus.FINISH || matchStatusTypeOfValue == MatchStatus.CANCEL) ? this.fragmentList.size() - 1 : 0);
        } else {
            this.viewPager.setCurrentItem(selectedIndex);
        }
    }

    public static DotaOutsESportsFragment newInstance(MatchInfo matchInfo, String matchPageType, String battleId) {
        DotaOutsESportsFragment dotaOutsESportsFragment = new DotaOutsESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putString("MATCH_PAGE_TYPE", matchPageType);
        bundle.putString("MATCH_BATTLE_ID", battleId);
        dotaOutsESportsFragment.setArguments(bundle);
        return dotaOutsESportsFragment;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        this.matchInfo = (MatchInfo) arguments.getParcelable("MATCH_INFO");
        this.matchPageType = arguments.getString("MATCH_PAGE_TYPE");
        this.battleId = arguments.getString("MATCH_BATTLE_ID");
        // A missing MatchInfo is replaced with an empty one so later calls such as getStatus have
        // an object.
        if (this.matchInfo == null) {
            this.matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_dota_outs;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the view found in initView, so it is null before initView runs.
        return this.placeholderView;
    }

    @Override
    protected void initData() {
        // Without a page type, the battle ids are not copied and no tabs are built.
        if (TextUtils.isEmpty(this.matchPageType)) {
            return;
        }
        this.battleIdList.clear();
        this.battleIdList.addAll(this.matchInfo.getBattleIds());
        initViewPager();
    }

    @Override
    protected void initVM() {
    }

    @Override
    protected void initView() {
        this.tabLayout = (SlidingTabLayout) findView(R.id.stl_tabLayout);
        this.viewPager = (ViewPager) findView(R.id.vp_viewPager);
        this.placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
    }

    @Override
    protected void observeEvent() {
        // Rebuild the pages only when the battle id list has changed
        LiveEventBus.get("MATCH_TIME_REFRESH", Boolean.class).observe(this, refreshed -> TaskExecutor.execute(new ThreadTask<Boolean, Boolean>(Boolean.FALSE) {
            @Override
            public Boolean doInThread(Boolean param) {
                // The two lists are serialised to JSON and compared as strings, so the order of
                // ids matters as well as their values.
                boolean equals = TextUtils.equals(JsonUtils2.toJson(DotaOutsESportsFragment.this.battleIdList),
                        JsonUtils2.toJson(DotaOutsESportsFragment.this.matchInfo.getBattleIds()));
                if (!equals) {
                    DotaOutsESportsFragment.this.battleIdList.clear();
                    DotaOutsESportsFragment.this.battleIdList.addAll(DotaOutsESportsFragment.this.matchInfo.getBattleIds());
                }
                // Returns true when nothing changed; doInUIThread receives this value as
                // unchanged.
                return equals;
            }

            @Override
            public void doInUIThread(Boolean unchanged) {
                // Rebuilding only on change avoids recreating every battle page on each refresh
                // event.
                if (!unchanged) {
                    DotaOutsESportsFragment.this.initViewPager();
                }
            }
        }));
    }

    @Override
    protected void setListener() {
    }
}
