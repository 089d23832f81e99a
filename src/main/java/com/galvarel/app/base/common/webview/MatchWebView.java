/*
 * Hosts a WebView for a match page with its own loading, error and back-button overlays, and can
 * move its content into the activity's root to show it full screen when the device rotates. All
 * inner views live in fullScreenContainer, which initView adds to this layout; enterFullScreen and
 * exitFullScreen move that single container between this layout and android.R.id.content. An
 * OrientationEventListener maps sensor angles to the set*Orientation methods, which share
 * orientationState and fullScreen to decide whether to rotate the activity, switch full screen and
 * notify the OrientationChangeListener. Each load call resets the page flags, restyles the loading
 * overlay for a match type and installs a fresh PageWebViewClient that drives the overlays.
 */
package com.galvarel.app.base.common.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.airbnb.lottie.LottieAnimationView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.galvarel.app.baselib.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;

import unnamed.StatusBarUtils2;
import unnamed.WebSettingsHelper;

@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class MatchWebView extends FrameLayout {

    private static HashMap<String, Boolean> bgColorCache = new HashMap<>();
    // These are the values kept in orientationState; its starting value 0 matches none of them, so
    // the first reading in any sensor band is acted on.
    public static int PORTRAIT_STATE = 1;
    public static int LANDSCAPE_STATE = 2;
    public static int REVERSE_LANDSCAPE_STATE = 3;
    // Holds the whole inflated layout and any video controller, and is the one view moved in and
    // out of the activity content for full screen.
    protected FrameLayout fullScreenContainer;
    private AutoOrientationListener orientationListener;


    private OrientationChangeListener screenOrientationListener;
    private WebView webView;
    private RelativeLayout loadingLayout;
    private LinearLayout errorLayout;// 错误加载失败布局
    private ImageView ivWebBack, reloadIcon, loadingBgView;// 重新加载布局图标
    private TextView errorText;
    private LottieAnimationView lottieView;
    private View clickView;
    private View.OnClickListener backListener;
    // pageError is set by a main-frame error and cleared when a page starts; pageLoaded turns true
    // only when a page finishes without error and is reset by each load call.
    private boolean pageError = false;
    private boolean pageLoaded = false;

    /**
     * 视频播放器
     */
    @Nullable
    protected BaseVideoController videoController;
    // 切换信号源
    private TextView signalNameView;
    private SwitchListener switchListener;

    // When false, the set*Orientation methods return at once and setVisibility keeps the
    // orientation listener disabled.
    boolean autoRotateEnabled = true;
    // Holds one of the three state constants, or 0 before any orientation has been applied.
    private int orientationState = 0;
    // True between enterFullScreen and exitFullScreen.
    private boolean fullScreen = false;


    // Each constructor calls initView right after its matching super constructor rather than
    // chaining to another one.
    public MatchWebView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MatchWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MatchWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 监听返回按钮
     * 如果是横屏、反向横屏返回竖屏
     * 竖屏就执行传入的返回监听
     */
    private void onBackClick(View view) {
        // In full screen the back button asks for portrait, which also exits full screen. This
        // needs the context itself to be an Activity, and setPortraitOrientation ignores the
        // request when auto-rotation is off or the state is already portrait. Outside full screen
        // the caller's listener receives the back button as its view.
        if (fullScreen) {
            Activity activity = null;
            if (getContext() instanceof Activity) {
                activity = (Activity) getContext();
            }
            if (activity != null) {
                setPortraitOrientation(activity);
            }
            return;
        }
        if (backListener != null)
            backListener.onClick(ivWebBack);
    }

    private void enterFullScreen(Activity act) {
        fullScreen = true;
        // The window flag is set through the AppCompatActivity found from the context, whether or
        // not act is null.
        setFullScreen(getContext());
        // A view can have only one parent, so the container is detached from this layout before it
        // is added full size to the activity's content view.
        if (null != act) {

            //从原有的parent中移除
            this.removeView(fullScreenContainer);

            //添加到FullScreen容器
            ViewGroup contentView = (ViewGroup) act.findViewById(android.R.id.content);
            // Removing it from the content view as well keeps addView from failing if the
            // container is already there.
            contentView.removeView(fullScreenContainer);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentView.addView(fullScreenContainer, params);

            // While in full screen the back button's left margin equals the status bar height;
            // exitFullScreen sets it back to zero.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWebBack.getLayoutParams();
            layoutParams.setMargins(StatusBarUtils2.getStatusBarHeight(act), 0, 0, 0);
            ivWebBack.setLayoutParams(layoutParams);
        }
    }

    /**
     * 退出全屏 切换屏幕竖屏显示
     */
    private void exitFullScreen() {
        // Reverses enterFullScreen: clears the window flag, moves the container from the activity
        // content back into this layout and resets the back button margin. The move happens only
        // when the context is itself an Activity.
        fullScreen = false;
        clearFullScreenFlag(getContext());
        Activity act = null;
        if (getContext() instanceof Activity) {
            act = (Activity) getContext();
        }
        if (null != act) {

            //从全屏的容器中移除
            ViewGroup contentView = (ViewGroup) act.findViewById(android.R.id.content);
            contentView.removeView(fullScreenContainer);

            this.removeView(fullScreenContainer);
            //添加到Parent中
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            this.addView(fullScreenContainer, params);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWebBack.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            ivWebBack.setLayoutParams(layoutParams);
        }
    }

    private void initView() {
        // The black container holds everything so it can be moved as one unit for full screen; the
        // layout is inflated into it, not directly into this view.
        fullScreenContainer = new FrameLayout(getContext());
        fullScreenContainer.setBackgroundColor(Color.BLACK);
        addView(fullScreenContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        View containerView = LayoutInflater.from(getContext()).inflate(R.layout.match_webview_layout, fullScreenContainer);
        ivWebBack = containerView.findViewById(R.id.ivWebBack);
        reloadIcon = containerView.findViewById(R.id.reloadIcon);
        errorText = containerView.findViewById(R.id.errorText);
        loadingLayout = containerView.findViewById(R.id.loadingLayout);
        errorLayout = containerView.findViewById(R.id.errorLayout);
        lottieView = containerView.findViewById(R.id.lottieAnimationView);
        loadingBgView = containerView.findViewById(R.id.loadingBgIv);
        clickView = containerView.findViewById(R.id.clickView);
        webView = containerView.findViewById(R.id.webView);
        signalNameView = containerView.findViewById(R.id.tvSignalName);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.requestFocus();
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The helper runs after the settings above, so it wins where they overlap, and
        // mixed-content mode is set after it.
        WebSettingsHelper.configure(webView.getSettings());
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The static debugging switch is invoked by reflection with a null receiver and is turned
        // on only for debuggable apps; any failure is printed and ignored.
        try {
            Class<?> clazz = Class.forName("android.webkit.WebView");
            Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(null, (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true for move events keeps them from the WebView's own touch handling, so the
        // page does not scroll by dragging while taps still reach it.
        webView.setOnTouchListener((v, event) -> isMoveEvent(v, event));
    }

    private boolean isFullScreen() {
        return fullScreen;
    }


    /**
     * WebView滑动冲突事件
     *
     * @return 是否是ACTION_MOVE事件
     */
    private static boolean isMoveEvent(View view, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    protected void setPortraitOrientation(Activity activity) {
        if (activity == null) return;
        if (!autoRotateEnabled) return;
        // Nothing changes when the activity is null, auto-rotation is off or the state is already
        // portrait.
        if (orientationState == PORTRAIT_STATE) return;
        // Coming from a landscape state while not in full screen, only the state is recorded, with
        // no rotation request.
        if ((orientationState == LANDSCAPE_STATE || orientationState == REVERSE_LANDSCAPE_STATE) && !isFullScreen()) {
            orientationState = PORTRAIT_STATE;
            return;
        }
        // Example: state LANDSCAPE with full screen on and a sensor reading of 340 requests
        // portrait, runs exitFullScreen and reports false to the listener.
        orientationState = PORTRAIT_STATE;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        exitFullScreen();
        if (screenOrientationListener != null) {
            screenOrientationListener.onChange(isFullScreen());
        }
    }

    protected void setReverseLandscapeOrientation(Activity activity) {
        if (activity == null) return;
        if (!autoRotateEnabled) return;
        if (orientationState == REVERSE_LANDSCAPE_STATE) return;
        // If the state is portrait while full screen is already on, only the new state is recorded
        // and the activity is not rotated.
        if (orientationState == PORTRAIT_STATE && isFullScreen()) {
            orientationState = REVERSE_LANDSCAPE_STATE;
            return;
        }
        // Otherwise full screen is entered if needed before the rotation request, so the listener
        // is then told true.
        orientationState = REVERSE_LANDSCAPE_STATE;
        if (!isFullScreen()) {
            enterFullScreen(activity);
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        if (screenOrientationListener != null) {
            screenOrientationListener.onChange(isFullScreen());
        }
    }

    private void updateLoadingStyle(int matchType, boolean imgChange) {
        //每次进去都是加载的状态
        errorLayout.setVisibility(View.GONE);
        reloadIcon.setVisibility(View.GONE);
        clickView.setVisibility(View.INVISIBLE);
        lottieView.setVisibility(View.VISIBLE);
        // Each listed type picks its own background color, animation asset, background image and
        // reload icon. imgChange chooses between the _45 and _90 images only for types 1 and 2,
        // and any unlisted value, such as 0 or 4, gets the default set.
        switch (matchType) {
            case 2:
                loadingLayout.setBackgroundColor(Color.parseColor("#0a1f3c"));
                lottieView.setAnimation("anim/basketball.json");
                loadingBgView.setImageResource(imgChange ? R.drawable.basketball_loading_bg_45 : R.drawable.basketball_loading_bg_90);
                reloadIcon.setImageResource(R.drawable.baseketball_reload_icon);
                break;
            case 1:
                loadingLayout.setBackgroundColor(Color.parseColor("#459b20"));
                lottieView.setAnimation("anim/football.json");
                loadingBgView.setImageResource(imgChange ? R.drawable.football_loading_bg_45 : R.drawable.football_loading_bg_90);
                reloadIcon.setImageResource(R.drawable.football_reload_icon);
                break;
            case 3:
                loadingLayout.setBackgroundColor(Color.parseColor("#8f9132"));
                lottieView.setAnimation("anim/baseball.json");
                loadingBgView.setImageResource(R.drawable.baseball_loading_bg_90);
                reloadIcon.setImageResource(R.drawable.baseball_reload_icon);
                break;
            case 5:
                loadingLayout.setBackgroundColor(Color.parseColor("#376899"));
                lottieView.setAnimation("anim/tennisball.json");
                loadingBgView.setImageResource(R.drawable.tennisball_loading_bg_90);
                reloadIcon.setImageResource(R.drawable.football_reload_icon);
                break;
            default:
                loadingLayout.setBackgroundColor(Color.parseColor("#111827"));
                lottieView.setAnimation("anim/dianjing.json");
                loadingBgView.setImageResource(R.drawable.dianjing_loading_bg_90);
                reloadIcon.setImageResource(R.drawable.baseketball_reload_icon);
                break;
        }
        // The animation chosen above plays until PageWebViewClient hides it on a finish without
        // error or on a main-frame error.
        lottieView.playAnimation();
    }

    // Resets both page flags before the load, restyles the overlay and installs a new
    // PageWebViewClient on every call. Unlike loadUrlAndShow, it leaves visibility alone, so it
    // does not enable the orientation listener.
    public void loadUrl(String url, int matchType, boolean imgChange) {
        pageLoaded = false;
        pageError = false;
        updateLoadingStyle(matchType, imgChange);
        PageWebViewClient pageWebViewClient = new PageWebViewClient();
        webView.setWebViewClient(pageWebViewClient);
        webView.loadUrl(url);
    }

    public void enableAutoRotate(boolean enable, Activity activity) {
        // Any existing listener is always disabled and dropped first. With a null activity no new
        // listener is made; otherwise a new one is created for the activity and enabled only when
        // enable is true.
        autoRotateEnabled = enable;
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (activity == null) return;
        orientationListener = new AutoOrientationListener(activity);
        if (enable) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    public void showBackButton() {
        if (ivWebBack != null)
            ivWebBack.setVisibility(View.VISIBLE);
    }

    public void setSwitchVisible(boolean visible) {
        if (signalNameView != null)
            signalNameView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private class AutoOrientationListener extends OrientationEventListener {

        /**
         * The context is held weakly; once it is gone, or if it is not an Activity, activity stays
         * null and the set*Orientation methods return early.
         */
        private WeakReference<Context> contextRef;

        public AutoOrientationListener(Context context) {
            super(context);
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (contextRef == null) return;
            Activity activity = null;
            Context context = contextRef.get();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            // Angles are in degrees and only three bands act: 330 and up gives portrait, 250 to
            // 290 landscape, and 60 to 100 reverse landscape. For example, 270 calls
            // setLandscapeOrientation and 80 calls setReverseLandscapeOrientation, while 10, 180
            // or the unknown value -1 change nothing.
            if (orientation >= 330) {
                //竖屏
                setPortraitOrientation(activity);
            } else if (orientation >= 250 && orientation <= 290) {
                //横屏
                setLandscapeOrientation(activity);
            } else if (orientation >= 60 && orientation <= 100) {
                //反向横屏
                setReverseLandscapeOrientation(activity);
            }
        }
    }

    public void clearFullScreenFlag(Context activity) {
        // The window flag is cleared only when an AppCompatActivity can be found from the context;
        // otherwise nothing happens.
        AppCompatActivity appCompatActivity = findAppCompatActivity(activity);
        if (appCompatActivity != null) {
            appCompatActivity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    // Recursively unwraps only the appcompat ContextThemeWrapper; a null context, an activity that
    // is not an AppCompatActivity, or any other wrapper type gives null.
    AppCompatActivity findAppCompatActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return findAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }


    public void hideBackButton() {
        if (ivWebBack != null)
            ivWebBack.setVisibility(View.GONE);
    }

    public ImageView getIvWebBack() {
        return ivWebBack;
    }

    // Clicks are routed through onBackClick, so in full screen the button rotates back to portrait
    // instead of calling the stored listener.
    public void setBackListener(OnClickListener backListener) {
        this.backListener = backListener;
        if (ivWebBack != null)
            ivWebBack.setOnClickListener(v -> onBackClick(v));
    }

    public void setClickViewListener(OnClickListener listener) {
        // The click area becomes visible only when a page finishes without error and is made
        // invisible again by each load call, so clicks reach the listener only in between.
        this.clickView.setOnClickListener(listener);
    }

    public boolean isPageLoaded() {
        // Stays false after a main-frame error until a later page finishes cleanly.
        return pageLoaded;
    }

    /**
     * 设置全屏
     */
    public void setFullScreen(Context context) {
        // The fullscreen window flag is set only when an AppCompatActivity can be found from the
        // context.
        AppCompatActivity appCompatActivity = findAppCompatActivity(context);
        if (appCompatActivity != null) {
            appCompatActivity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setVideoController(@Nullable BaseVideoController videoController) {
        // The previous controller is removed before the new one is added full size over the page
        // inside the container, so it moves with the container into full screen; passing null only
        // removes the old one.
        fullScreenContainer.removeView(this.videoController);
        this.videoController = videoController;
        if (this.videoController != null) {
            fullScreenContainer.addView(this.videoController, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    // Same as loadUrl, but it first makes this view visible, which through the setVisibility
    // override also enables the orientation listener when auto-rotation is on.
    public void loadUrlAndShow(String url, int matchType, boolean imgChange) {
        pageLoaded = false;
        pageError = false;
        setVisibility(View.VISIBLE);
        updateLoadingStyle(matchType, imgChange);
        PageWebViewClient pageWebViewClient = new PageWebViewClient();
        webView.setWebViewClient(pageWebViewClient);
        webView.loadUrl(url);
    }

    @Override
    public void setVisibility(int visibility) {
        // The orientation listener runs only while this view is visible and auto-rotation is on;
        // hiding the view or turning rotation off disables it.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (autoRotateEnabled) {
                if (orientationListener != null) {
                    orientationListener.enable();
                }
            } else if (orientationListener != null) {
                orientationListener.disable();
            }
        } else if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    protected void setLandscapeOrientation(Activity activity) {
        if (activity == null) return;
        if (!autoRotateEnabled) return;
        if (orientationState == LANDSCAPE_STATE) return;
        // If the state is portrait while full screen is already on, only the state is recorded.
        // Example: from state 0, not in full screen, a reading of 270 sets LANDSCAPE, runs
        // enterFullScreen, requests landscape and reports true.
        if (orientationState == PORTRAIT_STATE && isFullScreen()) {
            orientationState = LANDSCAPE_STATE;
            return;
        }
        orientationState = LANDSCAPE_STATE;
        if (!isFullScreen()) {
            enterFullScreen(activity);
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (screenOrientationListener != null) {
            screenOrientationListener.onChange(isFullScreen());
        }
    }

    public void setOnScreenOrientationListener(OrientationChangeListener listener) {
        this.screenOrientationListener = listener;
    }

    public void setOnSwitchListener(SwitchListener listener) {
        this.switchListener = listener;
        if (signalNameView != null)
            signalNameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (switchListener != null)
                        switchListener.onSwitch(signalNameView);
                }
            });
    }

    public void setPageErrorRetryListener(OnClickListener retryListener) {
        // Clicking the error text shows the animation again before the caller's listener runs; the
        // error layout stays until the next page start hides it.
        errorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lottieView.setVisibility(View.VISIBLE);
                if (retryListener != null)
                    retryListener.onClick(v);
            }
        });
    }

    public void setSignalName(String signalName) {
        if (signalNameView != null)
            signalNameView.setText(signalName);
    }

    public interface OrientationChangeListener {
        /**
         * 全屏、竖屏
         * 回调
         */
        void onChange(boolean isFullScreen);
    }

    public interface SwitchListener {
        void onSwitch(TextView signalNameView);
    }

    // A new instance is installed by each load call; its callbacks move the overlays between the
    // loading, error and loaded states using the outer class's shared flags.
    class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Skipped after a main-frame error so the error overlay stays; otherwise the overlays
            // are hidden, the WebView is enabled again, the click area appears and pageLoaded is
            // set.
            if (!pageError) {
                loadingLayout.setVisibility(View.GONE);
                lottieView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                webView.setEnabled(true);
                clickView.setVisibility(View.VISIBLE);
                pageLoaded = true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start clears the error flag, shows the loading overlay and disables the
            // WebView until a clean finish enables it again.
            pageError = false;
            loadingLayout.setVisibility(View.VISIBLE);
            lottieView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            webView.setEnabled(false);
            super.onPageStarted(view, url, favicon);

        }

        /**
         * 请求网络遇到错误时回调
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only subresource errors return early; a null request is treated as the main frame
            // here.
            if (request != null && !request.isForMainFrame()) return;
            pageError = true;
            if (errorLayout != null) {
                errorText.setText("点击重新加载");
                reloadIcon.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error cancels the request instead of proceeding with it.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // URLs that start with this prefix are reported as handled, so nothing is loaded for
            // them.
            if (request != null && request.getUrl() != null && request.getUrl().toString().startsWith("ugkaoshi")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This older overload loads http and https links into the same view itself; other
            // schemes go to the default handling.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }
}
