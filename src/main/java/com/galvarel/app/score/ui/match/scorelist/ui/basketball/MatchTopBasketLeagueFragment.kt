/*
 * Hosts a league tab strip above a two-page pager: page 0 is a basketball index fragment and page
 * 1 a not-hot index fragment for a chosen league. initView reads the league list from TabEventHub
 * and binds the strip. initData then builds both pages and the adapter. Picking a tab stores the
 * league in TabEventHub.selectedLeague, switches pages, reloads the visible list and posts
 * LiveEventBus events. onResume rebuilds the strip when the hub flags a refresh, and getTabText
 * assembles a breadcrumb of the current tab path.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.basketball

import android.view.View
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galvarel.app.base.common.api.bean.ScoreLeagueTabBean
import com.galvarel.app.base.common.base.BaseFragment
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter
import com.galvarel.app.base.common.widget.viewpager.NoScrollViewPager
import com.galvarel.app.score.R
import com.galvarel.app.score.ui.match.scorelist.ui.BaseIndexFragment
import com.galvarel.app.score.ui.match.scorelist.ui.BaseScoreListFragment
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.ClickTracker
import unnamed.ListUtils
import unnamed.TabEventHub
import unnamed.NumberFormatUtils2

/**
 * 篮球比分联赛Fragment承载器 父亲
 */
class MatchTopBasketLeagueFragment : BaseFragment() {
    companion object {
        fun createFragment(): MatchTopBasketLeagueFragment {
            return MatchTopBasketLeagueFragment()
        }
    }

    var sTabLayoutLeague: SlidingTabLayout? = null
    var vpMatchContainer: NoScrollViewPager? = null
    var tabs: List<ScoreLeagueTabBean?>? = null
    /**
     * Page order is fixed: index 0 is the hot page and index 1 the not-hot page, and page
     * switching, getTabText and isCurLeagueTab all index this list by pager position.
     */
    val fragments = mutableListOf<Fragment>()
    var adapter: CommonFragmentStateAdapter? = null

    // 选择联赛后显示的 篮球Fragment
    var ballIndexNoHotFragment: BasketballNotHotIndexFragment? = null

