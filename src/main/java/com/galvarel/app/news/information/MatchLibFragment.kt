/*
 * Shows a sports match library screen inside one refreshable fragment. The top part is a header
 * view added to a sticky expandable list, and the groups below it are the tournaments for the
 * chosen sport and region or e-sport game. MatchLibVM loads every piece of data and publishes it
 * through observers. Those observers fill the followed-tournament grid (dragAdapter), the
 * nearby-matches grid (nearMatchAdapter) and the expandable groups (expandAdapter). The followed
 * grid and the group checkboxes share the follow state through flowMap, the isFollow flags and the
 * edit mode. Edits made in the grid are saved or dropped through a confirm dialog when the user
 * leaves edit mode.
 */
package com.galvarel.app.news.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvarel.app.base.baselib.api.HotScheduleManager
import com.galvarel.app.base.baselib.api.MatchLibSubTabAdapter
import com.galvarel.app.base.baselib.api.MatchLibTabAdapter
import com.galvarel.app.base.baselib.api.MatchLibVM
import com.galvarel.app.base.baselib.api.data.LeagueAttentionEvent
import com.galvarel.app.base.baselib.data.MatchEnum
import com.galvarel.app.base.baselib.data.UserInfo
import com.galvarel.app.base.baselib.widget.StickyExpandListview
import com.galvarel.app.base.baselib.widget.drag.ItemDragHelperCallback
import com.galvarel.app.base.baselib.widget.drag.MatchDragAdapter
import com.galvarel.app.base.baselib.widget.drag.MatchLib
import com.galvarel.app.base.baselib.widget.drag.MatchLibExpandAdapter
import com.galvarel.app.base.baselib.widget.drag.NearMatchAdapter
import com.galvarel.app.base.baselib.widget.drag.OnDragAdapterListener
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView
import com.galvarel.app.base.common.base.BaseRefreshFragment
import com.galvarel.app.base.common.widget.BaseListAdapter
import com.galvarel.app.base.common.widget.CommonTitleBar
import com.galvarel.app.base.common.widget.TabSelector
import com.galvarel.app.news.R
import com.jeremyliao.liveeventbus.LiveEventBus
import unnamed.AppInitHelper
import unnamed.ClickTracker
import unnamed.ColorResolver
import unnamed.ConfirmDialog2
import unnamed.DensityUtils
import unnamed.GameTypeSwitch
import unnamed.LiveRoomNavigator
import unnamed.LogoutEvent
import unnamed.MatchDetailNavigator
import unnamed.MatchDetailParams
import unnamed.RecyclerLayoutUtil
import com.galdanex.sports1.base.ScreenUtils
import unnamed.TaskExecutor
import unnamed.UserManager

class MatchLibFragment : BaseRefreshFragment() {

    private var rl_tips: RelativeLayout? = null
    private var rl_rv_head: RelativeLayout? = null
    private var tabGameTypeAdapter: MatchLibTabAdapter? = null
    private var tabCountryAdapter: MatchLibSubTabAdapter? = null
    private var tabGameTypeSelector: TabSelector<MatchLibSubTabAdapter.SelectorBean>? = null
    private var tabCountrySelector: RecyclerView? = null
    private var tabESportTypeAdapter: BaseListAdapter<String>? = null
    private var recyclerView_match_near: RecyclerView? = null
    private var nearMatchAdapter: NearMatchAdapter? = null
    private var dragRecyclerView: RecyclerView? = null
    /**
     * Holds the followed tournaments, which can be reordered by drag. Items are added from the
     * group checkboxes and removed by their delete icon, and the list is capped at 30 entries.
     */
    var dragAdapter: MatchDragAdapter? = null
    /**
     * Adapter for the expandable groups under the header. Each group's children carry an isFollow
     * flag that is kept in step with the dragAdapter contents.
     */
    var expandAdapter: MatchLibExpandAdapter? = null
    /**
     * View model supplying all loaded data, the follow comparisons (findById, isChanged,
     * compareData, isDefaultMatch) and the save calls.
     */
    var mPresenter: MatchLibVM? = null
    private var commonTitleBar: CommonTitleBar? = null
    private var placeholderView: PlaceholderView? = null
    private var headView: View? = null
    private var ll_sjpm: View? = null
    private var tv_down: TextView? = null
    private var iv_edit: ImageView? = null
    /**
     * True while the followed grid is in edit mode. The long-press handler, both edit buttons and
     * initData change it, and isEdit(Boolean) mirrors it into the icons and the group expansion.
     */
    private var isEdit = false
    /**
     * Created on first use by showDialog and reused after that, so a second tap while the dialog
     * is open does not stack another listener-bound instance.
     */
    private var choiceDialog: ConfirmDialog2? = null

    /**
     * True when the top tab at position 2 is selected. The sub tabs and the group taps then follow
     * the e-sport path instead of the region path.
     */
    private var isSelectedESport = false
    /**
     * Fixed at 1, so initHead always takes the tab-0 branch.
     */
    private val sportType: Int = 1 //足球（类型1）、篮球（类型2）、电竞（类型-2）
    /**
     * Sport code for the first nearby-match request in initView. Later requests pass "1" or "2"
     * directly from the tv_zq and tv_lq taps.
     */
    private val sportId = "1"
    private var expandListview: StickyExpandListview? = null

    private var layoutFiFa: ViewGroup? = null
    private var layoutClube: ViewGroup? = null
    private var layoutFiba: ViewGroup? = null
    private var layoutEsport: ViewGroup? = null
    private var subPlaceholderView: PlaceholderView? = null
    /**
     * Index of the selected sub tab, passed with the top-tab position to getLibGroup. It is set to
     * 1 or 3 on a football or basketball tab switch and to 0 on an e-sport switch.
     */
    private var subIndex = 0

