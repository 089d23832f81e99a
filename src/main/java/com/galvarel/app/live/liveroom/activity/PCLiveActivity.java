/*
 * Runs a live-room screen. It asks the PCLiveVM view model for room details; on success it fills
 * LiveRoomParams, starts the player with its control components, attaches side fragments and tabs,
 * and starts the timer, ad loading, bet panel and bandwidth reporting. Play URLs come from a
 * LiveVideoManager, chosen by whether the anchor is a robot. The options view, network-speed
 * samples and the login manager all change definition through one shared listener that swaps the
 * player URL. State is shared with other components over event-bus keys suffixed with uuId, and
 * the video view moves between the page and a cached picture-in-picture controller across pause
 * and resume.
 */
package com.galvarel.app.live.liveroom.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dueeeke.videocontroller.AnchorVideoController;
import com.dueeeke.videocontroller.LivePIPController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.anchor.AnchorBackView;
import com.dueeeke.videocontroller.component.anchor.AnchorCompleteView;
import com.dueeeke.videocontroller.component.anchor.AnchorDanmuSettingView;
import com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView;
import com.dueeeke.videocontroller.component.anchor.AnchorTitleView;
import com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView;
import com.dueeeke.videocontroller.component.anchor.ResolutionPromptView;
import com.dueeeke.videocontroller.component.anchor.WatermarkView;
import com.dueeeke.videocontroller.component.match.MatchErrorView;
import com.dueeeke.videocontroller.component.match.MatchGestureView;
import com.dueeeke.videocontroller.component.match.MatchPrepareView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;
import com.flyco.tablayout.SlidingTabLayout;
import com.galvarel.app.base.base.manager.PCLiveAnimationFragment;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.ChatMsgBody;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveAd;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.cast.engine.DeviceListDialog;
import com.galvarel.app.base.cast.engine.CastManager;
import com.galvarel.app.base.common.base.BaseDialogFragment;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.common.base.CommonFragmentStateAdapter;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.data.bean.LiveVideo;
import com.galvarel.app.base.common.data.bean.RangeL;
import com.galvarel.app.base.common.dialog.PromptDialog;
import com.galvarel.app.base.common.manager.levitation.LevitationManager;
import com.galvarel.app.base.common.manager.levitation.LivePIPView;
import com.galvarel.app.base.common.sharesdk.ShareHelper;
import com.galvarel.app.base.common.webview.LiveWebview;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.fragment.LiveAboutVideoFragment;
import com.galvarel.app.live.liveroom.fragment.LiveChatFragment;
import com.galvarel.app.live.liveroom.fragment.LiveLuckyPkgFragment;
import com.galvarel.app.live.liveroom.fragment.LivePromotionFragment;
import com.galvarel.app.live.liveroom.fragment.LiveMatchDetailFragment;
import com.galvarel.app.live.liveroom.fragment.LiveOfflineFragment;
import com.galvarel.app.live.liveroom.fragment.LivePrivateChatFragment;
import com.galvarel.app.live.liveroom.vm.PCLiveVM;
import com.galvarel.app.live.ui.fragment.AnchorInfoNewFragment;
import com.galvarel.app.live.ui.fragment.AnchorRankFragment;
import com.galvarel.app.live.widget.AnchorAdView;
import com.galvarel.app.live.widget.LiveFollowLayout;
import com.galvarel.app.live.widget.TextViewVertical;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.superplayer.SuperPlayerView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cybergarage.upnp.Device;

import unnamed.AnalyticsTracker;
import unnamed.AppConfig;
import unnamed.AppContextHolder;
import unnamed.ApiResult;
import unnamed.AttentionManager;
import unnamed.BandwidthUtils;
import unnamed.ChannelCodec;
import unnamed.ClickTracker;
import unnamed.ClickUtils;
import unnamed.CommonHttpApi;
import unnamed.ConfirmDialog2;
import unnamed.DensityUtils;
import unnamed.FeatureSwitch2;
import unnamed.ImageLoader2;
import unnamed.InputDialog;
import unnamed.LiveBetManager;
import unnamed.LiveFeatures;
import unnamed.LiveLoginManager;
import unnamed.LiveNavigator;
import unnamed.LiveProvider;
import unnamed.LiveVideoManager;
import unnamed.LoginNavigator;
import unnamed.LoginPrompt;
import unnamed.MaterialParams;
import unnamed.NetSpeedManager;
import unnamed.NormalLiveVideoManager;
import unnamed.NumberFormatUtils2;
import unnamed.NumberUtils;
import unnamed.PageVisibility;
import unnamed.PermissionConfig;
import unnamed.ReportProvider;
import unnamed.ResourceUtils;
import unnamed.RobotLiveVideoManager;
import com.galdanex.sports1.base.ScreenUtils;
import unnamed.ShareContent;
import unnamed.SpUtil;
import unnamed.StatusBarStyler;
import unnamed.TaskManager;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;

/**
 * 功能：电脑直播间页
 */
public class PCLiveActivity extends BaseLiveActivity {

    /**
     * Spacer whose height initView sets to the status-bar height.
     */
    private View statusView;
    /**
     * Parent of the player area; initView gives it a 16:9 height computed from the screen width.
     */
    private ViewGroup videoLayoutParent;
    /**
     * Cover and back image; hidden once the room is live, shown again when the live-status event
     * turns false, and a click on it runs onBackPressed.
     */
    private ImageView ivLeftImage;
    // 占位图
    private PlaceholderView placeholder;
    /**
     * Second cover view; hidden only when the details say the room can play.
     */
    private ImageView liveImage;

    /**
     * Tab strip bound to viewPager in initTab, using the titles list as labels.
     */
    private SlidingTabLayout slidingTabLayout;
    // 控制管理器
    private AnchorLiveControlView liveControlView;
    /**
     * Created in initView; its sent text is posted on an event-bus key, and it is dismissed from
     * screenChange, the emoji and keyboard buttons, and destroyComponent.
     */
    private InputDialog inputDialog;

    /**
     * Hosts the tab fragments; its page index matches the index in titles and fragments.
     */
    private ViewPager viewPager;
    /**
     * Tab labels, kept index-aligned with fragments; selectTab and the page-change listener look
     * titles up by position.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Tab fragments handed to the pager adapter; cleared and rebuilt together with titles in
     * initTab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * View model that supplies room details, play URLs, timer ticks, follow results, ads and
     * online counts through the LiveData observed in bindEvent.
     */
    private PCLiveVM mPresenter;
    // 直播间详情
    private LiveDetailEntityV4 detailEntityV4;

    /**
     * Set in onPause when the video view is handed to the floating controller; destroyComponent
     * then skips releasing the view so the floating window can keep playing, and onResume resets
     * it.
     */
    boolean isShowPIP;  //是否启动了画中画

    //清晰度控制
    private LiveVideoManager liveVideoManager;
    /**
     * Page player controller built in initVideoController; destroyComponent resets it and sets it
     * to null, so later code must null-check it.
     */
    private StandardVideoController standardVideoController;

