/*
 * Hosts the football section: a league tab strip above a pager with two fixed pages. Page 0 is the
 * index with the hot tab; page 1 is the league variant without it. Picking strip position 0 shows
 * page 0; any other position shows page 1. Each pick publishes the chosen league through
 * TabEventHub and refreshes the visible inner list. Leagues come from TabEventHub, and its
 * need-refresh flag, checked in onResume, rebuilds the strip. A stored preference decides when a
 * two-step guide is shown.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.football;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvarel.app.base.common.api.bean.ScoreLeagueTabBean;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.widget.viewpager.NoScrollViewPager;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.GuideBuilder;
import unnamed.GuideComponent;
import unnamed.GuideListener;
import unnamed.ListUtils;
import unnamed.TabEventHub;
import unnamed.SpUtil;

public class MatchTopFootballLeagueFragment extends BaseFragment {

    private SlidingTabLayout sTabLayoutLeague;
    private NoScrollViewPager vpMatchContainer;
    /**
     * Order is fixed by initData: index 0 with the hot tab, index 1 without it. The pager item
     * number is used as an index into this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept as a field so the select listener can map a tab position back to its league bean after
     * the strip is rebuilt.
     */
    private List<ScoreLeagueTabBean> tabs;
    private CommonFragmentStateAdapter adapter;
    String tabLink = "-";

    public static MatchTopFootballLeagueFragment newInstance() {
        return new MatchTopFootballLeagueFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_top_league;
    }

    @Override
    protected void initView() {
        sTabLayoutLeague = getView().findViewById(R.id.sTabLayoutLeague);
        vpMatchContainer = getView().findViewById(R.id.vpMatchContainer);
    }

    /**
     * Joins the parts with tabLink. With the strip visible, selected league X and inner text Y,
     * the result is "足球-X-Y". With the strip hidden it is "足球-Y". Before initView it is "".
     */
    public String getTabText() {
        List<String> texts = new ArrayList<>();
        texts.add("足球");

        if (sTabLayoutLeague == null) return "";
        if (sTabLayoutLeague.getVisibility() == View.VISIBLE) {
            int currentTab = sTabLayoutLeague.getCurrentTab();
            TextView leagueTextView = sTabLayoutLeague.getTitleView(currentTab);
            String league = leagueTextView.getText().toString();
            texts.add(league);
            int currentItem = vpMatchContainer.getCurrentItem();
            Fragment fragment = fragments.get(currentItem);
            // Both pages extend FootballIndexFragment, so either one adds its own tab text.
            if (fragment instanceof FootballIndexFragment) {
                FootballIndexFragment hotFragment = (FootballIndexFragment) fragment;
                texts.add(hotFragment.getTabText());
            }
        } else {
            int currentItem = vpMatchContainer.getCurrentItem();
            Fragment fragment = fragments.get(currentItem);
            if (fragment instanceof FootballIndexFragment) {
                FootballIndexFragment hotFragment = (FootballIndexFragment) fragment;
                texts.add(hotFragment.getTabText());
            }

        }
        return String.join(tabLink, texts);
    }

    @Override
    protected void initData() {
        // The flag is cleared because the strip is built right below; otherwise the first onResume
        // would rebuild it a second time.
        TabEventHub.instance.setNeedRefresh(false);
        fragments.add(FootballIndexFragment.newInstance());
        fragments.add(FootBallIndexNoHotFragment.newInstance());
        adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        // The adapter must be set before showWithHotFragment and setLeagueTab, which move the
        // pager.
        vpMatchContainer.setAdapter(adapter);

        showWithHotFragment();
        setLeagueTab();
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * With no league tabs the strip is hidden and only the pager shows. Otherwise titles come from
     * TabEventHub and a new listener is attached each time.
     */
    private void setLeagueTab() {
        tabs = getTitlesLeague();
        if (ListUtils.isEmpty(tabs)) {
            sTabLayoutLeague.setVisibility(View.GONE);
            sTabLayoutLeague.getDrawingCache();
        } else {
            sTabLayoutLeague.setVisibility(View.VISIBLE);
            sTabLayoutLeague.setTitles(TabEventHub.instance.getLeagueTitles(tabs));
            sTabLayoutLeague.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    ScoreLeagueTabBean bean = tabs.get(position);
                    // The selected league is published before the page switch, so observers
                    // already hold the new league when the refresh below runs.
                    TabEventHub.instance.getSelectedLeague().setValue(bean);
                    Fragment curFragment = null;
                    if (position == 0) {
                        showWithHotFragment();
                        Fragment fragment = ListUtils.get(fragments, 0);
                        if (fragment instanceof BaseIndexFragment) {
                            BaseIndexFragment indexFragment = (BaseIndexFragment) fragment;
                            indexFragment.notifyByTabChangeToIvMatchFilter();
                            curFragment = indexFragment.getCurFragment();
                        }
                    } else {
                        // Leaving the first position posts false on the hide-filter key before
                        // moving to page 1.
                        LiveEventBus.get("key_hide_filter_button").post(false);
                        showNoHotFragment();
                        Fragment fragment = ListUtils.get(fragments, 1);
                        if (fragment instanceof BaseIndexFragment) {
                            BaseIndexFragment footballIndexNoHotFragment = ((BaseIndexFragment) fragment);
                            footballIndexNoHotFragment.notifyByTabChangeToIvMatchFilter();
                            curFragment = ((FootBallIndexNoHotFragment) footballIndexNoHotFragment).getCurFragment();
                        }
                    }
                    // The visible inner list of the chosen page is refreshed with TAB_LOADING. A
                    // null or other fragment type is skipped.
                    if (curFragment instanceof BaseScoreListFragment) {
                        ((BaseScoreListFragment) curFragment).refreshData(RefreshType.TAB_LOADING);
                    }
                    LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").post(true);
                }
                @Override
                public void onTabReselect(int position) {
                }
            });
        }
    }

    private List<ScoreLeagueTabBean> getTitlesLeague() {
        return TabEventHub.instance.getLeagueTabs();
    }


    private void showNoHotFragment() {
        // The switch to page 1 only happens once the pager has child views.
        if (vpMatchContainer.getChildCount() > 0) {
            vpMatchContainer.setCurrentItem(1);
        }
    }

    private void showWithHotFragment() {
        vpMatchContainer.setCurrentItem(0);
    }


    @Override
    public void onResume() {
        super.onResume();
        checkLeagueGuide();
        ClickTracker.instance.trackView(sTabLayoutLeague);
        // When flagged, strip titles are rebuilt and both the strip and the pager go back to the
        // first tab. The select listener is attached along with the titles.
        if (TabEventHub.instance.isNeedRefresh()) {
            TabEventHub.instance.setNeedRefresh(false);

            // A null adapter means initData has not run yet; in that case setLeagueTab is left to
            // initData.
            if (adapter != null){
                setLeagueTab();
                sTabLayoutLeague.setCurrentTab(0);
                vpMatchContainer.setCurrentItem(0);
            }
        }
    }

    private void checkLeagueGuide() {
        // The stored value defaults to true, so the guide shows only after something else has
        // stored false. It is set back to true first, so it shows once.
        if (SpUtil.getBoolean("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB", true)) {
            return;
        }
        SpUtil.putBoolean("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB", true);

        GuideBuilder.from(getActivity()).setKey("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB")
                .setShowOnce(true)
                .setListener(new GuideListener() {
                    @Override
                    public void onShow(Controller controller) {

                    }

                    @Override
                    public void onDismiss(Controller controller) {
                        // The second step points at the first page's tab view; if that view is not
                        // there, the guide ends after the first step.
                        if (getFirstFragmentTabView() == null) {
                            return;
                        }
                        GuideBuilder.from(getActivity()).setKey("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB")
                                .setShowOnce(true)
                                .addController(GuidePage.newInstance().addHighLight(getFirstFragmentTabView(), new GuideComponent(R.layout.view_guide_five_league_tab_2, 80, 30)))
                                .show();
                    }
                })
                .addController(GuidePage.newInstance().addHighLight(sTabLayoutLeague, new GuideComponent(R.layout.view_guide_five_league_tab, 80, 30)))
                .show();

    }

    /**
     * Returns null when page 0 is not a BaseIndexFragment.
     */
    private View getFirstFragmentTabView() {
        Fragment fragment = ListUtils.get(fragments, 0);
        if (fragment instanceof BaseIndexFragment) {
            return ((BaseIndexFragment) fragment).getTabView();
        }
        return null;
    }

    /**
     * True only when the league strip is visible and the pager is on the page without the hot tab.
     */
    public boolean isCurLeagueTab() {
        return sTabLayoutLeague != null
                && sTabLayoutLeague.getVisibility() == View.VISIBLE
                && fragments.get(vpMatchContainer.getCurrentItem()) instanceof FootBallIndexNoHotFragment;
    }
}
