/*
 * Shows a featured live stream in a card above a two-column grid of other live anchors, with an
 * optional sliding bottom panel that lists hot or followed teams and flips through them in a
 * banner. When refreshData arrives, the view model's sortData orders the list. The first entry is
 * taken out as hotLive, and parseUrl picks a stream URL that startVideo either plays or, if it
 * cannot play, puts back at the head of the grid. hotLiveData fills the team panel, filtered by
 * mType, and event-bus messages trigger reloads, panel collapse and skin changes. Every view-model
 * call goes through the nullable mAnchorVM, so those calls do nothing until initVM has assigned
 * it.
 */
package com.galvarel.app.live.home.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dueeeke.videocontroller.HotAnchorVideoController
import com.dueeeke.videocontroller.component.match.MatchErrorView
import com.dueeeke.videocontroller.component.match.MatchPrepareView
import com.dueeeke.videoplayer.videoview.DanmukuVideoView
import com.galvarel.app.base.anchor.AnchorHotInfoItem
import com.galvarel.app.base.anchor.AnchorInfo
import com.galvarel.app.base.anchor.ChildAnchor
import com.galvarel.app.base.baselib.data.UserInfo
import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView
import com.galvarel.app.base.common.base.BaseRefreshFragment
import com.galvarel.app.base.common.webview.LiveWebview
import com.galvarel.app.base.launcher.entity.LiveParams
import com.galvarel.app.base.skin.SkinManager
import com.galvarel.app.live.R
import com.galvarel.app.live.anchor.adapter.AnchorsAdapter
import com.galvarel.app.live.home.adapter.AnchorLiveFlipperAdapter
import com.galvarel.app.live.home.adapter.FlipperBanner
import com.galvarel.app.live.home.adapter.HotTeamAdapter
import com.galvarel.app.live.home.vm.AnchorLiveVM
import com.galvarel.app.live.widget.expand.ExpandableRecyclerView
import com.galvarel.app.live.widget.viewdrag.SlidingUpPanelLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.superplayer.SuperPlayerGlobalConfig
import com.tencent.superplayer.SuperPlayerView
import com.youth.banner.listener.OnPageChangeListener
import unnamed.AnchorLiveVideoManager
import unnamed.ClickTracker
import unnamed.ColorResolver
import unnamed.DensityUtils4
import unnamed.EmptyChecker
import unnamed.GuideBuilder
import unnamed.GuideTipLayout
import unnamed.ImageLoader2
import unnamed.LiveNavigator
import unnamed.LiveVideoManager
import unnamed.NumberFormatUtils
import unnamed.NumberUtils
import unnamed.RefreshRateEvent
import unnamed.ResourceUtils
import unnamed.RobotLiveVideoManager
import unnamed.UserManager
import unnamed.VideoConfig
import unnamed.ViewUtils

class AnchorLiveFragment : BaseRefreshFragment() {
    /**
     * Replaced on every parseUrl call with a robot or anchor manager, depending on the featured
     * anchor's isRobot flag.
     */
    private var liveVideoManager: LiveVideoManager? = null
    private var mAnchorVM: AnchorLiveVM? = null
    private var mVideoView: DanmukuVideoView? = null
    private var mLiveWebView: LiveWebview? = null
    private var standardVideoController: HotAnchorVideoController? = null
    /**
     * Set in parseUrl from EmptyChecker.isBlocked on the league id. When true, startVideo and
     * onResume drop the video controller and mute playback, and startVideo overlays the web view.
     */
    private var isForbidden = false
    private var isShowTabShadow = false

