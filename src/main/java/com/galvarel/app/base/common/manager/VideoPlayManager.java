/*
 * Shows login prompts to guests based on watch time and, in live mode, moves the playing stream to
 * a resolution chosen by login state. A timer ticking every 1000 ms adds guest watch time; at
 * 120000 ms it raises a closable login dialog, and at 300000 ms, when sp_force_login_switch
 * allows, a non-closable one. init must run first: it binds the FragmentManager, video view and a
 * lifecycle-bound Handler, and registers event-bus observers for login-page finish and logout.
 * Login closes the dialog; logout, a guest's return and dialog dismissal restart the timer.
 */
package com.galvarel.app.base.common.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.data.bean.ResolutionInfo;
import com.galvarel.app.base.common.dialog.MatchLiveLoginDialog;
import com.galvarel.app.base.common.manager.levitation.LevitationManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppInitHelper;
import unnamed.AppSettings;
import unnamed.Constants2;
import unnamed.LogoutEvent;
import unnamed.UserManager;
import unnamed.WatchTimer;

/**
 * 该类主要用于播放视频时处理登录登录弹框等逻辑
 */
public class VideoPlayManager {

    private static VideoPlayManager instance;
    private static List<ResolutionInfo> resolutionList = new ArrayList<>();
    //用户限制时间上限
    private final int maxWatchMillis = 300000;
    //登录提示框首次弹出的观看时长
    private final int loginPromptMillis = 120000;
    //定时器观看时间上线，超过这个时间不再增加（10Min）
    private final int timerLimitMillis = 600000;
    private long watchedMillis = 0;
    private long lastWatchedMillis = 0;
    //为 true 时关闭登录弹框后自动切换清晰度
    private boolean liveMode = false;
    //为 true 时才弹出登录框和自动切换清晰度
    private boolean loginEnabled = false;
    private String videoFormat = "";
    /**
     * Cleared by the first tick that enters either dialog branch, even if showLoginDialog returned
     * without showing, so the tick path raises the closable prompt at most once per manager.
     */
    private boolean firstPrompt = true;
    private FragmentManager fragmentManager;
    /**
     * Created lazily on the first showLoginDialog and reused; its close button and listeners are
     * rebound on each call.
     */
    private MatchLiveLoginDialog loginDialog;
    private DKVideoView videoView;
    private Handler handler = null;
    /**
     * Both observers are registered with observeForever, so they stay attached until release or
     * the next init removes them.
     */
    private Observer<Boolean> loginObserver;
    private Observer<LogoutEvent> logoutObserver;
    /**
     * Holds milliseconds, not seconds: starts at 1000 and gains 1000 per guest tick, so 119 ticks
     * reach loginPromptMillis (120000) and 299 reach maxWatchMillis (300000), both within the
     * timer's 600000 ms run.
     */
    private int watchSeconds = 1000;
    //定时器，10min 倒计时，每一秒回调一次
    private WatchTimer watchTimer = new WatchTimer(timerLimitMillis, 1000) {

        @Override
        protected void onFinish() {
            super.onFinish();
        }

        @Override
        protected void onTick(long nextWaitTime) {
            super.onTick(nextWaitTime);
            // Logged-in users are not counted; the tick still fires but leaves watchSeconds
            // unchanged.
            if (UserManager.isLogin()) {
                return;
            }
            watchSeconds += 1000;
            Logan.d("VideoPlayManager ====>>>  看了 " + watchSeconds + " s");
            // Forced prompt: no close button, and the timer is cancelled so ticks stop until
            // resetTimer restarts it.
            if (watchSeconds >= maxWatchMillis && AppInitHelper.getBoolean("sp_force_login_switch", true)) {
                showLoginDialog(AppContextHolder.getContext(), false);
                if (watchTimer != null) {
                    watchTimer.cancel();
                }
            } else if (watchSeconds >= loginPromptMillis && firstPrompt) {
                //第一次提示
                showLoginDialog(AppContextHolder.getContext(), true);
            } else {
                return;
            }
            firstPrompt = false;

            if (LevitationManager.getInstance().isShowing()) {
                LevitationManager.getInstance().hide();
            }
        }
    };