    /**
     * True when the details report isHide as "1". Then only the back component is attached, audio
     * is muted, a web page masks the video, and network-speed monitoring is not started.
     */
    private boolean isForbidden;
    /**
     * Set from the details' canPlay result and from the live-status event. It gates danmu display
     * and the floating window, and liveProvider exposes it.
     */
    private boolean isLiving;
    /**
     * Either a new player made in startPlay or a view taken back from the TaskManager cache keyed
     * by vid.
     */
    private DanmukuVideoView videoView;

    /**
     * Wired to the shared definition listener in initView; paused on stop and destroy, resumed for
     * guests, and released in destroyComponent.
     */
    private LiveLoginManager liveLoginManager;
    /**
     * Page loaded into the mask web view when isForbidden; parseUrl falls back to a bundled asset
     * page when the details give none.
     */
    private String animationUrl;
    /**
     * Cache key for the floating-window view, built by string concatenation: anchor id "12" and
     * record id "345" give "12345".
     */
    private String vid;
    // 广告
    private AnchorAdView adView;

    /**
     * Follow button with fan count; its state is driven by onFollowStateChanged.
     */
    private LiveFollowLayout layoutFollow;

    /**
     * Follow prompt shown after loading details when the guest-of-anchor user is logged in and not
     * following.
     */
    protected AttentionManager attentionManager;

    //回放列表
    private List<LiveDetailEntityV4.RecommendAnchorBean> recordList;

    /**
     * 播放器控制组件
     */
    private AnchorTitleView titleView;
    private AnchorBackView backView;
    private AnchorCompleteView completeView;
    private MatchErrorView errorView;
    private MatchPrepareView prepareView;
    private MatchGestureView matchGestureView;
    private AnchorDanmuSettingView settingView;
    private ResolutionOptionsView resolutionOptionsView;
    private ResolutionPromptView resolutionPromptView;
    private WatermarkView watermarkView;
    /**
     * Title row and body container that handlerSuccess passes to LiveBetManager.init.
     */
    private LinearLayout layoutBetTitle;
    private FrameLayout layoutBet;
    /**
     * Rebuilt on every successful details load and released in destroyComponent.
     */
    private LiveBetManager liveBetManager;
    //分享参数
    private ShareContent mShareSdkParamBean;
    /**
     * Looked up through ARouter on the first share click, right after the share sheet is
     * requested; the share callback reads the field when it fires.
     */
    private ReportProvider reportProvider;

    /**
     * Frame that holds the active video view; addView detaches the view from any earlier parent
     * first.
     */
    private FrameLayout videoContainer;

    /**
     * Main-looper handler used only for the delayed login refresh.
     */
    private Handler liveHandler = new Handler(Looper.getMainLooper());
    /**
     * Drives the bandwidth-report loop; onDestroy removes all its callbacks, which stops that
     * loop.
     */
    private Handler mHandler = new Handler();
    private TextViewVertical textViewVertical;
    /**
     * Shows the room's stb value, set in updateText.
     */
    private TextView tvAnchorId;

    //网速监控
    private NetSpeedManager netSpeedManager;

    /**
     * Handles every definition change. It decodes the name, records it on the player and options
     * view when it differs, then looks up that definition's URL. Only a non-empty URL that differs
     * from the playing one releases and restarts the player, which is the single case that returns
     * true. A request that maps to the current URL returns false even though the name was updated.
     * onChanged always receives the outcome, including when the guard fails.
     */
    private final LiveVideo.OnDefinitionChangeListener definitionChangeListener = new LiveVideo.OnDefinitionChangeListener() {
        @Override
        public boolean onChange(String definitionName, int changeType) {
            boolean isSuccess = false;
            // Comparisons below use the decoded form, so both the stored definition name and
            // manager lookups see the same text.
            definitionName = ChannelCodec.decode(definitionName);
            if (liveVideoManager != null && !TextUtils.isEmpty(definitionName) && videoView != null) {
                if (!(definitionName.equals(videoView.getDefinitionName()))) {
                    videoView.setDefinitionName(definitionName) ;
                    if (resolutionOptionsView != null) {
                        resolutionOptionsView.setCurrentDefinition(definitionName);
                    }
                }

                // The manager maps a definition name to its stream URL; an empty result means that
                // definition has no stream and playback is left as is.
                String currentUrl = liveVideoManager.getUrl(definitionName);
                if (!TextUtils.isEmpty(currentUrl) && !currentUrl.equals(videoView.getmUrl())) {
                    // Headers are read before release so the same request headers, such as Referer
                    // on the robot path, carry over to the new URL.
                    Map<String, String> headers = videoView.getHeaders();
                    videoView.release();
                    videoView.setUrl(currentUrl, headers);
                    videoView.start();
                    isSuccess = true;
                    Logan.i("0xAuto/change", "defintion=" + ChannelCodec.decode(definitionName) + "url=" + ChannelCodec.decode(currentUrl) + "/from=" + changeType);
                }
            }
            // Called on every path so the prompt or options view reacts even when nothing changed.
            onChanged(isSuccess, definitionName, changeType);
            return isSuccess;
        }
    };


    //网速监听
    private NetSpeedManager.SpeedListener speedEvent = new NetSpeedManager.SpeedListener() {
        @Override
        public void onSpeedChanged(long connSpeed) {
            if (liveVideoManager == null || videoView == null) {
                return;
            }
            liveVideoManager.setSpeed(connSpeed);
            String curDefinition = ChannelCodec.decode(videoView.getDefinitionName());
            Logan.i("0xAuto/change", "currentDefinition=" + curDefinition);
            // "自动" is the auto definition name; it is compared after decoding the player's stored
            // name.
            if ("自动".equals(curDefinition)) {
                if (definitionChangeListener != null) {
                    String targetUrl = liveVideoManager.getUrl("自动");
                    if (!TextUtils.isEmpty(targetUrl) && !targetUrl.equals(videoView.getmUrl())) {
                        definitionChangeListener.onChange("自动", 2);
                    }
                }
            } else {
                // The range lookup takes the raw stored name, not the decoded one used for the
                // check above.
                RangeL range = LiveVideoManager.getRange(videoView.getDefinitionName());
                if (range != null && range.x > connSpeed) {
                    showToastMsgLong("您当前网络不佳，建议调整清晰度或选择自动切换");
                }
            }

        }
    };

    //投屏连接监听
    private CastManager.ConnectListener onConnectListener = new CastManager.ConnectListener() {
        @Override
        public void onConnectChanged(Device device, int connectState) {
            if (titleView == null || titleView.getShareSreenView() == null) {
                return;
            }
            titleView.getShareSreenView().setSelected(connectState == 2);
        }
    };

    //提供直播状态和回放列表
    private LiveProvider liveProvider = new LiveProvider() {
        @Override
        public boolean isLiving() {
            return isLiving;
        }

        @Override
        public List<LiveDetailEntityV4.RecommendAnchorBean> getRecordList() {
            return recordList;
        }
    };