    private val anchorCard: CardView by lazy { findView(R.id.anchor_card) }
    private val slidingView: LinearLayout by lazy { findView(R.id.sliding_view) }
    private val slidingLayout: SlidingUpPanelLayout by lazy { findView(R.id.sliding_layout) }
    private val flCotent: FrameLayout by lazy { findView(R.id.fl_cotent) }
    private val placeholder: HomePlaceholderView by lazy { findView(R.id.placeholder) }
    private val anchorLiveRv: RecyclerView by lazy {
        findView(
            R.id.anchor_live_rv
        )
    }
    private val bannerBg: View by lazy { findView(R.id.banner_bg) }
    private val bottomContent1: ConstraintLayout by lazy { findView(R.id.bottom_content1) }
    private val bottomContent2: ConstraintLayout by lazy { findView(R.id.bottom_content2) }
    private val bgView: View by lazy { findView(R.id.bg_view) }
    private val llLiveVideoContainer: LinearLayout by lazy { findView(R.id.ll_live_video_container) }
    private val tvBanner: FlipperBanner by lazy { findView(R.id.tv_banner) }
    private val anchorRv: ExpandableRecyclerView by lazy { findView(R.id.anchor_rv) }
    private val flEmpty: FrameLayout by lazy { findView(R.id.fl_empty) }
    private val tvTeamName: TextView by lazy { findView(R.id.tv_team_name) }
    private val tvNick: TextView by lazy { findView(R.id.tv_nick) }
    private val tvFollowNum: TextView by lazy { findView(R.id.tv_follow_num) }
    private val ivPhoto: ImageView by lazy { findView(R.id.iv_photo) }
    private val flLiveVideoContainer: FrameLayout by lazy { findView(R.id.fl_live_video_container) }
    /**
     * Backing list of anchorAdapter. It holds every sorted anchor except hotLive, which is removed
     * from index 0 on refresh and put back at index 0 by startVideo when playback cannot start.
     */
    private val mAnchorList: MutableList<AnchorInfo> = ArrayList()
    /**
     * Cleared by startVideo when it could not play, so that onResume does not re-attach and
     * restart the video view.
     */
    private var isCanPlay = true
    private val tournamentId: String? by lazy() {
        arguments?.getString("tournamentId")
    }

    private val tabName: String? by lazy {
        arguments?.getString("tabName")
    }

    /**
     * Nullable because arguments may be null. The !! reads elsewhere would throw in that case,
     * while the == true read in initView treats it as false.
     */
    private val isShowBottom: Boolean? by lazy {
        arguments?.getBoolean("isShowBottom")
    }

    private val anchorAdapter by lazy { AnchorsAdapter(mAnchorList) }
    private val teamAdapter by lazy { HotTeamAdapter() }
    /**
     * mTeams holds every team from the last hotLiveData result. focusTeams holds only those whose
     * userIsAppointment is true; both are rebuilt on each result.
     */
    private val mTeams: MutableList<AnchorHotInfoItem> = ArrayList()
    private val focusTeams: MutableList<AnchorHotInfoItem> = ArrayList()
    private var hotLive: AnchorInfo? = null
    /**
     * Stays true until the first refreshData result. While true, tab_select events are ignored and
     * onResume does not start the player.
     */
    private var isFirstLoad = true

    /**
     * 1：热门球队
     * 2：关注球队
     */
    private var mType = 1
    private var isFirstGuide = true

