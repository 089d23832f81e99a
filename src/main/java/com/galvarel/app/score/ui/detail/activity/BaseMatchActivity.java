package com.galvarel.app.score.ui.detail.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchLiveControlView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videocontroller.component.match.MatchTitleView;
import com.dueeeke.videocontroller.component.match.MatchWatermarkView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.base.manager.PCLiveAnimationFragment;
import com.galvarel.app.base.baselib.data.MatchSurvey;
import com.galvarel.app.base.baselib.data.match.FollowedResultBean;
import com.galvarel.app.base.baselib.widget.FlickerClock;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.cast.engine.CastManager;
import com.galvarel.app.base.cast.engine.DeviceListDialog;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.dialog.PromptDialog;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.manager.VideoPlayManager;
import com.galvarel.app.base.common.manager.levitation.FloatWindowHelper;
import com.galvarel.app.base.common.manager.levitation.LevitationManager;
import com.galvarel.app.base.common.manager.levitation.LivePIPViewMatch;
import com.galvarel.app.base.common.manager.levitation.suspension.SuspensionManager;
import com.galvarel.app.base.common.manager.levitation.suspension.SuspensionItem;
import com.galvarel.app.base.common.vm.CommonMatchVM;
import com.galvarel.app.base.common.webview.MatchWebView;
import com.galvarel.app.base.common.widget.AppBarLayoutWrapper;
import com.galvarel.app.base.common.widget.CustomBehavior;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.base.launcher.entity.MatchLiveParams;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.base.score.utils.StringUtils;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.fragment.MatchLiveChatFragment;
import com.galvarel.app.score.ui.detail.vm.MatchDetailVM;
import com.galvarel.app.score.ui.match.dialog.MatchRelateActivityDialog;
import com.galvarel.app.score.ui.match.scorelist.vm.FollowedVM;
import com.galvarel.app.score.util.WeatherBgUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cybergarage.upnp.Device;

import unnamed.AnalyticsTracker;
import unnamed.ApiResult;
import unnamed.AppContextHolder;
import unnamed.AppStateManager;
import unnamed.BundleUtils;
import unnamed.ChatConfig;
import unnamed.ChatRoomCallback;
import unnamed.ClickTracker;
import unnamed.CommonHttpApi;
import unnamed.ConfirmDialog2;
import unnamed.DensityUtils;
import unnamed.DensityUtils;
import unnamed.DensityUtils;
import unnamed.DomainConfig;
import unnamed.ImageLoader2;
import unnamed.ListOptionDialog;
import unnamed.LiveNavigator;
import unnamed.LoginNavigator;
import unnamed.MatchCollectEvent;
import unnamed.MatchStateHolder;
import unnamed.MatchTabTracker;
import unnamed.PlayerManager;
import unnamed.PopupMenu;
import unnamed.PreloadCallback;
import unnamed.PreloadManager;
import unnamed.RefreshRateEvent;
import unnamed.ReportProvider;
import unnamed.ResourceUtils;
import unnamed.RoomIdConfig;
import unnamed.ScoreAnimationHelper;
import com.galdanex.sports1.base.ScreenUtils;
import unnamed.ScreenUtils2;
import unnamed.SpUtil;
import unnamed.StringTruncator;
import unnamed.TipDialog;
import unnamed.ToastUtils;
import unnamed.TrafficUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;
import unnamed.WatermarkManager;

public abstract class BaseMatchActivity extends BaseRefreshActivity {
    /**
     * Static, so it is shared by every instance of every subclass. onBeforeCreate and onNewIntent
     * stamp it, and onNewIntent ignores a new intent that arrives less than 1300 ms after the last
     * stamp.
     */
    protected static long lastOnCreateTime;
    protected FrameLayout frameLayout;
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    protected CoordinatorLayout coordinatorLayout;
    protected AppBarLayoutWrapper appBarLayoutWrapper;
    protected LinearLayout headerLayout;
    protected ImageView ivMatchBackGround;
    protected SVGAImageView ivWealthBg;
    protected SlidingTabLayout tabLayout;
    protected ViewPager viewPager;
    protected PlaceholderView placeholderView;
    private RelativeLayout rlScrollTopLayout;
    protected RelativeLayout rlDetailLayout;
    protected RelativeLayout ivBackLayout2;
    protected ImageView vtBackIv2;
    protected RelativeLayout ivCollectLayout2;
    private ImageView ivCollectView;
    private ImageView ivReport1;
    protected View statusView, statusView0, statusView2;
    protected TextView tvTitle2Host, tvTitle2Guest;
    private TextView tvHeaderHostScore, tvHeaderGuestScore, tvHeaderStatus;
    private FlickerClock tvHeaderStatusTag;
    protected TextView txLeftSupport, txRightSupport, tvMatchLeagueName;
    protected ProgressBar progressBarSupport;
    protected RelativeLayout rlMatchVoteContainer;
    protected CommonFragmentStateAdapter viewPagerAdapter;
    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts from the "matchId" intent extra and falls back to the parsed MatchLiveParams when
     * that extra is 0. loadDataFinish later overwrites it with the loaded match's own id.
     */
    protected int matchId = 0;
    /**
     * A value of 1 means the user follows this match. onCollectMatch uses it to choose between add
     * and cancel and to pick the login request code, and collectChange updates it after a
     * successful server reply.
     */
    protected int focus = 0;
    protected MatchItemBean matchItemBean = null;
    private FollowedVM followedVM;
    private CommonMatchVM commonMatchVM;
    /**
     * Filled by onMatchTipSuccess. hasMatchTip treats only the value 1 as "a reminder exists".
     */
    protected int matchTip = 0;
    protected ScoreAnimationHelper scoreAnimationHelper;

    protected FrameLayout videoContainer;
    protected DKVideoView dkVideoView;
    protected FrameLayout animationContainer;
    protected MatchWebView matchWebView;

    protected MatchDetailVM matchDetailVM;//数据获取ModelView
    protected String mVidM3u8Url = null;//线路1的m3u8播放地址
    protected int mVideoLine = 0;//播放线路标识
    protected LiveRoomParams liveRoomParams;
    /**
     * Set to true by playVideoLive and startVideoLive just before the player is initialised.
     */
    protected boolean isPlayer = false;
    protected CommonHttpApi commonApi;//扩展请求接口
    protected StandardVideoController standardVideoController;
    protected MatchLiveParams params;
    /**
     * The ViewPager height last applied. onOffsetChanged compares it with newHeight so that it
     * skips a layout pass when nothing changed.
     */
    private int oldHeight = 0;
    /**
     * The height most recently computed from the app bar offset. It only becomes oldHeight after
     * it has been applied.
     */
    private int newHeight = 0;
    /**
     * The base ViewPager height with the header fully expanded, measured once in
     * setChildHeaderHeight. Collapsing the header adds the scroll range on top of it.
     */
    private int viewPagerHeight = 0;
    /**
     * The current tab index. Page and tab selection listeners and swipe gestures update it, and
     * loadDataFinish restores it on reload.
     */
    private int mPosition = 0;
    private int statusHeight = 0;
    private MatchTitleView titleView;
    private MatchLiveControlView liveControlView;
    /**
     * Screen state marker: -1 initially, 0 after screen off, 1 after screen on, and 2 after
     * userPresent. userPresent reloads data only when it finds the value already at 2.
     */
    protected int isScreenOnLoad = -1;
    /**
     * Retry counter. joinChatRoom's error path is the only place that increments it, but the
     * replay refetch in the player state listener also reads it, stopping once it reaches 15.
     */
    private int count = 0;
    /**
     * AppBar是否处于展开状态
     */
    private boolean expanded = true;
    /**
     * 允许播放非直播中的赛事
     */
    public boolean isCanPlay = false;
    /**
     * 页面是否已暂停，true表示已进入后台
     */
    boolean mPause = false;
    /**
     * The latest vote survey for this match. isVoted and the survey observer read it, and it stays
     * null until the first successful survey reply.
     */
    private MatchSurvey matchSurvey;
    /**
     * Touch-down coordinates that dispatchTouchEvent stores so that ACTION_UP can measure the
     * swipe.
     */
    private float x1 = 0;
    private float y1 = 0;
    /**
     * Swipe direction recorded on ACTION_UP: 0 none, 1 rightward, 2 leftward. moveTabByGesture
     * consumes it once the app bar stops expanded.
     */
    private int moveToLeft = 0;
    /**
     * Runs the delayed tasks: the small-window restore, the traffic report and the finished-match
     * exit. onDestroy clears every pending callback on it.
     */
    protected Handler mHandler = new Handler();
    private String leagueId;
    private String leagueLogo;
    private String leagueName;
    private int seasonId;
    /**
     * JSON list of related matches, taken from relateLiveData or from the related-match dialog's
     * dismiss event, and passed to MatchRelateActivityDialog on tap.
     */
    private String jsonMatchListString;
    private ReportProvider reportProvider;
    private PopupMenu menuPopup;
    private ViewGroup menu_bubble;
    /**
     * 直播状态,true表示视频直播正在播放
     */
    protected boolean isLiving = false;
    /**
     * 动画显示状态,true表示动画页面正在显示
     */
    protected boolean isAnimShowing = false;
    /**
     * Becomes true when recoverView makes the live/animation button layout visible again.
     */
    protected boolean isShowLiveOrAnim = false;
    /**
     * Drives showCountDown once per second on its own background thread, and is cancelled when the
     * countdown ends or in onDestroy.
     */
    Timer timer = new Timer();
    /**
     * Registered with observeForever, which has no lifecycle owner, so onDestroy has to remove it
     * by hand.
     */
    private Observer<Boolean> castConnectObserver;
    /**
     * Keeps showCountDown from scheduling a second countdown while one is running.
     */
    boolean isStartCountDown = false;
    private LifecycleHandler handler;
    /**
     * Set when onNewIntent finishes this instance to relaunch itself; enableFloatWindow then
     * refuses the floating window.
     */
    protected boolean isCloneSelf = false;
    /**
     * Set when the kick-out event for this room arrives; it also stops enableFloatWindow.
     */
    protected boolean isKickout = false;
    private View voteView;
    /**
     * Key under which PlayerManager shows the floating video or animation. loadDataFinish builds
     * it from the anchor id followed by the room record id.
     */
    protected String vid;
    /**
     * Total-bytes reading at the previous report. reportRunable sends the difference between the
     * current reading and this value, then stores the new reading here.
     */
    private long lastBandwidth;
    /**
     * The raw animation URL, without the timestamp, that was last started. onResume uses it to
     * restart the animation and showMatchAnimation passes it to the floating view.
     */
    private String hadStartAnimUrl;
    /**
     * A finished flag that is checked in addition to matchItemBean.isMatchFinished, so either one
     * being true enables the finished-match handling.
     */
    protected boolean isMatchFinished;
    /**
     * The full-size player controller. initDKPlayer builds it once, and exit and pause paths reuse
     * it for full-screen toggling.
     */
    private StandardVideoController controller;
    private MatchWatermarkView watermarkView;
    /**
     * URL and headers last handed to the player. They are reused when playback returns from the
     * floating window and are given to the floating window view in onPause.
     */
    private String playUrl;
    private Map<String, String> map;
    /**
     * Stamped in onStart. onBackPressed ignores presses that arrive within 600 ms of it.
     */
    protected long onStartTime;
    /**
     * 直播动画是否可以小窗播放
     */
    private boolean animIsCanFloat = false;
    /**
     * Option last chosen in the line and animation dialogs; -1 means nothing has been chosen yet.
     */
    private int videoIndex = -1;
    private int animIndex = -1;
    boolean isShowPIP;

    /**
     * Default header values that subclasses override. updateTitleValue writes them into the header
     * score views and the collapsed title row.
     */
    protected String getHostScore() {
        return "-";
    }

    protected String getGuestScore() {
        return "-";
    }

    protected String getMatchStatus() {
        return "";
    }

    protected String getCenterMatchScore() {
        return "";
    }

