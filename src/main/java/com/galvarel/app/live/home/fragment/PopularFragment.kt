/*
 * Shows popular anchors as one tab per AnchorGroup passed in through create, and each tab is
 * backed by an AnchorLiveFragment. bindEvent turns the "children" argument into matching titles
 * and fragments lists, then calls initViewPager, which binds both lists to the ViewPager and the
 * tab strip. A skin-change event on LiveEventBus reloads the tab indicator drawables, using the
 * same resources that initViewPager applies.
 */
package com.galvarel.app.live.home.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorGroup
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView
import com.galvarel.app.base.common.base.BaseRefreshFragment
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter
import com.galvarel.app.base.common.widget.ScoreInfoTabLayout
import com.galvarel.app.live.R
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.ClickTracker
import unnamed.ColorResolver

/**
 * 热门主播
 */
class PopularFragment : BaseRefreshFragment() {

    /**
     * Read from the "liveGroupId" argument, which create does not put, so it is null for instances
     * built through create.
     */
    private val liveGroupId: String? by lazy {
        arguments?.getString("liveGroupId")
    }
    /**
     * Deserialized from the "children" argument; if that argument is absent, the cast of null to a
     * non-null list throws on first access.
     */
    private val childrens: ArrayList<AnchorGroup> by lazy {
        arguments?.getSerializable("children") as ArrayList<AnchorGroup>
    }

    /**
     * Filled by bindEvent in step with titles, so index i of each list belongs to the same group.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val titles: ArrayList<String> = ArrayList()

    private val tabPopular: ScoreInfoTabLayout by lazy {
        findView(R.id.tab_popular)
    }
    private val vpPopular: ViewPager by lazy {
        findView(R.id.vp_popular)
    }

    override fun getLayoutId(): Int = R.layout.fragment_popular

    override fun enableLazyData(): Boolean = true

    override fun initVM() {
        super.initVM()
    }

    override fun bindEvent() {
        LiveEventBus.get("KEY_SKIN_CHANGE", String::class.java)
            .observe(this) {
                // 切换皮肤时通知改变页签指示颜色
                tabPopular.apply {
                    // A skin change reloads the same selected indicator, indicator_hot_select,
                    // that initViewPager starts with.
                    setGradientIndicatorDrawable(
                        ColorResolver.getDrawable(
                            this@PopularFragment.context,
                            R.drawable.indicator_hot_select
                        )
                    )
                    setUnSelectIndicatorDrawable(
                        ColorResolver.getDrawable(
                            this@PopularFragment.context,
                            R.drawable.indicator_hot_unselect
                        )
                    )
                }
            }
        // Each group adds its name as a tab title and a page built from its tournamentId, so three
        // groups give three tabs in the given order.
        childrens.forEach {
            titles.add(it.liveGroupName)
            fragments.add(AnchorLiveFragment.newInstance(it.tournamentId, false, ""))
        }
        initViewPager()
    }

    override fun initData() {

    }

    override fun initView() {

    }

    private fun initViewPager() {
        // With no groups the empty placeholder is shown, but the adapter is still attached below
        // with empty lists.
        if (titles.isEmpty()) {
            showPageEmpty()
        }
        val adapter =
            CommonFragmentStateAdapter(
                childFragmentManager,
                fragments,
                titles
            )
        vpPopular.adapter = adapter
        vpPopular.currentItem = 0
        // Keeps every page alive, so three groups give a limit of 3; with zero groups ViewPager
        // falls back to its minimum of 1.
        vpPopular.offscreenPageLimit = titles.size
        tabPopular.setViewPager(vpPopular)
        // Marks the first tab as selected so that the strip matches currentItem 0 from the start.
        tabPopular.onPageSelected(0)
        tabPopular.apply {
            setGradientIndicatorDrawable(
                ColorResolver.getDrawable(
                    this@PopularFragment.context,
                    R.drawable.indicator_hot_select
                )
            )
            setUnSelectIndicatorDrawable(
                ColorResolver.getDrawable(
                    this@PopularFragment.context,
                    R.drawable.indicator_hot_unselect
                )
            )
        }
        ClickTracker.trackClick(tabPopular)
    }

    override fun getPlaceholderView(): PlaceholderView {
        return findView(R.id.placeholder)
    }

    companion object {

        @JvmStatic
        fun create(children: ArrayList<AnchorGroup>): PopularFragment {
            val fragment = PopularFragment()
            val bundle = Bundle()
            // Stored under the key that childrens reads back.
            bundle.putSerializable("children", children)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(list: ArrayList<AnchorGroup>): PopularFragment {
            return create(list)
        }
    }

}
