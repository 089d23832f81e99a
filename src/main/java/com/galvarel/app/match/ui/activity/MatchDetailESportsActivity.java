/*
 * Drives an abstract esports match detail screen: a header with team logos, scores or a countdown,
 * a support-vote bar, a tabbed fragment pager, and entry points for video or animation live
 * playback. initData asks CommonMatchVM for match info; the bindVM observer keeps the first result
 * as mainMatchInfo, merges later ones into it, then rebuilds the pager, the in-match header, the
 * title texts and the status views. A 30-second bus event re-requests the info while the match has
 * not finished. Video and animation playback share a play mode that hides the header and pins the
 * app bar, tracked by isStartVideo and isStartAnima, which onPause, onResume and onBackPressed
 * read to hand the player to a floating window, rebuild it, or close it. Subclasses supply the
 * fragments, sport type, MatchEnum and which live entries exist; initVM reads matchId, so
 * getIntentData must run before it.
 */
package com.galvarel.app.match.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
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
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.data.MatchItem;
import com.galvarel.app.base.baselib.data.MatchSurvey;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.cast.engine.CastManager;
import com.galvarel.app.base.cast.engine.DeviceListDialog;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.data.bean.TwitchBean;
import com.galvarel.app.base.common.dialog.PromptDialog;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.manager.VideoPlayManager;
import com.galvarel.app.base.common.manager.levitation.FloatWindowManager;
import com.galvarel.app.base.common.manager.levitation.LevitationManager;
import com.galvarel.app.base.common.manager.levitation.LivePIPViewMatch;
import com.galvarel.app.base.common.manager.levitation.suspension.SuspensionItem;
import com.galvarel.app.base.common.manager.levitation.suspension.SuspensionManager;
import com.galvarel.app.base.common.vm.CommonMatchVM;
import com.galvarel.app.base.common.webview.MatchWebView;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.base.launcher.entity.MatchLiveParams;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsActivity;
import com.galvarel.app.match.model.MatchStatus;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.match.ui.dialog.ESportMatchRelateActivityDialog;
import com.galvarel.app.match.vm.MatchListVM;
import com.galvarel.app.match.widget.MatchExtHeaderLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AppContextHolder;
import unnamed.AppStateManager;
import unnamed.ClickTracker;
import unnamed.ConfirmDialog2;
import unnamed.CountDownHelper;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.DisplayUtils;
import unnamed.ErrorMessageFormatter;
import unnamed.EventBusHelper;
import unnamed.JsonUtils2;
import unnamed.ListOptionDialog;
import unnamed.LoginNavigator;
import unnamed.MatchInfoMerger;
import unnamed.NumberUtils;
import unnamed.PlayerManager;
import unnamed.PopupMenu;
import unnamed.ReportProvider;
import unnamed.ResolutionSelectDialog;
import unnamed.ResourceUtils;
import com.galdanex.sports1.base.ScreenUtils;
import unnamed.SpUtil;
import unnamed.TimeFormatUtils;
import unnamed.ToastUtils;
import unnamed.TipDialog;
import unnamed.UserManager;
import unnamed.ViewClickListener;
import unnamed.ViewUtils;

/**
 * Subclasses must fill titleList and fragmentList in setFragmentList with lists of equal length,
 * and choose the background and related-list type through getMatchEnum. getSuspensionType also
 * tests this instance against the four concrete subclasses.
 */
public abstract class MatchDetailESportsActivity extends BaseESportsActivity {

    /**
     * Created when the activity is constructed, so its callbacks run on the main thread. It
     * carries the 500 ms autoplay check, the 30 s finished-match exit and the 200 ms exit after
     * the player's back button. onDestroy removes only the 30 s runnable.
     */
    private final Handler mHandler = new Handler();
    /**
     * Read from the "params" extra only when no "matchId" extra was given. Its play type (1 or 2)
     * selects the video or animation autoplay in the match info observer, and only when its match
     * id equals mainMatchInfo's.
     */
    MatchLiveParams params;
    protected FrameLayout videoContainer;
    /**
     * Built on the first startVideoLive with the application-wide context and reused afterwards.
     * It is moved between videoContainer and the floating window in onPause and onResume.
     */
    protected DKVideoView dkVideoView;
    private CommonMatchVM commonMatchVM;
    private MatchListVM matchListVM;
    /**
     * Taken from the "matchId" extra, or from params.getMatchId() turned into a string. It becomes
     * "" when params is also null, and initData skips the info request in that case.
     */
    private String matchId;
    private String battleId;
    private ConstraintLayout cl_match_info;
    private AppBarLayout app_bar_layout;
    private View voteView;
    private CollapsingToolbarLayout collapsing_toolbar_layout;
    private Toolbar toolbar;
    private FrameLayout fl_match_header;
    private TextView tv_match_left_score;
    private TextView tv_match_right_score;
    private TextView tv_match_time_count;
    private TextView tv_match_status;
    private View view_left_line;
    private View view_right_line;
    private TextView tv_match_center_bar;
    private TextView tv_match_title1;
    private ImageView iv_report_icon;
    private ImageView iv_title_left_logo;
    private ImageView iv_title_right_logo;
    private TextView tv_title_left_score;
    private TextView tv_title_right_score;
    private TextView tv_title_center_bar;
    private TextView tv_match_title2;
    private FrameLayout fl_match_battle; // 战报状态栏
    private PlaceholderView pv_placeholder;
    private LinearLayout ll_match_anim; // 动画直播
    private LinearLayout ll_match_video; // 视频直播
    private LinearLayout ll_match_live; // 直播容器
    private ImageView iv_match_left_logo;
    private ImageView iv_match_right_logo;
    private TextView tv_match_left_name;
    private TextView tv_match_right_name;
    private MatchWebView matchWebView;
    private MatchExtHeaderLayout matchExtHeaderLayout;
    private ImageView iv_match_back;
    private ImageView iv_match_share;
    private ImageView iv_collection_advert;
    private View view_center_line;
    private SlidingTabLayout stl_match_tab;
    private ViewPager vp_match_view_pager;

    protected TextView txLeftSupport;
    protected TextView txRightSupport;

    protected ProgressBar progressBarSupport;

    private StandardVideoController controller;
    private MatchTitleView titleView;
    private MatchLiveControlView liveControlView;

    /**
     * Built once, on the first showBubble. ivCollectView stays null until then, so the collection
     * observers and initSuspensionView check for null before they touch it.
     */
    private PopupMenu menuPopup;
    private ViewGroup menu_bubble;
    private ImageView ivCollectView;
    /**
     * Holds the same filtered related-match list as matchItemList, serialised.
     * popMatchRelateDialog passes it on to the dialog activity, and that dialog sends it back
     * through the dismiss event.
     */
    private String matchRelateListJson;
    private List<MatchItem> matchItemList;
    /**
     * chatPageHeight is initChatPageHeight minus appbarScrollY. The offset is 0 or negative, so
     * collapsing the app bar makes the chat page taller. Example: content 2000 px with a 600 px
     * app bar gives 1400; an offset of -300 gives 1700.
     */
    private int chatPageHeight = 0;// 聊天页面高度
    private int initChatPageHeight = 0;
    private int mainPageIndex = 0;
    /**
     * Reset to 1 on every initViewPager. mainPageIndex follows the selected page, and together
     * they decide when the pager height switches between chatPageHeight and MATCH_PARENT.
     */
    private int chatPageIndex = 1;
    private int appbarScrollY = 0;

    /**
     * The first non-null match info result. Later results are merged with it through
     * MatchInfoMerger, and every play, vote, collect and status check reads it. getMatchInfo can
     * also create it as an empty object.
     */
    private MatchInfo mainMatchInfo;
    /**
     * 当前比赛信息
     */
    private MatchInfo matchInfo;
    /**
     * Cleared and refilled by the subclass on every non-time-refresh result. initViewPager gives
     * up if the two lists are empty or differ in length.
     */
    protected final List<String> titleList = new ArrayList<>();
    protected final List<Fragment> fragmentList = new ArrayList<>();
    private ReportProvider reportProvider;

    /**
     * Zero means not yet drawn. getRandomId fills it once with a six-digit value, and initVM
     * passes that to liveRoomParams.
     */
    private int randomId;
    private MatchSurvey matchSurvey;

    /**
     * Built in setCommonData from liveRoomParams' match id and room record id. It is the key used
     * when onPause hands the player or the web view to PlayerManager.
     */
    private String vid;
    /**
     * Set at the end of onPause, which only reaches that line for a finished or ongoing match.
     * onResume rebuilds the active player only when the flag is set, then clears it.
     */
    boolean mPause=false;

    /**
     * -1 means no line has been chosen yet. The values 0, 1 and 2 pick push URL 1, 2 or 3 in
     * initDKPlayer and the label in getSignalName.
     */
    protected int mVideoLine = -1;

    /**
     * Stays empty until initDKPlayer picks a default resolution. After that it is kept across
     * calls and replaced only by showSelectDefinitionDialog.
     */
    private String twichUrl = "";

    /**
     * isStartAnima and isStartVideo are never both set: each start method sets one and clears the
     * other. exitPlayModel and onBackPressed clear them.
     */
    private boolean isStartAnima=false;

    private boolean isStartVideo=false;