    /**
     * A positive id is inflated into headerLayout. It also decides whether setChildHeaderHeight
     * subtracts the frameLayout height when sizing the ViewPager.
     */
    protected abstract int getHeaderLayoutId();

    /**
     * Only a positive drawable id is applied to the header background in initView.
     */
    protected abstract int getMatchBackGround();

    protected String getLeftTeamName() {
        return "0";
    }

    /**
     * 比赛是否有主播
     */
    public boolean hasAnchor() {
        // Returns false while the match has not loaded.
        return matchItemBean != null && matchItemBean.getHasAnchor() == 1;
    }

    protected String getRightTeamName() {
        return "0";
    }

    /**
     * Used as the Referer header on every stream request that initDKPlayer builds.
     */
    protected String getVideoPlayUrl() {
        return DomainConfig.getInstance().getRefererUrl();
    }

    /**
     * Controls both the visibility of the flickering clock tag and whether it animates.
     */
    protected boolean isShowTimeTag() {
        return false;
    }

    /**
     * Null until showBubble first inflates the popup menu, so callers must handle a missing view.
     */
    protected ImageView getCollect2View() {
        return ivCollectView;
    }

    /**
     * Clearing every scroll flag pins the collapsing toolbar, so the header no longer scrolls away
     * while a player or animation occupies it.
     */
    protected void setAppBarLayoutScrollDisable() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        params.setScrollFlags(0);
        collapsingToolbarLayout.setLayoutParams(params);
    }

    /**
     * Scroll, exit-until-collapsed and snap together let the header collapse down to the pinned
     * title row and settle fully open or fully closed.
     */
    protected void setAppBarLayoutScrollEnable() {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        collapsingToolbarLayout.setLayoutParams(params);
    }

    /**
     * Subclasses that override this must call super. It needs matchDetailVM and commonMatchVM from
     * initVM, and the dialog-dismiss handler needs tvMatchLeagueName from initVoteView; every
     * observer is tied to this activity's lifecycle.
     */
    @CallSuper
    protected void addLiveEventBusObserve() {
        //通用监听返回筛选列表数据
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).observe(this, value -> {
            jsonMatchListString = value;
            // The related-match dialog reports its state on close, so the arrow returns to the
            // collapsed (down) icon.
            tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
        });
        LiveEventBus.get("KEY_TimeToRefreshScoreData", RefreshRateEvent.class).observe(this, new Observer<RefreshRateEvent>() {
            @Override
            public void onChanged(RefreshRateEvent rate) {
                // The periodic refresh event only calls the hook; subclasses decide what "update"
                // means.
                manualUpdateMatchState();
            }
        });
        matchDetailVM.videoUrlData.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String videoUrl) {
                setVideoPlayUrlComplete(videoUrl);
            }
        });
        //投票
        commonMatchVM.voteLiveData.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                hideDialogLoading();
                //获取赛事是否被投票
                commonMatchVM.getMatchSurvey(String.valueOf(matchId));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hideDialogLoading();
                showToastMsgShort(errMsg);
            }
        });
    }

    /**
     * Hook for subclasses, called on every refresh-rate event. It does nothing here.
     */
    protected void manualUpdateMatchState() {
    }

    /**
     * 是否有比赛开始前提醒数据
     */
    protected boolean hasMatchTip() {
        return 1 == matchTip;
    }

    protected abstract void initTabPages();

    /**
     * Maps the "tabName" extra to a tab index. For example, with titles [A, B, C] and tabName B it
     * returns 1; an empty or unknown name gives 0.
     */
    protected int getDefaultPage() {
        String tabName = getIntent().getStringExtra("tabName");
        if (!TextUtils.isEmpty(tabName) && titles.contains(tabName)) {
            return titles.indexOf(tabName);
        }
        return 0;
    }


    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Recorded so that onNewIntent can tell a relaunch that arrives right after creation from
        // a genuine new request.
        lastOnCreateTime = System.currentTimeMillis();
        return false;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(getNavigationBarColor()).init();
    }

    @Override
    protected void getIntentData() {
        matchId = getIntent().getIntExtra("matchId", 0);
        focus = getIntent().getIntExtra("focus", 0);
        // getIntentParams never returns null; it falls back to a fresh MatchLiveParams. The
        // params' match id is used only when the extra was absent.
        params = getIntentParams(getIntent());
        if (params != null && matchId == 0) {
            matchId = params.getMatchId();
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        matchDetailVM = getViewModel(MatchDetailVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
        commonMatchVM = getViewModel(CommonMatchVM.class);
        // The room params use the match id as the anchor id and this instance's hashCode as its
        // UUID. bindEvent builds the kick-out event key from that UUID, so each screen instance
        // hears only its own kick.
        liveRoomParams = new LiveRoomParams();
        liveRoomParams.setAnchorId("" + matchId);
        liveRoomParams.setLiveUUID(this.hashCode());
        liveRoomParams.setRandomUserId(matchDetailVM.getRandomId());
        liveRoomParams.setScreenWidth(ScreenUtils.getScreenWidth(this));
        commonApi = new CommonHttpApi();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_base_match_live;
    }

    protected void setNotchScreen() {
        setStatusViewHeight(statusView);
        setStatusViewHeight(statusView0);
        setStatusViewHeight(statusView2);
    }

    private void mathTopViewHeight() {
        //设置默认高度
        try {
            // These run before any player or web view exists, so getDKPlayer and getMatchWebView
            // may be null here; setViewHeight catches the resulting exception and the subclass's
            // top layout still gets its 16:9 height.
            setViewHeight(getMatchTopLayout());
            setViewHeight(getDKPlayer());
            setViewHeight(getMatchWebView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive "preloader_id" reuses a request started before the screen opened. A successful
     * preload goes straight to loadDataFinish without passing through onMatchItemSuccess; a failed
     * preload or no id falls back to a network load. The error page's retry button also calls this
     * method.
     */
    protected void loadData() {
        int preloaderId = getIntent().getIntExtra("preloader_id", 0);
        if (preloaderId > 0) {
            PreloadManager.load(preloaderId, new PreloadCallback<ApiResult<MatchItemBean>>() {
                @Override
                public void onResult(ApiResult<MatchItemBean> response) {
                    if (response != null && response.isSuccess()) {
                        matchItemBean = response.getData();
                        loadDataFinish();
                    } else {
                        matchDetailVM.loadMatchInfo(matchId);
                    }
                }
            });
        } else {
            matchDetailVM.loadMatchInfo(matchId);
        }
    }

    protected abstract RelativeLayout getMatchTopLayout();

    @Override
    @CallSuper
    protected void initData() {
        mathTopViewHeight();
        // Observers are registered before loadData, so the first results are handled by the code
        // below.
        addLiveEventBusObserve();
        setNotchScreen();
        loadData();
        // The report provider is looked up through an ARouter path and may be null, so each later
        // use checks for it.
        reportProvider = (ReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
        if (reportProvider != null) {
            //设置LifecycleOwner
            reportProvider.bindLifecycleOwner(this);
        }
        // The vote survey is requested independently of the match load, so the vote bar can fill
        // in before the tabs appear.
        commonMatchVM.getMatchSurvey(String.valueOf(matchId));
    }

    public String getSignalName(int lineId) {
        int signalTips;
        switch (lineId) {
            case 0:
            default:
                signalTips = R.string.line_two_tips;
                break;
            case 1:
                signalTips = R.string.line_one_tips;
                break;
        }
        return getString(signalTips);
    }

    public abstract int getSportType();

    /**
     * Only sport type 1 shortens text, to three units through StringTruncator; any exception from
     * the truncator leaves the text unchanged.
     */
    public String getTextLen3(String text) {
        if (getSportType() != 1) {
            return text;
        }
        try {
            text = StringTruncator.truncate(text, 3);
        } catch (Exception e) {
        }
        return text;
    }

    @Override
    protected void initView() {
        scoreAnimationHelper = new ScoreAnimationHelper(this);
        // The status bar height is read first because setStatusViewHeight and the swipe threshold
        // in dispatchTouchEvent both use it.
        statusHeight = getStatusHeight();
        frameLayout = (FrameLayout) findView(R.id.frameLayout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findView(R.id.collapsingToolbarLayout);
        coordinatorLayout = (CoordinatorLayout) findView(R.id.coordinatorLayout);
        appBarLayoutWrapper = (AppBarLayoutWrapper) findView(R.id.appBarLayoutWrapper);
        rlScrollTopLayout = (RelativeLayout) findView(R.id.rl_scroll_top_layout);
        ivBackLayout2 = (RelativeLayout) findView(R.id.ivBackLayout2);
        ivCollectLayout2 = (RelativeLayout) findView(R.id.ivCollectLayout2);
        ivReport1 = (ImageView) findView(R.id.iv_report_icon_top_1);
        statusView = findView(R.id.statusView);
        statusView0 = findView(R.id.statusView0);
        statusView2 = findView(R.id.statusView2);
        tvTitle2Host = (TextView) findView(R.id.tvTitle2Host);
        tvTitle2Guest = (TextView) findView(R.id.tvTitle2Guest);
        tvHeaderHostScore = (TextView) findView(R.id.tv_header_host_score);
        tvHeaderGuestScore = (TextView) findView(R.id.tv_header_guest_score);
        tvHeaderStatus = (TextView) findView(R.id.tv_header_status);
        tvHeaderStatusTag = (FlickerClock) findView(R.id.tv_header_status_tag);
        vtBackIv2 = (ImageView) findView(R.id.vtBackIv2);
        headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
        ivMatchBackGround = findViewById(R.id.ivMatchBackGround);
        ivWealthBg = findViewById(R.id.ivWealthBg);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        placeholderView = findViewById(R.id.placeholder);
        rlDetailLayout = (RelativeLayout) findView(R.id.rlDetailLayout);
        if (getMatchBackGround() > 0) {
            ivMatchBackGround.setImageResource(getMatchBackGround());
        }
        // This has an effect only if getCollect2View already returns a view; the base version
        // returns null until the popup menu has been shown.
        setFollowed(focus);
        if (getHeaderLayoutId() > 0) {
            // Inflating with a null root drops the layout's own root layout params, and
            // headerLayout supplies new ones when the view is added.
            View headerView = getLayouInflater().inflate(getHeaderLayoutId(), null);
            headerLayout.addView(headerView);
        }
        if (getPlaceholderView() != null) { // 异常页面点击重试
            getPlaceholderView().setPageErrorRetryListener(v -> loadData());
        }
        // Keeps the share-screen icon in the title bar in step with the cast connection;
        // onConnectListener is a field, so it exists before this call.
        CastManager.getInstance().addOnConnectListener(onConnectListener);
        // Posted to the tab layout, so it measures only after the first layout pass.
        setChildHeaderHeight();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayoutWrapper.getLayoutParams();
        // Replaces the app bar's default behaviour with CustomBehavior, which has to happen before
        // the state listener below starts reacting to scrolls.
        layoutParams.setBehavior(new CustomBehavior());
        appBarLayoutWrapper.setLayoutParams(layoutParams);

        appBarLayoutWrapper.setAppBarStateChangeListener(new AppBarLayoutWrapper.AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only a full expand marks the header open. Both COLLAPSED and IDLE refresh the
                // collapsed title and apply any tab swipe stored by dispatchTouchEvent.
                if (state == State.EXPANDED) {
                    expanded = true;
                } else if (state == State.COLLAPSED || state == State.IDLE) {
                    expanded = false;
                    updateTitleValue();
                    //设置tabPosition
                    runOnUiThread(() -> moveTabByGesture());
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);
                if (isFinishing())
                    return;
                // Cross-fades the two header rows by offset. For example, with scrollRange 300 and
                // verticalOffset -120, exposeAlpha is 180/300 = 0.6 and collapseAlpha is 0.4; at
                // offset 0 both stay at their 1 and 0 defaults.
                int scrollRange = appBarLayout.getTotalScrollRange();
                float collapseAlpha = 0f;
                float exposeAlpha = 1f;
                if (verticalOffset != 0) {
                    exposeAlpha = ((float) (scrollRange + verticalOffset) / (float) scrollRange);
                    collapseAlpha = (1.0f - exposeAlpha);
                }
                frameLayout.setAlpha(exposeAlpha);
                rlScrollTopLayout.setAlpha(collapseAlpha);
                //动态变换viewpager的高度，当CoordinatorLayout的头部没完全折叠的时候，viewpager的高度实时变化
                if (verticalOffset == 0 && newHeight != oldHeight) {
                    newHeight = viewPagerHeight;
                    setDetailLayoutHeight(viewPagerHeight);

                } else if (Math.abs(verticalOffset) >= scrollRange) {
                    newHeight = viewPagerHeight + scrollRange;
                    if (newHeight != oldHeight) {
                        setDetailLayoutHeight(newHeight);

                    } else {
                        return;
                    }
                } else {
                    newHeight = viewPagerHeight - verticalOffset;
                    if (Math.abs(newHeight - oldHeight) > 0) {
                        setDetailLayoutHeight(newHeight);

                    } else {
                        return;
                    }
                }
                // Only applied heights reach this line; the unchanged cases return earlier, so
                // oldHeight always mirrors the real layout.
                oldHeight = newHeight;

            }

        });
        // The header stays pinned until loadDataFinish enables scrolling, so the user can't
        // collapse an empty page.
        setAppBarLayoutScrollDisable();
        // Publishes the open match id to a process-wide holder that other screens can read.
        MatchStateHolder.getInstance().currentMatchId = getMatchId();
    }

    /**
     * 动态改变viewpager的高度
     */
    private void setDetailLayoutHeight(int height) {
        // Posted to the UI thread because the app bar callbacks and the tab-layout post both call
        // it. Only ViewPager layout params that are LinearLayout ones are changed; any other kind
        // is left alone.
        runOnUiThread(() -> {
            if (viewPager.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams1.height = height;
                viewPager.setLayoutParams(layoutParams1);
            }
        });
    }

    /**
     * Nothing in this class calls it, yet bindEvent and the survey observer dereference these
     * views, so a subclass has to run it before bindEvent.
     */
    protected void initVoteView() {
        txLeftSupport = (TextView) findView(R.id.tx_left_support);
        txRightSupport = (TextView) findView(R.id.tx_right_support);
        progressBarSupport = (ProgressBar) findView(R.id.progress_bar_support);
        tvMatchLeagueName = (TextView) findView(R.id.tvMatchLeagueName);
        tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        voteView = findView(R.id.voteView);
    }

    private void setChildHeaderHeight() {
        tabLayout.post(() -> {
            int tabLayoutHeight = tabLayout.getHeight(); //tab栏高度
            int topHeight = getHeaderLayoutId() > 0 ? frameLayout.getHeight() : 0;//头部高度
            int allHeight = findViewById(android.R.id.content).getHeight();//获取全屏的view高度
            // For example, content height 2000 px minus a 600 px header and a 120 px tab strip
            // gives a 1280 px ViewPager.
            int detailLayoutHeight = allHeight - topHeight - tabLayoutHeight;
            viewPagerHeight = detailLayoutHeight;
            // Both trackers start equal to the base, so the first onOffsetChanged at offset 0 does
            // not trigger a redundant layout.
            oldHeight = viewPagerHeight;
            newHeight = viewPagerHeight;
            setDetailLayoutHeight(viewPagerHeight);
        });
    }

    /**
     * Collapses without animation and records the state at once instead of waiting for the state
     * listener.
     */
    public void lockAppBarClosed() {
        appBarLayoutWrapper.setExpanded(false, false);
        appBarLayoutWrapper.setActivated(false);
        expanded = false;
    }

    public void unlockAppBarOpen() {
        appBarLayoutWrapper.setExpanded(true, false);
        appBarLayoutWrapper.setActivated(true);
        expanded = true;
    }

    @Override
    protected void bindEvent() {
        txLeftSupport.setOnClickListener(this);
        txRightSupport.setOnClickListener(this);
        ivBackLayout2.setOnClickListener(this);
        ivCollectLayout2.setOnClickListener(this);
        rlScrollTopLayout.setOnClickListener(this);
        ivReport1.setOnClickListener(this);
        // A non-empty list other than "[]" enables the league row and shows the dropdown arrow;
        // anything else disables it. A failed request only shows a toast.
        matchDetailVM.relateLiveData.observe(this, apiResult -> {
            if (apiResult.isSuccess()) {
                jsonMatchListString = apiResult.getData();
                if (!TextUtils.isEmpty(jsonMatchListString) && !"[]".equals(jsonMatchListString)) {
                    rlScrollTopLayout.setEnabled(true);
                    tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
                } else {
                    tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    rlScrollTopLayout.setEnabled(false);
                }
            } else {
                ToastUtils.showShort(apiResult.getMsg());
            }
        });
        // The UUID set in initVM makes this key unique per screen instance. A kick-out finishes
        // the screen, and isKickout also keeps onPause from opening a floating window.
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + liveRoomParams.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showToastMsgShort("您已被踢出房间");
                isKickout = true;
                BaseMatchActivity.this.finish();
            }
        });

        // 监听投屏连接状态
        LiveEventBus.get("key_cast_connect_state", Boolean.class).observeForever(castConnectObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isConnected) {
                if (titleView != null && titleView.getShareSreenView() != null) titleView.getShareSreenView().setSelected(isConnected);
            }
        });
    }

    /**
     * 点击收藏、悬浮窗、投票等
     */
    @Override
    protected void processClick(View v) {
        // The back button in the header bypasses this class's onBackPressed logic and goes
        // straight to the base handler.
        if (v.getId() == R.id.ivBackLayout2) {
            super.onBackPressed();
        } else if (v.getId() == R.id.ivCollectLayout2) {
            showBubble(v);
        } else if (v.getId() == R.id.iv_report_icon_top_1) {
            // Floating-list toggle: it needs the floating-window permission and a loaded match. A
            // match already in the list is removed; otherwise it is added if space allows.
            if (!AppStateManager.hasFloatPermission(BaseMatchActivity.this)) return;
            if (matchItemBean == null) return;
            if (SuspensionManager.getInstance().contains(String.valueOf(matchItemBean.matchId))) {
                SuspensionManager.getInstance().remove(String.valueOf(matchItemBean.matchId));
                ivReport1.setImageResource(R.drawable.xuanfu_01);
            } else {
                // The suspension list holds at most 5 entries; a full list offers to open the
                // suspension manager instead of adding.
                if (SuspensionManager.getInstance().size() >= 5) {
                    TipDialog dialog = new TipDialog(this, "浮窗已满，清理后继续新增");
                    dialog.setOnConfirmListener(new TipDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean cancel) {
                            AppStateManager.getInstance().openSuspensionManager();
                        }

                    });
                    dialog.show();
                } else {
                    // The entry stores the match id, the host logo, the two full team names joined
                    // together, a sport type from getSuspensionType and the current time. The
                    // screen then closes, leaving the match in the floating list.
                    SuspensionItem item = new SuspensionItem(String.valueOf(matchItemBean.matchId), matchItemBean.getHostTeamLogo(), matchItemBean.getHostTeamFullName() + "" + matchItemBean.getGuestTeamFullName(), getSuspensionType(), System.currentTimeMillis());
                    SuspensionManager.getInstance().add(item);
                    ivReport1.setImageResource(R.drawable.xuanfu_02);
                    finish();
                }
            }
            //点击滚动到顶部
        } else if (v.getId() == R.id.rl_scroll_top_layout) {
            // When the header is expanded, the row opens the related-match dialog with the league
            // details captured from getData; when it is collapsed, the same tap only expands the
            // header.
            if (expanded) {
                if (!TextUtils.isEmpty(jsonMatchListString) || "[]".equals(jsonMatchListString)) {
                    tvMatchLeagueName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up, 0);
                    Intent intent = new Intent(BaseMatchActivity.this, MatchRelateActivityDialog.class);
                    intent.putExtra("leagueId", leagueId);
                    intent.putExtra("leagueLogo", leagueLogo);
                    intent.putExtra("leagueName", leagueName);
                    intent.putExtra("seasonId", seasonId);
                    intent.putExtra("sportType", getSportType());
                    intent.putExtra("relateMatchList", jsonMatchListString);
                    startActivity(intent);
                }
            } else {
                unlockAppBarOpen();
            }
        } else {
            // A vote requires login, a loaded match in status 1 (any other status shows
            // showMatchToast and stops), and no earlier vote. Value 1 backs the left, home side
            // and 2 the right, away side.
            if (v.getId() == R.id.tx_left_support) {
                if (!UserManager.isLogin()) {
                    LoginNavigator.toLogin(this);
                    return;
                }
                if (null != matchItemBean) {
                    if (matchItemBean.getMatchStatus() != 1) {
                        showMatchToast(matchItemBean.getMatchStatus());
                        return;
                    }
                }
                if (!isVoted()) {
                    showDialogLoading("");
                    commonMatchVM.vote(String.valueOf(matchId), 1);
                } else {
                    ToastUtils.showShort("你已经投过票啦");
                }
            } else if (v.getId() == R.id.tx_right_support) {
                if (!UserManager.isLogin()) {
                    LoginNavigator.toLogin(this);
                    return;
                }
                if (null != matchItemBean) {
                    if (matchItemBean.getMatchStatus() != 1) {
                        showMatchToast(matchItemBean.getMatchStatus());
                        return;
                    }
                }
                if (!isVoted()) {
                    showDialogLoading("");
                    commonMatchVM.vote(String.valueOf(matchId), 2);
                } else {
                    ToastUtils.showShort("你已经投过票啦");
                }
            }
        }

    }

    /**
     * Only statuses 2, 3 and 4 produce a toast; any other status returns without one.
     */
    private void showMatchToast(int matchStatus) {
        String msg;
        switch (matchStatus) {
            case 2:
                msg = "";
                break;
            case 3:
                msg = "";
                break;
            case 4:
                msg = "";
                break;
            default:
                return;
        }
        ToastUtils.showShort(msg);
    }

    private int getSuspensionType() {
        int type;
        // Sport type for the floating entry: baseball 3, tennis 2, basketball 1, anything else 0.
        if (this instanceof BaseballMatchActivity) {
            type = 3;
        } else if (this instanceof TennisballMatchActivity) {
            type = 2;
        } else if (this instanceof BasketballMatchActivity) {
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }


    /**
     * A vote counts only when the survey marks a highlight (isHight 1) and its type is 1 or 2.
     * With no survey loaded yet it returns false, and the server then decides.
     */
    private boolean isVoted() {
        if (null != matchSurvey && matchSurvey.getIsHight() == 1) {
            if (matchSurvey.getType() == 1 || matchSurvey.getType() == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Match info, the reminder flag and the combined "all done" signal arrive separately; only
        // reqAllComplete builds the page.
        matchDetailVM.matchItemSuccess.observe(this, new LiveDataObserver<MatchItemBean>() {

            @Override
            public void onSuccess(MatchItemBean data) {
                onMatchItemSuccess(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                super.onFailed(errCode, errMsg);
                onMatchItemError(errMsg);
            }
        });
        matchDetailVM.matchTipSuccess.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                onMatchTipSuccess(data);
            }
        });
        matchDetailVM.reqAllComplete.observe(this, new LiveDataObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // Builds the page only if the match itself loaded, so a completed request whose
                // match info failed leaves the error page from onMatchItemError in place.
                onMatchItemAndTipComplete();
            }
        });

        // Success is passed to collectChange as code 200. A failure passes the server code, which
        // collectChange ignores unless it is 200.
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean data) {
                collectChange(200, true);
            }

            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                collectChange(errCode, true);
            }
        });

        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                collectChange(200, false);
            }

            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                collectChange(errCode, false);
            }
        });

        // A failed URL request passes null, which makes setVideoPlayUrlComplete show the "no info"
        // toast.
        matchDetailVM.getVideoUrlData().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String data) {
                setVideoPlayUrlComplete(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                super.onFailed(errCode, errMsg);
                setVideoPlayUrlComplete(null);
            }
        });

        matchDetailVM.getData().observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                // Requests the related-match list for this league and keeps the league details
                // that the related-match dialog needs.
                matchDetailVM.getRelateMatchDataList(matchItemBean.getLeagueId(), matchId, getSportType());
                leagueId = matchItemBean.leagueId;
                seasonId = matchItemBean.seasonId;
                leagueLogo = matchItemBean.getLeagueLogo();
                leagueName = matchItemBean.getLeagueName();
            }
        });
        commonMatchVM.matchSurveyLiveData.observe(this, apiResult -> {
            if (apiResult.isSuccess()) {
                matchSurvey = apiResult.getData();
                // For example, home 60 and away 40 shows "60%" and "40%" with progress 60. The
                // secondary progress is fixed at 100, so the away share appears as the secondary
                // colour.
                int homeTeam = matchSurvey.getHomeTeam();
                int awayTeam = matchSurvey.getAwayTeam();
                txLeftSupport.setText(homeTeam + "%");
                txRightSupport.setText(awayTeam + "%");
                progressBarSupport.setProgress(homeTeam);
                progressBarSupport.setSecondaryProgress(100);
                int team = matchSurvey.getType();
                int isHint = matchSurvey.getIsHight();
                // With the highlight flag set, type 1 lights the left icon and type 2 lights the
                // right icon while resetting the left; type 2 returns early so the right icon is
                // not reset afterwards. Any other case shows both icons unlit.
                if (team == 1 && isHint == 1) {
                    txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_s, 0, 0, 0);
                } else if (team == 2 && isHint == 1) {
                    txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_chizhi_k_s, 0);
                    txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_n, 0, 0, 0);
                    return;
                } else {
                    txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_n, 0, 0, 0);
                }
                txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_chizhi_k_n, 0);
            } else {
                ToastUtils.showShort(apiResult.getMsg());
            }
        });
    }


    /**
     * 切换线路
     */
    protected void videoChange(boolean isContinue) {
        mVideoLine = isContinue && mVideoLine == 0 ? 1 : 0;
        //判断当信号变化的时候，先判断是否有多信号，然后判断当前选的是否是另一个线路
        if (matchItemBean != null && matchItemBean.getVideoSources() > 1) {
            if (mVideoLine == 1 && TextUtils.isEmpty(mVidM3u8Url)) {
                if (matchItemBean != null) {
                    matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
                }
            } else {
                startVideoLive();
            }
        }
        if (liveControlView != null) {
            if (matchItemBean != null && matchItemBean.getVideoSources() > 1)
                liveControlView.setDefinitionTxt(getSignalName(mVideoLine));
        }
    }

    /**
     * The controller and its components are built once, on the first call; later calls only rebind
     * the listeners and choose a new URL. matchItemBean must not be null here, because the URL
     * selection dereferences it without a check.
     */
    protected void initDKPlayer() {
        if (getDKPlayer() != null) {
            if (controller == null) {
                controller = new StandardVideoController(this);
                controller.setEnableOrientation(true);
                controller.setAdaptCutout(true);
                // Live streams have no meaningful position, so seeking is turned off.
                controller.setCanChangePosition(false); // 禁止拖动进度
                MatchPrepareView prepareView = new MatchPrepareView(this);
                MatchErrorView errorView = new MatchErrorView(this);
                liveControlView = new MatchLiveControlView(this);
                titleView = new MatchTitleView(this);
                titleView.setOnBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseMatchActivity.this.onBackPressed();
                    }
                });
                CompleteView completeView = new CompleteView(BaseMatchActivity.this);
                MatchGestureView gestureView = new MatchGestureView(BaseMatchActivity.this);

                watermarkView = new MatchWatermarkView(this);
                // Each watermark change reloads the watermark image, or resets it to the default
                // drawable when the watermark is disabled.
                WatermarkManager.INSTANCE.setListener(new WatermarkManager.WatermarkListener() {
                    @Override
                    public void onWatermarkChanged(boolean enabled, @Nullable String waterMarkUrl) {
                        checkWaterMarkView(enabled, waterMarkUrl);
                    }
                });
                // The components are added in this order, so the watermark view comes first and
                // the gesture view last.
                controller.addControlComponent(
                        watermarkView, prepareView,
                        errorView, liveControlView, titleView, completeView, gestureView);
                getDKPlayer().setVideoController(controller);

                getDKPlayer().setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                    // Makes sure only one delayed exit task is pending at a time, even though the
                    // player can report states 6 or 1 repeatedly.
                    private boolean runnableScheduled;

                    @Override
                    public void onPlayStateChanged(int playState) {
                        // Watermark visibility follows the real playing state on every state
                        // change.
                        WatermarkManager.INSTANCE.setPlaying(getDKPlayer().isPlaying());
                        //播放完成时线路1重新获取视频源
                        if (playState == 5 && matchItemBean != null && !matchItemBean.isMatchFinished()) {
                            if (BaseMatchActivity.this.mVideoLine == 1
                                    && count < 15 && !TextUtils.isEmpty(matchItemBean.getVid())) {
                                matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
                                mHandler.removeCallbacksAndMessages(reportRunable);
                            }
                        }
                        // Once the match is finished, states -1 and 5 leave player mode at once,
                        // states 6 and 1 schedule one exit after 30 seconds, and every other state
                        // cancels that pending exit.
                        if (matchItemBean != null && matchItemBean.isMatchFinished() || isMatchFinished) {
                            switch (playState) {
                                case -1:
                                case 5:
                                    if (mHandler != null && runnable != null) {
                                        mHandler.removeCallbacks(runnable);
                                        mHandler.removeCallbacksAndMessages(reportRunable);
                                        runnableScheduled = false;
                                    }
                                    exitPlayerModel();
                                    break;
                                case 6:
                                case 1:
                                    if (mHandler != null && runnable != null && !runnableScheduled) {
                                        mHandler.postDelayed(runnable, 30 * 1000);
                                        runnableScheduled = true;
                                    }
                                    break;
                                default:
                                    if (mHandler != null && runnable != null) {
                                        mHandler.removeCallbacks(runnable);
                                        mHandler.removeCallbacksAndMessages(reportRunable);
                                        runnableScheduled = false;
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        // Player state 11 hides the floating list; every other player state shows
                        // it again.
                        if (11 == playerState) {
                            VideoPlayManager.getInstance().onScreenChanged();
                            // 全屏时隐藏悬浮窗
                            AppStateManager.getInstance().hideSuspension(BaseMatchActivity.this);
                        } else {
                            AppStateManager.getInstance().showSuspension(BaseMatchActivity.this);
                        }
                    }
                });
                if (titleView != null && null != matchItemBean) {
                    if (!TextUtils.isEmpty(matchItemBean.getLeagueName())) {
                        titleView.setTitle(matchItemBean.getLeagueName());
                    }

                }

                setShareScreen();
            }

            // These listeners are set on every call, so the switch handlers always call
            // videoChange on this instance.
            if (titleView != null) {
                titleView.showSignalNameView(false);
                if (liveControlView != null) {
                    if (matchItemBean != null && matchItemBean.getVideoSources() > 1) {
                        liveControlView.setDefinitionTxt(getSignalName(mVideoLine));
                    }
                }
                // 视频源线路切换监听
                liveControlView.setSelectDefinitionListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoChange(true);
                    }
                });
                titleView.setOnSwitchListener(new MatchTitleView.OnSwitchListener() {
                    @Override
                    public void onSwitch(TextView view) {
                        videoChange(true);
                    }
                });
            }
            controller.setEnableOrientation(true);

            // onResume clears the controller before resuming after the floating window, so it is
            // reattached here.
            if (getDKPlayer().getVideoController() == null) {
                getDKPlayer().setVideoController(controller);
            }
            String curUrl = "";
            String playerUrl = getDKPlayer().getmUrl();
            if (playerUrl != null) {
                curUrl = playerUrl;
            }
            String newUrl = "";
            //视频源切换逻辑
            if ((mVideoLine == 0 || mVideoLine == 2) && TextUtils.isEmpty(this.matchItemBean.getVideoUrl())) {
                newUrl = "";
            } else if ((mVideoLine == 0 || mVideoLine == 2) && !TextUtils.isEmpty(this.matchItemBean.getVideoUrl())) {
                newUrl = this.matchItemBean.getVideoUrl();
                sharePlayUrl = this.matchItemBean.getRtmpUrl();
                if (TextUtils.isEmpty(sharePlayUrl)) {
                    sharePlayUrl = mVidM3u8Url;
                }
            } else if (mVideoLine == 1 && !TextUtils.isEmpty(mVidM3u8Url)) {
                newUrl = mVidM3u8Url;
                sharePlayUrl = newUrl;
                if (TextUtils.isEmpty(sharePlayUrl) && this.matchItemBean != null) {
                    sharePlayUrl = this.matchItemBean.getRtmpUrl();//rtmp视频源
                }
            } else {
                newUrl = "";
            }

            // The old stream is released when the player has no URL or a different one; the same
            // URL is set and started again without a release.
            if (TextUtils.isEmpty(curUrl) || !curUrl.equals(newUrl)) {
                getDKPlayer().release();
            }
            Map<String, String> header = new HashMap<>();
            header.put("Referer", getVideoPlayUrl());
            if (!TextUtils.isEmpty(newUrl) && mVideoLine == 1 || TextUtils.isEmpty(matchItemBean.getLiveFlvUrl()) && !TextUtils.isEmpty(matchItemBean.getRtmpUrl())) {//rtmp视频源默认切换
                getDKPlayer().setPlayerFactory(ExoMediaPlayerFactory.create());
            } else {
                getDKPlayer().setPlayerFactory(IjkPlayerFactory.create());
            }

            // 从小窗恢复时沿用之前的播放地址
            if (params != null && params.getPlayType() == 1 && params.getMatchId() == getMatchId()) {
                newUrl = playUrl;
                header = this.map;
            }
            playUrl = newUrl;
            this.map = header;

            getDKPlayer().setUrl(newUrl, header);
            getDKPlayer().start();
            // The play manager is re-initialised with this player on every start, so its timer and
            // login gate begin fresh.
            VideoPlayManager.getInstance().init(this, getSupportFragmentManager(), getDKPlayer(), false);
            VideoPlayManager.getInstance().setLoginEnabled(true);
            VideoPlayManager.getInstance().resetTimer();
        }
    }

    /**
     * 动态添加fragment到容器中
     *
     * @param fragment
     * @param resId    fragment的容器
     * @param tag      fragment的标签
     */
    private void addFragment(Fragment fragment, int resId, String tag) {
        // Removes any fragment with the same tag and then adds the new one; any exception from the
        // transactions is printed and the screen continues.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment1 =
                    fragmentManager.findFragmentByTag(tag);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragment1 != null) {
                transaction.remove(fragment1);
                transaction.commitAllowingStateLoss();
            }
            transaction.add(resId, fragment, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs after a return from the background. It stops a finished match's animation or video, or
     * otherwise re-enters player mode and restarts the stream, then re-adds the animation
     * fragment, replays a pending floating window and refreshes the floating icon.
     */
    protected void handlerSuccessEnd() {
        //判断是否有动画
        if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE) {
            if (matchItemBean != null && matchItemBean.isMatchFinished()) {
                if (getDKPlayer() != null && !getDKPlayer().isPlaying()) {
                    exitPlayerModel();
                }
            } else {
                setPlayerModel(); // 刷新隐藏或显示标题, 保持与显示标题一致
            }
        }

        //判断是否有视频源
        if (getDKPlayer() != null && getDKPlayer().getVisibility() == View.VISIBLE) {
            if (matchItemBean != null && matchItemBean.isMatchFinished() && !getDKPlayer().isPlaying()) {
                exitPlayerModel();
                getDKPlayer().setVisibility(View.GONE);
                setStatusView(false);
                try {
                    getDKPlayer().release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setPlayerModel(); // 刷新隐藏或显示标题, 保持与显示标题一致
                if (mVideoLine == 0 || !TextUtils.isEmpty(mVidM3u8Url)) {
                    startVideoLive();
                } else {
                    if (matchItemBean != null) {
                        matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
                    }
                }
            }
        }

        addFragment(PCLiveAnimationFragment.newInstance(liveRoomParams), R.id.fl_match_live_animation, PCLiveAnimationFragment.class.getName());


        //小窗口恢复播放
        if (params != null) {
            // Waits 500 ms before replaying content handed over from the floating window: play
            // type 1 is video and 2 is animation. params is cleared afterwards, so the replay
            // happens only once.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (params != null && params.getPlayType() == 1 && params.getMatchId() == getMatchId()) {
                        PlayerManager.getInstance().close();
                        playVideoLive(params.getPlayUrl(), params.getMap());
                    } else if (params != null && params.getPlayType() == 2 && params.getMatchId() == getMatchId()) {
                        PlayerManager.getInstance().close();
                        playAnimLive(params.getStartAnimUrl(), params.isIs45());
                    }
                    params = null;
                }
            }, 500);

        }
        initSuspensionView();
    }

    /**
     * The collect icon follows the match's focus flag. The floating icon shows one state when this
     * match is in the list, another when the list is full at 5 entries, and a third otherwise.
     */
    private void initSuspensionView() {
        if (ivCollectView != null) {
            if (matchItemBean != null && matchItemBean.focus == 1) {
                ivCollectView.setSelected(true);
            } else {
                ivCollectView.setSelected(false);
            }
        }
        if (matchItemBean != null && SuspensionManager.getInstance().contains(String.valueOf(matchItemBean.matchId))) {
            ivReport1.setImageResource(R.drawable.xuanfu_02);
        } else {
            if (SuspensionManager.getInstance().size() >= 5) {
                ivReport1.setImageResource(R.drawable.xuanfu_03);
            } else {
                ivReport1.setImageResource(R.drawable.xuanfu_01);
            }
        }
    }

    /**
     * Unlike startVideoLive, this skips the per-line source check and stores the given URL and
     * headers, which initDKPlayer then reuses when it is restoring from the floating window.
     */
    protected void playVideoLive(String url, Map<String, String> header) {
        this.playUrl = url;
        this.map = header;
        voteView.setVisibility(View.GONE);
        if (matchItemBean != null && checkLiveStatus(matchItemBean)) {
            if (rlMatchVoteContainer != null) rlMatchVoteContainer.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);

            if (dkVideoView == null) {
                // The player is built on the application context and kept across calls, so it can
                // move between this container and the floating window.
                dkVideoView = new DKVideoView(AppContextHolder.get());
            }
            // addView first detaches the player from any other parent, such as the floating
            // window, before adding it here.
            videoContainer.removeView(dkVideoView);
            addView(videoContainer, dkVideoView);
            //播放视频
            if (getDKPlayer() != null) {
                if (getDKPlayer() == null) return;
                isPlayer = true;
                setPlayerModel(); // 刷新隐藏或显示标题, 保持与显示标题一致
                setVisibility(getDKPlayer(), true);
                setBackBTVisibility(false);
                initDKPlayer();
                isLiving = true;
                isAnimShowing = false;
            }
        }
    }

    /**
     * Restores an animation at a given URL. The switch button here opens the animation dialog only
     * when both the straight and the oblique URL exist.
     */
    protected void playAnimLive(String url, boolean is45) {
        if (TextUtils.isEmpty(url))
            return;
        voteView.setVisibility(View.GONE);
        animationContainer.setVisibility(View.VISIBLE);
        if (matchWebView == null) {
            matchWebView = new MatchWebView(this);
        }
        animationContainer.removeView(matchWebView);
        matchWebView.showBackButton();
        matchWebView.setSwitchVisible(true);
        matchWebView.setSignalName(is45 ? "" : "");
        matchWebView.setOnSwitchListener(new MatchWebView.SwitchListener() {
            @Override
            public void onSwitch(TextView view) {
                if (matchItemBean == null) {
                    return;
                }
                if (StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") || StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("")) {
                    return;
                }
                showAnimDialog();
            }
        });
        matchWebView.enableAutoRotate(true, this);
        addView(animationContainer, matchWebView);
        if (getMatchWebView() == null) return;
        setPlayerModel();
        setBackBTVisibility(false);
        getMatchWebView().setVisibility(View.VISIBLE);
        setStatusView(true);
        // The page loads only for a non-empty URL. The raw URL and angle are kept so that onResume
        // and the floating window can restart the same animation.
        if (!TextUtils.isEmpty(getAnimUrl(url))) {
            animIsCanFloat = true;
            getMatchWebView().setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            matchWebView.setPageErrorRetryListener(view -> {
                if (matchWebView != null) {
                    getMatchWebView().loadUrlAndShow(getAnimUrl(url), getSportType(), is45);
                }
            });
            this.is45 = is45;
            this.hadStartAnimUrl = url;
            getMatchWebView().loadUrlAndShow(getAnimUrl(url), getSportType(), is45);
        }
        animIsCanFloat = true;
        isAnimShowing = true;
        isLiving = false;
    }

    /**
     * A view can have only one parent, so it is removed from any current parent before being
     * added; a null container or view is ignored.
     */
    protected void addView(ViewGroup container, View view) {
        if (container == null || view == null)
            return;
        ViewParent parent = view.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        container.addView(view);
    }

    /**
     * Starts traffic reporting, hides the vote bar and, if the match may be played, attaches the
     * player. The stream then starts only if the current line has a source.
     */
    protected void startVideoLive() {
        initBandwidthReport(false);
        voteView.setVisibility(View.GONE);
        if (matchItemBean != null && checkLiveStatus(matchItemBean)) {
            if (rlMatchVoteContainer != null) rlMatchVoteContainer.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);

            if (dkVideoView == null) {
                dkVideoView = new DKVideoView(AppContextHolder.get());
            }
            videoContainer.removeView(dkVideoView);
            addView(videoContainer, dkVideoView);
            //播放视频
            if (getDKPlayer() != null) {
                if (getDKPlayer() == null) return;
                boolean showVideo = false;
                if (mVideoLine == 0) {
                    try {
                        showVideo = matchItemBean.isHasVideoLiveUrl();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mVideoLine == 1) {
                    showVideo = matchItemBean.isHasVideoVidUrl();
                }
                // 当前线路无视频源
                if (!showVideo) {
                    showToastMsgShort(getString(R.string.match_no_info));
                    return;
                }

                isPlayer = true;
                setPlayerModel(); // 刷新隐藏或显示标题, 保持与显示标题一致
                setVisibility(getDKPlayer(), true);
                setBackBTVisibility(false);
                initDKPlayer();
                isLiving = true;
                isAnimShowing = false;
            }
        }
    }

    /**
     * 创建动画直播dialog
     */
    protected void showAnimDialog() {
        // Closes any floating window first so the chosen animation does not play twice. The first
        // option starts the straight animation and the second the oblique one with is45 set.
        if (PlayerManager.getInstance().isShowing()) {
            PlayerManager.getInstance().close();
        }
        final ListOptionDialog dialog = new ListOptionDialog(this);
        dialog.setTitleText("请选择动画直播间");
        dialog.setSelectedIndex(animIndex);
        dialog.setFirstOption("", () -> {
            animIndex = 0;
            startAnimLive(matchItemBean.getAnimUrl(), false);
            dialog.dismiss();
        });
        dialog.setSecondOption("", () -> {
            animIndex = 1;
            startAnimLive(matchItemBean.getObliqueAnimUrl(), true);
            dialog.dismiss();
        });
        dialog.setCancelButton(ResourceUtils.getString(R.string.dialog_cancel), new ListOptionDialog.OnOptionClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 检查比赛是否可以播放，不可播放时提示原因
     */
    protected boolean checkLiveStatus(MatchItemBean matchItemBean) {
        String toast = "";
        if (isCanPlay) { // 允许播放非直播中的赛事
            return true;
        }
        try {
            if (matchItemBean != null && !matchItemBean.isMatchLiving()) {
                if (matchItemBean.isMatchFinished()) {
                    toast = getString(R.string.match_no_finished);
                } else if (matchItemBean.isMatchCanceled()) {
                    toast = getString(R.string.match_cancelled);
                } else if (matchItemBean.isMatchUnStarted()) {
                    toast = getString(R.string.match_un_started);
                }
                if (!TextUtils.isEmpty(toast)) {
                    showToastMsgShort(toast);
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * 恢复到未点击直播之前
     */
    private void recoverView() {
        // Acts only while the vote bar is hidden, that is, only when leaving player mode;
        // otherwise it does nothing.
        if (voteView.getVisibility() == View.GONE) {
            voteView.setVisibility(View.VISIBLE);
            statusView.setBackgroundColor(getResources().getColor(R.color.transparent));
            setStatusView(false);
            setBackBTVisibility(true);
            showCollectView();
            setAppBarLayoutScrollEnable();
            VideoPlayManager.getInstance().setLoginEnabled(false);
            if (getMatchInfoContainer() != null) {
                getMatchInfoContainer().setVisibility(View.VISIBLE);
            }
            if (getLiveOrAnimBtnLayout() != null) {
                getLiveOrAnimBtnLayout().setVisibility(View.VISIBLE);
                isShowLiveOrAnim = true;
            }
            return;
        }
    }

    /**
     * 获取直播or动画布局
     */
    public View getLiveOrAnimBtnLayout() {
        // Hooks for subclasses. A null return means recoverView has no layout to show again.
        return null;
    }

    /**
     * 显示赛事信息布局
     */
    public View getMatchInfoContainer() {
        return null;
    }

    /**
     * 赛事数据更新回调
     */
    protected void updateMatchDataCallback() {
        if (getDKPlayer() != null) {
            if (getDKPlayer() != null && getDKPlayer().getVisibility() == View.VISIBLE) {
                return;
            }
            if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE) {
                return;
            }
            showCollectView();
        }
    }

    /**
     * Darkens the status bar strip, hides the header's back row and pins the app bar while content
     * is playing. Overrides must call super.
     */
    @CallSuper
    protected void setPlayerModel() {
        statusView.setBackgroundColor(getResources().getColor(R.color.color_ff141B1D));
        setBackBTVisibility(false);
        setAppBarLayoutScrollDisable();
    }

    protected void setStatusViewHeight(View statusV) {
        int height = statusHeight;
        // The status view must sit in a LinearLayout; any other parent's layout params would make
        // this cast throw.
        LinearLayout.LayoutParams statusLayoutParams = (LinearLayout.LayoutParams) statusV.getLayoutParams();
        statusLayoutParams.height = height;
        statusV.setLayoutParams(statusLayoutParams);
    }

    private void setStatusView(boolean visible) {
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void setBackBTVisibility(boolean visible) {
        // The header row is looked up by id on every call, so a layout without it is ignored.
        if (findViewById(R.id.ll_match_header_layout) != null) {
            findViewById(R.id.ll_match_header_layout).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 收藏或取消收藏
     *
     * @param code
     */
    public void collectChange(int code, boolean isAdd) {
        // Only code 200 counts as success; every other code leaves the focus state untouched.
        // matchItemBean must already be loaded, because it is written without a check.
        if (code == 200) {
            String msg;
            if (isAdd) {
                msg = "";
                focus = 1;
            } else {
                msg = "";
                focus = 0;
            }
            ToastUtils.showShort(msg);
            matchItemBean.setFocus(focus);
            if (getCollect2View() != null) {
                getCollect2View().setSelected(isAdd);
                // The collect event is posted only when the collect view exists, so other screens
                // are told only after the menu has been shown.
                MatchCollectEvent event = new MatchCollectEvent(matchId, matchItemBean.getFocus(), matchItemBean.sportId);
                LiveEventBus.get("KEY_MatchCollectEvent").post(event);
            }
        }
    }

    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // 页面刚启动时忽略返回
        if (curTime > onStartTime && curTime - onStartTime < 600) {
            return;
        }
        if (getDKPlayer() != null && getDKPlayer().isFullScreen()) {
            stopFullScreen();
        } else {
            // When the device lacks floating-window permission and the prompt has never been
            // shown, back shows the prompt and stops; dismissing it sets the flag, so the prompt
            // appears only once.
            if (!SpUtil.getFlag("SP_LIVE_FLOAT_WINDOW_PROMPT")
                    && !LevitationManager.getInstance().hasPermission(this)) {
                BaseDialogFragment promptDialog = new PromptDialog().setTitle("开启悬浮窗权限可使用\n小屏播放功能")
                        .setConfirmText("").setCancelText("")
                        .setConfirmClickListener(() -> {
                            LevitationManager.getInstance().requestPermission(getContext());
                            setBackBTVisibility(false);
                        });
                promptDialog.setOnDismissListener(() -> {
                    SpUtil.putBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT", true);
                    setBackBTVisibility(false);
                });
                promptDialog.showDialog(getSupportFragmentManager());
                return;
            }
            // Back hides whichever player is open and releases the video. A visible vote bar means
            // the screen was not in player mode, so it finishes; otherwise recoverView restores
            // the normal header.
            setBackBTVisibility(true);
            if (getMatchWebView() != null) {
                getMatchWebView().setVisibility(View.GONE);
            }
            if (getDKPlayer() != null) {
                if (getDKPlayer().getVisibility() == View.VISIBLE) {
                    getDKPlayer().setVisibility(View.GONE);
                    setStatusView(false);
                }
                try {
                    if (getDKPlayer().isFullScreen() && controller != null) {
                        controller.toggleFullScreen(this);
                    }
                    controller.setEnableOrientation(false);
                    getDKPlayer().release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (voteView.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    recoverView();
                }
            } else if (getMatchWebView() != null) {
                getMatchWebView().setVisibility(View.GONE);
                if (voteView.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    recoverView();
                }
            } else {
                super.onBackPressed();
            }

        }
    }

    /**
     * 停止全屏
     */
    private void stopFullScreen() {
        // Leaves full screen only when the player is in it and the controller exists; any
        // exception is printed.
        if (getDKPlayer() != null) {
            try {
                if (getDKPlayer() != null && getDKPlayer().isFullScreen() && controller != null) {
                    controller.toggleFullScreen(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 强制关闭视频，动画
     */
    @CallSuper
    protected void exitPlayerModel() {
        // Restores the vote bar, the transparent status strip, the header back row and header
        // scrolling, and turns off the play manager's login gate before tearing down the player.
        voteView.setVisibility(View.VISIBLE);
        statusView.setBackgroundColor(getResources().getColor(R.color.transparent));
        setStatusView(false);
        setBackBTVisibility(true);
        showCollectView();
        setAppBarLayoutScrollEnable();
        VideoPlayManager.getInstance().setLoginEnabled(false);
        if (getDKPlayer() != null) {
            if (getDKPlayer().getVisibility() == View.VISIBLE) {
                getDKPlayer().setVisibility(View.GONE);
                setStatusView(false);
            }
            try {
                if (getDKPlayer().isFullScreen() && controller != null) {
                    controller.toggleFullScreen(this);
                }
                controller.setEnableOrientation(false);
                getDKPlayer().release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getMatchWebView() != null) {
            // This runs with the vote bar already visible, so onBackPressed, once past its guards,
            // hides the web view and finishes the screen.
            if (animIsCanFloat) {
                onBackPressed();
            }
        }
    }

    /**
     * 处理手指对屏幕的触摸事件，触控类型有以下三种：
     * ACTION_DOWN、ACTION_MOVE、ACTION_UP
     * ACTION_DOWN表示手指初次接触屏幕
     * ACTION_MOVE表示手指在屏幕上滑动
     * ACTION_UP表示手指离开屏幕
     * 参数event:MotionEvent表示产生的触摸屏手势事件
     * 返回布尔值，表示事件是否被消费，返回true将停止分发
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP matter: the gesture counts only when the finger moved up,
        // the header is expanded, and the touch began below 246 dp plus the status bar. A
        // horizontal move over 30 dp records a direction for moveTabByGesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //手指初次点击屏幕时手指在屏幕上的原始坐标
                x1 = event.getX();
                //手指初次点击屏幕时手指在屏幕上的原始坐标
                y1 = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                //获取在屏幕上抬起手指时手指所在的原始坐标
                float x2 = event.getX();
                //获取在屏幕上抬起手指时手指所在的原始坐标
                float y2 = event.getY();
                if (y1 > y2 && expanded && y1 > DensityUtils.dpToPx(246f) + statusHeight) {
                    // 向右滑动
                    if ((x2 - x1) > DensityUtils.dpToPx(30f)) {
                        moveToLeft = 1;
                        //向左滑动
                    } else if ((x1 - x2) > DensityUtils.dpToPx(30f)) {
                        moveToLeft = 2;
                    } else {
                        moveToLeft = 0;
                    }
                    //上下滑
                    if ((y1 - y2) < DensityUtils.dpToPx(6f) && Math.abs(x2 - x1) < Math.abs(y1 - y2)) {
                        return true;
                    } else
                        //下上滑
                        if ((y1 - y2) > DensityUtils.dpToPx(6f) && Math.abs(x2 - x1) < Math.abs(y1 - y2)) {
                            lockAppBarClosed();
                            return true;
                        }
                } else {
                    moveToLeft = 0;
                }
                break;
        }
        // Every other event, and every gesture that fails the tests above, reaches the normal
        // dispatch, so taps and scrolls still work.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 收藏赛事
     */
    protected void onCollectMatch() {
        // A logged-out user goes to login with request code 3003 when following and 3004 when
        // unfollowing. A logged-in user's request goes through followedVM, whose observers call
        // collectChange.
        if (null != matchItemBean) {
            //未登录则跳转登录
            if (UserManager.getUserInfo() == null) {
                ARouter.getInstance()
                        .build("/USER/LoginRegisterActivity")
                        .navigation(this, focus == 0 ? 3003 : 3004);
            } else {
                if (focus == 0) {
                    //收藏接口传递值为leagueId
                    followedVM.addFollowed4User(getMatchId(), matchItemBean.getSportId(), matchItemBean.leagueId);
                } else {
                    followedVM.cancelFollowed4User(getMatchId(), matchItemBean.getSportId());
                }
            }
        }
    }

    /**
     * focus and the icon change only when the collect view exists.
     */
    protected void setFollowed(int focus) {
        if (getCollect2View() != null) {
            this.focus = focus;
            getCollect2View().setSelected(focus == 1);
            //比赛未结束时，动画或视频正在显示则不处理
            if (matchItemBean != null && matchItemBean.getMatchStatus() < 3) {
                if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE || getMatchWebView() != null && (getDKPlayer().getVisibility() == View.VISIBLE))
                    return;
                if (getDKPlayer() != null) {
                    getDKPlayer().isPlaying();
                }
            }

        }
    }

    public void onMatchItemSuccess(MatchItemBean matchItemBean) {
        this.matchItemBean = matchItemBean;
        setStatusValue();
    }

    public void onMatchItemError(String errMsg) {
        // Passes -1, so showMatchInfoFail always takes the branch that ignores errMsg.
        showMatchInfoFail(-1, errMsg);

    }

    public void onMatchTipSuccess(Integer matchTipStatus) {
        matchTip = matchTipStatus;
    }

    public void onMatchItemAndTipComplete() {
        if (null != matchItemBean) {
            loadDataFinish();
        }
    }

    /**
     * Requires a loaded matchItemBean. A test match registers its chat settings, initTabPages
     * fills titles and fragments, and the adapter, listeners and tab strip are then wired to them.
     */
    protected void loadDataFinish() {
        moveToLeft = 0;
        if (matchItemBean.isTest()) {
            ChatConfig.getInstance().register(String.valueOf(getMatchId()), matchItemBean.getShowImType());
        }
        initTabPages();
        tabLayout.setSnapOnTabClick(true);
        viewPagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps every page alive; for example, 4 fragments give a limit of 3. With a single
        // fragment the value is 0, which ViewPager raises to its default of 1.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                sendClickEvent(position);
                // Shows the animation container only on the tab whose title matches, and enters
                // the chat room when the chat tab is selected.
                if (fragments != null && position < fragments.size()) {
                    findView(R.id.fl_match_live_animation).setVisibility(titles.get(position).equals("") ? View.VISIBLE : View.GONE);
                    if (fragments.get(position) instanceof MatchLiveChatFragment) {
                        ((MatchLiveChatFragment) fragments.get(position)).enterChatRoom();
                    }
                }
            }

        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPosition = position;
                ClickTracker.INSTANCE.onTabSelected();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabLayout.setViewPager(viewPager, titles);
        if (matchItemBean != null) {
            matchId = matchItemBean.getMatchId();
        }
        setAppBarLayoutScrollEnable();
        // Each title is half of the width left after 120 dp. For example, a 1080 px screen at
        // density 3 gives (1080 - 360) / 2 = 360 px per team name.
        int with = (ScreenUtils2.getScreenWidth(this) - DensityUtils.dpToPx(120f)) / 2;
        RelativeLayout.LayoutParams ll1 = ((RelativeLayout.LayoutParams) tvTitle2Host.getLayoutParams());
        ll1.width = with;
        RelativeLayout.LayoutParams ll2 = ((RelativeLayout.LayoutParams) tvTitle2Guest.getLayoutParams());
        ll2.width = with;
        updateTitleValue();
        hidePageLoading();
        joinChatRoom();
        runOnUiThread(() -> {
            // 优先恢复当前位置；否则跳转默认页
            if (mPosition < titles.size() && mPosition > 0) {
                tabLayout.setCurrentTab(mPosition);
            } else
                tabLayout.setCurrentTab(getDefaultPage());
        });
        // After 100 ms, preloads the straight animation into a web view that exists but is hidden,
        // using loadUrl rather than loadUrlAndShow so nothing appears yet.
        mHandler.postDelayed(() -> {
            if (matchItemBean != null && matchItemBean.getAnimUrl() != null && !matchItemBean.getAnimUrl().isEmpty()) {
                if (getMatchWebView() != null && getMatchWebView().getVisibility() != View.VISIBLE) {
                    getMatchWebView().loadUrl(getAnimUrl(matchItemBean.getAnimUrl()), getSportType(), false);
                }
            }
        }, 100);
        vid = liveRoomParams.getAnchorId() + liveRoomParams.getRoomRecordId();
    }


    protected int getMatchId() {
        return matchId;
    }

    public void checkWaterMarkView(boolean enable, String waterMarkUrl) {
        if (watermarkView == null) {
            return;
        }
        // An enabled watermark loads the remote image with the default drawable as its
        // placeholder; a disabled one resets to that default drawable.
        if (enable) {
            ImageLoader2.loadImage(getContext(), waterMarkUrl, watermarkView.getWatermarkIv(), R.drawable.ic_living_water_mark);
        } else {
            watermarkView.getWatermarkIv().setImageResource(R.drawable.ic_living_water_mark);
        }
    }

    protected Long getRoomId() {
        // A missing room id, or one that can't be parsed, gives 0.
        long roomId = 0L;
        try {
            if (matchItemBean != null) {
                roomId = Long.parseLong(matchItemBean.getRoomId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roomId;
    }

    private void sendClickEvent(int position) {
        if (titles.size() < position) return;
        MatchTabTracker.trackTabClick(mContext, titles.get(position), matchId, getSportType());
    }


    @Override
    public void onNetworkChanger(boolean netWorkState) {
        // 网络恢复后重新加入聊天室
        if (netWorkState && !isFinishing()) {
            joinChatRoom();
        }
    }

    /**
     * 直播中且动画、视频未显示时处理收藏视图
     */
    protected void showCollectView() {
        if (matchItemBean != null && matchItemBean.isMatchLiving()) {
            if (getMatchWebView() != null && getMatchWebView().getVisibility() == View.VISIBLE) {
                return;
            }
            if (getDKPlayer() != null) {
                getDKPlayer().getVisibility();
            }
        }
    }

    /**
     * Runs at most one countdown. The TimerTask computes the text on the timer thread and posts it
     * to the LifecycleHandler, which updates views on the main thread. For example, 3725 seconds
     * left gives hours 1, rest 125, minutes 2 and seconds 5, which displays as "01:02:05".
     */
    public void showCountDown(long startTime) {
        if (isStartCountDown) {
            return;
        }
        isStartCountDown = true;
        findView(R.id.vsMatch).setVisibility(View.INVISIBLE);
        findView(R.id.coutDownLayout).setVisibility(View.VISIBLE);
        findView(R.id.coutDownLayout).setVisibility(View.VISIBLE);
        if (findView(R.id.tvMatchScoreLayout) != null) {
            findView(R.id.tvMatchScoreLayout).setVisibility(View.INVISIBLE);
        }
        handler = new LifecycleHandler(this) {
            @Override
            public void handleMessage(Message message) {
                if (!isFinishing() && !isDestroyed()) {
                    // If the countdown text view has gone, the timer stops and the guard flag is
                    // released, so a later call can start again.
                    if (findView(R.id.txtTime) == null) {
                        timer.cancel();
                        isStartCountDown = false;
                        return;
                    }
                    if (message.what == 1) {
                        // 更新倒计时文字
                        ((TextView) findView(R.id.txtTime)).setText(message.obj.toString());
                    } else if (message.what == 2) {
                        // 倒计时结束，恢复比分显示
                        if (findView(R.id.coutDownLayout) != null) {
                            findView(R.id.coutDownLayout).setVisibility(View.INVISIBLE);
                        }
                        if (findView(R.id.tvMatchScoreLayout) != null) {
                            findView(R.id.tvMatchScoreLayout).setVisibility(View.VISIBLE);
                        }
                        if (findView(R.id.vsMatch) != null) {
                            findView(R.id.vsMatch).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long remainSeconds = (startTime - new Date().getTime()) / 1000L;
                if (remainSeconds >= 0L) {
                    long hours = remainSeconds / 3600L;
                    String hourText = hours < 10L ? "0" + hours : String.valueOf(hours);
                    long rest = remainSeconds - hours * 60L * 60L;
                    long minutes = rest / 60L;
                    String minuteText = minutes < 10L ? "0" + minutes : String.valueOf(minutes);
                    long seconds = rest - minutes * 60L;
                    String secondText = seconds < 10L ? "0" + seconds : String.valueOf(seconds);
                    handler.sendMessage(handler.obtainMessage(1, hourText + ":" + minuteText + ":" + secondText));
                } else {
                    timer.cancel();
                    isStartCountDown = false;
                    handler.sendMessage(handler.obtainMessage(2, null));
                }
            }
        }, 0L, 1000L);
    }

    private boolean is45 = false;

    /**
     * Starts an animation chosen in showAnimDialog. The switch button is shown, and opens the
     * dialog, only when both the straight and the oblique URL are non-empty.
     */
    protected void startAnimLive(String url, boolean is45Line) {
        voteView.setVisibility(View.GONE);
        animationContainer.setVisibility(View.VISIBLE);
        if (matchWebView == null) {
            matchWebView = new MatchWebView(this);
        }
        animationContainer.removeView(matchWebView);
        matchWebView.showBackButton();
        boolean switchAble1 = !StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") && !StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("");
        boolean switchAble2 = !StringUtils.checkNull(matchItemBean.getAnimUrl()).equals("") && !StringUtils.checkNull(matchItemBean.getObliqueAnimUrl()).equals("");
        if (switchAble1 && switchAble2) {
            matchWebView.setSwitchVisible(true);
        } else {
            matchWebView.setSwitchVisible(false);
        }
        matchWebView.setSignalName(is45Line ? "" : "");
        matchWebView.setOnSwitchListener(new MatchWebView.SwitchListener() {
            @Override
            public void onSwitch(TextView view) {
                if (matchItemBean == null) return;
                if (switchAble1 && switchAble2) {
                    showAnimDialog();
                }
            }
        });
        matchWebView.enableAutoRotate(true, this);
        addView(animationContainer, matchWebView);
        if (getMatchWebView() == null) return;
        setPlayerModel();
        setBackBTVisibility(false);
        getMatchWebView().setVisibility(View.VISIBLE);
        setStatusView(true);
        if (!TextUtils.isEmpty(getAnimUrl(url))) {
            animIsCanFloat = true;
            getMatchWebView().setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            matchWebView.setPageErrorRetryListener(view -> {
                if (matchWebView != null) {
                    getMatchWebView().loadUrlAndShow(getAnimUrl(url), getSportType(), is45Line);
                }
            });
            // The angle and raw URL are saved so that onResume and the floating window can restart
            // this exact animation.
            this.is45 = is45Line;
            this.hadStartAnimUrl = url;
            getMatchWebView().loadUrlAndShow(getAnimUrl(url), getSportType(), is45Line);
        }
        isAnimShowing = true;
        isLiving = false;
    }

    /**
     * 给动画地址追加时间戳
     */
    private String getAnimUrl(String url) {
        // Appends a suffix chosen by whether the URL already has a query string, followed by the
        // current millisecond time, so each load differs. The URL must parse with URI.create,
        // which otherwise throws IllegalArgumentException.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String params;
        if (TextUtils.isEmpty(URI.create(url).getQuery())) {
            params = "";
        } else {
            params = "";
        }
        params = params + System.currentTimeMillis();
        return url + params;
    }

    protected MatchWebView getMatchWebView() {
        return matchWebView;
    }

    public void setVideoPlayUrlComplete(String url) {
        // Both the URL observers and a failed request call this; a non-empty URL becomes the
        // line-1 source and starts playback, while null or empty shows the "no info" toast.
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(url)) {
                mVidM3u8Url = url;
                startVideoLive();
            } else {
                showToastMsgShort(getString(R.string.match_no_info));
            }
        });
    }

    /**
     * 分享播放url
     */
    private String sharePlayUrl;

    private void setShareScreen() {
        if (titleView != null && titleView.getShareSreenView() != null) {
            // The cast icon is selected only when a device is connected and that device is casting
            // this match.
            titleView.getShareSreenView().setSelected(CastManager.getInstance().isConnected() && CastManager.getInstance().isCastingMatch("" + matchId));
        } else {
            return;
        }
        titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                // Taps within 800 ms of the previous one are ignored. A selected icon offers to
                // disconnect; an unselected one opens the device list for sharePlayUrl.
                if (System.currentTimeMillis() - lastClickTime < 800) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                stopFullScreen();
                if (titleView.getShareSreenView().isSelected()) {
                    final ConfirmDialog2 confirmDialog = new ConfirmDialog2(BaseMatchActivity.this, "");
                    confirmDialog.setChoiceListener(new ConfirmDialog2.ChoiceListener() {
                        @Override
                        public void onConfirm() {
                            confirmDialog.dismiss();
                            CastManager.getInstance().disconnect();
                        }

                        @Override
                        public void cancel() {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                } else {
                    if (TextUtils.isEmpty(sharePlayUrl)) {
                        ToastUtils.showShortRes(R.string.main_not_get_video_url);
                        return;
                    }
                    new DeviceListDialog().setVideoUrl(sharePlayUrl, "" + matchId)
                            .showDialog(getSupportFragmentManager());
                }
            }
        });
    }

    private CastManager.ConnectListener onConnectListener = new CastManager.ConnectListener() {
        @Override
        public void onConnectChanged(Device device, int connectStatus) {
            if (titleView != null && titleView.getShareSreenView() != null) {
                // A connect status of 2 selects the cast icon and any other status clears it.
                titleView.getShareSreenView().setSelected(connectStatus == 2);
            }
        }
    };

    private void showBubble(View anchor) {
        // The popup is created once and reused, but the collect and report handlers are rebound
        // each time it opens.
        if (menuPopup == null) {
            menuPopup = PopupMenu.create().setContentView(this, R.layout.base_menu_bubble)
                    .setAnimationStyle(R.style.AnimationArrowRight)
                    .setFocusAndOutsideEnable(true).apply();
            menu_bubble = (ViewGroup) menuPopup.getContentView().findViewById(R.id.menu_bubble);
        }
        ivCollectView = (ImageView) menu_bubble.findViewById(R.id.ivCollect);
        ivCollectView.setOnClickListener(v -> {
            if (null == matchItemBean) return;
            onCollectMatch();
        });
        if (matchItemBean != null && matchItemBean.focus == 1) {
            ivCollectView.setSelected(true);
        } else {
            ivCollectView.setSelected(false);
        }

        menu_bubble.findViewById(R.id.iv_report).setOnClickListener(v -> {
            if (null != reportProvider) {
                reportProvider.report("" + matchId, 7);
            }
        });
        // Centres the bubble's arrow on the anchor. For example, at density 3 with a 40 px wide,
        // 45 px tall anchor: xOffset is 54 - 20 = 34 and yOffset is (105 - 45) / 2 = 30.
        int xOffset = DensityUtils.dp2px(18f) - (anchor.getWidth() / 2);
        int yOffset = (DensityUtils.dp2px(35f) - anchor.getHeight()) / 2;
        menuPopup.showAtAnchorView(anchor, 2, 4, xOffset, yOffset);
    }

    /**
     * 开启或停止流量上报
     */
    public void initBandwidthReport(boolean should) {
        // Reporting starts only when should is false, the line is 0 or 2, the stored switch is on
        // and the interval is non-zero; every other call cancels it. For example, an interval of
        // 60000 reports once a minute.
        if (!should && isSdVideo() && isBanwidthSwitchOpen() && getBanwidthSwitchIntervals() != 0) {
            lastBandwidth = TrafficUtils.getTotalBytes(BaseMatchActivity.this);
            mHandler.postDelayed(reportRunable, getBanwidthSwitchIntervals());
        } else {
            mHandler.removeCallbacks(reportRunable);
        }
    }

    private boolean isSdVideo() {
        return mVideoLine == 0 || mVideoLine == 2;
    }

    private boolean isBanwidthSwitchOpen() {
        return SpUtil.getBoolean("flow_config_switch", false);
    }

    /**
     * 流量上报间隔，0表示不上报
     */
    private int getBanwidthSwitchIntervals() {
        return SpUtil.getInt("flow_config_up_Intervals", 0);
    }

    private Runnable reportRunable = new Runnable() {
        @Override
        public void run() {
            // It reschedules itself before doing the work, so reporting continues after an
            // exception. It sends only the bytes used since the last run and needs a loaded
            // matchItemBean.
            mHandler.postDelayed(reportRunable, getBanwidthSwitchIntervals());
            //上报流量统计
            long currentBandwidth = TrafficUtils.getTotalBytes(BaseMatchActivity.this);
            commonApi.reportTraffic(1, 0, matchItemBean.getMatchId(),
                    matchItemBean.getLeagueId(), currentBandwidth - lastBandwidth);
            lastBandwidth = currentBandwidth;
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Fires 30 seconds after a finished match's player reached state 6 or 1, and
                // leaves player mode if the match is still finished and the screen is alive.
                if (BaseMatchActivity.this != null && !BaseMatchActivity.this.isFinishing() && (matchItemBean != null && matchItemBean.isMatchFinished() || isMatchFinished)) {
                    exitPlayerModel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void joinChatRoom() {
        // Joins only with a loaded match, a connected chat client and a room id. Success syncs the
        // room state. An error other than 415 retries while count is below 3, so there are at most
        // three retries for the life of the screen.
        if (matchItemBean != null && RoomIdConfig.getInstance().isConnected() && !TextUtils.isEmpty(matchItemBean.getRoomId())) {
            RoomIdConfig.getInstance().joinRoom(String.valueOf(matchItemBean.getRoomId()), new ChatRoomCallback() {
                @Override
                public void onSuccess() {
                    try {
                        RoomIdConfig.getInstance().syncRoomState(getRoomId().intValue(), matchItemBean.matchId, matchItemBean.sportId, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errCode) {
                    try {
                        if (BaseMatchActivity.this.isFinishing()) return;
                        if (errCode == 415) {
                            return;
                        }
                        if (count < 3) {
                            count++;
                            joinChatRoom();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void leaveChatRoom() {
        if (matchItemBean != null && RoomIdConfig.getInstance().isConnected() && !TextUtils.isEmpty(matchItemBean.getRoomId())) {
            RoomIdConfig.getInstance().leaveRoom(String.valueOf(matchItemBean.getRoomId()), new ChatRoomCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errCode) {
                }
            });
            // Room state is synced as left right after the leave request, without waiting for its
            // callback.
            RoomIdConfig.getInstance().syncRoomState(getRoomId().intValue(), matchItemBean.matchId, matchItemBean.sportId, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the chat registration from loadDataFinish and records the visit for a loaded
        // match.
        ChatConfig.getInstance().unregister(String.valueOf(getMatchId()));
        if (null != matchItemBean) {
            AnalyticsTracker.recordMatchVisit(mContext, "" + matchItemBean.getMatchId(), matchItemBean.sportId, "match");
        }
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        // A null token clears every pending callback and message, including the report, exit and
        // restore tasks.
        mHandler.removeCallbacksAndMessages(null);
        timer.cancel();
        LiveEventBus.get("key_cast_connect_state", Boolean.class).removeObserver(castConnectObserver);
        leaveChatRoom();
        VideoPlayManager.getInstance().release();
        // Releases the shared play, cast and watermark singletons, so any state this screen left
        // in them is cleared.
        CastManager.getInstance().release();
        WatermarkManager.INSTANCE.release();
    }

    private void setViewHeight(View view) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // The height is set from the screen width in integer steps. For example, a width of
            // 1080 gives 1080 / 16 = 67, then 67 * 9 = 603 px. The view must use RelativeLayout
            // params; otherwise the cast throws and the exception is printed.
            layoutParams.height = DensityUtils.getScreenWidth(mContext) / 16 * 9;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected DKVideoView getDKPlayer() {
        return dkVideoView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getDKPlayer() != null) {
            // A visible player first leaves full screen. It is paused unless the floating window
            // is allowed, or if it is still in full screen.
            if (ViewUtils.INSTANCE.isViewVisible(getDKPlayer())) {
                if (getDKPlayer().isFullScreen() && controller != null) {
                    controller.toggleFullScreen(this);
                }
                if (!enableFloatWindow() || getDKPlayer().isFullScreen()) {
                    getDKPlayer().pause();
                }
            }
            // When the floating window is allowed, the same player gets a floating controller that
            // carries play type 1 with the current URL and headers, and PlayerManager shows it
            // under vid.
            if (enableFloatWindow()) {
                if (getDKPlayer() != null && !getDKPlayer().isFullScreen()) {
                    final BaseVideoController mController = new LivePIPController(ResourceUtils.getAppContext());
                    mController.disableOrientation();
                    LivePIPViewMatch livePIPViewMatch = new LivePIPViewMatch(ResourceUtils.getAppContext());
                    livePIPViewMatch.setMatchData(getMatchId(), getSportType());
                    livePIPViewMatch.setPlayType(1);
                    livePIPViewMatch.setMap(map);
                    livePIPViewMatch.setPlayUrl(playUrl);
                    mController.addControlComponent(livePIPViewMatch);
                    getDKPlayer().setVideoController(mController);
                    PlayerManager.getInstance().showVideo(vid, getDKPlayer());
                    isShowPIP = true;
                    ivBackLayout2.setVisibility(View.GONE);//隐藏关闭显示小窗口
                }
            }
        } else if (getMatchWebView() != null) {
            //动画以小窗继续显示
            if (animIsCanFloat && FloatWindowHelper.getInstance().isEnabled(getBaseContext())) {
                getMatchWebView().setVisibility(View.VISIBLE);
                showMatchAnimation();
            }
        }
        mPause = true;
    }


    private boolean isPlaying() {
        // Checking the live status may show a status toast as a side effect.
        return checkLiveStatus(matchItemBean) && getDKPlayer() != null && getDKPlayer().isPlaying();
    }

    /**
     * The floating window needs a playing live match and the float helper enabled, and it is
     * refused for a screen being relaunched or a user kicked from the room.
     */
    protected boolean enableFloatWindow() {
        return
                isPlaying()
                        && !isCloneSelf && !isKickout &&
                        FloatWindowHelper.getInstance().isEnabled(getBaseContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayManager.getInstance().onScreenChanged();
        // Reclaims content only after a real pause. The floating window is closed, the animation
        // is restarted from its saved URL, or the video resumes with its controller cleared so
        // initDKPlayer can reattach the full one.
        if (mPause) {
            if (PlayerManager.getInstance().isShowing()) {
                PlayerManager.getInstance().close();
            }
            if (getMatchWebView() != null && ViewUtils.INSTANCE.isViewVisible(getMatchWebView())) {
                if (isAnimShowing) {
                    getMatchWebView().setVideoController(null);
                    startAnimLive(hadStartAnimUrl, is45);
                }
            }
            if (getDKPlayer() != null && ViewUtils.INSTANCE.isViewVisible(getDKPlayer())) {
                if (isLiving) {
                    getDKPlayer().setVideoController(null);
                    getDKPlayer().resume();
                }
            }
            handlerSuccessEnd();
            mPause = false;
        }
        initSuspensionView();
    }

    private void showMatchAnimation() {
        // Same as the video hand-off in onPause, but with play type 2, the raw animation URL and
        // the angle, so handlerSuccessEnd can replay it later.
        final BaseVideoController mController = new LivePIPController(ResourceUtils.getAppContext());
        mController.disableOrientation();
        LivePIPViewMatch livePIPViewMatch = new LivePIPViewMatch(ResourceUtils.getAppContext());
        livePIPViewMatch.setMatchData(getMatchId(), getSportType());
        livePIPViewMatch.setPlayType(2);
        livePIPViewMatch.setStartAnimUrl(hadStartAnimUrl);
        livePIPViewMatch.setIs45(is45);
        mController.addControlComponent(livePIPViewMatch);
        getMatchWebView().setVideoController(mController);
        PlayerManager.getInstance().showAnimation(vid, getMatchWebView());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent within 1300 ms of the last create or relaunch is ignored. Otherwise this
        // instance is marked as a clone, finishes, and a fresh screen starts with the new params.
        MatchLiveParams params = getIntentParams(intent);
        final long currentTime = System.currentTimeMillis();
        // 短时间内重复打开则忽略
        if (currentTime > lastOnCreateTime && currentTime - lastOnCreateTime < 1300) {
            return;
        }
        lastOnCreateTime = currentTime;
        isCloneSelf = true;
        finish();
        LiveNavigator.startMatchLive(this, params);
    }

    @Override
    public void onScreenOn() {
        super.onScreenOn();
        // These markers let userPresent tell a repeated unlock from one that followed a screen off
        // and on.
        isScreenOnLoad = 1;
    }

    @Override
    public void onScreenOff() {
        super.onScreenOff();
        isScreenOnLoad = 0;
    }

    @Override
    public void userPresent() {
        super.userPresent();
        // 非首次解锁时刷新赛事
        if (isScreenOnLoad == 2) {
            loadData();
        }
        isScreenOnLoad = 2;
    }

    private MatchLiveParams getIntentParams(Intent intent) {
        // An intent without parsable params yields an empty MatchLiveParams, so callers never get
        // null.
        MatchLiveParams params = BundleUtils.fromIntent(intent, MatchLiveParams.class);
        return params == null ? new MatchLiveParams() : params;
    }

    protected void updateTitleValue() {
        // Pushes the subclass's names and scores into both header rows, then refreshes the status
        // text and the clock tag.
        tvTitle2Host.setText(getLeftTeamName());
        tvTitle2Guest.setText(getRightTeamName());
        tvHeaderHostScore.setText(getHostScore());
        tvHeaderGuestScore.setText(getGuestScore());
        setStatusValue();
        tvHeaderStatusTag.setVisibility(isShowTimeTag() ? View.VISIBLE : View.GONE);
        tvHeaderStatusTag.show(isShowTimeTag());

    }

    void setStatusValue() {
        // Both status views get the description first. Statuses 1, 3 and 4 then override the main
        // status text, while status 2 keeps the description.
        if (null != matchItemBean) {
            setText(((TextView) findView(R.id.matchStatusTv)), matchItemBean.getMatchStatusDesc());
            setText(tvHeaderStatus, matchItemBean.getMatchStatusDesc());
            switch (matchItemBean.matchStatus) {
                case 1:
                    setText(((TextView) findView(R.id.matchStatusTv)), "");
                    break;
                case 2:
                    break;
                case 3:
                    setText(((TextView) findView(R.id.matchStatusTv)), "");
                    break;
                case 4:
                    setText(((TextView) findView(R.id.matchStatusTv)), "");
                    break;
            }

        }
    }

    void setStatusValue(String msg) {
        setText(((TextView) findView(R.id.matchStatusTv)), msg);
    }

    /**
     * 赛事信息获取失败时显示错误页
     *
     * @param errCode
     * @param errMsg
     */
    protected void showMatchInfoFail(int errCode, String errMsg) {
        // Codes 200 and 100200 show the server's message on the error page; any other code shows
        // the other fixed text instead.
        if (errCode == 200 || errCode == 100200) {
            showPageError(errMsg);
        } else {
            showPageError("");
        }
    }

    protected void showVideoDialog() {
        final ListOptionDialog dialog = new ListOptionDialog(this);
        dialog.setTitleText(getString(R.string.slect_line_tips));
        dialog.setSelectedIndex(videoIndex);
        dialog.setFirstOption(getString(R.string.line_one_tips), () -> {
            videoIndex = 0;
            mVideoLine = 1;
            if (!TextUtils.isEmpty(mVidM3u8Url)) {
                startVideoLive();
            } else {
                if (matchItemBean != null) {
                    matchDetailVM.getVideoPlayUrl(matchItemBean.getVid(), matchItemBean.getM3u8Uri());
                }
            }
            dialog.dismiss();
        });
        dialog.setSecondOption(getString(R.string.line_two_tips), () -> {
            videoIndex = 1;
            mVideoLine = 0;
            startVideoLive();
            dialog.dismiss();
        });
        dialog.setCancelButton(ResourceUtils.getString(R.string.dialog_cancel), new ListOptionDialog.OnOptionClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }

        });
        dialog.show();
    }

    public void startWealthAnimation(int weatherType) {
        // Maps the weather type to an SVGA asset; an empty name leaves the background alone.
        String assetName = WeatherBgUtil.INSTANCE.getSvgaPath(weatherType);
        if (TextUtils.isEmpty(assetName)) {
            return;
        }
        SVGAParser parser = SVGAParser.Companion.shareParser();
        // The shared parser is given the application context before decoding. Decoding is
        // asynchronous, the animation starts when the decode completes, and a decode error leaves
        // the background unchanged.
        SVGAParser.Companion.shareParser().init(AppContextHolder.get());
        parser.decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity entity) {
                SVGADrawable drawable = new SVGADrawable(entity);
                ivWealthBg.setImageDrawable(drawable);
                ivWealthBg.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void moveTabByGesture() {
        // Applies the swipe recorded by dispatchTouchEvent; for example, mPosition 2 with
        // moveToLeft 1 becomes 1, and 2 with moveToLeft 2 becomes 3. Any exception from the tab
        // switch is printed.
        if (moveToLeft == 1) {
            if (mPosition > 0) {
                mPosition--;
            }
        } else if (moveToLeft == 2) {
            if (titles != null && mPosition < titles.size()) {
                mPosition++;
            }
        }
        try {
            tabLayout.setCurrentTab(mPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stamped on every start, so the back-press guard also applies after the screen returns
        // from the background.
        onStartTime = System.currentTimeMillis();
    }

}