    //查看更多
    private var iv_xiala: ImageView? = null
    private var tv_near: TextView? = null
    private var tv_focus: TextView? = null
    private var rl_attention_bottom: RelativeLayout? = null
    private var titlebg: View? = null
    private var tv_zq: TextView? = null
    private var tv_lq: TextView? = null
    /**
     * Last nearby-match list, padded to at least 9 entries by the observer. Expand and collapse
     * re-slice it without reloading.
     */
    private var matchLibs: List<MatchLib>? = null

    private var isExpand = true //默认展开
    private var iv_xiala_hotpoint_2: FrameLayout? = null
    private var iv_xiala2: ImageView? = null
    private var isExpand_gz = true //默认展开 我的关注

    /**
     * Last loaded followed-tournament list. The collapse toggle re-slices it, and it is saved in
     * preference to the adapter data when not null.
     */
    private var matchLibs_gz: List<MatchLib>? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Followed tournaments whose isEdit is true, keyed by tournamentId. Group data checks it to
     * preset every checkbox.
     */
    private var flowMap: Map<Long, MatchLib>? = null

    /**
     * Wires the header's followed grid, edit buttons and sport/region tab strips. It must run
     * after headView is inflated, because several lookups use headView!!.
     */
    private fun initHead() {
        iv_edit = headView?.findViewById(R.id.iv_edit)
        tv_down = headView?.findViewById(R.id.tv_down)
        subPlaceholderView = headView?.findViewById(R.id.sub_placeholder)
        val lp = subPlaceholderView?.layoutParams
        // Gives the empty/error view two thirds of the screen height, for example 1280 px on a
        // 1920 px screen, so it fills the list area under the tabs.
        lp?.height = ScreenUtils.getScreenHeight(context) * 2 / 3
        subPlaceholderView?.layoutParams = lp
        // Starts with the edit icon shown and the done text hidden. Because expandAdapter is still
        // null at this point, no groups are touched.
        isEdit(false)
        dragRecyclerView = headView!!.findViewById(R.id.recyclerView_head)
        rl_rv_head = headView!!.findViewById(R.id.rl_rv_head)
        rl_tips = headView?.findViewById(R.id.rl_login_tips)
        headView?.findViewById<View>(R.id.tv_login)?.setOnClickListener(this)

        //-----------------头----------------------------Start
        tabCountrySelector = headView!!.findViewById(R.id.tab_selector)
        tabGameTypeSelector = headView!!.findViewById(R.id.tab_match)
        layoutFiFa = headView!!.findViewById(R.id.layout_fifa)
        layoutClube = headView!!.findViewById(R.id.rl_club)
        layoutFiba = headView!!.findViewById(R.id.rl_fiba)
        headView?.findViewById<View>(R.id.iv_sjpm)?.setOnClickListener(this)
        layoutEsport = headView!!.findViewById(R.id.rl_esport_rank)
        dragRecyclerView?.layoutManager = GridLayoutManager(context, 3)
        val callback = ItemDragHelperCallback()
        // The helper performs the drag-to-reorder in the three-column grid. Drags begin only from
        // the adapter callbacks below.
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(dragRecyclerView)
        dragAdapter = MatchDragAdapter(context)
        dragAdapter!!.setEditMode(isEdit)
        dragAdapter?.setDragAdapterListener(object : OnDragAdapterListener() {
            // A long press switches both adapters into edit mode and starts dragging at once. It
            // then sets the flag and updates the icons and groups, so the done button appears
            // without a separate tap.
            override fun onLongPress(viewHolder: BaseViewHolder, position: Int) {
                updateEditMode(true)
                if (itemTouchHelper != null) {
                    itemTouchHelper!!.startDrag(viewHolder)
                }
                isEdit = true
                isEdit(isEdit)
            }

            // A plain press only starts a drag. Whether the adapter sends it outside edit mode
            // depends on MatchDragAdapter.
            override fun onPress(viewHolder: BaseViewHolder, position: Int) {
                if (itemTouchHelper != null) {
                    itemTouchHelper!!.startDrag(viewHolder)
                }
            }
        })
        dragRecyclerView?.adapter = dragAdapter
        tabGameTypeAdapter = MatchLibTabAdapter()
        tabGameTypeAdapter!!.setData(createGameTypeTab())
        tabGameTypeSelector?.setAdapter(tabGameTypeAdapter)
        // Picks the initial top tab from sportType: 2 selects index 1, -2 selects index 2 and
        // anything else selects 0.
        if (sportType == 2) {
            tabGameTypeSelector?.setSelectItem(1)
        } else if (sportType == -2) {
            tabGameTypeSelector?.setSelectItem(2)
        } else {
            tabGameTypeSelector?.setSelectItem(0)
        }
        tabCountryAdapter = MatchLibSubTabAdapter()
        tabCountrySelector?.layoutManager = RecyclerLayoutUtil.horizontalLayoutManager(context)
        tabCountrySelector?.adapter = tabCountryAdapter
        // The region tabs are loaded with the first entry marked selected, whereas tab switches in
        // bindEvent select index 1 or 3.
        tabCountryAdapter?.setNewData(createCountryTab())
        //-----------------头----------------------------End
    }

