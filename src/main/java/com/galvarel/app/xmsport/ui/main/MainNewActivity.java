/*
 * Hosts the bottom-tab home screen. It builds a tab list and a matching fragment list from feature
 * switches, gives them to the TabSelector and the ViewPager, and keeps the two in step on clicks,
 * skin changes and state restore. Global events arrive through LiveEventBus observers tied to this
 * activity's lifecycle and drive tab switches, live-room launches and session resets. A clipboard
 * code is parsed at start and on each return to the foreground, which can open a prompt screen and
 * store a channel. HTTP account errors come back through AccountErrorHandler and end in
 * closeUserAccount, whose delayed steps share mainHandler with other deferred work.
 */
package com.galvarel.app.xmsport.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.event.MatchBGEvent1;
import com.galvarel.app.base.baselib.data.event.OnActivityResultEvent;
import com.galvarel.app.base.baselib.data.event.PhotoCameraUserAuthenticationBean;
import com.galvarel.app.base.baselib.data.event.PhotoCameraUserIconBean;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.common.activity.DouWordPromptActivity;
import com.galvarel.app.base.common.base.CommonFragmentAdapter;
import com.galvarel.app.base.common.manager.VideoPlayManager;
import com.galvarel.app.base.common.widget.BaseListAdapter;
import com.galvarel.app.base.common.widget.CommonViewPager;
import com.galvarel.app.base.common.widget.TabSelector;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.launcher.entity.MatchLiveParams;
import com.galvarel.app.base.common.manager.levitation.LevitationManager;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.live.home.fragment.AnchorHomeFragment;
import com.galvarel.app.news.information.HomeInformationFragment;
import com.galvarel.app.news.material.view.ui.home.MaterialHomeFragment;
import com.galvarel.app.score.ui.home.ui.MatchHomeFragment;
import com.galvarel.app.user.ui.account.AccountFragment;
import com.galvarel.app.xmsport.ui.vm.MainVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.umeng.analytics.MobclickAgent;
import com.galdanex.sports.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsSession;
import unnamed.AnalyticsTracker;
import unnamed.AnchorConverter;
import unnamed.AppContextHolder;
import unnamed.AppDataManager;
import unnamed.AppSettings;
import unnamed.AppStateChecker;
import unnamed.AppStateManager;
import unnamed.BackgroundTaskManager;
import unnamed.CacheCleaner;
import unnamed.ClickTracker;
import unnamed.ClipboardUtil;
import unnamed.CollectionMatchCache;
import unnamed.ColorResolver;
import unnamed.DayTimeController;
import unnamed.DeviceInfoProvider;
import unnamed.EventDispatcher;
import unnamed.FeatureSwitch;
import unnamed.FullApkSwitchManager;
import unnamed.HttpApi;
import unnamed.ImagePicker;
import unnamed.InfoTabConfig;
import unnamed.LiveHttpApi;
import unnamed.LiveNavigator;
import unnamed.LogReporter;
import com.galvarel.app.user.ui.login.LoginHelper;
import unnamed.LoginNavigator;
import unnamed.LoginState;
import unnamed.MainHttpApi;
import unnamed.MainTab;
import unnamed.MainTabAdapter;
import unnamed.MatchTabSwitch;
import unnamed.MaterialTabSwitch;
import unnamed.MineTabSwitch;
import unnamed.PushInitializer;
import unnamed.ReportManager;
import unnamed.ResourceUtils;
import unnamed.ActivityRecord;
import unnamed.SkinRefresher;
import unnamed.SpUtil;
import unnamed.StartupInitializer;
import unnamed.SyncManager;
import unnamed.TabEvent;
import unnamed.TabStateHelper;
import unnamed.TaskManager;
import unnamed.ThreadExecutor;
import unnamed.TimerService;
import unnamed.ToastUtils;
import unnamed.UpdateDialog;
import unnamed.UpdateManager;
import unnamed.UpdatePackageInfo;
import unnamed.UrlUtils;
import unnamed.LogoutEvent;
import unnamed.Skinnable;
import unnamed.AgentCodeProvider;
import unnamed.LoginService;

/**
 * Registered with BackgroundTaskManager in initView and removed in onDestroy, so onFront and
 * onBack are delivered only while this activity lives; applySkin is the Skinnable entry point.
 */
