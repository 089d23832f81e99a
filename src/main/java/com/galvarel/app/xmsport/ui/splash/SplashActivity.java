/*
 * Runs the launch screen that first gets the user's agreement and then starts the app's SDKs,
 * services, a countdown and a splash ad before opening MainNewActivity. initData picks the path:
 * if the agreement flag is stored it initialises directly, otherwise initFirst shows the agreement
 * dialog and runs the same steps on agree. bindEvent wires the presenter's countdown and ad
 * LiveData, the skip button and the error-layout retry. gotoActivity registers one observer on the
 * ad manager's splash state, guarded by isPreGotoMain, and that state decides between
 * realToActivity and the error layout. The ad click stores h5Url and isStartH5, which
 * realToActivity forwards in the Intent.
 */
package com.galvarel.app.xmsport.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.galvarel.app.base.common.base.BaseActivity;
import com.galvarel.app.base.common.baseapp.BaseApplication;
import com.galvarel.app.base.common.service.BaseService;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.xmsport.service.IMMessageService;
import com.galvarel.app.xmsport.service.PushMessageService;
import com.galvarel.app.xmsport.ui.main.MainNewActivity;
import com.galvarel.app.xmsport.ui.vm.SplashVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdanex.sports.R;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.AdManager;
import unnamed.AgreementDialog;
import unnamed.AnchorConverter;
import unnamed.AppInitHelper;
import unnamed.AppInitializer;
import unnamed.AppSettings;
import unnamed.Constants2;
import unnamed.FeatureConfigChecker;
import unnamed.PermissionRequestCode;
import unnamed.PrivacyDialog;
import unnamed.PrivacyPolicyStore;
import unnamed.ResourceUtils;
import unnamed.SessionTimerManager;
import unnamed.SpUtil;
import unnamed.SplashImageItem;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Becomes true only when the user taps a jump-type-2 ad; realToActivity reads it together with
     * h5Url.
     */
    private boolean isStartH5 = false;
    private String h5Url = "";
    private final AppInitializer mInitDataManager = new AppInitializer();

    private SplashVM presenter;
    private ViewGroup layoutVideo;
    private ViewGroup layoutTimer;
    private ImageView ivConfigBg;
    private DKVideoView dkVideoView;
    /**
     * Set on the first gotoActivity call so that the splash-state observer is registered once;
     * later calls from timer ticks or the skip button return early.
     */
    private boolean isPreGotoMain = false;
    private TextView tvTime;

    // 自定义错误布局
    private FrameLayout ff_error_layout;
    private LinearLayout ll_error_layout;

    /**
     * The same code is given to the annotation, to EasyPermissions and to the switch in
     * onRequestPermissionsResult, so all three must match.
     */
    private static final int PERMISSION_REQUEST_CODE = 1205; // 权限申请自定义码

    @Override
    protected void bindEvent() {
        // On the logout bus event, clears the stored user and runs the logout routine.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, code -> {
            UserManager.setCurrentUser(null);
            UserManager.onLogout();
        });

        // The toast only appears when navigation has already started; gotoActivity is still called
        // and then returns at its guard.
        layoutTimer.setOnClickListener(v -> {
            if (isPreGotoMain) {
                ToastUtils.show(getResources().getString(R.string.application_is_init_ing));
            }
            gotoActivity();
        });

        // Each tick shows the remaining count. init calls gotoActivity right after starting the
        // timer, so the call on a finished timer usually returns at the guard.
        presenter.timerData.observe(this, data -> {
            long number = (long) data.getData();
            tvTime.setText("" + number);
            if (presenter.isFinishTimer()) {
                gotoActivity();
            }
        });

        presenter.imageData.observe(this, mt -> {
            SplashImageItem data = (SplashImageItem) mt.getData();
            if (data != null) {
                // Type 1 needs a non-null bitmap and type 2 a non-empty video URL. Any other type,
                // a null bitmap or an empty URL returns before setJumpClick, so the video layout
                // gets no click handler.
                if (data.getType() == 1) {
                    Bitmap bitmap = data.getBitmap();
                    if (bitmap == null) return;
                    ivConfigBg.setImageBitmap(bitmap);
                } else if (data.getType() == 2) {
                    String videoUrl = data.getVideoUrl();
                    if(TextUtils.isEmpty(videoUrl)) return;
                    startPlayer(videoUrl);
                } else {
                    return;
                }
                setJumpClick(layoutVideo, data); // 广告加载成功才设置点击
            }
        });

        // Retry: shows loading and refreshes the ad manager. The observer that gotoActivity
        // registered is still active, so it receives the new state, hides the loading and either
        // navigates or leaves the error layout shown.
        ll_error_layout.setOnClickListener(v -> {
            showDialogLoading(getResources().getString(R.string.application_is_init_ing));
            AdManager.getInstance().refresh();
        });
    }

    @Override
    protected void doAfterSetcontentView() {
        // 全屏显示，隐藏状态栏
        View decorView = getWindow().getDecorView();
        // Lays content out behind the status bar, hides the bar and uses immersive mode so that a
        // swipe can bring it back.
        int uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        // 强制竖屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // On API 26 and 27 neither branch runs. From API 28 on, content extends into the
            // display cutout instead of the orientation being locked.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_new;
    }

    @Override
    protected void initData() {
        // The flag defaults to false on first launch. SDK setup is skipped when AppInitHelper
        // reports it done, for example after an earlier run in the same process.
        boolean state = AppInitHelper.getBoolean("KEY_AGREEMENT_STATE", Boolean.FALSE);
        if (state) {
            if (!AppInitHelper.isSdkInitialized()) {
                initThirdSDK();
            }
            mInitDataManager.initAfterAgreement();
            init();
        } else {
            initFirst();
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        presenter = getViewModel(SplashVM.class);
    }

    @Override
    protected void initView() {
        layoutVideo = findViewById(R.id.layout_video);
        layoutTimer = findViewById(R.id.layout_timer);
        ivConfigBg = findViewById(R.id.iv_config_bg);
        tvTime = findViewById(R.id.tv_time);
        ff_error_layout = findViewById(R.id.ff_error_layout);
        ll_error_layout = findViewById(R.id.ll_error_layout);
        // 调整时间位置距离顶部，
        int statusHeight = getStatusHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)layoutTimer.getLayoutParams();
        // The margin equals the status bar height, so the countdown stays below the bar even
        // though the layout is fullscreen.
        layoutParams.topMargin = statusHeight;
        layoutTimer.setLayoutParams(layoutParams);
        // The skin is applied 500 ms later through tvTime's message queue rather than during view
        // setup.
        tvTime.postDelayed(() -> {
            initSkin();
        }, 500);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        SkinManager.getInstance().register();
    }

    /** 任务已经启动过时直接结束本页面 */
    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Finishes and returns true only when this activity is not the task root and was started
        // by the launcher intent, that is, launched again over an existing task.
        if (!isTaskRoot()) {
            if (checkTaskStarted()) {
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the intent carries both the start category and the start action from
     * Constants2. A null intent, the task-root case or any exception gives false.
     */
    private boolean checkTaskStarted() {
        try {
            Intent intent = getIntent();
            if (intent != null && !isTaskRoot()) {
                boolean isMainIntentAction =
                        intent.hasCategory(Constants2.CATEGORY_START)
                                && TextUtils.equals(Constants2.ACTION_START, intent.getAction());
                return isMainIntentAction;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void init() {
        AnchorConverter.MatchAnchorConverter.initialize();
        // With a Wi-Fi proxy detected, the activity shows a toast and finishes; no services, timer
        // or navigation start.
        if (presenter.isWifiProxy(getApplication())) {
            ToastUtils.show(getString(R.string.please_close_vpn));
            finish();
            return;
        }
        // 检测可疑设备
        AppSettings.suspectDevice = presenter.isSuspectDevice(getApplication());
        // Failures here are only logged, so the splash still loads its ad, runs the timer and
        // moves on.
        try {
            initARouter();
            BaseService.startServiceIfStopped(this, PushMessageService.class);
            BaseService.startServiceIfStopped(this, IMMessageService.class);
            mInitDataManager.initServices();
            SessionTimerManager.getInstance(this).start();
        }catch (Exception e){
            Log.e(TAG, "init: ", e);
        }

        // The image or video arrives later through the imageData observer in bindEvent.
        if (presenter.hasImageConfig()) {
            presenter.loadImage();
        }
        presenter.startTimer();
        gotoActivity();
    }


    private void initARouter(){
        // When SP_APP_APPLICATION is present it is reset to false and ARouter is left alone.
        // Otherwise getInstance is tried, and on an exception ARouter is initialised with the
        // application. Both of these paths record SP_APP_AROUTER_INIT as true.
        boolean hasOnlyFlag =  SpUtil.hasFlag("SP_APP_APPLICATION");
        if(hasOnlyFlag){
            SpUtil.putBoolean("SP_APP_APPLICATION", false);
        }else {
            try{
                ARouter.getInstance();
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
            }catch (Exception e){
                ARouter.init(BaseApplication.getInstance());
                SpUtil.putBoolean("SP_APP_AROUTER_INIT", true);
                Log.e(TAG, "initARouter: ", e);
            }
        }
    }

    private void gotoActivity() {
        if (isPreGotoMain) return;

        isPreGotoMain = true;
        hideDialogLoading();

        // The observer is tied to this activity's lifecycle. Null or -1 is ignored as not ready
        // yet. State 1 navigates, and state 2 navigates only with a channel config. Any other
        // value, such as 2 without a channel config or 0, shows the error layout.
        AdManager.getInstance().splashLiveData.observe(this, state -> {
            if (state == null || state == -1) return;
            hideDialogLoading();
            if (state == 1
                    || (state == 2 && presenter.hasChannelConfig())) {
                realToActivity();
            } else {
                ff_error_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns true whenever isHideStartImage is false; otherwise it returns the stored guide flag,
     * which defaults to false.
     */
    private boolean hasGuideCheck() {
        if (!isHideStartImage()) {
            return true;
        }

        return AppInitHelper.getBoolean("SP_APP_GUIDE", Boolean.FALSE);
    }

    private void realToActivity() {
        boolean hasGuide = hasGuideCheck();

        Intent intent2 = new Intent(getBaseContext(), MainNewActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The incoming bundle extra is passed on unchanged so the main screen can act on launch
        // parameters.
        Bundle bundle = getIntent() != null ? getIntent().getBundleExtra(Constants2.EXTRA_BUNDLE) : null;
        if (bundle != null) {
            intent2.putExtra(Constants2.EXTRA_BUNDLE, bundle);
        }
        // Both conditions are needed. For example, an ad with jump type 2 sets h5Url, but without
        // a tap isStartH5 stays false and no H5 extras are sent.
        if (!TextUtils.isEmpty(h5Url) && isStartH5) {
            intent2.putExtra("KEY_START_H5", isStartH5);
            intent2.putExtra("KEY_H5_URL", h5Url);
        }

        startActivity(intent2);
        // Finishing here keeps the back button from returning to the splash.
        finish();
    }

    /**
     * Returns false when the current channel id is in the comma-separated list. A channel that is
     * not listed, or an exception such as a null list string, gives true.
     */
    private boolean isHideStartImage() {
        try {
            String hideImageStr = ResourceUtils.getHideImageChannels();
            // The split does not trim, so with the list "a, b" the channel "b" does not match,
            // because the element is " b".
            List<String> hideImageList = Arrays.asList(hideImageStr.split(","));
            if (hideImageList.contains(ResourceUtils.getChannelId())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /** 第一次进入界面 显示协议等框 */
    private void initFirst() {
        try {
            // Agreeing stores the flag so that later launches skip this dialog. Cancelling
            // finishes the activity without any initialisation.
            AgreementDialog dialog2 = new AgreementDialog(this, "");
            dialog2.setCallback(
                    new AgreementDialog.Callback() {
                        @Override
                        public void onAgree() {
                            dialog2.dismiss();

                            AppInitHelper.putBoolean("KEY_AGREEMENT_STATE", Boolean.TRUE);

                            // SDK setup must come before the ad refresh and the service start,
                            // which may rely on the network, push and ad modules.
                            initThirdSDK();
                            // 初始化广告服务
                            AdManager.getInstance().refresh();

                            //初始化服务
                            mInitDataManager.initAfterAgreement();

                            init();
                        }

                        @Override
                        public void cancel() {
                            dialog2.dismiss();
                            finish();
                        }
                    });
            dialog2.show();
        }catch (Exception e){
            Log.e(TAG, "initFirst: ", e);
        }
    }

    private void initThirdSDK() {
        // The privacy flag is set before any module starts.
        AppInitializer.setPrivacyAgreed(true);
        AppInitializer.initNetwork(getApplication());
        AppInitializer.initLogger(getApplication());
        // These two calls cast the application, so they throw ClassCastException if the
        // application is not a BaseApplication.
        AppInitializer.initMainModules((BaseApplication) getApplication());
        AppInitializer.initProcessModules((BaseApplication)getApplication());
        AppInitializer.initImageLoader(getApplication());
        AppInitializer.initMonitor(getApplication());
        AppInitializer.initPush(getApplication());
        AppInitializer.initSensors(getApplication());
        AppInitializer.initShare(getApplication());
        AppInitializer.initMap(getApplication());
        AppInitializer.initAd(getApplication());
        AppInitializer.initPayment(getApplication());
    }

    @PermissionRequestCode(PERMISSION_REQUEST_CODE)
    public void applyPermissions() {
        // If the phone-state permission is already granted, no request is made.
        if (checkPermissions()) {
            return;
        }
        EasyPermissions.requestPermissions(SplashActivity.this, "这个应用程序需要申请以下权限",
                PERMISSION_REQUEST_CODE, Manifest.permission.READ_PHONE_STATE);
    }

    private boolean checkPermissions() {
        return EasyPermissions.hasPermissions(SplashActivity.this, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result for this code, granted or denied, goes on to init.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                init();
                break;
        }
    }

    /**
     * Only jump type 2 with a non-empty URL installs a handler. A tap does not navigate; it only
     * marks isStartH5, which realToActivity uses once the splash state allows navigation.
     */
    private void setJumpClick(View view, SplashImageItem data) {
        if (view == null || data == null) return;
        if (data.getJumpType() == 2
                && !TextUtils.isEmpty(data.getJumpUrl())) {
            h5Url = data.getJumpUrl();
            view.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isStartH5 = true;
                        }
                    });
        }
    }

    /**
     * Agreeing clears the permission-requested flag and requests the phone-state permission.
     * Cancelling stores the refusal, clears the same flag and runs init without asking.
     */
    private void showPermissionDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setCallback(
                new PrivacyDialog.Callback() {
                    @Override
                    public void onAgree() {
                        dialog.dismiss();

                        FeatureConfigChecker.setPermissionRequested(false);

                        applyPermissions();
                    }

                    @Override
                    public void cancel() {
                        dialog.dismiss();

                        PrivacyPolicyStore.setAgreed(false);

                        FeatureConfigChecker.setPermissionRequested(false);
                        init();
                    }
                });
        dialog.show();
    }

    /**
     * Plays the URL muted with the Ijk player factory, filling layoutVideo. Exceptions are only
     * logged, so the splash continues without the video.
     */
    private void startPlayer(String videoUrl) {
        try{
            dkVideoView = new DKVideoView(getApplication());
            dkVideoView.setPlayerFactory(IjkPlayerFactory.create());
            dkVideoView.setUrl(videoUrl); // 设置视频地址
            dkVideoView.start();
            dkVideoView.setMute(true);
            //视频尺寸缩放参数
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // Removing the old views first keeps a single player view in the layout if a video
            // loads again.
            layoutVideo.removeAllViews();
            layoutVideo.addView(dkVideoView, params);
            layoutVideo.setBackgroundColor(Color.BLACK); // 填充黑色背景而非白边
        }catch (Exception e){
            Log.e(TAG, "startPlayer: ", e);
        }
    }

    private void initSkin() {
        SkinManager.getInstance().applySkin(getContext());
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer prevents further ticks from calling gotoActivity. The video player is
        // released to free its decoder.
        super.onDestroy();
        if (null != presenter) {
            presenter.stopTimer();
            presenter = null;
        }
        if (null != dkVideoView) {
            dkVideoView.release();
        }
    }
}