    //初始化查看更多
    private fun initNearMatch() {
        recyclerView_match_near = headView?.findViewById(R.id.recyclerView_match_near)
        nearMatchAdapter = NearMatchAdapter(ArrayList())
        // Three columns, so the collapsed three-item view is exactly one row and the expanded
        // nine-item view is three rows.
        recyclerView_match_near?.layoutManager = RecyclerLayoutUtil.gridLayoutManager(
            context, 3
        )
        tv_near = headView?.findViewById(R.id.tv_near)
        tv_focus = headView?.findViewById(R.id.tv_focus)
        rl_attention_bottom = headView?.findViewById(R.id.rl_attention_bottom)
        iv_xiala_hotpoint_2 = headView?.findViewById(R.id.iv_xiala_hotpoint_2)
        tv_near?.setOnClickListener(this)
        tv_focus?.setOnClickListener(this)
        titlebg = headView?.findViewById(R.id.title_bg_2)
        iv_xiala = headView?.findViewById(R.id.iv_xiala)
        iv_xiala2 = headView?.findViewById(R.id.iv_xiala_2)
        recyclerView_match_near?.adapter = nearMatchAdapter
        tv_zq = headView?.findViewById(R.id.tv_zq)
        tv_zq?.setOnClickListener(this)
        tv_lq = headView?.findViewById(R.id.tv_lq)
        tv_lq?.setOnClickListener(this)
        headView?.findViewById<View>(R.id.iv_xiala_hotpoint)?.setOnClickListener(this)
        iv_xiala_hotpoint_2?.setOnClickListener(this)
    }

    /**
     * Swaps the edit icon and the done text. While editing it expands every group so the
     * checkboxes can be reached, and otherwise it collapses them all. The group count comes from
     * the adapter data and is 0 when the adapter is null.
     */
    private fun isEdit(isEdit: Boolean) {
        if (isEdit) {
            iv_edit?.setVisibility(View.GONE)
            tv_down?.setVisibility(View.VISIBLE)
        } else {
            iv_edit?.setVisibility(View.VISIBLE)
            tv_down?.setVisibility(View.GONE)
        }
        val groupCount = expandAdapter?.getData()?.size?:0
        for (i in 0 until groupCount) {
            if (isEdit) {
                expandListview?.expandGroup(i)
            } else {
                expandListview?.collapseGroup(i)
            }
        }

    }

    override fun initVM() {
        mPresenter = getViewModel(MatchLibVM::class.java)
    }