    /**
     * A View can have only one parent, and ViewGroup.addView throws if it already has one, so the
     * view is detached first. If the view is already inside group, it is removed and appended
     * again at the end.
     */
    private fun addView(group: ViewGroup?, view: View?) {
        if (group == null || view == null) {
            return
        }
        val parent = view.parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(view)
        }
        group.addView(view)
    }

    /**
     * Swaps the team list for the empty-state frame when the chosen list has no items.
     */
    private fun setContentVisibility(list: List<AnchorHotInfoItem>) {
        if (list.isEmpty()) {
            anchorRv.visibility = View.GONE
            flEmpty.visibility = View.VISIBLE
        } else {
            anchorRv.visibility = View.VISIBLE
            flEmpty.visibility = View.GONE
        }
    }

    /**
     * The collapsed and expanded panel headers carry duplicate controls, and each handler updates
     * both copies so they stay in sync. mType is only read in the hotLiveData observer, so a
     * switch takes visible effect once getAnchorLives delivers its result.
     */
    private fun initBottomView() {
        val tvAll = findView<TextView>(R.id.tv_all)
        val tvAll2 = findView<TextView>(R.id.tv_all2)
        val tvTypeName = findView<TextView>(R.id.tv_type_name)
        val tvTypeName2 = findView<TextView>(R.id.tv_type_name2)
        val tvEmpty = findView<TextView>(R.id.tv_empty)
        val ivCollect = findView<ImageView>(R.id.iv_collect)
        val ivCollect2 = findView<ImageView>(R.id.iv_collect2)
        tvAll.isSelected = true
        tvAll2.isSelected = true
        tvAll.setOnClickListener {
            mAnchorVM?.getAnchorLives()
            mType = 1
            tvTypeName.text = "热门球队"
            tvTypeName2.text = "热门球队"
            tvEmpty.text = "暂无数据"
            tvAll.isSelected = true
            ivCollect.isSelected = false
            tvAll2.isSelected = true
            ivCollect2.isSelected = false
        }
        tvAll2.setOnClickListener {
            mAnchorVM?.getAnchorLives()
            mType = 1
            tvTypeName.text = "热门球队"
            tvTypeName2.text = "热门球队"
            tvEmpty.text = "暂无数据"
            tvAll.isSelected = true
            ivCollect.isSelected = false
            tvAll2.isSelected = true
            ivCollect2.isSelected = false
        }
        // Showing followed teams requires login. Otherwise the user is sent to login and mType and
        // the labels stay unchanged.
        ivCollect2.setOnClickListener {
            if (mAnchorVM?.isLogin == true) {
                mAnchorVM?.getAnchorLives()
                mType = 2
                tvTypeName.text = "我关注的球队"
                tvTypeName2.text = "我关注的球队"
                tvEmpty.text = "您还未预约或收藏赛事"
                tvAll.isSelected = false
                ivCollect.isSelected = true
                tvAll2.isSelected = false
                ivCollect2.isSelected = true
            } else {
                mAnchorVM?.toLogin(mContext)
            }
        }
        ivCollect.setOnClickListener {
            if (mAnchorVM?.isLogin == true) {
                mAnchorVM?.getAnchorLives()
                mType = 2
                tvTypeName.text = "我关注的球队"
                tvTypeName2.text = "我关注的球队"
                tvEmpty.text = "您还未预约或收藏赛事"
                tvAll.isSelected = false
                ivCollect.isSelected = true
                tvAll2.isSelected = false
                ivCollect2.isSelected = true
            } else {
                mAnchorVM?.toLogin(mContext)
            }
        }
        // With swiping disabled, the banner changes pages only through its own start/stop cycle,
        // which the hotLiveData observer restarts.
        tvBanner.setUserInputEnabled(false)
        anchorRv.setLayoutManager(LinearLayoutManager(mContext))
        anchorRv.setAdapter(teamAdapter)
        ClickTracker.track(tvAll)
        ClickTracker.track(tvAll2)
        ClickTracker.track(ivCollect)
        ClickTracker.track(ivCollect2)
    }

    /**
     * Creates the single video view, web view and controller that the fragment reuses for its
     * whole lifetime. startVideo and onResume re-attach these same instances rather than building
     * new ones.
     */
    private fun initVideoView() {
        mVideoView = DanmukuVideoView(mContext)
        mLiveWebView = LiveWebview(mContext)
        standardVideoController = HotAnchorVideoController(mContext)
        //完整版配置
        val prepareView = MatchPrepareView(mContext) //准备播放界面
        val errorView = MatchErrorView(mContext) //错误界面
        // The controller is set up with lock, rotation, position dragging and gestures all off, so
        // the card behaves as a preview; taps go to the container's click listener instead.
        standardVideoController?.let {
            it.showLock(false)
            it.setEnableOrientation(false) //是否重力旋转
            it.setAdaptCutout(true) //是否支持刘海
            it.setCanChangePosition(false) //是否可拖动改变位置
            it.setGestureEnabled(false)
            it.addControlComponent(
                prepareView, errorView
            )
        }
        mVideoView!!.setVideoController(standardVideoController)
        addView(flLiveVideoContainer, mVideoView)
    }

    /**
     * Fills the featured card from hotLive and picks a playable URL. isForbidden is set here
     * before startVideo, which reads it. Robot streams take their URL from the manager and play
     * with a Referer header from VideoConfig. Anchor streams ask for "高清" unless the user prefers
     * original quality, and fall back to "原画质" when that is empty. For example, with the
     * preference off and no HD entry, the original-quality URL is played. Does nothing when
     * hotLive is null.
     */
    fun parseUrl() {
        hotLive?.let {
            tvTeamName.text = it.title
            tvNick.text = it.nickName
            ImageLoader2.loadImage(
                mContext,
                it.headImageUrl,
                ivPhoto,
                ResourceUtils.getDimension(R.dimen.dp_32).toInt(),
                ResourceUtils.getDimension(R.dimen.dp_32).toInt()
            )
            // anchorHot is converted to a number first so that formatCount can abbreviate it for
            // display.
            tvFollowNum.text = NumberFormatUtils.formatCount(NumberUtils.toNumber(it.anchorHot))
            var playAddr = it.playAddr
            val isRobot = 1 == it.isRobot
            val leagueId = it.leagueId
            isForbidden = EmptyChecker.isBlocked("" + leagueId)
            if (isRobot) {
                liveVideoManager = RobotLiveVideoManager()
                liveVideoManager!!.parsePlayAddr(playAddr)
                val map: MutableMap<String, String> = HashMap()
                map["Referer"] = VideoConfig.getInstance().videoPlayUrl
                playAddr = liveVideoManager?.getPlayUrl()
                startVideo(playAddr, map)
            } else {
                liveVideoManager = AnchorLiveVideoManager()
                liveVideoManager!!.parsePlayAddr(playAddr)
                if (!UserManager.prefersOriginalQuality()) {
                    playAddr = liveVideoManager?.getUrlByQuality("高清")
                    if (TextUtils.isEmpty(playAddr)) {
                        playAddr = liveVideoManager?.getUrlByQuality("原画质")
                    }
                } else {
                    playAddr = liveVideoManager?.getUrlByQuality("原画质")
                }
                startVideo(playAddr, null)
            }
        }
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing live activity to the front instead of
     * stacking a new one.
     */
    private fun startLiveActivity(info: AnchorInfo) {
        val params = LiveParams()
        params.anchorId = info.anchorId
        params.flag = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        LiveNavigator.startLive(this, params)
    }

    /**
     * Plays only when the fragment is resumed and the URL is non-empty. Otherwise, if a featured
     * anchor exists, the card is hidden, isCanPlay is cleared and hotLive is put back at index 0
     * of the grid, so it still appears as a normal tile. The SuperPlayerView casts are no-ops if
     * the video view is not that type.
     */
    private fun startVideo(url: String?, map: Map<String, String>?) {
        if (isResumed
            && !TextUtils.isEmpty(url)
        ) {
            anchorCard.visibility = View.VISIBLE
            isCanPlay = true
            // The previous stream is released before a new URL is set, so two streams never run on
            // the same view.
            mVideoView?.release()
            mVideoView?.let { video ->
                video.removeMask()
                addView(flLiveVideoContainer, mVideoView)
                // In the blocked case, the player has no controller and the black web view, loaded
                // with animUrl when present, is laid over it as a mask. The normal case restores
                // the shared controller.
                if (isForbidden) {
                    mVideoView?.setVideoController(null)
                    mLiveWebView?.setBackgroundColor(Color.BLACK)
                    if (!TextUtils.isEmpty(hotLive?.animUrl)) {
                        mLiveWebView?.loadUrl(hotLive?.animUrl)
                    }
                    mVideoView?.addMask(mLiveWebView)
                } else {
                    mVideoView?.setVideoController(standardVideoController)
                }
                url?.let {
                    (mVideoView as? SuperPlayerView)?.setUrl(it, map)
                    (mVideoView as? SuperPlayerView)?.start()
                }
            }
            if (isForbidden) {
                (mVideoView as? SuperPlayerView)?.setMute(true)
            }
        } else if (hotLive != null) {
            // The local copy guards against hotLive changing to null between the check and the
            // insert.
            isCanPlay = false
            val current = hotLive ?: return
            anchorCard.visibility = View.GONE
            mVideoView?.release()
            mVideoView?.removeMask()
            mAnchorList.add(0, current)
            anchorAdapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_anchor_live
    }

    override fun getPlaceholderView(): PlaceholderView {
        return findView(R.id.placeholder)
    }

    override fun getSmartRefreshLayout(): SmartRefreshLayout {
        return findView(R.id.live_refresh)
    }

    /**
     * The team list is requested only when the bottom panel is shown, because nothing else
     * displays it.
     */
    override fun initData() {
        showPageLoading()
        mAnchorVM?.refresh()
        if (isShowBottom!!) {
            mAnchorVM?.getAnchorLives()
        }
    }

    override fun initVM() {
        super.initVM()
        mAnchorVM = getViewModel(AnchorLiveVM::class.java)
        // A missing argument becomes the text "null" here, because toString on a null String?
        // yields that.
        mAnchorVM?.tournamentId = tournamentId.toString()
    }

    override fun enableLazyData(): Boolean {
        return true
    }

    /**
     * With the bottom panel shown, the panel is visible, the content is padded 60dp at the bottom
     * so the collapsed panel does not cover it, and the card gets a 16dp top margin. Without the
     * panel, all of these are zero.
     */
    override fun initView() {
        val recyclerLayoutParams = anchorCard.layoutParams as ViewGroup.MarginLayoutParams
        if (isShowBottom == true) {
            slidingView.visibility = View.VISIBLE
            slidingLayout.setShadowHeight(DensityUtils4.dp2px(4))
            flCotent.setPadding(0, 0, 0, DensityUtils4.dp2px(60))
            recyclerLayoutParams.topMargin = DensityUtils4.dp2px(16)
        } else {
            slidingView.visibility = View.GONE
            slidingLayout.setShadowHeight(DensityUtils4.dp2px(0))
            flCotent.setPadding(0, 0, 0, 0)
            recyclerLayoutParams.topMargin = 0
        }
        anchorCard.layoutParams = recyclerLayoutParams
        // Posted so that it runs after layout. It overrides the shadow set above with the current
        // skin: no shadow and no placeholder background in night mode.
        slidingLayout.post {
            if (SkinManager.getInstance().isNightMode()) {
                slidingLayout.setShadowHeight(0)
                placeholder?.setBgDraw(null)
            } else {
                placeholder?.setBgDraw(resources.getDrawable(R.drawable.bg_normal_f0f3f8))
                slidingLayout.setShadowHeight(DensityUtils4.dp2px(4))
            }
        }

        initRefreshView()
        enableRefresh(true)
        enableLoadMore(false)
        initVideoView()
        initBottomView()
        // The remaining anchors are shown two per row.
        anchorLiveRv.setLayoutManager(GridLayoutManager(mContext, 2))
        anchorLiveRv.setAdapter(anchorAdapter)
        anchorLiveRv.isFocusable = false
    }

    override fun bindEvent() {
        // Re-applies the placeholder background whenever the skin changes, matching the rule used
        // in initView.
        LiveEventBus.get("KEY_SKIN_CHANGE", String::class.java).observe(this) {
            if (SkinManager.getInstance().isNightMode()) {
                placeholder?.setBgDraw(null)
            } else {
                placeholder?.setBgDraw(resources.getDrawable(R.drawable.bg_normal_f0f3f8))
            }
        }
        // Reloads teams only when this fragment's own tab is reselected after the first load, and
        // only if the panel exists.
        LiveEventBus.get("tab_select", String::class.java).observe(this) { s: String? ->
            if (s == tabName && !isFirstLoad) {
                if (isShowBottom!!) {
                    mAnchorVM?.getAnchorLives()
                }
            }
        }
        // Shows the second guide page, highlighting cos_cotent, once the first guide is removed.
        // It is skipped while the fragment is not in the foreground.
        LiveEventBus.get("guide1_remove", String::class.java).observe(this) {
            if (!isResumed) {
                return@observe
            }
            isFirstGuide = true
            GuideBuilder.with(this).setLabel("anchor_guide2").alwaysShow(true)
                .addGuidePage(
                    com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(
                        findView<View>(R.id.cos_cotent), GuideTipLayout(
                            R.layout.anchor_home_guide2,
                            Gravity.TOP
                        )
                    )
                )
                .show()
        }
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo::class.java).observe(this) { userInfo: UserInfo? ->
            if (isShowBottom!!) {
                mAnchorVM?.getAnchorLives()
            }
        }
        LiveEventBus.get("key_slide_view_close", Int::class.java).observe(this) {
            slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
        slidingLayout.setFadeOnClickListener {
            slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
        if (placeholderView != null) {
            placeholderView.setPageErrorRetryListener { initData() }
        }
        // Tapping the banner background toggles the panel: collapsed becomes expanded, and any
        // other state becomes collapsed.
        bannerBg.setOnClickListener { v: View? ->
            if (slidingLayout.panelState === SlidingUpPanelLayout.PanelState.COLLAPSED) {
                slidingLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            } else {
                slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        }
        slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                // The panel background differs between expanded and collapsed. The team list is
                // redrawn on expand because it may have changed while hidden.
                if (newState === SlidingUpPanelLayout.PanelState.EXPANDED && slidingView != null) {
                    slidingView.background = ColorResolver.getDrawable(
                        context,
                        R.drawable.anchor_live_bg_ffffff_top
                    )
                    teamAdapter.notifyDataSetChanged()
                }
                if (newState === SlidingUpPanelLayout.PanelState.COLLAPSED && slidingView != null) {
                    slidingView.background = ColorResolver.getDrawable(
                        context,
                        R.drawable.anchor_live_bg_ffffff_top2
                    )
                }
            }

            // slideOffset runs from 0 (collapsed) to 1 (expanded) and is re-broadcast for other
            // listeners. Below 0.5 the collapsed header shows, otherwise the expanded one; for
            // example, 0.3 shows bottomContent1. INVISIBLE keeps both headers' space reserved.
            override fun onPanelSlide(panel: View, slideOffset: Float) {
                LiveEventBus.get("key_slide_up", Float::class.java).post(slideOffset)
                if (slideOffset < 0.5) {
                    bottomContent1.visibility = View.VISIBLE
                    bottomContent2.visibility = View.INVISIBLE
                } else {
                    bottomContent1.visibility = View.INVISIBLE
                    bottomContent2.visibility = View.VISIBLE
                }
            }
        })
        // Ends the loading and refresh states whatever the outcome. On success with items, the
        // sorted first anchor becomes hotLive and is removed from the grid list, then parseUrl
        // tries to play it. An empty list shows the empty page, and a failure shows the error
        // page; both hide the card and the grid.
        mAnchorVM?.refreshData?.observe(this, Observer { result ->
            hidePageLoading()
            isFirstLoad = false
            smartRefreshLayout.finishLoadMore()
            smartRefreshLayout.finishRefresh()
            if (result.isSuccess) {
                val list = result.data as ArrayList<AnchorInfo>
                if (list.isNotEmpty()) {
                    anchorCard.visibility = View.VISIBLE
                    anchorLiveRv.visibility = View.VISIBLE

                    mAnchorVM?.sortData(list) {
                        mAnchorList.clear()
                        mAnchorList.addAll(it)
                        hotLive = if (mAnchorList.isNotEmpty()) mAnchorList.removeAt(0) else null
                        anchorAdapter.notifyDataSetChanged()
                        parseUrl()
                    }
                } else {
                    anchorCard.visibility = View.GONE
                    anchorLiveRv.visibility = View.GONE
                    showPageEmpty(result.message)
                }
            } else {
                anchorCard.visibility = View.GONE
                anchorLiveRv.visibility = View.GONE
                showPageError(result.message)
            }
        })
        // Replaces, rather than appends to, the grid list with the loaded data after sorting. A
        // result whose code is Int.MAX_VALUE marks the end of paging.
        mAnchorVM?.loadMoreData?.observe(this, Observer { result ->
            hidePageLoading()
            smartRefreshLayout.finishLoadMore()
            smartRefreshLayout.finishRefresh()
            mAnchorList.clear()
            if (result.isSuccess) {
                mAnchorList.addAll(result.data)
                mAnchorVM?.sortData(mAnchorList) {
                    mAnchorList.clear()
                    mAnchorList.addAll(it)
                    anchorAdapter.notifyDataSetChanged()
                }
            } else if (result.code == Int.MAX_VALUE) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
        // getItem is untyped here, so only AnchorInfo items open the live screen.
        anchorAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val item = adapter.getItem(position)
            if (item is AnchorInfo) {
                startLiveActivity(item)
            }
        }
        // Both the card background and the video container open the featured anchor's live screen.
        bgView.setOnClickListener { v: View? -> hotLive?.let { startLiveActivity(it) } }
        llLiveVideoContainer.setOnClickListener { v: View? -> hotLive?.let { startLiveActivity(it) } }
        // Periodic team refresh, skipped when the panel is absent or the fragment is not resumed.
        LiveEventBus.get("KEY_REFRESH_RATE_300S", RefreshRateEvent::class.java).observe(this) {
            if (isShowBottom!! && isResumed) {
                mAnchorVM?.getAnchorLives()
            }
        }
        // For each team, two ChildAnchor entries flagged true and false, each wrapping the team's
        // anchorList, are appended to its childAnchors in place. Teams the user has booked are
        // collected into focusTeams. The list matching mType then feeds the team adapter, the
        // empty state and a new banner adapter, and the banner is restarted so it cycles over the
        // new data.
        mAnchorVM?.hotLiveData?.observe(this, Observer { result ->
            if (result.isSuccess) {
                val items: List<AnchorHotInfoItem> = result.data
                focusTeams.clear()
                for (item in items) {
                    val anchors = item.childAnchors as ArrayList<ChildAnchor>
                    anchors.add(ChildAnchor(true,item.anchorList))
                    anchors.add(ChildAnchor(false,item.anchorList))
                    if (item.userIsAppointment == true) {
                        focusTeams.add(item)
                    }
                }
                mTeams.clear()
                mTeams.addAll(items)
                if (mType == 1) {
                    teamAdapter.setDatas(mTeams)
                    setContentVisibility(mTeams)
                    tvBanner.setAdapter(AnchorLiveFlipperAdapter(mTeams))
                } else {
                    teamAdapter.setDatas(focusTeams)
                    setContentVisibility(focusTeams)
                    tvBanner.setAdapter(AnchorLiveFlipperAdapter(focusTeams))
                }
                tvBanner.stop()
                tvBanner.start()
            }
        })
        tvBanner.addOnPageChangeListener(object : OnPageChangeListener {
            // Bumps countIndex of the team just shown, but only for positions within realCount,
            // which skips any index outside the real data. Any exception, such as the adapter not
            // being the expected type, is ignored.
            override fun onPageSelected(position: Int) {
                try {
                    val adapter = tvBanner.getAdapter() as AnchorLiveFlipperAdapter
                    if (position <= adapter.realCount - 1 && position >= 0) {
                        val item = adapter.getData(position) as AnchorHotInfoItem
                        item.countIndex = item.countIndex + 1
                        tvBanner.getAdapter().notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Periodic reload of the anchor data, only while the fragment is resumed.
        LiveEventBus.get("KEY_REFRESH_RATE_180S", RefreshRateEvent::class.java).observe(this) {
            if (isResumed) {
                mAnchorVM?.reload()
            }
        }
    }

    /**
     * Render mode is set to 1 while the fragment is in the background, and playback is paused.
     */
    override fun onPause() {
        super.onPause()
        SuperPlayerGlobalConfig.getInstance().renderMode = 1
        mVideoView?.pause()
    }

    /**
     * Render mode returns to 0, and the player is released and re-attached to its container.
     * Playback restarts only when the view is visible and the first load has finished; the first
     * playback comes from parseUrl instead. The shadow is then brought into line with the skin,
     * changing it only when it differs.
     */
    override fun onResume() {
        super.onResume()
        val config = SuperPlayerGlobalConfig.getInstance()
        config.renderMode = 0
        mVideoView?.release()
        if (mVideoView != null && isCanPlay) {
            addView(flLiveVideoContainer, mVideoView)
            if (isForbidden) {
                mVideoView?.setVideoController(null)
            } else {
                mVideoView?.setVideoController(standardVideoController)
                if (ViewUtils.isViewVisible(mVideoView) && !isFirstLoad) {
                    (mVideoView as? SuperPlayerView)?.start()
                }
            }
        }
        if (isForbidden) {
            (mVideoView as? SuperPlayerView)?.setMute(true)
        }
        if (SkinManager.getInstance().isNightMode()) {
            if (slidingLayout.shadowHeight == 0) return
            slidingLayout.setShadowHeight(0)
        } else {
            if (slidingLayout.shadowHeight != 0) return
            slidingLayout.setShadowHeight(DensityUtils4.dp2px(4))
        }
    }

    override fun loadOnResume() {
        super.loadOnResume()
    }


    /**
     * The banner is stopped and the player released before the base class tears down the views.
     */
    override fun onDestroyView() {
        tvBanner.stop()
        tvBanner.destroy()
        mVideoView?.release()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(tournamentId: String, isShowBottom: Boolean, tabName: String?): AnchorLiveFragment {
            val fragment = AnchorLiveFragment()
            val bundle = Bundle()
            bundle.putString("tournamentId", tournamentId)
            bundle.putString("tabName", tabName)
            bundle.putBoolean("isShowBottom", isShowBottom)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Paging goes through the view model; results arrive in the loadMoreData observer.
     */
    override fun onLoadMoreData() {
        super.onLoadMoreData()
        mAnchorVM?.loadMore()
    }

    /**
     * Same requests as initData, except that no page-loading state is shown, since the
     * pull-to-refresh header already indicates progress.
     */
    override fun onRefreshData() {
        super.onRefreshData()
        mAnchorVM?.refresh()
        if (isShowBottom!!) {
            mAnchorVM?.getAnchorLives()
        }
    }
}