    /**
     * 添加fragment，已存在同tag的先移除
     *
     * @param fragment
     * @param containId
     * @param tag
     */
    private void addFragment(Fragment fragment, int containId, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment oldfragment = fragmentManager.findFragmentByTag(tag);//传入Tag来区分
            FragmentTransaction ts;
            if (oldfragment != null) {
                ts = fragmentManager.beginTransaction();
                ts.remove(oldfragment);
                ts.commitAllowingStateLoss();
            }
            ts = fragmentManager.beginTransaction();
            ts.add(containId, fragment, tag);
            ts.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs initVideoController to have run, since it adds the prebuilt components to
     * standardVideoController. A forbidden room gets only the back component, so none of the other
     * overlays appear. Every player-state change asks the login manager to re-check login.
     */
    private void addVideoController(SuperPlayerView playerView) {
        if (playerView == null) {
            return;
        }
        if (isForbidden) {
            standardVideoController.addControlComponent(backView);
        } else {
            standardVideoController.addControlComponent(backView, prepareView, errorView, liveControlView, titleView,
                    completeView, matchGestureView, settingView, resolutionOptionsView, resolutionPromptView, adView, watermarkView);
        }
        playerView.setVideoController(standardVideoController);
        playerView.setOnStateChangeListener(new SuperPlayerView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                if (liveLoginManager != null) {
                    liveLoginManager.checkLogin();
                }
            }
        });
    }


    /**
     * An Android view can have only one parent, so the child is removed from its current one
     * first; otherwise adding a cached or reused video view would throw.
     */
    private void addView(ViewGroup parent, View child) {
        if (parent != null && child != null) {
            ViewParent viewParent = child.getParent();
            if (null != viewParent && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(child);
            }
            parent.addView(child);
        }
    }

    /**
     * 销毁组件
     */
    private void destroyComponent() {
        AnalyticsTracker.trackExit(mContext, liveRoomParams.getMatchId(), 0, "live");
        mPresenter.stopTimer();
        if (liveLoginManager != null) {
            liveLoginManager.release();
        }

        if (netSpeedManager != null) {
            netSpeedManager.stop();
            netSpeedManager.setSpeedListener(null);
        }
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        //悬浮窗
        if (videoView != null && !isShowPIP) {
            videoView.release();
        }
        if(liveBetManager!=null){
            liveBetManager.release();
        }
        if (standardVideoController != null) {
            standardVideoController.reset();
            standardVideoController = null;
        }
    }

    /**
     * 是否可用悬浮窗
     *
     * @return
     */
    private boolean enableFloatWindow() {
        return isLiving && !isCloneSelf && !isKickout && LevitationManager.getInstance().canShowFloat(getBaseContext());
    }


    /**
     * Delay passed to postDelayed, so milliseconds; the default 0 turns reporting off in
     * initBandwidthReport.
     */
    private int getBanwidthSwitchIntervals() {
        return SpUtil.getInt("flow_config_up_Intervals", 0);
    }

    /**
     * Copies room, chat, match and anchor fields from the response into liveRoomParams, sets
     * follow state, and starts playback only when the room can play. It then attaches fragments,
     * the bet panel and hot-count text, and starts bandwidth reporting. It runs again on each
     * successful retry.
     */
    private void handlerSuccess(LiveDetailEntityV4 data) {
        detailEntityV4 = data;
        recordList = data.getNoPlayRecommendList();
        liveRoomParams.setChatId(data.getChatId());
        liveRoomParams.setRoomId(data.getRoomId());
        liveRoomParams.setRoomRecordId(data.getRoomRecordId() + "");
        liveRoomParams.setRoomNotice(data.getRoomDesc());
        liveRoomParams.setMatchId(data.getMatchId());
        liveRoomParams.setShowImType(data.getShowImType());
        liveRoomParams.setTitle(data.getLiveTitle());
        liveRoomParams.setTest(data.isTest());
        liveRoomParams.setStb(data.getStb());


        //主播信息
        LiveDetailEntityV4.AnchorDetailBean anchorDetail = data.getAnchorDetail();
        if (anchorDetail != null) {
            liveRoomParams.setAnchorUserId(anchorDetail.getUserId());
            liveRoomParams.setAnchorLevelUrl(anchorDetail.getLevelImg());
            liveRoomParams.setAnchorHeadUrl(anchorDetail.getHeadImageUrl());
            liveRoomParams.setAnchorName(anchorDetail.getNickname());
        }
        // Falls back to the anchor's room id when the response's room id is empty.
        if (TextUtils.isEmpty(liveRoomParams.getRoomId())) {
            liveRoomParams.setRoomId(anchorDetail.getRoomId());
        }
        // 设置关注状态
        boolean follow = NumberUtils.parseInt(anchorDetail.getFansType()) == 1;
        // 粉丝数
        long fansCount = NumberUtils.parseLong(anchorDetail.getFans());
        layoutFollow.setLastFollowState(follow);

        layoutFollow.setFansCount(fansCount);
        onFollowStateChanged(follow, liveRoomParams.getAnchorUserId());
        // The follow prompt needs all three: not following, logged in, and not viewing one's own
        // room.
        if (!follow && UserManager.isLogin() && !PCLiveVM.isSelf(liveRoomParams.getAnchorUserId())) {
            attentionManager.setAnchorInfo(liveRoomParams.getAnchorName(), liveRoomParams.getAnchorHeadUrl(), liveRoomParams.getAnchorLevelUrl());
            attentionManager.setFrom(params.getFrom());
            attentionManager.show();
        }
        isLiving = data.canPlay();
        // vid must be built after setRoomRecordId above, or the cache key would miss the record
        // id.
        vid = liveRoomParams.getAnchorId() + liveRoomParams.getRoomRecordId();
        // Playback setup, title, avatar, hot count, timer, ad fetch and share data happen only for
        // a playable room.
        if (isLiving) {
            parseUrl(data);
            //设置标题
            titleView.setTitle(data.getLiveTitle());
            //设置用户头像
            loadImage(liveRoomParams.getAnchorHeadUrl(), DensityUtils.dp2px(36.0F), DensityUtils.dp2px(36.0F),  titleView.getIvAnchor());
            //设置主播名称
            titleView.getAnchorNameView().setText(liveRoomParams.getAnchorName());
            //设置热度
            liveControlView.getFollowCountView().setText(data.getHotCount() != null && !data.getHotCount().equals("null") ? data.getHotCount() : "0");

            //隐藏封面
            ivLeftImage.setVisibility(View.GONE);

            liveImage.setVisibility(View.GONE);
            mPresenter.startTimer();
            mPresenter.getLiveAd(liveRoomParams.getAnchorId());

            mShareSdkParamBean = mPresenter.getShareBean(data, liveRoomParams);

        } else {
            // For an offline room any cached floating view is discarded, so startPlay cannot reuse
            // it later.
            TaskManager.getInstance().clearCache();
        }

        // Fragments and tabs are attached whether or not the room is live, so the offline panel is
        // always present.
        initFragments();

        //加载下注
        liveBetManager=new LiveBetManager();
        liveBetManager.init(this,mPresenter,liveRoomParams,layoutBetTitle,layoutBet);

        updateText(data);


        /**********************带宽上报*********************/
        initBandwidthReport();
        /**********************带宽上报*********************/
    }

    /**
     * Stops any pending report when the switch is off or the interval is 0. Otherwise it records
     * the current byte total as the baseline and schedules the first run, which then reschedules
     * itself. With an interval of 30000 the first report comes after 30 seconds and covers bytes
     * used since this call.
     */
    private void initBandwidthReport() {
        if (!isBanwidthSwitchOpen() || getBanwidthSwitchIntervals() == 0) {
            mHandler.removeCallbacks(reportRunable);
            return;
        }
        lastBandwidth = BandwidthUtils.getTotalBytes(this);
        mHandler.postDelayed(reportRunable, getBanwidthSwitchIntervals());
    }

    /**
     * Client used by reportRunable to send bandwidth deltas.
     */
    private CommonHttpApi commonApi = new CommonHttpApi();

    /**
     * Set by the kick-out event just before finish, so enableFloatWindow refuses the floating
     * window in the onPause that follows.
     */
    private boolean isKickout;


    /**
     * Each panel uses its class name as tag, so re-adding replaces it. The match panel needs both
     * the feature and a match id that is neither empty nor "0". Tabs are built last.
     */
    private void initFragments() {
        //离线页
        addFragment(LiveOfflineFragment.newInstance(liveRoomParams), R.id.layout_live_offline, LiveOfflineFragment.class.getName());
        //比赛详情
        if (LiveFeatures.hasMatchDetail()) {
            String matchId = liveRoomParams.getMatchId();
            if (!TextUtils.isEmpty(matchId) && !"0".equals(matchId)) {
                addFragment(LiveMatchDetailFragment.newInstance(liveRoomParams), R.id.layout_live_match, LiveMatchDetailFragment.class.getName());
            }
        }
        // 红包
        addFragment(LiveLuckyPkgFragment.newInstance(liveRoomParams), R.id.layout_live_lucky_pkg, LiveLuckyPkgFragment.class.getName());
        // 推广与幸运宝箱
        addFragment(LivePromotionFragment.newInstance(liveRoomParams), R.id.layout_live_promotion, LivePromotionFragment.class.getName());
        // 动画
        addFragment(PCLiveAnimationFragment.newInstance(liveRoomParams), R.id.layout_live_animation, PCLiveAnimationFragment.class.getName());
        initTab();
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        titles.clear();
        fragments.clear();
        StatusBarStyler.apply(this);

        //聊天
        if (LiveFeatures.hasChat()) {
            titles.add("聊天");
            fragments.add(LiveChatFragment.newInstance(liveRoomParams));
        }

        //私聊
        if (LiveFeatures.hasPrivateChat()) {
            titles.add("私聊");
            fragments.add(LivePrivateChatFragment.newInstance(LiveFeatures.getPrivateChatTarget()));
        }

        //主播信息
        if (FeatureSwitch2.isEnabled(PermissionConfig.getAnchorInfoPermission())) {
            titles.add("主播");
            fragments.add(AnchorInfoNewFragment.newInstance(liveRoomParams.getAnchorUserId(), params.getAnchorId()));
        }

        //排行榜
        if (FeatureSwitch2.isEnabled(PermissionConfig.getRankPermission())) {
            titles.add("排行榜");
            fragments.add(AnchorRankFragment.newInstance(liveRoomParams));
        }

        //有料
        if (LiveFeatures.hasMaterial()) {
            titles.add("有料");
            MaterialParams param = new MaterialParams();
            param.setMatchId(liveRoomParams.getMatchId());
            param.setUserId(liveRoomParams.getAnchorUserId());
            param.setType(1);
            // The material tab's fragment comes from an ARouter path and is cast to BaseFragment.
            BaseFragment fragment = (BaseFragment) ARouter.getInstance().build("/MATERIAL/MaterialMatchFragment")
                    .withSerializable("params", param).navigation();
            fragments.add(fragment);
        }
        //相关视频
        if (!SpUtil.getBoolean("riskFlag", true)) {
            titles.add("相关视频");
            fragments.add(LiveAboutVideoFragment.newInstance(liveRoomParams));
        }
        CommonFragmentStateAdapter commonFragmentStateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(commonFragmentStateAdapter);
        // All tabs stay alive instead of being recreated on swipe; ViewPager raises any limit
        // below 1 to 1.
        viewPager.setOffscreenPageLimit(fragments.size());

        slidingTabLayout.setViewPager(viewPager, titles);
        slidingTabLayout.setTabLayoutGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        //定位到指定tab
        selectTab(params.getTabName());
        //埋点
        ClickTracker.instance.track(slidingTabLayout);
    }



    /**
     * Orientation changes stay disabled until startPlay enables them. The title view shows only
     * when riskFlag is stored as false, and the resolution button opens the options list.
     */
    private void initVideoController() {
        standardVideoController = new AnchorVideoController(this);
        standardVideoController.setEnableOrientation(false);
        standardVideoController.setAdaptCutout(true);
        standardVideoController.setCanChangePosition(false);
        prepareView = new MatchPrepareView(this);
        errorView = new MatchErrorView(this);
        liveControlView = new AnchorLiveControlView(this);
        titleView = new AnchorTitleView(this).isShow(!SpUtil.getBoolean("riskFlag", true));
        backView = new AnchorBackView(this);
        completeView = new AnchorCompleteView(this);
        matchGestureView = new MatchGestureView(this);
        settingView = new AnchorDanmuSettingView(this);
        resolutionOptionsView = new ResolutionOptionsView(this);
        resolutionPromptView = new ResolutionPromptView(this);
        watermarkView = new WatermarkView(this);

        adView = new AnchorAdView(this);
        liveControlView.getResolutionFl().setOnClickListener(view -> resolutionOptionsView.showResolutionOptions(true));
    }

    /**
     * Defaults to false, so bandwidth reporting is off unless the flag was stored as true.
     */
    private boolean isBanwidthSwitchOpen() {
        return SpUtil.getBoolean("flow_config_switch", false);
    }

    /**
     * Does nothing for an empty name or one that no built tab carries.
     */
    private void selectTab(String tabName) {
        if (titles == null || TextUtils.isEmpty(tabName)) {
            return;
        }
        if (titles.contains(tabName)) {
            int index = titles.indexOf(tabName);
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * 屏幕方向改变
     */
    private void screenChange(boolean status) {
        if (!status) {
            //输入框
            if (inputDialog != null && inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
        }
    }

    /**
     * An empty URL shows a toast instead of opening the device picker; otherwise the picker gets
     * the URL and room id.
     */
    private void showDeviceListDialog(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showResId(R.string.main_not_get_video_url);
            return;
        }
        DeviceListDialog pickDialog = new DeviceListDialog();
        pickDialog.setVideoUrl(url, liveRoomParams.getRoomId()).showDialog(getSupportFragmentManager());
    }


    /**
     * Only toggles when not already full screen, so repeat calls do nothing; exceptions are
     * printed and ignored.
     */
    private void startFullScreen() {
        try {
            if (standardVideoController != null && videoView != null && !videoView.isFullScreen()) {
                standardVideoController.toggleFullScreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the cached floating view when the entry source is 100 and the cache holds a view for
     * vid. Then the controller's player and play states are copied from the view so its UI matches
     * playback already in progress. Otherwise any cache is cleared and a new view is built, given
     * the manager's definition name and URL, masked by a web page when forbidden, and started.
     * Both paths end by attaching the view to videoContainer.
     */
    private void startPlay(String url, Map<String, String> headers) {
        final String defaultVideoUrl = ChannelCodec.decode(url);
        standardVideoController.setEnableOrientation(true);
        if (params.getFrom() == 100 && TaskManager.getInstance().hasCache() && TaskManager.getInstance().getCachedView(vid) != null) {
            // Disabling the cache before taking the view keeps it from being handed out again.
            TaskManager.getInstance().setCacheEnabled(false);
            videoView = (DanmukuVideoView) TaskManager.getInstance().getCachedView(vid);
            if (isForbidden) {
                videoView.setMute(true);
            }else{
                videoView.setMute(false);
            }
            addVideoController(videoView);
            standardVideoController.setPlayerState(videoView.getCurrentPlayerState());
            standardVideoController.setPlayState(videoView.getCurrentPlayState());
            addView(videoContainer, videoView);
        } else {
            TaskManager.getInstance().clearCache();
            videoView = new DanmukuVideoView(AppContextHolder.get());
            String definitionName = liveVideoManager.getDefinitionName(defaultVideoUrl);
            videoView.setDefinitionName(definitionName);
            videoView.setUrl(defaultVideoUrl, headers);
            addVideoController(videoView);
            if (isForbidden) {
                LiveWebview webview = new LiveWebview(AppContextHolder.get());
                webview.setBackgroundColor(Color.BLACK);
                webview.loadUrl(animationUrl);
                videoView.addMask(webview);
            }
            addView(videoContainer, videoView);
            videoView.start();
            // Mute is applied after start on the new-view path.
            if (isForbidden) {
                videoView.setMute(true);
            }
        }
        //进来全屏
        if (params.getFrom() == 100 && params.isOpenFullScreen()) {
            startFullScreen();
        }


        // Loads the manager's definition list and marks the player's current one in the options
        // view.
        if (resolutionOptionsView != null && liveLoginManager != null && videoView != null) {
            resolutionOptionsView.setResolutionList(liveVideoManager.getResolutionList());
            resolutionOptionsView.setCurrentDefinition(videoView.getDefinitionName());
        }

        // Forbidden rooms skip speed monitoring, so they never auto-switch definition.
        if (netSpeedManager != null && videoView != null && !isForbidden) {
            netSpeedManager.start();
        }

        // The cast button is hidden when request headers are present, which is the robot path; the
        // normal path passes null. Its selected state reflects an active cast of this room.
        if (titleView != null && titleView.getShareSreenView() != null) {
            if (headers != null && !headers.isEmpty()) {
                titleView.getShareSreenView().setVisibility(View.GONE);
            }
            titleView.getShareSreenView().setSelected(CastManager.getInstance().isConnected() && CastManager.getInstance().isCastingRoom(liveRoomParams.getRoomId()));
        }
        // Guests get login-manager checks resumed once playback starts.
        if (!UserManager.isLogin() && liveLoginManager != null) {
            liveLoginManager.resume();
        }

    }

    //全屏退出
    private void stopFullScreen() {
        try {
            if (standardVideoController != null && videoView != null && videoView.isFullScreen()) {
                standardVideoController.toggleFullScreen(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 绑定事件
     */
    @Override
    protected void bindEvent() {
        //直播间详情
        mPresenter.liveData.observe(this, new Observer<ApiResult<LiveDetailEntityV4>>() {
            @Override
            public void onChanged(ApiResult<LiveDetailEntityV4> data) {
                // Loading is hidden in both cases; a failure also drops any cached floating view.
                boolean requestSucceed = data.isSuccess();
                hidePageLoading();
                if (requestSucceed) {
                    handlerSuccess(data.getData());
                } else {
                    showPageError(data.getMessage());
                    TaskManager.getInstance().clearCache();
                }
            }
        });

        // Retry re-requests the details; the success path then replaces fragments by tag.
        setPageErrorRetryListener(v -> {
            initData();
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Posts an empty title when the position falls outside titles.
                String title = "";
                if (titles != null && titles.size() > position) {
                    title = titles.get(position);
                }
                LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + uuId, String.class).post(ChannelCodec.decode(title));
            }
        });


        // Danmu are shown only while live and when content is non-empty. Link messages are decoded
        // and have "**" removed; other messages have "&nbsp;" removed. Type 0 is plain text and
        // type 11 is a bubble, and other types are dropped.
        LiveEventBus.get("event_danma" + uuId, ChatMsgBody.class).observe(this, danma -> {
            //未直播时不展示
            if (!isLiving || danma == null || TextUtils.isEmpty(danma.getContent())) {
                return;
            }
            String content;
            //链接消息先解码
            if ("1".equals(danma.getIsLink())) {
                content = ChannelCodec.decode(danma.getContent());
                if (content.contains("**")) {
                    content = content.replace("**", "");
                }
            } else {
                content = danma.getContent();
                if (content.contains("&nbsp;")) {
                    content = content.replaceAll("&nbsp;", "");
                }
            }
            //纯文本
            if (danma.getMsgType() == 0) {
                // Text colour defaults to white. "#32343a", with or without the ff alpha prefix,
                // also stays white, while "#ff0000" becomes red; an unparsable colour keeps white.
                String contentColor = danma.getContentColor();
                int color = Color.WHITE;
                if (!TextUtils.isEmpty(contentColor) && !"#32343a".equalsIgnoreCase(contentColor) && !"#ff32343a".equalsIgnoreCase(contentColor)) {
                    try {
                        color = Color.parseColor(contentColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                    videoView.addDanmu(content, color);
                }
            }else if (danma.getMsgType() == 11) {
                // content is reassigned above, so the lambda needs this final copy to capture it.
                String bubbleContent = content;
                mPresenter.createBubbleDanmuBitmap(danma.getLeftUrl(), danma.getCenterUrl(), danma.getRightUrl(), bitmapList -> {
                    // The bitmaps load asynchronously, so the callback checks the page is still
                    // open. It draws only with exactly three bitmaps and a visible player.
                    if (isFinishing()) {
                        return;
                    }
                    if (bitmapList != null && bitmapList.size() == 3) {
                        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                            videoView.addBubbleDanma(bubbleContent, (Bitmap) bitmapList.get(0), (Bitmap) bitmapList.get(1), (Bitmap) bitmapList.get(2));
                        }
                    }
                });
            }
        });



        ivLeftImage.setOnClickListener(v -> onBackPressed());

        //分享
        titleView.getMoreView().setOnClickListener(v -> {

            if (UserManager.isLogin()) {
                if (mShareSdkParamBean != null) {
                    ShareHelper.show(PCLiveActivity.this, mShareSdkParamBean, shareType -> {
                        if (shareType == 7) {
                            if (reportProvider != null) {
                                reportProvider.report(liveRoomParams.getAnchorUserId(), 4);
                            }
                        }
                    });
                    if (reportProvider == null) {
                        reportProvider = (ReportProvider) ARouter.getInstance().build("/INFORMATION/ireport_provider").navigation();
                        if (reportProvider != null) {
                            reportProvider.attach(PCLiveActivity.this);
                        }
                    }
                } else {
                    showToastMsgShort("网络异常,请稍后再试！");
                }
            } else {
                LoginNavigator.navigate(PCLiveActivity.this);
            }
        });

        backView.setOnBackClickListener(v -> {
            onBackPressed();
        });

        //关注
        titleView.getFollowView().setOnClickListener(v -> {
            if (!UserManager.isLogin()) {
                LoginNavigator.navigate(PCLiveActivity.this);
            } else {
                if (PCLiveVM.isSelf(liveRoomParams.getAnchorUserId())) {
                    return;
                }
                if (v.isSelected()) {
                    mPresenter.unFollow(liveRoomParams.getAnchorUserId());
                } else {
                    mPresenter.follow(liveRoomParams.getAnchorUserId());
                }
            }
        });

        //投屏
        titleView.getShareSreenView().setOnClickListener(new View.OnClickListener() {
            // Per-listener timestamp that drops clicks within 800 ms of the previous one.
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 800) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Full screen is left first so the dialog or picker appears over the normal
                // layout.
                stopFullScreen();
                // A selected button means this room is being cast, so the click asks to stop the
                // cast; otherwise it opens the device picker with the playing URL.
                if (titleView.getShareSreenView().isSelected()) {
                    ConfirmDialog2 dialog = new ConfirmDialog2(PCLiveActivity.this, "关闭投屏?");
                    dialog.setChoiceListener(new ConfirmDialog2.ChoiceListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            CastManager.getInstance().stopCast();
                        }

                        @Override
                        public void cancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    if (videoView != null) {
                        String url = videoView.getmUrl();
                        showDeviceListDialog(url);
                    }
                }
            }
        });

        //发送消息
        if (inputDialog != null) {
            // Sent text is posted on a fixed bus key; it is not sent from this class.
            inputDialog.setOnTextSendListener(new InputDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).post(msg);
                }
            });
        }

        //emoji
        liveControlView.setOnEmojiBtListener(v -> {
            try {
                if (inputDialog != null) {
                    if (inputDialog.isShowing()) {
                        inputDialog.dismiss();
                    }
                    inputDialog.setKeyboardMode(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        //键盘
        liveControlView.setOnKeyboardListner(v -> {
            try {
                if (inputDialog != null) {
                    if (inputDialog.isShowing()) {
                        inputDialog.dismiss();
                    }
                    inputDialog.setKeyboardMode(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        //切换竖屏
        liveControlView.setOnScreenOrientationListener(new AnchorLiveControlView.ScreenOrientationChangeListener() {
            @Override
            public void onChange(boolean status) {
                screenChange(status);
            }
        });
        //在线人数
        mPresenter.onlineCountData.observe(this, data -> {
            try {
                if (data != null && data.isSuccess()) {
                    if (videoView != null && videoView.getVisibility() == View.VISIBLE && liveControlView != null) {
                        LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).post((String) data.getData());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // Delivers the high-quality URL fetched in parseUrl's robot branch. A non-empty result
        // becomes the manager's default before playing, and playback starts with a Referer header
        // either way; null data or a missing manager does nothing.
        mPresenter.playUrlData.observe(this, new Observer<ApiResult<String>>() {
            @Override
            public void onChanged(ApiResult<String> data) {
                if (data == null || liveVideoManager == null) {
                    return;
                }
                String highPlayUrl = data.getData();
                //更新默认的url
                if (!TextUtils.isEmpty(highPlayUrl)) {
                    liveVideoManager.setDefaultUrl(highPlayUrl);
                }
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", AppConfig.getInstance().getReferer());
                startPlay(liveVideoManager.getCurrentUrl(), headers);
            }
        });


        //直播状态
        LiveEventBus.get("KEY__LIVE_STATUS__" + uuId, Boolean.class).observe(this, status -> {
            try {
                isLiving = status;
                //直播间结束
                if (!isLiving) {
                    //显示封面
                    ivLeftImage.setVisibility(View.VISIBLE);
                    liveLoginManager.onLiveStatusChanged(isLiving);
                    mPresenter.stopTimer();
                    if (netSpeedManager != null) {
                        netSpeedManager.stop();
                        netSpeedManager.setSpeedListener(null);
                    }
                    if (videoView != null) {
                        stopFullScreen();
                        if (standardVideoController != null) {
                            standardVideoController.setEnableOrientation(false);
                        }
                        videoView.pause();
                        videoView.release();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Empty or null titles are ignored so the current title stays.
        LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + uuId, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                //防止为空 null
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setTitle(title);
                }
            }
        });

        // isKickout is set before finish so the following onPause skips the floating window.
        LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showToastMsgShort("您已被踢出房间");
                isKickout = true;
                finish();
            }
        });


        // Guests get a toast and false so the options view keeps its selection; logged-in users
        // switch with change type 1.
        resolutionOptionsView.setOnDefinitionClickListener(new ResolutionOptionsView.OnDefinitionClickListener() {
            @Override
            public boolean onChangeDefinition(String definition) {
                if (!UserManager.isLogin()) {
                    ToastUtils.showText("请登录后设置分辨率");
                    return false;
                } else {
                    if (definitionChangeListener != null) {
                        return definitionChangeListener.onChange(definition, 1);
                    }
                }
                return false;
            }
        });

        // second holds the elapsed count from the view model's timer. Multiples of 30 report
        // online time in milliseconds, and multiples of 60 also fetch the online count when the
        // player is visible. At 90 only the time report runs; at 120 both run.
        mPresenter.timerData.observe(this, new Observer<ApiResult<Long>>() {
            @Override
            public void onChanged(ApiResult<Long> data) {
                Long second = data.getData();
                Logan.i("0xLiveTimer", "time=" + second);
                if (second % 30 == 0) {
                    Logan.i("0xLiveTimer", "执行每30秒上报");
                    mPresenter.getOnlineTime(params.getAnchorId(), second * 1000);
                }

                //定时获取直播间人数
                //都可见才读取
                if (second % 60 == 0) {
                    if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                        mPresenter.getOnlineCount(liveRoomParams.getRoomId());
                    }
                }

            }
        });

        LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x" + uuId, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                stopFullScreen();
            }
        });

        //登录监听，刷新直播间用户信息
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            private void refreshLoginState() {
                if (liveLoginManager != null) {
                    liveLoginManager.refresh(true);
                }
            }

            @Override
            public void onChanged(UserInfo userInfo) {
                mPresenter.refreshWealth();
                mPresenter.getFollowState(params.getAnchorId());

                //延时500毫秒刷新登录状态
                liveHandler.postDelayed(()->refreshLoginState(),500);
            }
        });

        // 查询关注信息
        mPresenter.followStateData.observe(this, data -> {
            if (data.isSuccess()) {
                if (data.getData()) {
                    FollowState.postFollowChangeEvent(true, liveRoomParams.getAnchorUserId());
                }
            }
        });

        //关注结果
        mPresenter.followResultData.observe(this, state -> {
            if (state.isSuccess()) {
                boolean isFollow = state.getData();
                showToastMsgLong(isFollow ? "关注成功" : "已取消");
                if (isFollow) {
                    attentionManager.onFollowSuccess();
                }
                FollowState.postFollowChangeEvent(isFollow, liveRoomParams.getAnchorUserId());
            } else {
                showToastMsgLong(state.getMessage());
            }
        });

        // 监听关注状态变化事件
        FollowState.registerFollowChangeEvent(this, followState -> {
            if (followState == null) {
                return;
            }
            String eventUserId = followState.getUserId();
            if (liveRoomParams.getAnchorUserId().equals(eventUserId)) {
                onFollowStateChanged(followState.isFollow(), followState.getUserId());
            }
        });

        // 监听弹框是否展示
        attentionManager.setDialogShowListener(new AttentionManager.OnDialogShowListener() {
            @Override
            public void onShow(boolean show) {
                LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class).post(show);
            }
        });
        // 弹框关注点击
        attentionManager.addAttentionListener(v -> {
            attentionManager.onAttentionClick();
            followAction();
        });


        layoutFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat clicks on the same view id are dropped.
                if (ClickUtils.isFastClick(v.getId())) {
                    return;
                }
                followAction();
            }
        });
        //埋点
        ClickTracker.instance.track(layoutFollow);

        // Any ad state change re-requests the anchor's ad.
        LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mPresenter.getLiveAd(liveRoomParams.getAnchorId());
            }
        });

        //广告
        mPresenter.adData.observe(this, new Observer<ApiResult<LiveAd>>() {
            @Override
            public void onChanged(ApiResult<LiveAd> liveAdApi) {
                // Failed results are ignored, so the last ad stays shown.
                if (!liveAdApi.isSuccess() || adView == null) {
                    return;
                }
                adView.setAd(liveAdApi.getData());
            }
        });

        // 直播间点击重新上线事件
        LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Re-opens the room for the same anchor through LiveNavigator with flag 131072.
                LiveParams liveParams = new LiveParams();
                liveParams.setAnchorId(params.getAnchorId());
                liveParams.setFlag(131072);
                LiveNavigator.navigate(PCLiveActivity.this, liveParams);
            }
        });

        //错误页面点击事件
        LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + uuId, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Asks the error component to replay the stream.
                errorView.replay();
            }
        });


        //投屏连接状态
        LiveEventBus.get("key_cast_connect_state", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean connected) {
                if (titleView != null && titleView.getShareSreenView() != null) {
                    titleView.getShareSreenView().setSelected(connected);
                }
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    //页面返回的事件
    @Override
    public void finish() {
        // After finishing it posts the finish event for this uuId and stops the speed monitor, so
        // no switch is attempted while closing.
        super.finish();
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + uuId, String.class).post("");
        if (netSpeedManager != null) {
            netSpeedManager.stop();
            netSpeedManager.setSpeedListener(null);
        }
    }


    /**
     * 关注
     */
    protected void followAction() {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            boolean isAnchor = PCLiveVM.isSelf(liveRoomParams.getAnchorUserId());
            if (isAnchor) {
                return;
            }
            // 关注
            mPresenter.follow(liveRoomParams.getAnchorUserId());
        } else {
            LoginPrompt.show(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_details;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getLiveInfo(params.getAnchorId());
        if (UserManager.isLogin()) {
            mPresenter.refreshWealth();
        }
    }

    @Override
    public void initVM() {

        mPresenter = getViewModel(PCLiveVM.class);
        // 添加provider
        providerMap.put(uuId, new WeakReference<>(liveProvider));

        liveRoomParams = new LiveRoomParams();
        liveRoomParams.setAnchorId(params.getAnchorId());
        liveRoomParams.setLiveUUID(uuId);
        liveRoomParams.setRandomUserId(mPresenter.getRandomId());
        liveRoomParams.setScreenWidth(ScreenUtils.getScreenWidth(this));
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        inputDialog = new InputDialog(this);
        attentionManager = new AttentionManager(mContext, getSupportFragmentManager(), this);
        liveLoginManager = new LiveLoginManager(this, getSupportFragmentManager());
        liveLoginManager.setDefinitionChangeListener(definitionChangeListener);
        netSpeedManager = new NetSpeedManager();
        netSpeedManager.setSpeedListener(speedEvent);
        CastManager.getInstance().addOnConnectListener(onConnectListener);

        videoLayoutParent = findViewById(R.id.ll_live_video_container);
        ivLeftImage = findViewById(R.id.ivLeftImage);
        placeholder = findViewById(R.id.placeholder);
        liveImage = findViewById(R.id.liveImage);

        slidingTabLayout = findViewById(R.id.slidingTabLayout);
        layoutFollow = findViewById(R.id.layout_follow_view);
        viewPager = findViewById(R.id.viewPager);


        statusView = findViewById(R.id.statusView);

        //视频对象
        initVideoController();

        videoContainer = (FrameLayout) findView(R.id.fl_live_video_container);

        layoutBetTitle = (LinearLayout) findView(R.id.layout_bet_title);
        layoutBet = (FrameLayout) findView(R.id.layout_live_bet);


        //状态栏距离
        ViewGroup.LayoutParams imageLayoutParams = statusView.getLayoutParams();
        imageLayoutParams.height = getStatusHeight();
        statusView.setLayoutParams(imageLayoutParams);
        float screenWdith = liveRoomParams.getScreenWidth();
        int height = (int) (screenWdith * 9 / 16.0f);
        liveRoomParams.setVideoHeight(height);
        ViewGroup.LayoutParams layoutParams = videoLayoutParent.getLayoutParams();
        layoutParams.height = height;
        videoLayoutParent.setLayoutParams(layoutParams);
        textViewVertical = (TextViewVertical)findViewById(R.id.textViewVertical);
        tvAnchorId = (TextView)findViewById(R.id.tv_anchor_id);
    }


    /**
     * Loads a circle-cropped image at the given size, with the default avatar as placeholder and
     * on error.
     */
    protected void loadImage(String url, int width, int height, ImageView imageview) {
        RequestOptions options=RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default).override(width, height);
        ImageLoader2.loadImageWithOptions(mContext, url, imageview, R.drawable.ic_user_default, options);
    }

    @Override
    public void onBackPressed() {
        long current = System.currentTimeMillis();
        if (current > onStartTime && current - onStartTime < 600) {
            return;
        }
        if (videoView != null && videoView.isFullScreen()) {
            stopFullScreen();
        } else {
            if (SpUtil.contains("SP_LIVE_FLOAT_WINDOW_PROMPT") || LevitationManager.getInstance().hasPermission(this)) {
                super.onBackPressed();
            } else {
                BaseDialogFragment dialog = new PromptDialog()
                        .setTitle("开启悬浮窗权限可使用\n小屏播放功能")
                        .setConfirmText("去设置")
                        .setCancelText("我知道了")
                        .setConfirmClickListener(() -> {
                            LevitationManager.getInstance().showFloat(this.getContext());
                        });
                dialog.setOnDismissListener(() -> SpUtil.putBoolean("SP_LIVE_FLOAT_WINDOW_PROMPT", true));
                dialog.showDialog(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_" + uuId, Boolean.class).post(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (liveLoginManager != null) {
            liveLoginManager.pause();
        }

        mHandler.removeCallbacksAndMessages(null);
        try {
            destroyComponent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CastManager.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageVisibility.instance.setVisible(false);
        if (ViewUtils.instance.isAttached(videoView)) {
            if (standardVideoController != null && videoView != null && videoView.isFullScreen()) {
                standardVideoController.toggleFullScreen(this);
            }
            if (videoView != null) {
                if (!enableFloatWindow() || videoView.isFullScreen()) {
                    videoView.pause();
                }
            }
        }

        if (enableFloatWindow() && videoView != null && !videoView.isFullScreen()) {
            BaseVideoController controller = new LivePIPController(ResourceUtils.getContext());
            controller.disableOrientation();
            LivePIPView pipView = new LivePIPView(ResourceUtils.getContext());
            pipView.setAnchorId(params.getAnchorId());
            controller.addControlComponent(pipView);
            videoView.setVideoController(controller);
            videoView.clearDanmuOnScreen();
            TaskManager.getInstance().cacheView(vid, videoView);
            isShowPIP = true;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (ViewUtils.instance.isAttached(videoView)) {
            videoView.release();
            DanmukuVideoView targetVideoView = videoView;
            if (TaskManager.getInstance().hasCache() && TaskManager.getInstance().getCachedView(vid) != null) {
                TaskManager.getInstance().setCacheEnabled(false);
                videoView = (DanmukuVideoView) TaskManager.getInstance().getCachedView(vid);
                videoView.setVideoController(standardVideoController);
                addView(videoContainer, videoView);
            } else if (targetVideoView != null) {
                targetVideoView.setVideoController(standardVideoController);
                addView(videoContainer, targetVideoView);
            }
            videoView.start();
            isShowPIP = false;
        }
        if (!UserManager.isLogin() && liveLoginManager != null) {
            liveLoginManager.resume();
        }
        PageVisibility.instance.setVisible(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (liveLoginManager != null) {
            liveLoginManager.pause();
        }
    }

    @Override
    protected void processClick(View view) {

    }


    /**
     * Byte total at the last report; each run sends the difference and moves the baseline forward.
     */
    private long lastBandwidth;

    /**
     * Reschedules itself before any check, so the loop keeps running while details are incomplete
     * and stops only when mHandler is cleared. It reports only with anchor, match and league ids
     * present. A baseline of 5,000,000 and a total of 5,800,000 sends 800,000.
     */
    private Runnable reportRunable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(reportRunable, getBanwidthSwitchIntervals());
            if (detailEntityV4 == null || NumberFormatUtils2.isEmpty(detailEntityV4.getAnchorId()) || NumberFormatUtils2.isEmpty(detailEntityV4.getMatchId()) ||
                    detailEntityV4.getLeagueId() == null) {
                return;
            }
            long currentBandwidth = BandwidthUtils.getTotalBytes(PCLiveActivity.this);
            commonApi.reportBandwidth(0, Integer.valueOf(detailEntityV4.getAnchorId()),
                    Integer.valueOf(detailEntityV4.getMatchId()),
                    String.valueOf(detailEntityV4.getLeagueId()), currentBandwidth - lastBandwidth);
            lastBandwidth = currentBandwidth;
        }
    };


    //清晰度切换结果提示
    private void onChanged(boolean isSuccess, String defintion, int changeType) {
        if (changeType == 0) {
            if (isSuccess) {
                if (resolutionPromptView == null) return;
                resolutionPromptView.show(defintion);
            } else {
                //切换失败时只处理自动
                if (!"自动".equals(defintion)) {
                    return;
                }
                if (resolutionOptionsView == null) return;
                resolutionOptionsView.showResolutionOptions(false);
            }
        } else if (1 == changeType) {
            //如果切换失败
            if (!isSuccess) {
                //切换失败时只处理自动
                if (!"自动".equals(defintion)) {
                    return;
                }
                if (resolutionOptionsView == null) return;
                resolutionOptionsView.showResolutionOptions(false);
            } else {
                if (resolutionPromptView == null) return;
                resolutionPromptView.show(defintion);
            }
        } else if (2 == changeType) {
            if (isSuccess) {
                if (resolutionPromptView == null) return;
                resolutionPromptView.show(defintion);
            }
        }
    }

    /**
     * Fan-count visibility is read from SpUtil on every call, defaulting to hidden; both follow
     * buttons get the same state.
     */
    private void onFollowStateChanged(boolean value, String anchorId) {
        boolean isFanCountShow = SpUtil.getBoolean("anchor_fans_count_show", false);
        layoutFollow.setFansCountVisibility(isFanCountShow);
        layoutFollow.updateFollowState(value, PCLiveVM.isSelf(anchorId));
        if (titleView != null && titleView.getFollowView() != null) {
            titleView.getFollowView().setSelected(value);
        }
    }


    /**
     * Sets isForbidden and the mask page before playback, since startPlay reads both. A robot
     * anchor with hasHighVideo "2" and a vid waits for the fetched URL; otherwise it plays right
     * away with a Referer. A normal anchor starts guests at "高清" and logged-in users, or a missing
     * HD stream, at "原画质".
     */
    private void parseUrl(LiveDetailEntityV4 model) {
        isForbidden = "1".equals(model.getIsHide());
        animationUrl = model.getAnimUrl();
        if (TextUtils.isEmpty(animationUrl)) {
            animationUrl = "file:///android_asset/empty_page.html";
        }
        String playAddr = model.getPlayAddr();

        //机器人主播
        if ("1".equals(model.getAnchorDetail().getIsRobot())) {
            liveVideoManager = new RobotLiveVideoManager();
            liveVideoManager.setPlayAddr(playAddr);
            // This local vid is the model's video id and shadows the cache-key field.
            String vid = model.getVid();
            if ("2".equals(model.getHasHighVideo()) && !TextUtils.isEmpty(vid)) {
                mPresenter.getVideoPlayUrl(vid);
            } else {
                Map<String, String> headers = new HashMap<>();
                headers.put("Referer", AppConfig.getInstance().getReferer());
                startPlay(liveVideoManager.getCurrentUrl(), headers);
            }
        } else {
            liveVideoManager = new NormalLiveVideoManager();
            liveVideoManager.setPlayAddr(playAddr);
            String currentUrl = null;
            if (!UserManager.isLogin()) {
                currentUrl = liveVideoManager.getUrl("高清");
            }
            if (TextUtils.isEmpty(currentUrl)) {
                currentUrl = liveVideoManager.getUrl("原画质");
            }
            startPlay(currentUrl, null);
        }
    }


    /**
     * Sets the anchor-id text and, while the player is visible, shows the hot count. Counts above
     * 10000 are divided by 10000, rounded half-up to two places and suffixed "万": "123456" gives
     * 12.35万, "120000" gives 12.0万. Exactly 10000 is shown as is, and a non-numeric value throws,
     * is caught, and leaves the earlier text.
     */
    public void updateText(LiveDetailEntityV4 model) {

        if(tvAnchorId!=null && liveRoomParams!=null) {
            tvAnchorId.setText("主播ID:" + liveRoomParams.getStb());
        }
        if(videoView!=null && videoView.getVisibility()==View.VISIBLE && liveControlView!=null){
            try{
                String hotCount = model.getHotCount();
                if (TextUtils.isEmpty(hotCount)) {
                    hotCount = "0";
                }
                BigDecimal dataNum = new BigDecimal(hotCount);
                if (dataNum.intValue() > 10000) {
                    dataNum = dataNum.divide(new BigDecimal(10000.00), 2, BigDecimal.ROUND_HALF_UP);
                    liveControlView.getFollowCountView().setText(dataNum.floatValue() + "万");
                } else {
                    liveControlView.getFollowCountView().setText(model.getHotCount() != null ? model.getHotCount() + "" : "0");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