public class MainNewActivity extends BaseMainActivity implements BackgroundTaskManager.Listener, Skinnable {
    private static final String TAG = "MainActivity";
    private MainVM mainVM;
    private TabSelector<MainTab> selector;
    /**
     * Tabs shown by the selector; position i must match fragmentList position i, because getTabs
     * fills both together and applySkin casts fragmentList by tab index.
     */
    private List<MainTab> tabs = new ArrayList<>();
    /**
     * Filled only by getTabs and handed to the pager adapter in initViewPager.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private CommonViewPager containerVp;
    /**
     * Last clicked tab position; settingSkin(true) reselects it after a skin change.
     */
    private int index = 0;
    private View iv_bg;
    /**
     * True until the first click on position 0, which posts 1 on KEY_BAR_SCOLL_TOTAST; later
     * clicks there post 0.
     */
    private Boolean first = true;
    private MediaPlayer mPlayer = null;
    private Vibrator mVibrator;
    private boolean mIsStartEffects = false;
    /**
     * Advanced by 5 on each timer run and reset to 0 once past 300; see startESportTimerService.
     */
    private int eSportTimeNum = 0;
    /**
     * Built lazily on the first update tip and reused for later tips.
     */
    private UpdateDialog mUpdateDialog;
    private boolean isFirstInit = true;

    @Override
    protected void initVM() {
        super.initVM();
        // initData and the KEY_STOP_SENSOR observer dereference this view model.
        mainVM = getViewModel(MainVM.class);
    }

    @Override
    protected void initView() {
        containerVp = (CommonViewPager) findView(R.id.vp_main_container);
        selector = (TabSelector<MainTab>) findView(R.id.tab_selector);
        iv_bg = findViewById(R.id.iv_bg);
        // MediaPlayer.create returns null when the resource cannot be prepared, which the null
        // check in onDestroy allows for.
        mPlayer = MediaPlayer.create(this, R.raw.home_page);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);//震动
        // Must run before initViewPager: settingSkin calls getTabs, which fills fragmentList, so
        // the adapter and offscreen limit see the full list. False is passed because no tab has
        // been chosen yet.
        settingSkin(false);
        initViewPager(fragmentList);//初始化viewpager
        /**
         * 登陆服务单例注册
         */
        LoginHelper.getInstance().register(this);

        //初始化收藏缓存数据
        CollectionMatchCache.getInstance().init();