    /**
     * Read again on every access, so tabs holds only the snapshot taken in setLeagueTab or
     * onResume.
     */
    private val titlesLeague: List<ScoreLeagueTabBean?>?
        get() = TabEventHub.instance.getLeagueTabs()

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_top_league
    }

    override fun initView() {
        sTabLayoutLeague = findView(R.id.sTabLayoutLeague) as SlidingTabLayout?
        vpMatchContainer = findView(R.id.vpMatchContainer) as NoScrollViewPager?
        setLeagueTab()
    }

    override fun initData() {
        fragments.add(BasketballIndexFragment.newInstance())
        ballIndexNoHotFragment = BasketballNotHotIndexFragment.newInstance()
        // Kept in a field as well so tab selection can reach the league page directly.
        fragments.add(ballIndexNoHotFragment!!)
        adapter = CommonFragmentStateAdapter(childFragmentManager, fragments)
        vpMatchContainer?.setAdapter(adapter)
        showWithHotFragment()
    }

    override fun bindEvent() {
    }

    private fun setLeagueTab() {
        tabs = titlesLeague
        // A null or empty list hides the strip, but the listener below is still attached.
        if (ListUtils.isEmpty(tabs)) {
            sTabLayoutLeague?.setVisibility(View.GONE)
        } else {
            sTabLayoutLeague?.setVisibility(View.VISIBLE)
            sTabLayoutLeague?.setTitles(TabEventHub.instance.getLeagueTitles(tabs))
        }
        sTabLayoutLeague?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                // The first tab returns to the hot page and tells that page to update its match
                // filter button.
                if (position == 0) {
                    showWithHotFragment()
                    val firstFragment = ListUtils.get(fragments, 0)
                    if (firstFragment is BaseIndexFragment) {
                        firstFragment.notifyByTabChangeToIvMatchFilter()
                    }
                } else {
                    LiveEventBus
                        .get<Boolean>("key_hide_filter_button")
                        .post(false)
                    // The position indexes tabs directly, so titles must line up one-to-one with
                    // tabs. A null list or null entry returns here, after the hide-filter event
                    // was already posted, so no league is stored and the toast event at the end is
                    // skipped.
                    val leagueTabs = tabs ?: return
                    val selected = leagueTabs[position] ?: return
                    TabEventHub.instance.selectedLeague.value = selected
                    showNoHotFragment()
                    // If the not-hot page's current child is not a BaseScoreListFragment, no
                    // reload happens.
                    val baseScoreListFragment =
                        ballIndexNoHotFragment?.getCurFragment() as? BaseScoreListFragment
                    baseScoreListFragment?.refreshData(RefreshType.TAB_LOADING)
                    ballIndexNoHotFragment?.notifyByTabChangeToIvMatchFilter()
                }
                LiveEventBus.get<Boolean>("KEY_SCORE_FOOT_BASKET_TOAST").post(true)
            }
        })
    }

    /**
     * 选择联赛后显示的Fragment
     */
    private fun showNoHotFragment() {
        // Switches to the league page only while the pager has child views attached.
        if (vpMatchContainer!!.childCount > 0) {
            vpMatchContainer?.setCurrentItem(1)
        }
    }

    /**
     * 显示下标0的热门Fragment
     */
    private fun showWithHotFragment() {
        vpMatchContainer?.currentItem = 0
    }

    // 拼接当前tab路径文本
    fun getTabText(): String? {
        // 空白
        if (sTabLayoutLeague == null) return ""
        // The path always starts with the basketball root label.
        val list = mutableListOf<String?>("篮球")
        // When the strip is visible, its selected title is added before the child page's own tab
        // text. Otherwise only the child page's text follows the root.
        if (sTabLayoutLeague != null && sTabLayoutLeague?.visibility == View.VISIBLE) {
            // 第一层tab
            val indexTab = sTabLayoutLeague?.currentTab
            val firstTab = sTabLayoutLeague?.getTitleView(indexTab!!)?.text
            list.add(firstTab.toString())
            // 第二层fragment
            val currentItem = vpMatchContainer?.currentItem
            (fragments[currentItem!!] as? BaseIndexFragment)?.getTabText()?.let { list.add(it) }
        } else {
            val currentItem = vpMatchContainer?.currentItem
            (fragments[currentItem!!] as? BaseIndexFragment)?.getTabText()?.let { list.add(it) }
        }
        val join = NumberFormatUtils2.join(tabLink, list)
        return join
    }

    /**
     * Separator passed to NumberFormatUtils2.join when the breadcrumb is built.
     */
    var tabLink: String = "-"

    fun isCurLeagueTab(): Boolean {
        // True only when the strip is visible and the pager is showing the not-hot league page.
        return if (sTabLayoutLeague?.visibility == View.VISIBLE) {
            fragments[vpMatchContainer!!.currentItem] is BasketballNotHotIndexFragment
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        ClickTracker.trackView(sTabLayoutLeague)
        val tabEventHub = TabEventHub.instance
        val dataChanged = tabEventHub.isNeedRefresh()
        if (dataChanged) {
            // The flag is cleared before rebuilding, so one change in the hub causes one rebuild.
            tabEventHub.setNeedRefresh(false)
            // A null adapter means initData has not run, so the refresh is skipped.
            if (adapter != null) {
                tabs = titlesLeague
                if (ListUtils.isEmpty(tabs)) {
                    sTabLayoutLeague?.setVisibility(View.GONE)
                } else {
                    sTabLayoutLeague?.setVisibility(View.VISIBLE)
                    sTabLayoutLeague?.setTitles(tabEventHub.getLeagueTitles(tabs))
                    // Resetting the strip to tab 0 matches the pager reset below, keeping the
                    // selected tab and the shown page in step.
                    sTabLayoutLeague!!.currentTab = 0
                }
                vpMatchContainer?.currentItem = 0
            }
        }
    }
}