    public VideoPlayManager() {

    }

    private void onLogout(LogoutEvent logoutEvent) {
        if (logoutEvent == null) {
            return;
        }
        if (!LevitationManager.getInstance().isShowing()) {
            //重置数据
            resetTimer();
        }
    }

    private VideoPlayManager.ResolutionChangeListener resolutionChangeListener;

    /**
     * Runs when the dialog's login button is tapped: counting stops, a closable dialog is
     * dismissed while the forced one stays up, and the login page route opens through ARouter.
     */
    private void onLoginClick(boolean isShowClose, Context context) {
        //取消计时
        if (watchTimer != null) {
            watchTimer.cancel();
        }

        if (isShowClose && loginDialog != null) {
            loginDialog.dismissAllowingStateLoss();
        }

        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
    }

    /**
     * Dismissal restarts the timer through resetTimer, which does nothing for logged-in users, and
     * in live mode re-checks resolution 110 ms later.
     */
    private void onLoginDialogDismiss() {
        //重置数据
        resetTimer();
        if (liveMode) {
            postCheckResolution();
        }
    }

    private void showLoginDialog(Context context, boolean isShowClose) {
        if (context == null) {
            Logan.d("VideoPlayManager ====>>>  showDialog activity is null ");
            return;
        }
        // Lifecycle checks apply only to a FragmentActivity context; a finishing, destroyed or
        // non-resumed activity makes this call release(), which cancels the timer and removes both
        // event-bus observers.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isFinishing() || activity.isDestroyed() || activity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                Logan.d("VideoPlayManager ====>>>  showDialog activity 状态===>> " + activity.isFinishing() + " " + activity.isDestroyed() + "  " + (activity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) + " ");
                release();
                return;
            }
        }
        if (loginDialog == null) {
            loginDialog = new MatchLiveLoginDialog();
        }
        // Listeners are replaced on every call, so a login click uses the isShowClose and context
        // of the latest call.
        loginDialog.setShowClose(isShowClose);
        loginDialog.setOnLoginClickListener(() -> onLoginClick(isShowClose, context));
        loginDialog.setOnDialogDismissListener(this::onLoginDialogDismiss);

        try {
            // Shown only when not already up and setLoginEnabled(true) was called; failures while
            // dismissing or showing are caught and printed.
            if (!loginDialog.isShowing() && loginEnabled) {
                Logan.d("VideoPlayManager ====>>> showDialog ");
                dismissLoginDialog();
                loginDialog.showDialog(fragmentManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerObservers() {
        LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).observeForever(loginObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(logoutObserver);
    }

    /**
     * Requires init, which creates handler; runs autoSwitchResolution 110 ms later.
     */
    private void postCheckResolution() {
        handler.postDelayed(this::autoSwitchResolution, 110);
    }

    /**
     * 关闭登录弹框
     */
    private void dismissLoginDialog() {
        try {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    public static VideoPlayManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayManager.class) {
                if (instance == null) {
                    instance = new VideoPlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 按清晰度类型和当前视频格式查找
     */
    private ResolutionInfo findResolution(List<ResolutionInfo> resolutionInfos, String url) {
        // The url argument is matched against getResolutionType, as in "hd" or "ld", not against a
        // stream address.
        if (resolutionInfos == null || TextUtils.isEmpty(url)) {
            return null;
        }
        if (TextUtils.isEmpty(videoFormat)) {
            return pickResolution(resolutionInfos, url);
        }
        // With a format set, the first item matching both type and format is returned as is,
        // without addScheme.
        for (ResolutionInfo info : resolutionInfos) {
            if (url.equals(info.getResolutionType()) && videoFormat.equals(info.getVideoFormat())) {
                return info;
            }
        }
        return null;
    }


    /**
     * 有些m3u8 没有http/https, 添加http/https
     */
    private String addScheme(String url) {
        if (!url.startsWith(Constants2.SCHEME_HTTP) && !url.startsWith(Constants2.SCHEME_HTTPS)) {
            url = (AppSettings.isHttpsEnabled() ? "https:" : "http:") + url;
        }
        return url;
    }

    /**
     * 自动切换清晰度
     */
    private void autoSwitchResolution() {
        if (!loginEnabled || LevitationManager.getInstance().isShowing() || LevitationManager.getInstance().isPlaying()) {
            return;
        }
        ResolutionInfo resolutionInfo = null;
        // Logged-in users get "hd", guests "ld"; a null match makes switchResolution return false
        // with no change.
        if (UserManager.isLogin()) {
            resolutionInfo = findResolution(resolutionList, "hd");
        } else {
            resolutionInfo = findResolution(resolutionList, "ld");
        }
        switchResolution(resolutionInfo);
    }


    /**
     * 重置计时器
     */
    private void resetTimerIfIdle() {
        if (!LevitationManager.getInstance().isPlaying()) {
            resetTimer();
        }
    }

    /**
     * Receives the KEY_LOGIN_ACTIVITY_FINISH value; videoView and liveMode here are the values
     * captured when init built the observer, not the current fields.
     */
    private void onPlayStateChanged(DKVideoView videoView, boolean liveMode, Boolean isLogin) {
        if (!isLogin) {
            return;
        }
        if (UserManager.isLogin()) {
            //取消计时
            if (watchTimer != null) {
                if (watchTimer.isFinished() || watchTimer.isIdle()) {
                    watchTimer.cancel();
                }
            }

            //关闭登录弹框
            if (loginDialog != null) {
                loginDialog.dismissAllowingStateLoss();
            }

        } else {
            // A guest returning from the login page: if the floating player is hidden and the
            // timer is active, a reset runs 110 ms later, and only if the floating player is still
            // not playing by then.
            if (!LevitationManager.getInstance().isShowing()) {
                if (!watchTimer.isFinished() && !watchTimer.isIdle() && handler != null) {
                    handler.postDelayed(this::resetTimerIfIdle, 110);
                }
            }
        }
        if (videoView == null) {
            return;
        }
        // Live mode also re-checks resolution, so a fresh login can move the stream to "hd".
        if (!liveMode) {
            return;
        }
        postCheckResolution();

    }

    public boolean isTimerActive() {
        return watchTimer != null && (watchTimer.isRunning() || watchTimer.isPaused());
    }

    /**
     * After a screen change, a visible dialog for a guest is closed and reopened to match watch
     * time: closable from 120000 up to 300000 ms, non-closable at 300000 ms or more, and not
     * reopened below 120000 ms.
     */
    public void onScreenChanged() {
        if (loginDialog != null) {
            Logan.d("VideoPlayManager ====>>> onScreenChangedDismiss==" + loginDialog.isVisible());
        }

        if (loginDialog == null || !loginDialog.isVisible() || UserManager.isLogin()) {
            return;
        }
        //先销毁掉dialog
        Logan.d("VideoPlayManager ====>>> loginDialog 看了 " + watchSeconds);
        loginDialog.dismissAllowingStateLoss();
        if (watchSeconds >= loginPromptMillis && watchSeconds < maxWatchMillis) {
            loginDialog.showDialog(fragmentManager);
            loginDialog.setShowClose(true);
        } else if (watchSeconds >= maxWatchMillis) {
            loginDialog.showDialog(fragmentManager);
            loginDialog.setShowClose(false);
        }
    }

    /**
     * Must be true for showLoginDialog to show anything and for autoSwitchResolution to act.
     */
    public void setLoginEnabled(boolean enable) {
        this.loginEnabled = enable;
    }

    /**
     * 重置数据
     */
    public void resetTimer() {
        // Skipped for logged-in users and while the dialog shows; otherwise the timer restarts for
        // the full 600000 ms. watchSeconds is left as is, so elapsed guest time carries over.
        if (UserManager.isLogin()) {
            return;
        }
        if (loginDialog != null && loginDialog.isShowing()) {
            return;
        }
        this.watchTimer.setDuration(timerLimitMillis);
        if (watchTimer != null) {
            watchTimer.cancel();
            watchTimer.start();
        }
    }

    /**
     * 切换到指定清晰度
     */
    public boolean switchResolution(ResolutionInfo resolutionInfo) {
        // Switches only when something is loaded and the new url differs; an empty current url or
        // the same url returns false without touching playback. On a switch the player is released
        // before the new url is set and started, then the listener is told.
        if (videoView != null && resolutionInfo != null) {
            String lastUrl = videoView.getmUrl();
            String url = resolutionInfo.getUrl();
            if (!TextUtils.isEmpty(lastUrl) && !lastUrl.equals(url)) {
                videoView.release();
                videoView.setUrl(url);
                videoView.start();
                if (resolutionChangeListener != null) {
                    resolutionChangeListener.onResolutionChanged(resolutionInfo);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 停止计时并移除登录/登出监听
     */
    public void release() {
        // Observers are removed only when init has created them; the manager itself survives, and
        // a later init registers fresh ones.
        if (watchTimer != null) {
            watchTimer.cancel();
        }
        if (loginObserver != null) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).removeObserver(loginObserver);
            LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(logoutObserver);
        }
    }

    public void setOnResolutionChangeListener(VideoPlayManager.ResolutionChangeListener listener) {
        this.resolutionChangeListener = listener;
    }

    @Nullable
    public ResolutionInfo pickResolution(List<ResolutionInfo> resolutionItemList, String url) {
        if (resolutionItemList != null) {
            if (TextUtils.isEmpty(url))
                return null;
            String httpUrl = "";
            String rtmpUrl = "";
            String hlsUrl = "";
            for (ResolutionInfo item : resolutionItemList) {
                if (!url.equals(item.getResolutionType()))
                    continue;
                if (TextUtils.isEmpty(item.getUrl()))
                    continue;
                if ("flv".equals(item.getVideoFormat())) {
                    httpUrl = item.getUrl();
                } else if ("rtmp".equals(item.getVideoFormat())) {
                    rtmpUrl = item.getUrl();
                } else if ("m3u8".equals(item.getVideoFormat())) {
                    hlsUrl = item.getUrl();
                    hlsUrl = addScheme(hlsUrl);
                }
            }
            if (!TextUtils.isEmpty(httpUrl)) {
                return new ResolutionInfo(url, "flv", httpUrl);
            } else if (!TextUtils.isEmpty(rtmpUrl)) {
                return new ResolutionInfo(url, "rtmp", rtmpUrl);
            } else if (!TextUtils.isEmpty(hlsUrl)) {
                return new ResolutionInfo(url, "m3u8", hlsUrl);
            }
        }
        return null;
    }

    /**
     * Rebinds the manager to a new screen and calls release on ON_DESTROY. Old observers are
     * removed before new ones are created, so calling init again on the same manager does not
     * register them twice.
     */
    public void init(LifecycleOwner lifecycleOwner, FragmentManager fragmentManager, DKVideoView videoView, boolean liveMode) {
        this.fragmentManager = fragmentManager;
        this.videoView = videoView;
        this.liveMode = liveMode;
        handler = new LifecycleHandler(lifecycleOwner);
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    release();
                }
            }
        });
        if (loginObserver != null) {
            LiveEventBus.get("KEY_LOGIN_ACTIVITY_FINISH", Boolean.class).removeObserver(loginObserver);
            LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(logoutObserver);
        }
        loginObserver = (Boolean isLogin) -> {
            onPlayStateChanged(videoView, liveMode, isLogin);
        };
        logoutObserver = this::onLogout;
        registerObservers();
    }

    public interface ResolutionChangeListener {
        void onResolutionChanged(ResolutionInfo resolutionInfo);
    }

}