        //延迟检查弹窗
        ResourceUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs once, 1000 ms after initView.
                checkDialog();
            }
        }, 1000);
        handlePushBundle(getIntent());
        //注册监听
        BackgroundTaskManager.getInstance().registerListener(this);

        //读取剪贴板口令
        getTextFromClipboard();
        SpUtil.saveFlag("ACTIVATION_ACCESS_LOG", false);

        // 日/夜切换
        findViewById(R.id.tvDayTime).setOnClickListener(v -> {
            DayTimeController.getInstance().toggle();
        });

        // 深色模式切换
        findViewById(R.id.tvDarkTime).setOnClickListener(v -> {
            SkinManager.getInstance().toggleDarkMode();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initData() {
        super.initData();

        // This refresh waits 3000 ms; the login-success observer refreshes SyncManager again
        // immediately on each login.
        ResourceUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncManager.getInstance().refresh();
            }
        }, 3000);
        EventDispatcher.getInstance().register(this);

        AppStateChecker.register(this);

        //运行电竞定时器
        startESportTimerService();

        //初始化tab数据
        mainVM.getMatchTabList();

        // 启动上报
        ThreadExecutor.getInstance().execute(() -> {
            // Both startup reports run on ThreadExecutor so they stay off the main thread.
            ReportManager.reportStartup(this, DeviceInfoProvider.getInstance().getDeviceId(), HttpApi.getHeadMap(),
                    ResourceUtils.getChannel());
            ReportManager.reportInit(getContext(), ResourceUtils.getChannel());
        });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        selector.setOnItemClickListener(new TabSelector.OnItemClickListener<MainTab>() {
            @Override
            public void onItemClick(MainTab item, int position) {
                playEffects();
                isFirstInit = false;
                index = position;
                changeStatusBarColor();
                // The position is persisted even when item turns out to be null below.
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED", position);
                if (position == 0) {
                    Log.d("打印列表totast提示", "主页底部菜单切换");
                    // Posts 1 only on the very first click of position 0 and 0 after that; clicks
                    // on any other position reset TabStateHelper instead.
                    LiveEventBus.get("KEY_BAR_SCOLL_TOTAST").post(first ? 1 : 0);
                    first = false;
                } else {
                    TabStateHelper.reset();
                }
                // A null item stops here, after the bookkeeping above but before the pager moves.
                if (item == null) {
                    return;
                }
                containerVp.setCurrentItem(position);
                // Analytics are sent only for ACCOUNT and MATERIAL; MATCH and the other tabs send
                // nothing.
                if (MainTab.ACCOUNT.getName().equals(item.getName())) {
                    AnalyticsTracker.trackTab(getContext(), getString(R.string.home_page_myself));
                } else {
                    if (MainTab.MATERIAL.getName().equals(item.getName())) {
                        AnalyticsTracker.trackTab(getContext(), getString(R.string.home_page_you_liao));
                    } else if (MainTab.MATCH.getName().equals(item.getName())) {

                    }
                }
                Log.d("justin4", "MainTab.match.getName():" + MainTab.MATCH.getName().equals(item.getName()));
                // setClickScore is true only while MATCH is the clicked tab and becomes false on a
                // click on any other tab.
                AppDataManager.getInstance().setClickScore(MainTab.MATCH.getName().equals(item.getName()));
                Log.d("justin4", "MatchHomeDataManager.getInstance().isClickScore():" + AppDataManager.getInstance().isClickScore());
            }

            @Override
            public void onItemReselect(MainTab item, int position) {
                String eventTag;
                playEffects();
                if (item == null) {
                    return;
                }
                // Reselecting maps each tab to a refresh event: MATCH posts KEY_DataRefresh,
                // INFORMATION and MATERIAL post their own keys, LIVE posts its anchor event and
                // tracks the home_page_myself label before returning, and ACCOUNT or an unknown
                // tab posts nothing.
                if (MainTab.MATCH.getName().equals(item.getName())) {
                    eventTag = "KEY_DataRefresh";
                } else {
                    if (MainTab.LIVE.getName().equals(item.getName())) {
                        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____", Boolean.class)
                                .post(true);
                        AnalyticsTracker.trackTab(getContext(), getString(R.string.home_page_myself));
                        return;
                    } else {
                        if (MainTab.INFORMATION.getName().equals(item.getName())) {
                            eventTag = "KEY_MAIN_HOME_TAB_SELECTED____";
                        } else {
                            if (MainTab.ACCOUNT.getName().equals(item.getName())) {
                                return;
                            } else {
                                if (MainTab.MATERIAL.getName().equals(item.getName())) {
                                    eventTag = "KEY_MAIN_MATERIAL_TAB_SELECTED____";
                                } else {
                                    return;
                                }
                            }
                        }
                    }
                }
                LiveEventBus.get(eventTag, Boolean.class)
                        .post(true);
            }
        });
        // Initial selection is the LIVE tab if present, else the last tab, else 0; tabs must
        // already be filled by initView.
        selector.setSelectItem(getDefaultIndex());
        UpdateManager.getInstance().checkUpdate(1);
        // Every HTTP error passes through AccountErrorHandler, which reacts only to codes 9527,
        // 9528 and 9529 and ends in closeUserAccount.
        UrlUtils.setErrorListener(new AccountErrorHandler(this));
        LiveEventBus.get("KEY_UPDATE_LIVEMODEL_TIP", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // The dialog is built once from the current app version and channel; later
                    // tips reuse it and only attach a new listener.
                    if (mUpdateDialog == null) {
                        UpdatePackageInfo packageInfo = new UpdatePackageInfo();
                        String version = ResourceUtils.getAppVersion();
                        String channel = ResourceUtils.getChannel();
                        packageInfo.setVersion(version);
                        packageInfo.setChannel(channel);
                        packageInfo.setContent(getString(R.string.update_live_content));
                        packageInfo.setTitle(getString(R.string.update_live_title));
                        mUpdateDialog = new UpdateDialog(MainNewActivity.this, packageInfo, true);
                    }
                    mUpdateDialog.setDialogListener(new UpdateDialog.DialogListener() {

                        @Override
                        public void onConfirm() {
                            // Confirm finishes the activity and ends the process with
                            // System.exit(0); cancel takes no action here.
                            finish();
                            System.exit(0);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    // Skips show when the dialog is already visible, so repeated tips do not
                    // stack.
                    if (!mUpdateDialog.isShowing()) {
                        mUpdateDialog.show();
                        mUpdateDialog.setConfirmText(mContext.getString(R.string.dialog_submit));
                    }
                }
            }
        });
    }

    /**
     * Parses a clipboard code holding a channel part between the first and last "##" and an intro
     * between the first and last "$$". For "##abc-xyz##$$hello$$", channelNo is "abc-xyz" and
     * introContent is "hello", so DouWordPromptActivity opens with "abc" and "hello", and "xyz" is
     * stored as the channel. onFront also calls this each time the app comes back to the
     * foreground.
     */
    private void getTextFromClipboard() {
        String content = ClipboardUtil.getText(getBaseContext());
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String introContent = "";
        String introKey = "$$";
        String channelNo = "";
        String channelKey = "##";
        // With neither marker present the clipboard is left untouched.
        if (!content.contains(channelKey) && !content.contains(introKey)) {
            return;
        }
        // Cleared as soon as either marker appears, even when parsing below yields nothing, so the
        // same code is not handled again on the next onFront.
        ClipboardUtil.clear(getBaseContext());
        // A missing key makes indexOf return -1, so the start becomes 1 while lastIndexOf is -1,
        // and the end > start test rejects it. A key found only once puts its end before its start
        // and is rejected too. The "##" parse below follows the same rules.
        int introStart = content.indexOf(introKey) + introKey.length();
        int introEnd = content.lastIndexOf(introKey);
        if (introStart >= 0 && introEnd > introStart) {
            introContent = content.substring(introStart, introEnd);
        }
        int channelStart = content.indexOf(channelKey) + channelKey.length();
        int channelEnd = content.lastIndexOf(channelKey);
        if (channelStart >= 0 && channelEnd > channelStart) {
            channelNo = content.substring(channelStart, channelEnd);
        }
        // Both parts are required; a channel without an intro, or an intro without a channel, does
        // nothing beyond clearing the clipboard.
        if (!TextUtils.isEmpty(channelNo) && !TextUtils.isEmpty(introContent)) {
            // The segment before the dash is the prompt channel and the one after it is the
            // channel to store; later segments are ignored. "-xyz" splits into "" and "xyz", so
            // the prompt is skipped but "xyz" is still saved, while "abc-" splits into just "abc",
            // so nothing is saved.
            if (channelNo.contains("-")) {
                String[] channelArray = channelNo.split("-");
                if (channelArray.length > 0) {
                    String promptChannel = channelArray[0];
                    if (!TextUtils.isEmpty(promptChannel)) {
                        DouWordPromptActivity.start(this, promptChannel, introContent);
                    }
                }
                if (channelArray.length > 1) {
                    String realChannel = channelArray[1];
                    // The first code seen on a device sets SP_IS_LAUNCHED_BEFORE, keeps the
                    // channel as the install channel and posts it once; onFront posts it again
                    // while SP_LAUNCH_POST_CHANNEL_SUCCESS is false.
                    boolean isFirstInstall = !SpUtil.getBoolean("SP_IS_LAUNCHED_BEFORE");
                    if (isFirstInstall) {
                        // 首次安装，保存channel到本地，调用渠道安装上报
                        SpUtil.putBoolean("SP_IS_LAUNCHED_BEFORE", true);
                        SpUtil.putString("SP_CHANNEL_NUM_FOR_INSTALL", realChannel);
                        new MainHttpApi().postChannel(realChannel);
                    }
                    // channel没有更新,不保存
                    if (!realChannel.equals(SpUtil.getString("SP_CHANNEL_NUM"))) {
                        SpUtil.putString("SP_CHANNEL_NUM", realChannel);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(channelNo)) {
                    DouWordPromptActivity.start(this, channelNo, introContent);
                }
            }
        }
    }

    /**
     * 实现：设置skin后，显示默认选中，默认处于keep状态
     *
     * @param isIndexSelect true：处于选中状态 fakse：处于keep状态
     */
    private void settingSkin(boolean isIndexSelect) {
        // Returns before both views exist; in that case getTabs is not called and fragmentList
        // stays empty.
        if (selector == null || iv_bg == null) {
            return;
        }

        RelativeLayout.LayoutParams ivLayout = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        RelativeLayout.LayoutParams selectorLayout = (RelativeLayout.LayoutParams) selector.getLayoutParams();
        SkinRefresher.getInstance().refresh();
        // A fresh adapter on every call, so the selector redraws its tabs under the current skin.
        BaseListAdapter<MainTab> adapter = new MainTabAdapter();
        // The tab bar and its background image are both set to the dp_54 height.
        ivLayout.height = (int) ResourceUtils.getDimension(R.dimen.dp_54);
        selectorLayout.height = (int) ResourceUtils.getDimension(R.dimen.dp_54);
        selector.setLayoutParams(selectorLayout);
        iv_bg.setLayoutParams(ivLayout);

        // getTabs runs only while tabs is empty, so fragments are created and appended to
        // fragmentList once and later skin changes reuse the same list.
        if (tabs.isEmpty()) {
            tabs = getTabs();
        }
        adapter.setData(tabs);
        selector.setAdapter(adapter);
        // Only applySkin passes true, which restores the last clicked index after the adapter
        // swap.
        if (isIndexSelect) {
            selector.setSelectItem(index);
        }
    }

    /**
     * Linear search by tab name. It returns -1 for a null or empty name, an empty tab list or no
     * match, and callers test for >= 0 before using the result.
     */
    private int getIndexByName(String name) {
        if (tabs != null && !tabs.isEmpty() && !TextUtils.isEmpty(name)) {
            for (int i = 0; i < tabs.size(); i++) {
                MainTab mainTab = tabs.get(i);
                if (mainTab != null && name.equals(mainTab.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Uses the LIVE tab if present, otherwise the last tab, and 0 when tabs is empty. With tabs
     * [MATCH, INFORMATION, ACCOUNT], the missing LIVE gives index 2.
     */
    private int getDefaultIndex() {
        int defaultIndex = getIndexByName(MainTab.LIVE.getName());
        if (defaultIndex < 0) {
            defaultIndex = 0;
            if (tabs != null) {
                defaultIndex = tabs.size() - 1;
                if (defaultIndex < 0) {
                    defaultIndex = 0;
                }
            }
        }
        return defaultIndex;
    }

    /**
     * The offscreen limit equals the fragment count, so every tab page stays within the limit and
     * is kept when switching tabs.
     */
    private void initViewPager(List<Fragment> fragments) {
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments);
        containerVp.setAdapter(adapter);
        containerVp.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Builds tabs in the fixed order MATCH, INFORMATION, LIVE, MATERIAL, ACCOUNT, each only when
     * its switch is on, and appends the ARouter fragment in the same step so tab and fragment
     * indexes line up. With only the info and mine switches on, the result is [INFORMATION,
     * ACCOUNT] with their fragments at 0 and 1.
     */
    private List<MainTab> getTabs() {
        List<MainTab> data = new ArrayList<>();
        boolean isScore = MatchTabSwitch.isEnabled();
        boolean isInfo = InfoTabConfig.isEnabled();
        boolean isLive = FeatureSwitch.isEnabled();
        boolean isMaterial = MaterialTabSwitch.isEnabled();
        boolean isMine = MineTabSwitch.isEnabled();
        if (isScore) {
            data.add(MainTab.MATCH);
            MatchHomeFragment matchHomeFragment = (MatchHomeFragment) ARouter.getInstance().
                    build("/SCORE/MatchHomeFragment").navigation();
            fragmentList.add(matchHomeFragment);
        }
        if (isInfo) {
            data.add(MainTab.INFORMATION);
            HomeInformationFragment homeInformationFragment =
                    (HomeInformationFragment) ARouter.getInstance().build("/INFORMATION/HomeInformationFragment").navigation();
            fragmentList.add(homeInformationFragment);
        }
        if (isLive) {
            data.add(MainTab.LIVE);
            AnchorHomeFragment anchorHomeFragment =
                    (AnchorHomeFragment) ARouter.getInstance().build("/LIVE/NewLiveMainFragment").navigation();
            fragmentList.add(anchorHomeFragment);
        }
        if (isMaterial) {
            data.add(MainTab.MATERIAL);
            MaterialHomeFragment materialHomeFragment =
                    (MaterialHomeFragment) ARouter.getInstance().build("/MATERIAL/MaterialFragment").navigation();
            fragmentList.add(materialHomeFragment);
        }
        if (isMine) {
            data.add(MainTab.ACCOUNT);
            AccountFragment accountFragment =
                    (AccountFragment) ARouter.getInstance().build("/USER$USER/AccountFragment").navigation();
            fragmentList.add(accountFragment);
        }

        return data;
    }

    /**
     * Called on every click and reselect; it writes both touch-feedback settings as false and sets
     * mIsStartEffects.
     */
    private void playEffects() {
        AppSettings.saveBoolean("KEY_TOUCH_SOUND", false);
        AppSettings.saveBoolean("KEY_TOUCH_SHOCK", false);
        mIsStartEffects = true;
    }

    private boolean isModeSilent() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate ringer modes both count as silent.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        FullApkSwitchManager.getInstance().register(this, MainNewActivity.class);
        return super.onBeforeCreate(savedInstanceState);
    }

    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The status bar is styled here once after creation, and again on each tab click and skin
        // change.
        changeStatusBarColor();
    }

    /**
     * 修改主页状态栏颜色，完成主页skin功能
     */
    private void changeStatusBarColor() {
        // In dark mode, checkBarOpt has already configured the bar and returns true, so the setup
        // below is skipped.
        if (checkBarOpt()) return;
        // Outside dark mode, the font colour follows the skin's isLightStatusBar and the status
        // bar stays transparent over the content.
        ImmersionBar.with(this)
                .statusBarDarkFont(ColorResolver.getInstance().isLightStatusBar())
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColorInt(ColorResolver.getColor(this, R.color.color_skin_navigationbar))
                .init();
    }

    /**
     * Dark mode only: the status-bar font is dark when the current tab's name equals title_user
     * and light otherwise. Returns false outside dark mode so the caller applies the skin-based
     * settings.
     */
    private boolean checkBarOpt() {
        if (SkinManager.getInstance().isDarkMode()) {
            if (selector != null && selector.getCurrentItem() != null && ResourceUtils.getString(R.string.title_user).equals(selector.getCurrentItem().getName())) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .fitsSystemWindows(false)
                        .statusBarColor(R.color.transparent)
                        .navigationBarColorInt(ColorResolver.getColor(this, R.color.color_skin_navigationbar))
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .fitsSystemWindows(false)
                        .statusBarColor(R.color.transparent)
                        .navigationBarColorInt(ColorResolver.getColor(this, R.color.color_skin_navigationbar))
                        .init();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // An intent with KEY_START_H5 true and a non-empty KEY_H5_URL opens that page in
        // WebActivity; a failure there is printed and startup continues.
        if (intent != null) {
            boolean startH5 = intent.getBooleanExtra("KEY_START_H5", false);
            String h5Url = intent.getStringExtra("KEY_H5_URL");
            if (startH5 && !TextUtils.isEmpty(h5Url)) {
                try {
                    WebActivity.start(this, h5Url, "", true, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        startTimer();
        addLiveEventBusObserve();
        // Analytics calls run on ThreadExecutor, off the main thread.
        ThreadExecutor.getInstance().execute(() -> {
            MobclickAgent.onEvent(getContext(), "launcher");
            AnalyticsTracker.onLoginSuccess();
        });
        upAgentCode();
        AnalyticsSession.getInstance().start();
        // SyncManager is refreshed later by the delayed task in initData and on each login
        // success.
        SyncManager.getInstance().register(this);
        new LiveHttpApi().loadConfig();
        new MainHttpApi().loadMainData();

        // 初始化各模块
        LoginState.instance.init();
        PushInitializer.instance.init();
        StartupInitializer.instance.init();
        LogReporter.instance.setLogLevel(1);
    }

    private void addLiveEventBusObserve() {
        // Every observer here is registered with observe(this, ...), so LiveEventBus delivers only
        // while this activity's lifecycle allows it.
        LiveEventBus.get("KEY_MatchBGEvent1", MatchBGEvent1.class)
                .observe(this, (message) -> {
                    Logan.d(TAG, "openOrCloseBusObserver message:" + message);
                    isFullScreen();
                });

        // Login success and logout both reset the match converter and clear caches; only login
        // success also refreshes SyncManager right away.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(this, (message) -> {
                    //登陆成功重置converter-match
                    AnchorConverter.matchConverter.reset();
                    AnalyticsTracker.onLoginSuccess();
                    Logan.d(TAG, "userLoginSuccessObserver message:" + message);
                    CacheCleaner.clear();
                    SyncManager.getInstance().refresh();
                });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(this, (message) -> {
                    AnchorConverter.matchConverter.reset();
                    AnalyticsTracker.onLogout();
                    Logan.d(TAG, "userExitBeanObserver message:" + message);
                    CacheCleaner.clear();
                });

        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TabEvent.class)
                .observe(this, (message) -> {
                    // The try covers only the posting, and the delayed body runs 300 ms later
                    // outside it. That body switches to the named tab when it exists and is not
                    // already selected, and records the activity in either case.
                    try {
                        mainHandler.postDelayed(()->{
                            if (message != null) {
                                int position = getIndexByName(message.tabName);
                                if (position >= 0 && position != selector.getCurrentSelected()) {
                                    selector.setSelectItem(position);
                                }
                            }
                            ActivityRecord.record(MainNewActivity.class);
                        }, 300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

        LiveEventBus.get("KEY_MISSION_EVENT", String.class)
                .observe(this, (message) -> {
                    try {
                        mainHandler.postDelayed(() -> {
                            // Always targets the LIVE tab, then opens a live room using the
                            // event's string wrapped in LiveParams, even when no LIVE tab exists.
                            int position = getIndexByName(MainTab.LIVE.getName());
                            if (position >= 0 && position != selector.getCurrentSelected()) {
                                selector.setSelectItem(position);
                            }
                            ActivityRecord.record(MainNewActivity.class);
                            LiveNavigator.openLive(this, new LiveParams(message));
                        }, 300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class)
                .observe(this, new Observer<LiveParams>() {
                    @Override
                    public void onChanged(LiveParams liveParams) {
                        // Null params are ignored, so a bare post opens nothing.
                        if (liveParams == null) {
                            return;
                        }
                        LiveNavigator.openLive(MainNewActivity.this, liveParams);
                    }
                });

        LiveEventBus.get("KEY_START_LIVE_MATCH_DETAILACTIVITY", MatchLiveParams.class)
                .observe(this, new Observer<MatchLiveParams>() {
                    @Override
                    public void onChanged(MatchLiveParams liveParams) {
                        if (liveParams == null) {
                            return;
                        }
                        LiveNavigator.openMatchLive(MainNewActivity.this, liveParams);
                    }
                });

        LiveEventBus.get("KEY_STOP_SENSOR", String.class)
                .observe(this, s -> mainVM.report(0));

        LiveEventBus.get("KEY_ACTIVE_ANCHOR_NOTICE", Boolean.class)
                .observe(this, isWarn -> {
                    // On a warning, the match converter is refreshed and then disabled.
                    if (isWarn) {
                        AnchorConverter matchConverter = AnchorConverter.matchConverter;
                        matchConverter.refresh();
                        matchConverter.setEnabled(false);
                    }
                });
    }

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
    }

    /**
     * 启动电竞定时器
     */
    private void startESportTimerService() {
        // The counter grows by 5 on every run, but only foreground runs post. Multiples of 20 fire
        // COMMON_TIMER_POST_20 and multiples of 30 fire COMMON_TIMER_POST_30, so 60 and 120 fire
        // both. At 300 both fire, and the next foreground run reaches 305, posts nothing and
        // resets to 0. The reset sits after the foreground check, so in the background the counter
        // keeps climbing and is reset on the first foreground run past 300.
        TimerService.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                eSportTimeNum = eSportTimeNum + 5;
                if (!AppContextHolder.isForeground()) {
                    return;
                }
                if (eSportTimeNum % 20 == 0) {
                    LiveEventBus.get("COMMON_TIMER_POST_20", Boolean.class).post(true);
                }
                if (eSportTimeNum % 30 == 0) {
                    LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).post(true);
                }
                if (eSportTimeNum > 300) {
                    eSportTimeNum = 0;
                }
            }
        }, 5);
    }

    @Override
    protected void onDestroy() {
        // Pending delayed work is removed first, so the clipboard read, closeUserAccount steps,
        // tab switches and permission toast cannot run after destruction.
        if (null != mainHandler) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        // Releases the shared managers this screen used before listeners are unregistered.
        TaskManager.getInstance().release();
        LevitationManager.getInstance().release();
        VideoPlayManager.getInstance().release();

        //取消注册监听
        BackgroundTaskManager.getInstance().unregisterListener(this);
        BackgroundTaskManager.getInstance().release();
        EventDispatcher.getInstance().unregister(this);
        AgentCodeProvider.getInstance().release();
        // Stops the timer started by startESportTimerService.
        TimerService.getInstance().cancel();
        //上报app退出
        ReportManager.reportExit(getContext(), HttpApi.getAppChannelValue());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A request starts only when the permission check passes and none is already in flight;
        // this activity then becomes its listener.
        if (AppStateManager.checkPermission(this)
                && !AppStateManager.getInstance().isRequesting()) {
            AppStateManager.getInstance().startRequest(getContext());
            AppStateManager.getInstance().setListener(this);
        }
        // The selector is bound again on every resume.
        ClickTracker.instance.bind(selector);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (selector != null && containerVp != null) {
            try {
                // Moves the pager to the selector's current selection after a restore; errors are
                // printed and ignored.
                containerVp.setCurrentItem(selector.getCurrentSelected());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 派发回调事件
        LiveEventBus.get("KEY_ON_ACTIVITY_RESULT_EVENT", OnActivityResultEvent.class)
                .post(new OnActivityResultEvent(requestCode, resultCode, data));
        // Every result has already been broadcast above, whatever its code; only RESULT_OK
        // continues to the cases below.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            // Codes 2000 to 2002 post the user-icon bean and 2100 to 2102 post the authentication
            // bean. Only 2001 and 2101 read a picked Uri from data and resolve its path, returning
            // early when data is null; the other cases post null and an empty path.
            case 2000:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class)
                        .post(new PhotoCameraUserIconBean(2, null, ""));
                break;
            case 2001:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String imagePath = ImagePicker.instance.getPath(this, uri);
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class)
                        .post(new PhotoCameraUserIconBean(1, uri, imagePath));
                break;
            case 2002:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_ICON_BEAN", PhotoCameraUserIconBean.class)
                        .post(new PhotoCameraUserIconBean(3, null, ""));
                break;
            case 2100:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class)
                        .post(new PhotoCameraUserAuthenticationBean(2, null, ""));
                break;
            case 2101:
                if (data == null) {
                    return;
                }
                Uri imageUri = data.getData();
                String idFilePath = ImagePicker.instance.getPath(this, imageUri);
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class)
                        .post(new PhotoCameraUserAuthenticationBean(1, imageUri, idFilePath));
                break;
            case 2102:
                LiveEventBus.get("KEY_PHOTO_CAMERA_USER_AUTHENTICATION_BEAN", PhotoCameraUserAuthenticationBean.class)
                        .post(new PhotoCameraUserAuthenticationBean(3, null, ""));
                break;
            case 2005:
                // Waits 500 ms, then shows success or failure according to the permission check
                // made at that moment.
                mainHandler.postDelayed(() -> ToastUtils.showToast(getString(AppStateManager.checkPermission(this)
                        ? R.string.alert_permission_apply_success
                        : R.string.alert_permission_apply_fail)), 500);
                break;
        }
    }

    @Override
    public void onFront() {
        // Reads the clipboard again 500 ms after onFront.
        mainHandler.postDelayed(() -> getTextFromClipboard(), 500);
        String channel = SpUtil.getString("SP_CHANNEL_NUM_FOR_INSTALL");
        // Posts the install channel again while one from the first clipboard code is saved and
        // SP_LAUNCH_POST_CHANNEL_SUCCESS is false.
        if (!TextUtils.isEmpty(channel) && !SpUtil.getBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS")) {
            new MainHttpApi().postChannel(channel);
        }
    }

    @Override
    public void onBack() {

    }

    @Override
    public void applySkin() {
        // Runs in order: rebuild the tab bar, restyle the status bar, broadcast KEY_SKIN_CHANGE to
        // other listeners, then refresh the live fragment.
        settingSkin(true);
        changeStatusBarColor();
        LiveEventBus.get("KEY_SKIN_CHANGE").post("");
        // 切换皮肤刷新直播页面
        try {
            // The live fragment gets applySkin whenever LIVE exists, at any position. A
            // failed cast is logged and ignored.
            int pos = getIndexByName(MainTab.LIVE.getName());
            if (pos >= 0) {
                ((AnchorHomeFragment) fragmentList.get(pos)).applySkin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示错误信息，延迟后按错误码关闭登录弹窗并处理账号状态
     */
    final void closeUserAccount(final int code, final String msg, final LoginService loginHelper) {
        // The toast shows msg, or net_error when msg is empty; the login steps follow 500 ms later
        // on mainHandler.
        showToastMsgLong(TextUtils.isEmpty(msg) ? getString(R.string.net_error) : msg);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int pcode = code;
                // 9527 dismisses the helper, navigates to login and posts "全部" on
                // switch_tab_event; 9528 and 9529 dismiss it and open the login dialog through
                // LoginHelper with false; any other code gets only the toast.
                if (pcode == 9527) {
                    loginHelper.dismiss();
                    LoginNavigator.toLogin(MainNewActivity.this);
                    LiveEventBus.get("switch_tab_event", String.class).post("全部");
                } else if (pcode == 9528 || pcode == 9529) {
                    loginHelper.dismiss();
                    LoginHelper.getInstance().openLogin(MainNewActivity.this, false);
                }
            }
        }, 500);
    }
}