    /**
     * Stored by both animation start methods so onPause can give the floating animation view the
     * URL that is playing.
     */
    private String hadStartAnimUrl;

    protected LiveRoomParams liveRoomParams;

    /**
     * Set in initDKPlayer to the URL given to the player. The cast button refuses to open the
     * device list while it is empty.
     */
    private String sharePlayUrl;//分享url

    /**
     * This exits play mode only while the activity is not finishing and the main match is still in
     * FINISH status. It is posted with a delay from the player state listener and removed in
     * onDestroy.
     */
    private final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // An exception thrown by exitPlayModel during the delayed callback is printed instead
            // of being thrown out of the Handler callback.
            try {
                if (!isFinishing() && mainMatchInfo != null && mainMatchInfo.getStatus() == MatchStatus.FINISH.code) {
                    exitPlayModel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 未开赛逻辑 定时刷新状态的计时器
     */
    private final CountDownHelper downTimer = new CountDownHelper() {
        // Both the final callback and each tick redraw the countdown from mainMatchInfo.
        // setUnStartView recomputes the remaining time from the system clock and ignores
        // millisUntilFinished, so once the start time passes the header switches to the score
        // layout.
        @Override
        protected void onFinish() {
            super.onFinish();
            setUnStartView(mainMatchInfo);
        }

        @Override
        protected void onTick(long millisUntilFinished) {
            super.onTick(millisUntilFinished);
            setUnStartView(mainMatchInfo);
        }
    };

    /**
     * An intent without a "matchId" extra falls back to the serialized params. Example: params
     * with match id 123 gives "123"; no params gives "".
     */
    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        matchId = intent.getStringExtra("matchId");
        battleId = intent.getStringExtra("battleId");
        if (TextUtils.isEmpty(matchId)) {
            params = (MatchLiveParams) intent.getSerializableExtra("params");
            matchId = params == null ? "" : params.getMatchId() + "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_activity_match_detail;
    }

    /**
     * Binds the header views, makes the status bar transparent, and sizes the header, web view and
     * video container for a 16:9 player. The background image follows getMatchEnum().
     */
    @Override
    protected void initView() {
        initVoteView();
        ImageView iv_match_bg = findView(R.id.iv_match_bg);
        iv_match_left_logo = findView(R.id.iv_match_left_logo);
        iv_match_right_logo = findView(R.id.iv_match_right_logo);
        iv_match_back = findView(R.id.iv_match_back);
        iv_match_share = findView(R.id.iv_match_share);
        iv_collection_advert = findView(R.id.iv_match_collection);
        tv_match_left_score = findView(R.id.tv_match_left_score);
        tv_match_right_score = findView(R.id.tv_match_right_score);
        tv_match_left_name = findView(R.id.tv_match_left_name);
        tv_match_right_name = findView(R.id.tv_match_right_name);
        tv_match_title1 = findView(R.id.tv_match_title1);
        // The league title starts with no arrow. The arrow is added only once related matches are
        // known, either from the match list result or from the dialog dismiss event.
        tv_match_title1.setCompoundDrawables(null, null, null, null);
        tv_match_title2 = findView(R.id.tv_match_title2);
        ll_match_anim = findView(R.id.ll_match_anim);
        ll_match_video = findView(R.id.ll_match_video);
        ll_match_live = findView(R.id.ll_match_live);
        view_center_line = findView(R.id.view_center_line);
        stl_match_tab = findView(R.id.stl_match_tab);
        vp_match_view_pager = findView(R.id.vp_match_view_pager);
        tv_match_time_count = findView(R.id.tv_match_time_count);
        tv_match_center_bar = findView(R.id.tv_match_center_bar);
        tv_match_status = findView(R.id.tv_match_status);
        view_left_line = findView(R.id.view_left_line);
        view_right_line = findView(R.id.view_right_line);
        iv_title_left_logo = findView(R.id.iv_title_left_logo);
        iv_title_right_logo = findView(R.id.iv_title_right_logo);
        tv_title_left_score = findView(R.id.tv_title_left_score);
        tv_title_right_score = findView(R.id.tv_title_right_score);
        tv_title_center_bar = findView(R.id.tv_title_center_bar);
        app_bar_layout = findView(R.id.app_bar_layout);
        videoContainer = findView(R.id.fl_match_video_container);
        matchWebView = findView(R.id.matchWebView);
        cl_match_info = findView(R.id.cl_match_info);
        toolbar = findView(R.id.toolbar);
        fl_match_header = findView(R.id.fl_match_header);
        pv_placeholder = findView(R.id.pv_placeholder);
        fl_match_battle = findView(R.id.fl_match_battle);
        collapsing_toolbar_layout = findView(R.id.collapsing_toolbar_layout);
        iv_report_icon = findView(R.id.iv_report_icon);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();

        // The status bar is transparent and does not fit system windows, so the toolbar is pushed
        // down by its height and the header grows by the same amount.
        int statusHeight = ImmersionBar.getStatusBarHeight(this);
        int width = DisplayUtils.getWidth(getBaseActivity());
        // Dividing before multiplying rounds down to a multiple of 9. Example: width 1080 gives
        // 1080/16 = 67, then 67*9 = 603 instead of 607.5.
        int height = (width / 16) * 9;
        CollapsingToolbarLayout.LayoutParams tbLayoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        tbLayoutParams.setMargins(0, statusHeight, 0, 0);
        toolbar.setLayoutParams(tbLayoutParams);
        CollapsingToolbarLayout.LayoutParams cllParams = (CollapsingToolbarLayout.LayoutParams) fl_match_header.getLayoutParams();
        cllParams.width = width;
        cllParams.height = statusHeight + height;
        fl_match_header.setLayoutParams(cllParams);
        FrameLayout.LayoutParams fllParams = (FrameLayout.LayoutParams) matchWebView.getLayoutParams();
        fllParams.width = width;
        fllParams.height = height;
        matchWebView.setLayoutParams(fllParams);
        // The video container receives the same LayoutParams object as the web view, so both use
        // the computed 16:9 size.
        videoContainer.setLayoutParams(fllParams);

        // Any enum value without its own case, DOTA included, gets the DOTA background.
        switch (getMatchEnum()) {
            case LOL:
                iv_match_bg.setImageResource(R.drawable.match_icon_bg_lol);
                break;
            case CS:
                iv_match_bg.setImageResource(R.drawable.match_icon_bg_cs);
                break;
            case KOG:
                iv_match_bg.setImageResource(R.drawable.match_icon_bg_kog);
                break;
            default:
                iv_match_bg.setImageResource(R.drawable.match_icon_bg_dota);
                break;
        }

        // Measured after layout; see initChatPageHeight.
        initChatPageHeight();
    }

    /**
     * Called first in initView so the vote widgets exist before setListener attaches their click
     * handlers. It is protected, so a subclass may bind them differently.
     */
    protected void initVoteView() {
        txLeftSupport = F(R.id.tx_left_support);
        txRightSupport = F(R.id.tx_right_support);
        progressBarSupport = F(R.id.progress_bar_support);
        voteView = F(R.id.voteView);
    }

    @Override
    protected void setListener() {
        // Retrying the error page re-runs the whole initData: the info request, the report
        // provider lookup and the survey request.
        pv_placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        iv_match_back.setOnClickListener(v -> finish());
        iv_report_icon.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                addSuspensionData();
            }
        });
        ll_match_anim.setOnClickListener(v -> startAnimLive());
        // With an isHasNaMiVideoLiveUrl source, more than one source opens the line picker, and a
        // single source takes its line from whichOneVideoSource. Otherwise the video starts
        // directly and initDKPlayer picks the twitch or blive URL.
        ll_match_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainMatchInfo.isHasNaMiVideoLiveUrl()) {
                    if (mainMatchInfo.getVideoSources() > 1) {
                        showVideoDialog();
                    } else {
                        mVideoLine = mainMatchInfo.whichOneVideoSource();
                        startVideoLive();
                    }
                } else {
                    startVideoLive();
                }
            }
        });

        iv_collection_advert.setOnClickListener(v -> {
            showBubble(v);
        });

        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // ratio runs from 0 (expanded) to 1 (collapsed). Example: totalScrollRange 600 and
                // offset -300 give 0.5, so the large titles show at 0.5 alpha and the compact
                // title row at 0.25.
                float ratio = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
                tv_match_title1.setAlpha(1 - ratio);
                tv_match_title2.setAlpha(1 - ratio);
                // The compact row stays at most half opaque while scrolling and jumps to full
                // opacity only when the bar is fully collapsed. popMatchRelateDialog also needs
                // tv_match_title1 at exactly 1.0 alpha, that is offset 0.
                if (ratio != 1.0f) {
                    float ratio2 = ratio / 2;
                    iv_title_left_logo.setAlpha(ratio2);
                    tv_title_left_score.setAlpha(ratio2);
                    tv_title_center_bar.setAlpha(ratio2);
                    iv_title_right_logo.setAlpha(ratio2);
                    tv_title_right_score.setAlpha(ratio2);
                } else {
                    iv_title_left_logo.setAlpha(1.0f);
                    tv_title_left_score.setAlpha(1.0f);
                    tv_title_center_bar.setAlpha(1.0f);
                    iv_title_right_logo.setAlpha(1.0f);
                    tv_title_right_score.setAlpha(1.0f);
                }

                // The stored offset feeds setViewPagerHeight, which resizes the pager only while
                // the chat page is selected.
                appbarScrollY = offset;
                setViewPagerHeight();
            }
        });

        // Voting needs a login, and the match must not have started (or its info must not have
        // loaded yet). A second vote is refused when isVoted() is true. The result comes back
        // through voteLiveData in observeEvent, which reloads the survey.
        txLeftSupport.setOnClickListener(v -> {
            if (UserManager.isLogin()) {
                if (mainMatchInfo != null && mainMatchInfo.getStatus() != MatchStatus.UN_START.code) {
                    showMatchToast(mainMatchInfo.getStatus());
                } else {
                    if (isVoted()) {
                        ToastUtils.show("你已经投过票啦");
                        return;
                    }
                    showDialogLoading("主队投票中...");
                    commonMatchVM.vote(String.valueOf(matchId), 1);//1主队2客队
                }
            } else {
                LoginNavigator.navigate(MatchDetailESportsActivity.this);//跳转登录
            }
        });
        txRightSupport.setOnClickListener(v -> {
            if (UserManager.isLogin()) {
                if (mainMatchInfo != null && mainMatchInfo.getStatus() != MatchStatus.UN_START.code) {
                    showMatchToast(mainMatchInfo.getStatus());
                } else {
                    if (isVoted()) {
                        ToastUtils.show("你已经投过票啦");
                        return;
                    }
                    showDialogLoading("客队投票中...");
                    commonMatchVM.vote(String.valueOf(matchId), 2);//1主队2客队
                }
            } else {
                LoginNavigator.navigate(MatchDetailESportsActivity.this);//跳转登录
            }
        });

        tv_match_title1.setOnClickListener(v -> popMatchRelateDialog());

        tv_match_title2.setOnClickListener(v -> popMatchRelateDialog());

        // When the related-match dialog is dismissed, the list it sends back is stored again and
        // the title arrow turns back down. popMatchRelateDialog had turned it up.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(String matchListJson) {
                        matchRelateListJson = matchListJson;
                        matchItemList = JsonUtils2.parseList(matchRelateListJson, MatchItem.class);

                        tv_match_title1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
                    }
                });
    }

    /**
     * initVM reads matchId, so getIntentData must already have run. The room and anchor ids both
     * come from matchId, the live UUID is this activity's hashCode, and the user id comes from
     * getRandomId.
     */
    @Override
    protected void initVM() {
        commonMatchVM = getViewModel(CommonMatchVM.class);
        matchListVM = getViewModel(MatchListVM.class);

        liveRoomParams = new LiveRoomParams();
        liveRoomParams.setAnchorId(matchId + "");
        liveRoomParams.setRoomId(matchId + "");
        liveRoomParams.setLiveUUID(hashCode());
        liveRoomParams.setRandomUserId(getRandomId());
        liveRoomParams.setScreenWidth(ScreenUtils.getWidth(this));
    }

    @Override
    protected void bindVM() {

        // Called for both full loads and 30-second time refreshes. A null body shows the empty
        // page and leaves the current state untouched.
        commonMatchVM.getMatchInfoResult.observe(this, new LiveDataObserver<MatchInfo>() {

            @Override
            public void onSuccess(MatchInfo matchInfo) {
                if (matchInfo == null) {
                    showPageEmpty();
                    return;
                }
                // Only the first result is kept as the object. Later results are merged through
                // MatchInfoMerger, so views and callbacks holding mainMatchInfo keep the same
                // instance.
                if (mainMatchInfo == null) {
                    mainMatchInfo = matchInfo;
                } else {
                    MatchInfoMerger.merge(matchInfo, mainMatchInfo);
                }

                // Time-refresh results skip the pager rebuild, which would reset the tabs, and
                // only post MATCH_TIME_REFRESH. Both kinds still update the header and the status
                // views.
                if (!matchInfo.isTimeRefresh()) {//如果是时间刷新接口数据，则不操作
                    initViewPager();
                } else {
                    LiveEventBus.get("MATCH_TIME_REFRESH", Boolean.class).post(true);//有时间刷新
                }
                addExtView();
                setCommonData(matchInfo);
                setMatchStatusData(matchInfo);
                // The 500 ms delay lets the views update before playback starts. params is not
                // cleared here, so every later result schedules the same check again. Play type 1
                // starts video, play type 2 starts the animation, and each first stops
                // PlayerManager's player.
                if (params != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (params != null && params.getPlayType() == 1 && String.valueOf(params.getMatchId()).equals(mainMatchInfo.getMatchId())) {
                                PlayerManager.getInstance().stop();
                                startVideoLive();
                                return;
                            }

                            if (params != null && params.getPlayType() == 2 && String.valueOf(params.getMatchId()).equals(mainMatchInfo.getMatchId())) {
                                PlayerManager.getInstance().stop();
                                playAnimLive(params.getStartAnimUrl(), params.isIs45());
                            }
                        }
                    }, 500);
                }

                initSuspensionView();

            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                showPageError(errMsg);
            }
        });

        // On success the follow flag and the bubble's collect icon switch to followed, and
        // MATCH_COLLECTION_ADD_CHANGE tells other screens to refresh.
        commonMatchVM.addCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.show("收藏成功");
                if (mainMatchInfo != null) {
                    mainMatchInfo.setHasFollow(1);
                }
                if (ivCollectView != null) {
                    ivCollectView.setSelected(true);
                }
                //收藏之后发通知刷新数据
                LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });

        commonMatchVM.cancelCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.show("取消成功");
                if (mainMatchInfo != null) {
                    mainMatchInfo.setHasFollow(0);
                }
                if (ivCollectView != null) {
                    ivCollectView.setSelected(false);
                }
                //取消收藏之后发通知刷新数据
                LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtils.show(errMsg);
            }
        });

        // Keeps only other matches that are not finished. Example: [current, A finished, B
        // ongoing] gives [B]. The arrow appears only when something is left.
        matchListVM.getMatchListResult.observe(this, new LiveDataObserver<List<MatchItem>>() {
            @Override
            public void onSuccess(List<MatchItem> list) {
                List<MatchItem> filter = new ArrayList<>();
                for (MatchItem match : list) {
                    if (!matchId.equals(match.getMatchId()) && match.getStatus() != MatchStatus.FINISH.code) {
                        filter.add(match);
                    }
                }
                matchRelateListJson = JsonUtils2.toJson(filter);
                matchItemList = filter;
                if (matchItemList.size() > 0) {
                    tv_match_title1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
                }
            }

            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                // A page error is shown only when the tag is a Boolean false. Any other tag value,
                // or none, ignores the failure.
                Object tag = getTag();
                if (tag instanceof Boolean && !(Boolean) tag) {
                    showPageError(ErrorMessageFormatter.format(errMsg));
                }
            }
        });

        commonMatchVM.matchSurveyLiveData.observe(this, apiResult -> {
            if (apiResult.isSuccess()) {
                matchSurvey = apiResult.getData();
                int homeTeam = matchSurvey.getHomeTeam();
                int awayTeam = matchSurvey.getAwayTeam();
                // homeTeam and awayTeam are shown as percentages. The bar's primary progress is
                // the home share, and the secondary progress fills the whole bar behind it.
                // Example: 60/40 fills 60 with primary and shows the remaining 40 as secondary.
                txLeftSupport.setText(homeTeam + "%");
                txRightSupport.setText(awayTeam + "%");
                progressBarSupport.setProgress(homeTeam);
                progressBarSupport.setSecondaryProgress(100);//设置第二进度条为100
                int type = matchSurvey.getType();
                int isHight = matchSurvey.getIsHight();

                // Type 1 with isHight 1 highlights the home icon, type 2 the away icon, and
                // anything else shows both plain. isVoted tests the same two fields.
                if (type == 1 && isHight == 1) {
                    txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_chizhi_k_n, 0);
                    txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_s, 0, 0, 0);
                } else if (type == 2 && isHight == 1) {//客队
                    txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_chizhi_k_s, 0);
                    txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_n, 0, 0, 0);
                } else {
                    txLeftSupport.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_chizhi_z_n, 0, 0, 0);
                    txRightSupport.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_chizhi_k_n, 0);
                }

            } else {
                ToastUtils.show(apiResult.getMessage());
            }
        });
    }

    /**
     * The info request is sent only for a non-empty matchId. The survey is requested every time.
     * The report provider is looked up through ARouter and attached only if the route returns one.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(matchId)) {
            commonMatchVM.getMatchInfo(matchId);
        }
        reportProvider = (ReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
        if (reportProvider != null) {
            reportProvider.attach(this);
        }
        commonMatchVM.getMatchSurvey(String.valueOf(matchId));
    }

    @Override
    protected void observeEvent() {
        // Before the first result, each tick retries the full load. After that, only not-started
        // or ongoing matches ask for the lighter time refresh; finished, cancelled and other
        // statuses stop refreshing.
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, aBoolean -> {
            /*
             *定时30s刷新比赛详情数据
             **/
            if (mainMatchInfo == null) {
                commonMatchVM.getMatchInfo(matchId);
                return;
            }
            if (mainMatchInfo.getStatus() == MatchStatus.UN_START.code ||
                    mainMatchInfo.getStatus() == MatchStatus.MATCHING.code) {
                commonMatchVM.getMatchInfo(matchId, true);//时间刷新
            }
        });

        // onCreate posts this event before super.onCreate, so a detail activity already observing
        // it finishes when a newer one is created.
        LiveEventBus.get("MATCH_DETAIL_ACTIVITY_LAUNCH", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                finish();
            }
        });

        // The loading dialog opened by the vote buttons is closed on both outcomes. Success
        // reloads the survey so the percentages and the voted state update.
        commonMatchVM.voteLiveData.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                hideDialogLoading();
                commonMatchVM.getMatchSurvey(String.valueOf(matchId));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hideDialogLoading();
                showToastMsgShort(errMsg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back presses within 600 ms after onStartTime are ignored. Example: onStartTime 10000 and
        // a press at 10400 do nothing.
        long time = System.currentTimeMillis();
        if (time > this.onStartTime && time - this.onStartTime < 600L) {
            return;
        }
        if (dkVideoView != null && dkVideoView.isFullScreen()) {
            stopFullScreen();
            return;
        }
        // The floating-window prompt appears when the preference flag is unset and the permission
        // is missing. Dismissing it stores the flag, and this press is consumed either way.
        if (!SpUtil.getBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT")
                && !LevitationManager.getInstance().hasPermission(this)) {//直播浮窗
            BaseDialogFragment promptDialog = new PromptDialog().setTitle("开启悬浮窗权限可使用\n小屏播放功能")
                    .setConfirmText("去设置").setCancelText("我知道了")
                    .setConfirmClickListener(() -> {
                        LevitationManager.getInstance().requestPermission(getContext());
                    });
            promptDialog.setOnDismissListener(() -> SpUtil.putBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT", true));
            promptDialog.showDialog(getSupportFragmentManager());
            return;
        }
        // Closing the video leaves full screen first, turns off orientation handling and releases
        // the player. It then restores the header and vote bar and lets the app bar collapse
        // again.
        if (dkVideoView != null && isStartVideo) {
            if (dkVideoView.getVisibility() == View.VISIBLE) {
                dkVideoView.setVisibility(View.GONE);
            }

            try {
                if (dkVideoView.isFullScreen() && controller != null) {
                    controller.toggleFullScreen(this);
                }
                controller.setEnableOrientation(false);
                dkVideoView.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            cl_match_info.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            voteView.setVisibility(View.VISIBLE);
            changeExpandable(true);
            isStartVideo = false;
        } else if (matchWebView != null && isStartAnima) {
            //H5直播页返回
            matchWebView.setVisibility(View.GONE);
            cl_match_info.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            voteView.setVisibility(View.VISIBLE);
            changeExpandable(true);

            if (matchWebView != null && isStartAnima) {
                matchWebView.setVisibility(View.GONE);
                isStartAnima = false;
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Expandable means scroll, exit-until-collapsed and snap. Flags of 0 stop the collapsing
     * toolbar from scrolling, which keeps the player area fixed while something is playing.
     */
    private void changeExpandable(boolean canExpand) {
        if (collapsing_toolbar_layout == null) {
            return;
        }
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams)
                collapsing_toolbar_layout.getLayoutParams();
        layoutParams.setScrollFlags(canExpand ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP : 0);
        collapsing_toolbar_layout.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Posted before super.onCreate, so the other detail activities' observers receive it
        // before this one registers its own.
        LiveEventBus.get("MATCH_DETAIL_ACTIVITY_LAUNCH", Boolean.class).post(true);// 重新启动
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the 30 s finished-match exit and cancels the countdown so neither touches views
        // after destruction.
        mHandler.removeCallbacks(runnable);
        this.downTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only finished or ongoing matches get background handling. Other statuses, or no info,
        // return before mPause is set, so onResume will not rebuild anything.
        if (!checkLiveStatus(mainMatchInfo, false)) return;
        if (dkVideoView != null) {
            // 如果视频是播放状态且不开启后台播放，就返回暂停状态
            if (ViewUtils.Attach.isAttached(dkVideoView)) {
                if (dkVideoView.isFullScreen() && controller != null) {
                    controller.toggleFullScreen(this);
                }

                if (!enableFloatWindow() || dkVideoView.isFullScreen()) {
                    dkVideoView.pause();
                }

            }
            // When floating playback is allowed, the player's controller is replaced by a
            // picture-in-picture controller with play type 1, and PlayerManager takes the view
            // under vid. isShowPIP then stops the title back handler from leaving play mode.
            if (enableFloatWindow() && dkVideoView != null && !dkVideoView.isFullScreen()) {
                LivePIPController controller = new LivePIPController(ResourceUtils.getContext());
                controller.disableOrientation();
                LivePIPViewMatch mLivePipView = new LivePIPViewMatch(ResourceUtils.getContext());
                mLivePipView.setMatchData(NumberUtils.toInt(matchId), this.getSportType());
                mLivePipView.setPlayType(1);
                controller.addControlComponent(mLivePipView);
                dkVideoView.setVideoController(controller);
                PlayerManager.getInstance().attachFloat(vid, dkVideoView);
                isShowPIP = true;
            }
        } else if (matchWebView != null && isStartAnima && FloatWindowManager.getInstance().isEnabled(getBaseContext())) {
            iv_match_back.setVisibility(View.GONE);
            matchWebView.setVisibility(View.VISIBLE);
            BaseVideoController videoController = new LivePIPController(ResourceUtils.getContext());
            videoController.disableOrientation();
            LivePIPViewMatch pipViewMatch = new LivePIPViewMatch(ResourceUtils.getContext());
            pipViewMatch.setMatchData(Integer.parseInt(matchId), this.getSportType());
            pipViewMatch.setPlayType(2);
            pipViewMatch.setStartAnimUrl(hadStartAnimUrl);
            pipViewMatch.setIs45(false);
            videoController.addControlComponent(pipViewMatch);

            matchWebView.setVideoController(videoController);
            PlayerManager.getInstance().attachWebView(vid, matchWebView);
        }
        mPause = true;

    }

    @Override
    protected void onResume() {
        super.onResume();

        VideoPlayManager.getInstance().onScreenChanged();

        if (mPause) {
            // Whatever PlayerManager is playing, including the floating copy made in onPause, is
            // stopped before the page's own player is rebuilt.
            if (PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().stop();
            }

            // The web view handed to the floating window is replaced by a new one in the header,
            // sized 16:9 and anchored to the bottom, and the animation is started again. The local
            // params shadows the field of the same name; the field is not touched.
            if (matchWebView != null && ViewUtils.Attach.isAttached(matchWebView) && isStartAnima) {
                fl_match_header.removeView(matchWebView);
                matchWebView = new MatchWebView(this.getApplicationContext());
                fl_match_header.addView(matchWebView);
                int width = DisplayUtils.getWidth(getBaseActivity());
                int height = (width / 16) * 9;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) matchWebView.getLayoutParams();
                params.width = width;
                params.height = height;
                params.gravity = Gravity.BOTTOM;
                matchWebView.setLayoutParams(params);
                matchWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                startAnimLive();
            }

            // Clearing the controller makes initDKPlayer attach the page's own controller again,
            // since it only sets one when none is present.
            if (dkVideoView != null && ViewUtils.Attach.isAttached(dkVideoView) && isStartVideo) {
                dkVideoView.setVideoController(null);
                startVideoLive();
            }
            mPause = false;
        }

        // Registered on every resume and unregistered in onStop, so events arrive only while the
        // page is visible.
        EventBusHelper.getInstance().register(this);
        initSuspensionView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Rebuilds the tabs from the subclass lists and adds the live animation fragment. Matches that
     * are not ongoing or finished open on the "data" tab, or on the first tab if there is none.
     */
    private void initViewPager() {
        titleList.clear();
        fragmentList.clear();

        setFragmentList();
        chatPageIndex = 1;
        if (titleList.isEmpty() || fragmentList.isEmpty() || titleList.size() != fragmentList.size()) {
            return;
        }
        vp_match_view_pager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragmentList));
        // The offscreen limit equals the page count, so no page is destroyed while switching tabs.
        vp_match_view_pager.setOffscreenPageLimit(fragmentList.size());
        stl_match_tab.setViewPager(vp_match_view_pager, titleList);
        stl_match_tab.setSnapOnTabClick(true);
        stl_match_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ClickTracker.Tab.report();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp_match_view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Posts the selected index each time a scroll settles.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    LiveEventBus.get("MATCH_DETAIL_PAGE_SELECT", Integer.class).post(mainPageIndex);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The live animation container is visible only on the tab titled as chat.
                findView(R.id.fl_match_live_animation).setVisibility(titleList.get(position).equals("聊天") ? View.VISIBLE : View.GONE);
                // The pager height changes only when entering or leaving the chat page. Example:
                // going from page 1 to 0 sets MATCH_PARENT; going to page 1 sets chatPageHeight.
                if (mainPageIndex == chatPageIndex || position == chatPageIndex) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vp_match_view_pager.getLayoutParams();
                    params.height = position == chatPageIndex ? chatPageHeight : ViewGroup.LayoutParams.MATCH_PARENT;
                    vp_match_view_pager.setLayoutParams(params);
                }
                mainPageIndex = position;
            }
        });

        MatchStatus matchStatus = MatchStatus.typeOfValue(mainMatchInfo.getStatus());
        if (matchStatus != MatchStatus.MATCHING && matchStatus != MatchStatus.FINISH) {
            int dataIndex = titleList.indexOf("数据");
            // indexOf returns -1 when no data tab exists; Math.max turns that into page 0.
            vp_match_view_pager.setCurrentItem(Math.max(dataIndex, 0));
        }
        // addFragment replaces any fragment already under this tag, so repeated rebuilds keep one
        // instance.
        addFragment(PCLiveAnimationFragment.newInstance(liveRoomParams), R.id.fl_match_live_animation, PCLiveAnimationFragment.class.getName());
    }

    /**
     * A view can have only one parent, and ViewGroup.addView throws if it already has one, so the
     * view is detached from its old parent first. Null arguments do nothing.
     */
    protected void addView(ViewGroup container, View view) {
        if (container == null || view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view);
    }

    /**
     * Passed to the web view and the floating view along with the match id.
     */
    public abstract int getSportType();

    /**
     * Must add matching entries to titleList and fragmentList; see initViewPager.
     */
    protected abstract void setFragmentList();

    protected abstract MatchEnum getMatchEnum();

    /**
     * Runs for every result, time refreshes included, and each time it re-requests the related
     * match list. It fills the titles, team logos and names, and the collect icon state, and
     * recomputes vid.
     */
    private void setCommonData(MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        matchListVM.getMatchList(getMatchEnum().code, matchInfo.getLeagueId());

        this.matchInfo = matchInfo;
        tv_match_title1.setText(matchInfo.getLeagueName());
        if (matchItemList != null && matchItemList.size() > 0) {
            tv_match_title1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
        }
        // Example: with getBo() "3" the subtitle is the formatted time, two spaces and "BO3". With
        // matchTime 0 it is just "  BO3".
        String title2 = "";
        if (matchInfo.getMatchTime() > 0) {
            title2 = DateUtils.format(matchInfo.getMatchTime(), "yyyy-MM-dd  HH:mm");
        }
        if (!TextUtils.isEmpty(matchInfo.getBo())) {
            title2 = title2 + "  BO" + matchInfo.getBo();
        }
        tv_match_title2.setText(title2);
        Glide.with(getBaseActivity()).load(matchInfo.getHostLogo()).into(iv_match_left_logo);
        Glide.with(getBaseActivity()).load(matchInfo.getAwayLogo()).into(iv_match_right_logo);
        tv_match_left_name.setText(matchInfo.getHostName());
        tv_match_right_name.setText(matchInfo.getAwayName());
        Glide.with(getBaseActivity()).load(matchInfo.getHostLogo()).into(iv_title_left_logo);
        Glide.with(getBaseActivity()).load(matchInfo.getAwayLogo()).into(iv_title_right_logo);

        if (ivCollectView != null) {
            ivCollectView.setSelected(matchInfo.getHasFollow() == 1);
        }

        LiveRoomParams liveRoomParams = this.liveRoomParams;
        vid = liveRoomParams.getMatchId() + liveRoomParams.getRoomRecordId();
    }

    /**
     * Updates the live entries first, then lays out the header by status. Not started defers to
     * setUnStartView, ongoing and finished show the score (finished adds a status label), and any
     * other status shows its description with "VS".
     */
    private void setMatchStatusData(MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        showVideoAnim(matchInfo); // 显示动画/视频直播入口
        MatchStatus matchStatus = MatchStatus.typeOfValue(matchInfo.getStatus());

        String hostScore = matchInfo.getHostScore();
        String awayScore = matchInfo.getAwayScore();
        switch (matchStatus) {
            case UN_START: { // 未开始
                setUnStartView(matchInfo);
            }
            break;
            case MATCHING: { // 进行中
                view_left_line.setVisibility(View.INVISIBLE);
                view_right_line.setVisibility(View.INVISIBLE);
                tv_match_status.setVisibility(View.INVISIBLE);
                tv_match_time_count.setVisibility(View.INVISIBLE);
                tv_match_left_score.setVisibility(View.VISIBLE);
                tv_match_right_score.setVisibility(View.VISIBLE);
                tv_match_center_bar.setVisibility(View.VISIBLE);
                tv_match_center_bar.setText("-");
                tv_match_left_score.setText(hostScore);
                tv_match_right_score.setText(awayScore);
                tv_title_center_bar.setText("-");
                tv_title_left_score.setText(hostScore);
                tv_title_right_score.setText(awayScore);
            }
            break;
            case FINISH: { // 已结束
                view_left_line.setVisibility(View.INVISIBLE);
                view_right_line.setVisibility(View.INVISIBLE);
                tv_match_status.setVisibility(View.VISIBLE);
                tv_match_time_count.setVisibility(View.INVISIBLE);
                tv_match_left_score.setVisibility(View.VISIBLE);
                tv_match_right_score.setVisibility(View.VISIBLE);
                tv_match_center_bar.setVisibility(View.VISIBLE);
                tv_match_center_bar.setText("-");
                tv_match_left_score.setText(hostScore);
                tv_match_right_score.setText(awayScore);
                tv_title_center_bar.setText("-");
                tv_title_left_score.setText(hostScore);
                tv_title_right_score.setText(awayScore);
                tv_match_status.setText("完");
            }
            break;
            default: {
                view_left_line.setVisibility(View.INVISIBLE);
                view_right_line.setVisibility(View.INVISIBLE);
                tv_match_status.setVisibility(View.VISIBLE);
                tv_match_time_count.setVisibility(View.INVISIBLE);
                tv_match_left_score.setVisibility(View.INVISIBLE);
                tv_match_right_score.setVisibility(View.INVISIBLE);
                tv_match_center_bar.setVisibility(View.VISIBLE);
                tv_match_status.setText(matchStatus.desc);
                tv_match_center_bar.setText("VS");
                tv_title_center_bar.setText("VS");
            }
            break;
        }
    }

    /**
     * 未开赛时显示倒计时，开赛时间已到则显示比分
     *
     * @param matchInfo 比赛信息
     */
    private void setUnStartView(MatchInfo matchInfo) {
        // A start time of 0 leaves the header as it is and starts no countdown.
        if (matchInfo == null || matchInfo.getMatchTime() == 0) {
            return;
        }
        long mNow = System.currentTimeMillis();
        // Integer division truncates toward zero, so under one second left, or a start time in the
        // past, takes the score branch. Example: 999 ms left gives 0.
        long remainTime = (matchInfo.getMatchTime() - mNow) / 1000;
        if (remainTime < 1) {
            tv_match_left_score.setVisibility(View.VISIBLE);
            tv_match_right_score.setVisibility(View.VISIBLE);
            tv_match_center_bar.setVisibility(View.VISIBLE);
            view_left_line.setVisibility(View.INVISIBLE);
            view_right_line.setVisibility(View.INVISIBLE);
            tv_match_status.setVisibility(View.INVISIBLE);
            tv_match_time_count.setVisibility(View.INVISIBLE);
            String hostScore = matchInfo.getHostScore();
            String awayScore = matchInfo.getAwayScore();
            tv_match_center_bar.setText("-");
            tv_match_left_score.setText(hostScore);
            tv_match_right_score.setText(awayScore);
        } else {
            tv_match_left_score.setVisibility(View.INVISIBLE);
            tv_match_right_score.setVisibility(View.INVISIBLE);
            tv_match_center_bar.setVisibility(View.INVISIBLE);
            tv_match_time_count.setVisibility(View.VISIBLE);
            // Example: 90061 s gives 1 day; 90061 % 86400 = 3661 gives 1 hour; 90061 % 3600 = 61
            // gives 1 minute; 61 % 60 gives 1 second. Hours, minutes and seconds each go through
            // TimeFormatUtils.pad, and days appear in the separate status label only when above
            // zero.
            long time_day = remainTime / 86400;
            long time_hour = (remainTime % 86400) / 3600;
            long time_minute = (remainTime % 3600) / 60;
            long time_second = remainTime % 60;
            String timeStr = TimeFormatUtils.pad(time_hour) + ":" + TimeFormatUtils.pad(time_minute) + ":" + TimeFormatUtils.pad(time_second);

            if (time_day > 0) {
                tv_match_status.setVisibility(View.VISIBLE);
                view_left_line.setVisibility(View.VISIBLE);
                view_right_line.setVisibility(View.VISIBLE);
                tv_match_status.setText(time_day + "天");
            } else {
                tv_match_status.setVisibility(View.INVISIBLE);
                view_left_line.setVisibility(View.INVISIBLE);
                view_right_line.setVisibility(View.INVISIBLE);
            }
            tv_match_time_count.setText(timeStr);
            // Time-refresh results redraw the text but never start the timer.
            if (matchInfo.isTimeRefresh()) {
                return;
            }
            // The timer starts once, from its initial state, for the remaining whole seconds at
            // one-second ticks. Its callbacks then keep calling this method with mainMatchInfo.
            if (downTimer.getState() == 0) { //初始状态
                downTimer.setMillisInFuture(remainTime * 1000);
                downTimer.setInterval(1000);
                downTimer.start();
            }
        }
    }

    /**
     * Called on every app bar offset change and after each remeasure. The height is written only
     * while the chat page is selected; otherwise it is just stored for onPageSelected.
     */
    private void setViewPagerHeight() {
        this.chatPageHeight = initChatPageHeight - appbarScrollY;
        if (mainPageIndex == chatPageIndex) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vp_match_view_pager.getLayoutParams();
            params.height = chatPageHeight;
            vp_match_view_pager.setLayoutParams(params);
        }
    }

    /**
     * 比赛状态提示
     * status：2已开始、3已结束、4已取消
     */
    private void showMatchToast(int status) {
        // Status codes other than 2, 3 and 4 show no toast.
        String message = "";
        switch (status) {
            case 2:// 已开始
                message = "比赛已经开始啦";
                break;
            case 3://已结束
                message = "比赛已经结束啦";
                break;
            case 4://已取消
                message = "比赛已经取消啦";
                break;
            default:
                return;
        }
        ToastUtils.show(message);
    }

    /**
     * Counts as voted when the survey marks a highlighted side of type 1 or 2, the same condition
     * that highlights an icon.
     */
    private boolean isVoted() {
        return matchSurvey != null && matchSurvey.getIsHight() == 1 && (matchSurvey.getType() == 1 || matchSurvey.getType() == 2);
    }

    /**
     * Never returns null: a missing extra becomes "" and stays that way.
     */
    protected String getBattleId() {
        if (battleId == null) {
            battleId = "";
        }
        return battleId;
    }

    /**
     * Creates an empty info object when none has loaded. The next bindVM result is then merged
     * with that object instead of replacing it.
     */
    protected MatchInfo getMatchInfo() {
        if (mainMatchInfo == null) {
            mainMatchInfo = new MatchInfo();
        }
        return mainMatchInfo;
    }

    private void initSuspensionView() {

        // Reflects the follow flag in the bubble, when shown. The float icon has three states:
        // this match is already listed, the list holds 5 or more, or it can still be added.
        if (ivCollectView != null) {
            ivCollectView.setSelected(mainMatchInfo != null && mainMatchInfo.getHasFollow() == 1);
        }
        if (mainMatchInfo != null && SuspensionManager.getInstance().contains(String.valueOf(mainMatchInfo.getMatchId()))) {
            iv_report_icon.setImageResource(R.drawable.xuanfu_02);
        } else if (SuspensionManager.getInstance().size() >= 5) {
            iv_report_icon.setImageResource(R.drawable.xuanfu_03);
        } else {
            iv_report_icon.setImageResource(R.drawable.xuanfu_01);
        }
    }

    /**
     * The popup is built once; the click listeners and collect state are set again on every show.
     * Example offsets: with dp2px(18) = 54, dp2px(35) = 105 and a 60×60 anchor, x = 54 - 30 = 24
     * and y = (105 - 60)/2 = 22.
     */
    private void showBubble(View v) {
        if (menuPopup == null) {
            menuPopup = PopupMenu.builder().contentView(this, R.layout.base_menu_bubble).animationStyle(R.style.AnimationArrowRight).outsideTouchable(true).build();
            View contentView = menuPopup.getContentView();
            menu_bubble = contentView.findViewById(R.id.menu_bubble);
        }
        ivCollectView = menu_bubble.findViewById(R.id.ivCollect);

        ivCollectView.setOnClickListener(collectView -> {
            if (mainMatchInfo == null) return;
            onCollectMatch();
        });

        ivCollectView.setSelected(mainMatchInfo != null && mainMatchInfo.getHasFollow() == 1);

        View iv_report = menu_bubble.findViewById(R.id.iv_report);
        iv_report.setOnClickListener(reportView -> {
            if (reportProvider != null) {
                reportProvider.report(matchId + "", 7);
            }
        });
        int x = DensityUtils.dp2px(18) - v.getWidth() / 2;
        int y = (DensityUtils.dp2px(35) - v.getHeight()) / 2;
        menuPopup.showAt(v, 2, 4, x, y);
    }

    private void onCollectMatch() {
        // A logged-out user is sent to the login route with request code 3000. Otherwise the
        // follow flag decides between adding and cancelling, and the observers update it
        // afterwards.
        if (!UserManager.isLogin()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getBaseActivity(), 3000);
            return;
        }
        if (mainMatchInfo.getHasFollow() == 0) {
            commonMatchVM.addCollection(mainMatchInfo.getMatchType(), matchId);
        } else {
            commonMatchVM.cancelCollection(mainMatchInfo.getMatchType(), matchId);
        }
    }

    /**
     * 弹出同联赛相关比赛列表
     */
    private void popMatchRelateDialog() {
        // Opens only when the related list is known, the app bar is fully expanded (title alpha
        // exactly 1.0), and the parsed list is not empty.
        if (TextUtils.isEmpty(matchRelateListJson) || tv_match_title1.getAlpha() != 1.0f) {
            return;
        }
        if (JsonUtils2.parseList(matchRelateListJson, MatchItem.class).isEmpty()) {
            return;
        }
        // The arrow points up while the dialog is open. The dismiss event observed in setListener
        // turns it back down.
        tv_match_title1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up, 0);
        Intent intent = new Intent(this, ESportMatchRelateActivityDialog.class);
        intent.putExtra("matchInfo", matchInfo);
        intent.putExtra("relateMatchList", matchRelateListJson);
        startActivity(intent);
    }

    /**
     * 增加扩展视图
     */
    private void addExtView() {
        // The in-match header exists only while the match is ongoing. Adding or removing it
        // changes the app bar height, so the chat height is measured again.
        if (fl_match_battle == null || mainMatchInfo == null) {
            return;
        }
        if (mainMatchInfo.getStatus() != MatchStatus.MATCHING.code) {//非比赛中直接置空直接不显示赛事追踪
            if (fl_match_battle.getChildCount() > 0) {
                fl_match_battle.removeAllViews();
                initChatPageHeight();
            }
            matchExtHeaderLayout = null;
        } else if (matchExtHeaderLayout == null) {
            matchExtHeaderLayout = new MatchExtHeaderLayout(this);
            if (fl_match_battle.getChildCount() == 0) {
                fl_match_battle.addView(matchExtHeaderLayout);
                initChatPageHeight();
            }
        }
        if (matchExtHeaderLayout != null) {
            matchExtHeaderLayout.setData(mainMatchInfo);
        }
    }

    private void initChatPageHeight() {
        // Posted so it runs after layout, when both heights are measured. Example: content 2000 px
        // and app bar 650 px give 1350.
        app_bar_layout.post(() -> {
            View contentView = findViewById(android.R.id.content);
            initChatPageHeight = contentView.getHeight() - app_bar_layout.getHeight();
            setViewPagerHeight();
        });
    }

    /**
     * Replaces the fragment under the same tag. commitAllowingStateLoss lets the commit happen
     * after state is saved, and any exception is printed instead of thrown.
     */
    private void addFragment(Fragment fragment, int containerViewId, String fragTag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragmentByTag = fragmentManager.findFragmentByTag(fragTag);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragmentByTag != null) {
                transaction.remove(fragmentByTag);
            }
            transaction.add(containerViewId, fragment, fragTag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean enableFloatWindow() {
        // Floating playback needs a live or finished match with the video actually playing, a
        // non-clone activity, and floating enabled for the app.
        return (isPlaying() && !this.isCloneSelf && LevitationManager.getInstance().isFloatEnabled(getBaseContext()));
    }

    private boolean checkLiveStatus(MatchInfo matchInfo, boolean showToast) {
        if (matchInfo == null) {
            return false;
        }
        // Finished and ongoing matches count as playable; cancelled and every other status do not.
        // showToast picks whether a message explains the result.
        switch (MatchStatus.typeOfValue(matchInfo.getStatus())) {
            case FINISH:
                if (showToast) ToastUtils.show("比赛已结束");
                return true;
            case MATCHING:
                return true;
            case CANCEL:
                if (showToast) ToastUtils.show("比赛已取消");
                return false;
            default:
                if (showToast) ToastUtils.show("比赛未开始");
                return false;
        }
    }


    public abstract boolean showAnim();

    public abstract boolean showVideo();

    /**
     * Each entry shows only when the subclass allows it and the data supports it; the divider
     * shows only when both do. Example: animation URL present with getHasLive() 0 shows only the
     * animation entry.
     */
    private void showVideoAnim(MatchInfo matchInfo) {
        boolean hasAnim = showAnim() && !TextUtils.isEmpty(matchInfo.getAnimationUrl());
        boolean hasVideo = showVideo() && matchInfo.getHasLive() == 1;
        ll_match_video.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        ll_match_anim.setVisibility(hasAnim ? View.VISIBLE : View.GONE);
        ll_match_live.setVisibility(hasAnim || hasVideo ? View.VISIBLE : View.GONE);
        view_center_line.setVisibility(hasAnim && hasVideo ? View.VISIBLE : View.GONE);
    }

    private boolean isPlaying() {
        // Reads matchInfo, the latest result, with toasts on, so a cancelled or not-started match
        // shows a message and counts as not playing.
        return checkLiveStatus(matchInfo, true)
                && dkVideoView != null && dkVideoView.isPlaying();
    }

    private void startVideoLive() {
        // Needs a finished or ongoing match, getHasLive() equal to 1 and a video URL. Any
        // exception from the URL check is printed and treated as no URL.
        if (!checkLiveStatus(mainMatchInfo, true)) return;
        if (mainMatchInfo.getHasLive() != 1) {
            ToastUtils.show("暂无比赛信息");
            return;
        }

        boolean noNaMiVideoLiveUrl = false;
        try {
            noNaMiVideoLiveUrl = mainMatchInfo.isHasVideoLiveUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!noNaMiVideoLiveUrl) {
            ToastUtils.show(getString(R.string.match_no_info));
            return;
        }

        // Any other player PlayerManager is running is stopped before the page enters play mode.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().stop();
        }
        voteView.setVisibility(View.GONE);
        startPlayModel();

        if (matchWebView != null) {
            matchWebView.setVisibility(View.GONE);
        }

        videoContainer.setVisibility(View.VISIBLE);

        if (dkVideoView == null) {
            dkVideoView = new DKVideoView(AppContextHolder.get());
        }

        // The video view is detached from wherever it was, the floating window included, and then
        // placed in the page's container.
        videoContainer.removeView(dkVideoView);
        addView(videoContainer, dkVideoView);

        setVisibility(dkVideoView, true);
        setBackBTVisibility(false);

        // The flags are set after initDKPlayer so onPause and onBackPressed see video as the
        // active mode.
        initDKPlayer();
        isStartVideo=true;
        isStartAnima=false;
    }

    private void startAnimLive() {
        // Unlike playAnimLive, this takes the URL from mainMatchInfo and does no status check.
        if (matchWebView == null) return;

        String url = mainMatchInfo.getAnimationUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("未获取到动画地址");
            return;
        }
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().stop();
        }
        voteView.setVisibility(View.GONE);
        startPlayModel();
        matchWebView.setVisibility(View.VISIBLE);
        matchWebView.enableAutoRotate(true, this);
        videoContainer.setVisibility(View.GONE);

        matchWebView.showBackButton();
        matchWebView.setSwitchVisible(false);
        // The web view's own back button leaves play mode, which hides the web view and clears
        // isStartAnima.
        matchWebView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPlayModel();
            }
        });
        hadStartAnimUrl=url;
        matchWebView.loadUrlAndShow(url, getSportType(), false);
        isStartAnima=true;
        isStartVideo=false;
    }

    /**
     * Used by the autoplay path with the URL from params. It runs only for a finished or ongoing
     * match with a web view.
     */
    protected void playAnimLive(String url, boolean is45) {
        if (!checkLiveStatus(mainMatchInfo, true) || matchWebView == null)
            return;

        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("未获取到动画地址");
            return;
        }
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().stop();
        }
        voteView.setVisibility(View.GONE);
        startPlayModel();
        matchWebView.setVisibility(View.VISIBLE);
        matchWebView.enableAutoRotate(true, this);
        videoContainer.setVisibility(View.GONE);

        matchWebView.showBackButton();
        matchWebView.setSwitchVisible(false);
        matchWebView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPlayModel();
            }
        });
        hadStartAnimUrl=url;
        matchWebView.loadUrlAndShow(url, getSportType(), false);
        isStartAnima=true;
        isStartVideo=false;
    }

    /**
     * Hides the match header and the toolbar and pins the app bar. Each start method also hides
     * the vote bar before calling it.
     */
    private void startPlayModel() {
        cl_match_info.setVisibility(View.GONE);
        // 播放时隐藏标题栏
        toolbar.setVisibility(View.GONE);
        changeExpandable(false);
    }

    /**
     * Restores the header views and scrolling, leaves full screen, and releases the video view.
     * The web view is hidden only if the animation was active.
     */
    private void exitPlayModel() {
        cl_match_info.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        voteView.setVisibility(View.VISIBLE);
        changeExpandable(true);

        if (dkVideoView != null) {
            try {
                if (dkVideoView.isFullScreen() && controller != null) {
                    controller.toggleFullScreen(this);
                    controller.setEnableOrientation(false);
                }
                dkVideoView.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        isStartVideo=false;
        if(matchWebView!=null&&isStartAnima) {
            matchWebView.setVisibility(View.GONE);
            isStartAnima=false;
        }
    }

    private void setBackBTVisibility(boolean show) {
    }

    /**
     * 初始化播放器
     */
    protected void initDKPlayer() {
        // The first call builds the controller, its components and the state listener. Every call
        // refreshes the line label and switch handler, picks the URL and restarts playback.
        if (dkVideoView == null) return;
        if (controller == null) {
            controller = new StandardVideoController(this);
            controller.setEnableOrientation(true);
            controller.setAdaptCutout(true);
            controller.setCanChangePosition(false);
            MatchPrepareView prepareView = new MatchPrepareView(this);
            MatchErrorView matchErrorView = new MatchErrorView(this);
            liveControlView = new MatchLiveControlView(this);
            liveControlView.setSelectDefinitionListener(v -> showSelectDefinitionDialog());
            titleView = new MatchTitleView(this);
            // Runs the normal back handling, then after 200 ms leaves play mode unless onPause has
            // moved the player to the floating window.
            titleView.setOnBackListener(v -> {
                onBackPressed();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShowPIP) {
                            exitPlayModel();
                        }
                    }
                }, 200);

            });//监听点击返回操作
            CompleteView completeView = new CompleteView(this);
            MatchGestureView gestureView = new MatchGestureView(this);
            MatchWatermarkView watermarkView = new MatchWatermarkView(this);
            controller.addControlComponent(watermarkView, prepareView, matchErrorView, liveControlView, titleView,
                    completeView, gestureView);
            dkVideoView.setVideoController(controller);
            dkVideoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                private boolean delayPosted;

                @Override
                public void onPlayStateChanged(int state) {
                    if (mainMatchInfo == null) {
                        return;
                    }
                    // These checks apply only to finished matches. States 5 or -1 leave play mode
                    // at once. States 6 or 3 schedule the 30 s exit once, with delayPosted
                    // preventing a repost. Any other state cancels it.
                    if (mainMatchInfo.getStatus() == MatchStatus.FINISH.code) {
                        if (state == 5 || state == -1) {
                            mHandler.removeCallbacks(runnable);
                            delayPosted = false;
                            exitPlayModel();
                        } else if (state == 6 || state == 3) {
                            if (!delayPosted) {
                                mHandler.postDelayed(runnable, 30 * 1000);
                                delayPosted = true;
                            }
                        } else {
                            mHandler.removeCallbacks(runnable);
                            delayPosted = false;
                        }
                    }
                }

                @Override
                public void onPlayerStateChanged(int playerState) {
                    // Player state 11 refreshes the screen handling and registers the activity
                    // with AppStateManager; every other state unregisters it.
                    if (11 == playerState) {
                        VideoPlayManager.getInstance().onScreenChanged();
                        AppStateManager.getInstance().register(MatchDetailESportsActivity.this);
                    } else {
                        AppStateManager.getInstance().unregister(MatchDetailESportsActivity.this);
                    }
                }
            });
            if (mainMatchInfo != null && !TextUtils.isEmpty(mainMatchInfo.getLeagueName())) {
                titleView.setTitle(mainMatchInfo.getLeagueName());
            }

            setShareScreen();
        }
        if (titleView != null) {
            if (mainMatchInfo != null && mainMatchInfo.getVideoSources() > 1) {
                titleView.showSignalNameView(true);
            } else {
                titleView.showSignalNameView(false);
            }
            titleView.setSignalName(getSignalName());
            titleView.setOnSwitchListener(new MatchTitleView.OnSwitchListener() {
                @Override
                public void onSwitch(TextView tv) {
                    if (mainMatchInfo != null && mainMatchInfo.getVideoSources() > 1) {
                        showVideoDialog();
                    }
                }
            });
        }
        controller.setEnableOrientation(true);
        if (dkVideoView.getVideoController() == null) {
            dkVideoView.setVideoController(controller);
        }
        String matchUrl = "";
        int resolution = -1;
        int videoSourceType = 0;
        // Push URLs follow mVideoLine, and -1 leaves the URL empty. Twitch URLs default to the
        // first resolution containing "720", or the last entry. Anything else uses the blive URL
        // with source type 1.
        if (mainMatchInfo.isHasNaMiVideoLiveUrl()) {
            // 当前播放的是哪一路
            if (mVideoLine == 0) {
                matchUrl = mainMatchInfo.getPushUrl1();
            } else if (mVideoLine == 1) {
                matchUrl = mainMatchInfo.getPushUrl2();
            } else if (mVideoLine == 2) {
                matchUrl = mainMatchInfo.getPushUrl3();
            }
        } else if (mainMatchInfo.isHasTwitchLiveUrl()) {//推流地址
            List<TwitchBean> twitchLiveUrl = mainMatchInfo.getTwitchLiveUrl();
            // 指定默认清晰度
            if (TextUtils.isEmpty(twichUrl) && twitchLiveUrl != null && !twitchLiveUrl.isEmpty()) {
                for (TwitchBean twitchBean : twitchLiveUrl) {
                    if (!TextUtils.isEmpty(twitchBean.resolution) && twitchBean.resolution.contains("720")) {//默认显示720
                        liveControlView.setDefinitionTxt(twitchBean.resolution);
                        resolution = NumberUtils.toInt(twitchBean.resolution);
                        twichUrl = twitchBean.url;
                        break;
                    }
                }
                // Example: resolutions ["480", "1080"] contain no "720", so the last entry, 1080,
                // is chosen.
                if (TextUtils.isEmpty(twichUrl)) {//没有720则取最后一个
                    twichUrl = twitchLiveUrl.get(twitchLiveUrl.size() - 1).url;
                    String def = twitchLiveUrl.get(twitchLiveUrl.size() - 1).resolution;
                    liveControlView.setDefinitionTxt(def);
                    resolution = NumberUtils.toInt(def);
                }
            }
            matchUrl = twichUrl;
            videoSourceType = 0;
        } else {
            matchUrl = mainMatchInfo.getBliveUrl();
            videoSourceType = 1;
        }
        String playUrl = dkVideoView.getmUrl();
        if (playUrl == null) {
            playUrl = "";
        }
        // The player is released only when the URL changes, for example after a line or resolution
        // switch. Otherwise setUrl and start reuse it.
        if (TextUtils.isEmpty(playUrl) || !playUrl.equals(matchUrl)) {
            dkVideoView.release();
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", getVideoPlayUrl());
        // Exo is used when the line is not 0, the resolution is at least 720 or unknown (≤0), and
        // the source type is 0; Ijk otherwise. Resolution is parsed only when a default is picked,
        // so later calls keep -1 and pass the resolution check.
        if (mVideoLine != 0 && (resolution >= 720 || resolution <= 0) && videoSourceType == 0) {
            dkVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        } else {
            dkVideoView.setPlayerFactory(IjkPlayerFactory.create());
        }
        sharePlayUrl = matchUrl;//取正确的地址给分享到电视播放投屏
        dkVideoView.setUrl(matchUrl, headers);
        dkVideoView.start();
        // Registered again on every start, with login enabled and the play timer reset.
        VideoPlayManager.getInstance().init(this, getSupportFragmentManager(), dkVideoView, false);//悬浮视频
        VideoPlayManager.getInstance().setLoginEnabled(true);
        VideoPlayManager.getInstance().resetTimer();//重置连续播放
    }

    /**
     * 播放请求使用的 Referer
     */
    private String getVideoPlayUrl() {
        return "https://video.example";
    }

    private void addSuspensionData() {
        // Toggles this match in the float list. Removing resets the icon. At 5 or more entries a
        // dialog is shown whose confirm clears AppStateManager. Adding stores host logo, "host VS
        // away" and the sport type, then finishes the activity.
        if (!AppStateManager.canShowFloat(this)) {
            return;
        }
        if (mainMatchInfo == null) {
            return;
        }
        if (SuspensionManager.getInstance().contains(String.valueOf(mainMatchInfo.getMatchId()))) {
            SuspensionManager.getInstance().remove(String.valueOf(mainMatchInfo.getMatchId()));
            iv_report_icon.setImageResource(R.drawable.xuanfu_01);
        } else {
            if (SuspensionManager.getInstance().size() >= 5) {
                TipDialog tipDialog = new TipDialog(this, "浮窗已满，清理后继续新增");
                tipDialog.setOnConfirmListener(new TipDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean cancel) {
                        AppStateManager.getInstance().clear();
                    }
                });
                tipDialog.show();
            } else {
                SuspensionItem floatData = new SuspensionItem(String.valueOf(mainMatchInfo.getMatchId()), mainMatchInfo.getHostLogo(), mainMatchInfo.getHostName() + " VS " + mainMatchInfo.getAwayName(), getSuspensionType(), System.currentTimeMillis());
                SuspensionManager.getInstance().add(floatData);
                iv_report_icon.setImageResource(R.drawable.xuanfu_02);
                finish();
            }
        }
    }

    private int getSuspensionType() {
        // Any subclass not listed here gets 6, the same value as the CS page.
        if (this instanceof CsDetailESportsActivity) {
            return 6;
        } else if (this instanceof DotaDetailESportsActivity) {
            return 7;
        } else if (this instanceof KogDetailESportsActivity) {
            return 8;
        } else if (this instanceof LolDetailESportsActivity) {
            return 9;
        } else {
            return 6;
        }
    }

    /**
     * 如果多线路显示
     */
    protected void showVideoDialog() {
        // Offers only the lines whose push URL is not empty. Each choice sets mVideoLine, restarts
        // the video and closes the dialog.
        ListOptionDialog optionDialog = new ListOptionDialog(this);
        optionDialog.setTitle(getString(R.string.slect_line_tips));
        // 有没有线路一
        if (!TextUtils.isEmpty(mainMatchInfo.getPushUrl1())) {
            optionDialog.addFirstOption("标清直播", () -> {
                mVideoLine = 0;
                startVideoLive();
                optionDialog.dismiss();
            });
        }
        // 有没有线路二
        if (!TextUtils.isEmpty(mainMatchInfo.getPushUrl2())) {
            optionDialog.addSecondOption("中文高清直播", () -> {
                mVideoLine = 1;
                startVideoLive();
                optionDialog.dismiss();
            });
        }
        // 有没有线路三
        if (!TextUtils.isEmpty(mainMatchInfo.getPushUrl3())) {
            optionDialog.addThirdOption("英文高清直播", () -> {
                mVideoLine = 2;
                startVideoLive();
                optionDialog.dismiss();
            });
        }
        optionDialog.addCancelOption(ResourceUtils.getString(R.string.dialog_cancel), () -> optionDialog.dismiss());
        optionDialog.show();
    }

    public int getRandomId() {
        if (randomId == 0) {
            Random random = new Random();
            // nextInt(899999) returns 0 to 899998, so the id lies between 100000 and 999998 and is
            // never 0, and it is drawn only once.
            randomId = random.nextInt(899999) + 100000;//生成6位随机数
        }
        return randomId;
    }

    /**
     * Set when onPause moves the video to the floating window. The title back handler reads it to
     * avoid leaving play mode.
     */
    boolean isShowPIP;
    private void setShareScreen() {
        // The cast icon is selected when this match is the one being cast. Clicks within 800 ms of
        // the last one are ignored. Selected asks to stop casting; otherwise the device list opens
        // with sharePlayUrl, which must not be empty.
        if(titleView!=null&&titleView.getShareSreenView()!=null) {
            titleView.getShareSreenView().setSelected(CastManager.getInstance().isCasting() && CastManager.getInstance().isCastingMatch(matchId + ""));//判断是否投屏中，是否正在播放投屏赛事
            titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
                private long lastClickTime;

                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < 800) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    //退出全屏
                    stopFullScreen();
                    if (titleView.getShareSreenView().isSelected()) {
                        ConfirmDialog2 confirmDialog = new ConfirmDialog2(MatchDetailESportsActivity.this, "关闭投屏?");
                        confirmDialog.setChoiceListener(new ConfirmDialog2.ChoiceListener() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                                CastManager.getInstance().stopCast();
                            }

                            @Override
                            public void cancel() {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    } else {
                        if (TextUtils.isEmpty(sharePlayUrl)) {
                            ToastUtils.show(R.string.main_not_get_video_url);
                            return;
                        }
                        new DeviceListDialog().setVideoUrl(sharePlayUrl, matchId + "").showDialog(MatchDetailESportsActivity.this.getSupportFragmentManager());
                    }
                }
            });
        }
    }

    /**
     * Leaves full screen only when both controller and video view exist. Any exception is printed
     * instead of thrown.
     */
    private void stopFullScreen() {
        try {
            if (controller != null && dkVideoView != null && dkVideoView.isFullScreen()) {
                controller.toggleFullScreen(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Lines outside 0 to 2, including -1, get the first line's label.
     */
    public String getSignalName() {
        String signalName = "标清直播";
        if (mVideoLine == 0) {
            signalName = "标清直播";
        } else if (mVideoLine == 1) {
            signalName = "中文高清直播";
        } else if (mVideoLine == 2) {
            signalName = "英文高清直播";
        }
        return signalName;
    }

    private void showSelectDefinitionDialog() {
        // Lists every resolution and preselects the one whose URL equals twichUrl, or -1 if none
        // does. A choice replaces twichUrl and calls initDKPlayer again, which releases the player
        // because the URL changed.
        List<TwitchBean> twitchLiveUrl = mainMatchInfo.getTwitchLiveUrl();
        if (twitchLiveUrl == null || twitchLiveUrl.isEmpty())
            return;
        ResolutionSelectDialog resolutionSelectDialog = new ResolutionSelectDialog(this);
        resolutionSelectDialog.setTitle("请选择清晰度");
        List<String> arts = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < twitchLiveUrl.size(); i++) {
            TwitchBean twitchBean = twitchLiveUrl.get(i);
            arts.add(twitchBean.resolution);
            if (twichUrl.equals(twitchBean.url)) {
                index = i;
            }
        }
        resolutionSelectDialog.setSelectedIndex(index);
        resolutionSelectDialog.setItems(arts);
        resolutionSelectDialog.setItemOnclickListener(index1 -> {
            twichUrl = twitchLiveUrl.get(index1).url;
            liveControlView.setDefinitionTxt(twitchLiveUrl.get(index1).resolution);
            initDKPlayer();
        });
        resolutionSelectDialog.show();
    }

}