    /**
     * Inflates the header against the list without attaching it, so that ListView.addHeaderView
     * can own it. initHead runs before the adapter is set, and initNearMatch runs before the
     * ClickTracker calls because those use tv_near!!.
     */
    override fun initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar)
        expandListview = findViewById(R.id.list_view)
        headView = LayoutInflater.from(context).inflate(R.layout.head_match_data_layout, expandListview, false)
        ll_sjpm = headView?.findViewById(R.id.ll_sjpm)
        placeholderView = findViewById(R.id.placeholder)
        val padding = resources.getDimension(R.dimen.dp_14).toInt()
        // Trims the title bar's right image button padding. With a 14dp dimension at 3x density,
        // 42 px becomes 42, 42, 33, 42, because (42*0.8f).toInt() truncates 33.6.
        commonTitleBar?.getRightImageButton()?.setPadding(padding,padding,(padding*0.8f).toInt(),padding)
        initHead()
        val listViewHeight = (expandListview as ListView?)
        listViewHeight?.addHeaderView(headView)
        // Sets the pinned group row that StickyExpandListview shows while scrolling.
        expandListview?.setHeaderView(LayoutInflater.from(context).inflate(R.layout.item_match_lib_group_outside,expandListview,false))
        expandAdapter = MatchLibExpandAdapter(expandListview)
        expandListview?.setAdapter(expandAdapter)
        initNearMatch()
        // Loads the nearby matches for sportId once here. initData does not repeat it, so a retry
        // or login refresh leaves that grid as it is.
        mPresenter!!.getNearMatch(sportId)
        ClickTracker.register(tv_near!!)
        ClickTracker.register(tv_focus!!)
    }

    /**
     * Reloads the followed list and the groups for the current tabs. The two requests are answered
     * by the myHotMatchData and libGroupData observers. Edit mode is reset, and the edit icon
     * shows only for a logged-in user.
     */
    override fun initData() {
        showPageLoading()
        mPresenter!!.getMyHotMatch()
        // Uses tab 0 when the adapter is not yet set, and the current subIndex for the region or
        // game.
        mPresenter!!.getLibGroup(tabGameTypeAdapter?.selectPosition?:0, subIndex)
        isEdit = false
        if (UserManager.isLogin()) {
            iv_edit?.visibility = View.VISIBLE
        } else {
            iv_edit?.visibility = View.GONE
            tv_down?.visibility = View.GONE
        }
        reloadTips()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_match_data_layout
    }

    /**
     * Registers every click listener, observer and event subscriber. It dereferences header views
     * and mPresenter with !!, so initView and initVM must already have run.
     */
    override fun bindEvent() {
        placeholderView!!.setPageErrorRetryListener { view -> initData() }
        commonTitleBar!!.setListener { view, action, extra ->

        }
        // The icon and the done text share one toggle. Leaving edit mode goes through showDialog,
        // which either exits straight away or asks whether to save.
        iv_edit!!.setOnClickListener{
            isEdit = !isEdit
            isEdit(isEdit)
            updateEditMode(isEdit)
            if (!isEdit) {
                showDialog()
            }
        }
        tv_down?.setOnClickListener{
            isEdit = !isEdit
            isEdit(isEdit)
            updateEditMode(isEdit)
            if (!isEdit) {
                showDialog()
            }
        }
        // The three ranking entries open the same route and differ only by the "type" extra: 2, 1
        // and 3.
        layoutFiFa!!.setOnClickListener {
            ARouter.getInstance()
                .build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", 2)
                .navigation(mContext)
        }
        layoutClube!!.setOnClickListener {
            ARouter.getInstance()
                .build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", 1)
                .navigation(mContext)
        }
        layoutFiba!!.setOnClickListener {
            ARouter.getInstance()
                .build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", 3)
                .navigation(mContext)
        }
        layoutEsport!!.setOnClickListener { LiveRoomNavigator.toESportRank(activity) }
        // Followed list result. The list is kept and flowMap is rebuilt before the grid is filled,
        // so later group results see the current follow state.
        mPresenter!!.myHotMatchData.observe(
            this
        ) { mt ->
            hidePageLoading()
            if (mt.isSuccess()) {
                matchLibs_gz = mt.getData()
                flowMap = matchLibs_gz?.filter { it.isEdit }?.associateBy({it.tournamentId},{it})
                if (isExpand_gz) {
                    dragAdapter?.setNewData(matchLibs_gz)
                } else {
                    // When collapsed, for example, five followed items show only the first three,
                    // and two items show both.
                    if ((matchLibs_gz?.size ?: 0) >= 3) {
                        dragAdapter?.setNewData(matchLibs_gz?.subList(0, 3))
                    } else {
                        dragAdapter?.setNewData(matchLibs_gz)
                    }
                }


            } else {
                showPageError(mt.getMsg())
            }
        }
        // Nearby-match result. A null list or an adapter that is not set is ignored.
        mPresenter!!.myNearMatchData.observe(
            this
        ) { matchLibs ->
            if (nearMatchAdapter == null || matchLibs == null) {
                return@observe
            }
            // Pads the list with isEmpty placeholders up to 9, for example 5 matches plus 4
            // empties. This mutates the observed list and makes the nine-item subList valid.
            if (matchLibs.size < 9) {
                for (i in 1..9 - matchLibs.size) {
                    val empty = MatchLib()
                    empty.isEmpty = true
                    matchLibs.add(empty)
                }
            }
            // Kept so the expand toggle in onClick can re-slice without a request.
            this@MatchLibFragment.matchLibs = matchLibs
            if (isExpand) {
                nearMatchAdapter?.setNewData(matchLibs.subList(0, 9)) //只展示9场比赛
            } else {
                if (matchLibs.size >= 3) {
                    nearMatchAdapter?.setNewData(matchLibs.subList(0, 3)) //只展示3场比赛
                } else {
                    nearMatchAdapter?.setNewData(matchLibs.subList(0, 9)) //只展示9场比赛
                }

            }
            nearMatchAdapter?.notifyDataSetChanged()
        }
        // Save result. Only on success does the view model get the saved list as its new baseline
        // (updateOriginFollow), and only then is the local cache written. Edit mode is left only
        // on success.
        mPresenter!!.saveLibData.observe(
            this
        ) { mt ->
            hideDialogLoading()
            if (mt.isSuccess()) {
                updateEditMode(false)
                showToastMsgLong("操作成功")
                mPresenter!!.updateOriginFollow(matchLibs_gz ?: dragAdapter!!.data)
                HotScheduleManager.saveSelectCache(matchLibs_gz ?: dragAdapter!!.data)
            } else {
                showToastMsgLong("操作失败")
            }
        }
        // Top tab change. Position 2 swaps the sub tabs to the open e-sport games and loads the
        // first one. Positions 0 and 1 restore the region tabs and load group 1 or 3 respectively.
        tabGameTypeSelector!!.setOnItemClickListener(object : TabSelector.OnItemClickListener<MatchLibSubTabAdapter.SelectorBean>() {
            override fun onItemClick(item: MatchLibSubTabAdapter.SelectorBean, position: Int) {
                ClickTracker.trackClick()
                showDialogLoading()
                tabGameTypeAdapter!!.selected(position)
                if (position == 2) { //电竞
                    isSelectedESport = true
                    tabCountryAdapter?.setNewData(createESportGameTypeTab())
                    subIndex = 0
                    // With no e-sport game open, getItem(0) is null and the empty name falls
                    // through to the KOG code in getESportGameType. The current followed list is
                    // passed along with the request.
                    mPresenter!!.getTournamentDataList(getESportGameType(tabCountryAdapter?.getItem(0)?.tabName?:""), dragAdapter!!.data)
                } else {
                    isSelectedESport = false
                    tabCountryAdapter!!.setNewData(createCountryTab())
                    tabCountryAdapter?.selected(if (position == 0) 1 else 3)
                    subIndex = if (position == 0) 1 else 3
                    mPresenter?.getLibGroup(position, subIndex)
                }
            }
        })
        // Sub tab change. In e-sport mode the tapped game's tournaments are loaded. Otherwise any
        // expanded group is collapsed first, so that the new groups do not start expanded at old
        // positions.
        tabCountryAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                ClickTracker.trackClick()
                showDialogLoading()
                tabCountryAdapter?.selected(position)
                if (isSelectedESport) {
                    val typeBean = adapter?.getItem(position) as MatchLibSubTabAdapter.SelectorBean
                    mPresenter!!.getTournamentDataList(getESportGameType(typeBean.tabName ?: ""), dragAdapter!!.data)
                } else {
                    for (i in 0 until expandAdapter!!.groupCount) {
                        if (expandListview!!.isGroupExpanded(i)) {
                            expandListview!!.collapseGroup(i)
                        }
                    }

                    mPresenter!!.getLibGroup(tabGameTypeAdapter!!.selectPosition, position)
                }
            }
        })
        // Group result. Before the groups are shown, each follow flag is preset from flowMap:
        // e-sport groups use their own id and an int flag, and other groups set each child's
        // boolean by tournamentId.
        mPresenter!!.libGroupData.observe(this)
        { result ->
            hideDialogLoading()
            subPlaceholderView!!.hideLoading()
            if (result.isSuccess()) {
                if (result.getData() != null && !result.getData()!!.isEmpty()) {
                    subPlaceholderView!!.visibility = View.GONE
                    // mark each tournament as followed when it is in the followed map
                    result.getData()?.forEach { group ->
                        if (group != null && group.isESport) {
                            if (flowMap?.containsKey(group.id) == true) {
                                group.isFollow = 1
                            } else {
                                group.isFollow = 0
                            }
                        } else {
                            group?.list?.forEach { lib ->
                                lib.isFollow = flowMap?.containsKey(lib.tournamentId) == true
                            }
                        }
                    }
                    expandAdapter!!.setNewData(result.getData())
                    return@observe
                }
                // Success with a null or empty list clears the groups and shows the no-data image.
                // Failure shows the network image with the server message.
                expandAdapter!!.setNewData(ArrayList())
                subPlaceholderView!!.visibility = View.VISIBLE
                subPlaceholderView!!.setEmptyImage(R.drawable.wushuju_01)
                subPlaceholderView!!.showEmpty("暂无数据")
            } else {
                expandAdapter!!.setNewData(ArrayList())
                subPlaceholderView!!.visibility = View.VISIBLE
                subPlaceholderView!!.setEmptyImage(R.drawable.wuwangluo01)
                subPlaceholderView!!.showEmpty(result.getMsg())
            }
        }
        // E-sport items (DOTA, CS, LOL, KOG) open the tournament screen with the whole near list.
        // Other items open match detail using sportId, id and currentSeasonId.
        nearMatchAdapter!!.setOnItemClickListener { adapter, view, position ->
            val matchLib = nearMatchAdapter!!.getItem(position) as MatchLib? ?: return@setOnItemClickListener
            if (matchLib.sportType == MatchEnum.DOTA.code || matchLib.sportType == MatchEnum.CS.code || matchLib.sportType == MatchEnum.LOL.code || matchLib.sportType == MatchEnum.KOG.code) {
                LiveRoomNavigator.toESportTournament(activity, matchLib.id, matchLib.sportId, true, ArrayList(nearMatchAdapter!!.data))
            } else {
                MatchDetailNavigator.open(activity, MatchDetailParams(matchLib.sportId, matchLib.id.toString(), matchLib.currentSeasonId.toString()))
            }
        }

        // Same branching as the near grid, but followed items are identified by tournamentId,
        // sportType and seasonId.
        dragAdapter!!.setOnItemClickListener { adapter, view, position ->
            val matchLib = dragAdapter!!.getItem(position) as MatchLib? ?: return@setOnItemClickListener
            if (matchLib.sportType == MatchEnum.DOTA.code || matchLib.sportType == MatchEnum.CS.code || matchLib.sportType == MatchEnum.LOL.code || matchLib.sportType == MatchEnum.KOG.code) {
                LiveRoomNavigator.toESportTournament(activity, matchLib.tournamentId, matchLib.sportType, true, ArrayList(dragAdapter!!.data))
            } else {
                MatchDetailNavigator.open(activity, MatchDetailParams(matchLib.sportType, matchLib.tournamentId.toString(), matchLib.seasonId.toString()))
            }
        }

        // The delete icon clears the item's follow flag and runs compareData while the item is
        // still in the grid. The groups are redrawn only when that returns true, and the item is
        // removed after that.
        dragAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_delete) {
                val matchLib = dragAdapter!!.getItem(position) as MatchLib?
                if (matchLib != null) {
                    matchLib.isFollow = false
                    if (mPresenter!!.compareData(expandAdapter!!.data,dragAdapter!!.data)){
                        expandAdapter!!.notifyDataSetChanged()
                    }
                    dragAdapter!!.remove(position)
                }
            }
        }
        // Always returns true, so the list's own expand handling is skipped. E-sport groups open
        // their tournament screen and never expand. Other groups toggle by hand, rotating the
        // arrow 180° when open and scrolling the opened group into view.
        expandListview!!.setOnGroupClickListener { parent, v, groupPosition, id ->
            if (isSelectedESport) {
                if (groupPosition in 0..expandAdapter!!.data.size){
                    val group =
                        expandAdapter!!.data[groupPosition] ?: return@setOnGroupClickListener true
                    LiveRoomNavigator.toESportTournament(activity, group.id, group.sportId, group.isFollow(), group.list as ArrayList<MatchLib?>)
                }
                return@setOnGroupClickListener true
            }
            val imgArrow = v?.findViewById<View>(R.id.arrow_image)
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition)
                imgArrow?.rotation = 0f
            } else {
                parent.expandGroup(groupPosition)
                imgArrow?.rotation = 180f
                parent.setSelectedGroup(groupPosition)
            }
            true
        }
        // Checkbox handler for a child tournament. A childPosition of -1 means the group row's own
        // checkbox, which is handled by addESportMatchToHot.
        expandAdapter!!.setOnChildSelectClickListener { p, v, groupPosition, childPosition, id ->
            if (childPosition == -1){
                addESportMatchToHot(v, groupPosition)
                return@setOnChildSelectClickListener
            }
            val matchLib = expandAdapter!!.getChild(groupPosition, childPosition) as MatchLib
            val positon = mPresenter!!.findById(dragAdapter!!.data, matchLib.tournamentId)
            // Adding a follow. It is allowed only when the tournament is not already in the grid
            // and the grid holds at most 29 items, so the cap is 30. A trimmed copy is added, so
            // the grid does not share the group's object.
            if (!matchLib.isFollow) {
                if (positon < 0) {
                    if (dragAdapter!!.itemCount <= 29) {
                        matchLib.isFollow = !matchLib.isFollow
                        v?.findViewById<View>(R.id.iv_selector)?.isSelected = matchLib.isFollow
                        val matchLibCopy = MatchLib()
                        matchLibCopy.tournamentId = matchLib.tournamentId
                        matchLibCopy.cnAlias = matchLib.cnAlias
                        matchLibCopy.cnName = matchLib.cnName
                        matchLibCopy.logo = matchLib.logo
                        matchLibCopy.isFollow = matchLib.isFollow
                        matchLibCopy.seasonId = matchLib.seasonId
                        matchLibCopy.sportType = matchLib.sportType
                        matchLibCopy.logoUrl = matchLib.logoUrl
                        matchLibCopy.type = matchLib.type
                        // A football copy (sportType 1) is marked not editable (0) when it is a
                        // default match and editable (1) otherwise. Every other sport is always
                        // editable.
                        if (1 == matchLib.sportType){
                            matchLibCopy.setIsEdit(if (mPresenter!!.isDefaultMatch(matchLib.cnAlias)) 0 else 1)
                        }else{
                            matchLibCopy.setIsEdit(1)
                        }
                        dragAdapter!!.addData(matchLibCopy)
                        return@setOnChildSelectClickListener
                    }
                    showToastMsgLong("已达可添加上限（30）")
                } else {
                    // The tournament is already in the grid even though its checkbox was off. The
                    // flag is set to true so the checkbox state matches the grid.
                    matchLib.isFollow = !matchLib.isFollow
                    showToastMsgLong("该赛事已关注")
                }

            } else {
                //已关注才能取关
                if (1 == matchLib.sportType && mPresenter!!.isDefaultMatch(matchLib.cnAlias)){
                    return@setOnChildSelectClickListener
                }
                if (positon < 0) {
                    return@setOnChildSelectClickListener
                }
                matchLib.isFollow = !matchLib.isFollow
                v?.findViewById<View>(R.id.iv_selector)?.isSelected = matchLib.isFollow
                dragAdapter!!.remove(positon)
            }
        }
        // Returns false, so the list still applies its default child-click handling after opening
        // the detail screen.
        expandListview!!.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            val matchLib = expandAdapter!!.getChild(groupPosition, childPosition) as MatchLib
            MatchDetailNavigator.open(activity, MatchDetailParams(matchLib.sportType, matchLib.tournamentId.toString(), matchLib.seasonId.toString()))
            false
        }

        // Login, logout and league-follow changes all leave edit mode and reload. Login also
        // refreshes the login tips, which initData already does once.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo::class.java).observe(this,
            Observer<UserInfo?> { userInfo ->
                updateEditMode(false)
                initData()
                reloadTips()
            })

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent::class.java).observe(this,
            Observer<LogoutEvent?> { event ->
                updateEditMode(false)
                initData()
            })
        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent::class.java).observe(this,
            Observer { event ->
                updateEditMode(false)
                initData()
            })
        // A hot-schedule change runs a MatchLibLoadTask built with this fragment through
        // TaskExecutor, instead of calling initData directly.
        LiveEventBus.get("SCORE_HOT_SCHEDULE_CHANGE", Long::class.java).observe(this,
            Observer { event ->
                TaskExecutor.execute(MatchLibLoadTask(this))
            })
    }

    override fun processClick(view: View) {}
    /**
     * Handles every header click registered with this. The base onClick runs first.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tv_zq) {
            ClickTracker.trackClick()
            // Football and basketball differ only in the sport code sent ("1" or "2"), the header
            // background and which button text gets the highlight colour.
            mPresenter?.getNearMatch("1")
            titlebg?.background = ColorResolver.getDrawable(context, R.drawable.nav_ziliaoku_zq)
            tv_zq?.setTextColor(ColorResolver.getColor(context, R.color.color_67B6FF))
            tv_lq?.setTextColor(ColorResolver.getColor(context, R.color.skin_9BA7BD_67B6FF))
        } else if (v.id == R.id.iv_sjpm) {
            // The iv_sjpm button toggles the ranking row between shown and hidden.
            val isDismiss = ll_sjpm?.visibility == View.GONE
            if (isDismiss) {
                ll_sjpm?.visibility = View.VISIBLE
            } else {
                ll_sjpm?.visibility = View.GONE
            }

        } else if (v.id == R.id.tv_lq) {
            ClickTracker.trackClick()
            mPresenter?.getNearMatch("2")
            tv_lq?.setTextColor(ColorResolver.getColor(context, R.color.color_67B6FF))
            tv_zq?.setTextColor(ColorResolver.getColor(context, R.color.skin_9BA7BD_67B6FF))
            titlebg?.background = ColorResolver.getDrawable(context, R.drawable.nav_ziliaoku_lq)
        } else if (v.id == R.id.tv_login) {
            if (!UserManager.isLogin()){
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context)
            }
        } else if (v.id == R.id.iv_xiala_hotpoint) {
            // Flips the nearby grid between three items (collapsed) and nine items (expanded) from
            // the cached list. Lists shorter than the slice are shown whole.
            isExpand = !isExpand
            if (!isExpand) {
                if ((matchLibs?.size ?: 0) >= 3) {
                    nearMatchAdapter?.setNewData(matchLibs?.subList(0, 3))
                } else {
                    nearMatchAdapter?.setNewData(matchLibs)
                }
                iv_xiala?.setImageResource(R.drawable.icon_zhankai_1)
            } else {
                if ((matchLibs?.size ?: 0) >= 9) {
                    nearMatchAdapter?.setNewData(matchLibs?.subList(0, 9))
                } else {
                    nearMatchAdapter?.setNewData(matchLibs)
                }
                iv_xiala?.setImageResource(R.drawable.icon_zhankai_2)
            }
        } else if (v.id == R.id.iv_xiala_hotpoint_2) {
            // Flips the followed grid between its first three items in a 54dp header and the full
            // list in a 154dp header. The size check in the collapsed branch guards subList.
            isExpand_gz = !isExpand_gz
            if (!isExpand_gz) {
                rl_rv_head?.layoutParams = LinearLayout.LayoutParams(-1, DensityUtils.dp2px(context, 54f))
                if ((matchLibs_gz?.size ?: 0) >= 3) {
                    dragAdapter?.setNewData(matchLibs_gz?.subList(0, 3))
                } else {
                    dragAdapter?.setNewData(matchLibs_gz)
                }
                iv_xiala2?.setImageResource(R.drawable.icon_zhankai_1)
            } else {
                rl_rv_head?.layoutParams = LinearLayout.LayoutParams(-1, DensityUtils.dp2px(context, 154f))
                dragAdapter?.setNewData(matchLibs_gz)
                iv_xiala2?.setImageResource(R.drawable.icon_zhankai_2)
            }
        } else if (v.id == R.id.tv_near) {
            visbleNearMatch(true)
        } else if (v.id == R.id.tv_focus) {
            // Shows guide page 2 once. Any stored value other than 2 (-1 when unset) launches it
            // and then stores 2.
            val isShowGuidePage = AppInitHelper.getInt("guide_matchlib_2", -1)
            if (isShowGuidePage == null || isShowGuidePage != 2) {
                val b = Bundle()
                b.putInt("type", 2)
                MatchGuideActivity.launch(b,requireContext())
                AppInitHelper.putInt("guide_matchlib_2",2)
            }
            visbleNearMatch(false)
        }
    }

    /**
     * Shows the followed grid and its expand toggle only when user info is present. Otherwise it
     * shows the login prompt and a different bottom background.
     */
    private fun reloadTips() {
        if (UserManager.getUserInfo() != null) {
            rl_rv_head?.visibility = View.VISIBLE
            rl_tips?.visibility = View.GONE
            rl_attention_bottom?.setBackgroundResource(R.drawable.img_zlk_01_2)

            iv_xiala_hotpoint_2?.visibility = View.VISIBLE
        } else {
            rl_rv_head?.visibility = View.GONE
            rl_tips?.visibility = View.VISIBLE
            rl_attention_bottom?.setBackgroundResource(R.drawable.img_zlk_04)

            iv_xiala_hotpoint_2?.visibility = View.GONE
        }
    }

    /**
     * Called when leaving edit mode. With no changes, edit mode is left at once. Otherwise it asks
     * whether to save. Confirm saves the loaded list, or the grid data when none is loaded, and
     * the saveLibData observer finishes the job. Cancel leaves edit mode and asks the view model
     * for its original follow list.
     */
    private fun showDialog() {
        if (!mPresenter!!.isChanged(dragAdapter!!.data)) {
            updateEditMode(false)
            return
        }
        if (choiceDialog == null) {
            choiceDialog = ConfirmDialog2(requireContext(), "是否保存此次编辑内容？")
        }
        // Returning while the dialog is shown keeps a second toggle from re-binding its listener
        // mid-choice.
        if (choiceDialog!!.isShowing) {
            return
        }
        choiceDialog!!.setChoiceListener(object : ConfirmDialog2.ChoiceListener {
            override fun confirm() {
                choiceDialog!!.dismiss()
                showDialogLoading()
                if (mPresenter != null) {
                    mPresenter!!.saveFollow(matchLibs_gz ?: dragAdapter!!.data)
                }
            }

            override fun cancel() {
                choiceDialog!!.dismiss()
                updateEditMode(false)
                mPresenter?.getOriginFollow()
            }
        })
        choiceDialog?.show()
    }

    /**
     * The ranking row's visibility and both adapters take the argument.
     */
    private fun updateEditMode(updateMode: Boolean) {
        if (updateMode) {
            ll_sjpm?.visibility = View.GONE
        } else {
            ll_sjpm?.visibility = View.VISIBLE
        }
        dragAdapter!!.setEditMode(updateMode)
        expandAdapter!!.setEditMode(updateMode)
    }


    /**
     * Maps a game tab name to its MatchEnum code. Any name other than DOTA, CS or LOL, including
     * an empty one, gets the KOG code.
     */
    private fun getESportGameType(gameType: String): Int {
        if (MatchEnum.DOTA.desc == gameType) {
            return MatchEnum.DOTA.code
        } else if (MatchEnum.CS.desc== gameType) {
            return MatchEnum.CS.code
        } else if (MatchEnum.LOL.desc == gameType) {
            return MatchEnum.LOL.code
        } else {
            return MatchEnum.KOG.code
        }
    }

    /**
     * Returns seven region tabs with only the first marked selected. The tab-switch handler then
     * re-selects index 1 or 3.
     */
    private fun createCountryTab(): ArrayList<MatchLibSubTabAdapter.SelectorBean> {
        val backList = ArrayList<MatchLibSubTabAdapter.SelectorBean>()
        backList.add(MatchLibSubTabAdapter.SelectorBean("洲际", true))
        backList.add(MatchLibSubTabAdapter.SelectorBean("欧洲", false))
        backList.add(MatchLibSubTabAdapter.SelectorBean("亚洲", false))
        backList.add(MatchLibSubTabAdapter.SelectorBean("南美", false))
        backList.add(MatchLibSubTabAdapter.SelectorBean("北美", false))
        backList.add(MatchLibSubTabAdapter.SelectorBean("非洲", false))
        backList.add(MatchLibSubTabAdapter.SelectorBean("大洋", false))
        return backList
    }

    /**
     * Three top tabs in fixed order, and the position checks in bindEvent depend on this order: 0
     * and 1 are the region sports and 2 is e-sport.
     */
    private fun createGameTypeTab(): List<MatchLibSubTabAdapter.SelectorBean> {
        val backList = ArrayList<MatchLibSubTabAdapter.SelectorBean>()
        backList.add(MatchLibSubTabAdapter.SelectorBean("足球", true))
        backList.add(MatchLibSubTabAdapter.SelectorBean("篮球", false))
        backList.add(MatchLibSubTabAdapter.SelectorBean("电竞", false))
        return backList
    }

    /**
     * Lists only the games whose switch is on, from 0 to 4 tabs. Only DOTA is marked selected, so
     * when DOTA is off no tab starts marked.
     */
    private fun createESportGameTypeTab(): List<MatchLibSubTabAdapter.SelectorBean> {
        val backList = ArrayList<MatchLibSubTabAdapter.SelectorBean>()
        if (GameTypeSwitch.isDotaOpen()) {
            backList.add(MatchLibSubTabAdapter.SelectorBean(MatchEnum.DOTA.desc, true))
        }
        if (GameTypeSwitch.isCsOpen()) {
            backList.add(MatchLibSubTabAdapter.SelectorBean(MatchEnum.CS.desc, false))
        }
        if (GameTypeSwitch.isLolOpen()) {
            backList.add(MatchLibSubTabAdapter.SelectorBean(MatchEnum.LOL.desc, false))
        }
        if (GameTypeSwitch.isKogOpen()) {
            backList.add(MatchLibSubTabAdapter.SelectorBean(MatchEnum.KOG.desc, false))
        }
        return backList
    }

    /**
     * Switches the header between the nearby grid and the followed grid, swapping their text
     * colours and backgrounds. Showing the followed side also re-applies the login-dependent
     * visibility.
     */
    private fun visbleNearMatch(visble: Boolean) {
        if (visble) {
            headView?.findViewById<View>(R.id.rl_bj)?.visibility = View.GONE
            tv_near?.setTextColor(ColorResolver.getColor(context, R.color.white))
            tv_focus?.setTextColor(ColorResolver.getColor(context, R.color.skin_748298_99ffffff))
            headView?.findViewById<View>(R.id.ll_recycler_near)?.visibility = View.VISIBLE
            headView?.findViewById<View>(R.id.ll_recycler_focus)?.visibility = View.GONE
            tv_near?.background = ColorResolver.getDrawable(context, R.drawable.btn_zlk)
            tv_focus?.background = ColorResolver.getDrawable(context, R.drawable.btn_zlk_2)
        } else {
            headView?.findViewById<View>(R.id.rl_bj)?.visibility = View.VISIBLE
            tv_focus?.setTextColor(ColorResolver.getColor(context, R.color.white))
            tv_near?.setTextColor(ColorResolver.getColor(context, R.color.skin_748298_99ffffff))
            headView?.findViewById<View>(R.id.ll_recycler_near)?.visibility = View.GONE
            headView?.findViewById<View>(R.id.ll_recycler_focus)?.visibility = View.VISIBLE
            reloadTips()
            tv_focus?.background = ColorResolver.getDrawable(context, R.drawable.btn_zlk)
            tv_near?.background = ColorResolver.getDrawable(context, R.drawable.btn_zlk_2)
        }
    }

    /**
     * Follow toggle for an e-sport group row. isFollow is an int here (1 or 0), and the position
     * is the group's id found in the grid, with -1 when absent.
     */
    private fun addESportMatchToHot(view: View?, groupPosition: Int) {
        val group = expandAdapter?.getData()?.get(groupPosition)
        val positon = mPresenter?.findById(dragAdapter?.getData(), group?.id!!)
        if (group?.isFollow() == true) {
            // Default tournaments stay followed, and only a tournament found in the grid is
            // removed and unticked.
            if (mPresenter!!.isDefaultMatch(group.cnAlias)) return
            if ((positon?:-1) >= 0) {
                group.isFollow = 0
                view?.findViewById<View>(R.id.iv_selector)?.isSelected = group.isFollow()
                dragAdapter?.remove(positon!!)
            }
        } else {
            if ((positon?:-1) >= 0) {
                showToastMsgLong("该赛事已关注")
                return
            }
            // More than 29 grid items means the 30-item cap is reached, the same limit as for
            // child tournaments.
            if (dragAdapter!!.itemCount > 29){
                showToastMsgLong("已达可添加上限（30）")
                return
            }
            group?.isFollow = 1
            view?.findViewById<View>(R.id.iv_selector)?.isSelected = group?.isFollow() == true
            // The group is turned into a grid item that is always editable, using the group's id,
            // logoUrl and sportId as tournamentId, logo and sportType.
            val matchLibCopy = MatchLib()
            matchLibCopy.tournamentId = group?.id!!
            matchLibCopy.cnAlias = group!!.cnAlias
            matchLibCopy.cnAlias = group.cnAlias
            matchLibCopy.cnName = group.cnName
            matchLibCopy.logo = group.logoUrl
            matchLibCopy.isFollow = group.isFollow()
            matchLibCopy.sportType = group.sportId
            matchLibCopy.type = group.type
            matchLibCopy.setIsEdit(1)
            dragAdapter!!.addData(matchLibCopy)
        }
    }

    /**
     * Shows guide page 1 once per install. Any stored value other than 1 (-1 when unset) launches
     * it and then stores 1.
     */
    override fun onResume() {
        super.onResume()
        val isShowGuidePage = AppInitHelper.getInt("guide_matchlib_1", -1)
        if (isShowGuidePage == null || isShowGuidePage != 1) {
            val b = Bundle()
            b.putInt("type", 1)
            MatchGuideActivity.launch(b,requireContext())
            AppInitHelper.putInt("guide_matchlib_1",1)
        }

    }
    /**
     * Gives the base class the page-level placeholder. This throws if it is called before initView
     * has found it.
     */
    override fun getPlaceholderView(): PlaceholderView {
        return placeholderView!!
    }

    companion object {
        @JvmStatic
        fun newInstance(): MatchLibFragment {
            return MatchLibFragment()
        }
    }
}
