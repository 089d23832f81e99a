/*
 * Hosts a WebView page with a loading and error placeholder, a back button and an optional video
 * controller overlay, all inside one inner container, and switches between an embedded portrait
 * layout and a landscape full-screen layout driven by the orientation sensor. OrientationListener
 * maps sensor degrees onto the three switchTo methods, which share orientationState and
 * fullScreen. Entering either landscape state moves the container into the activity's content root
 * and sets the window full-screen flag, and returning to portrait moves it back. Page-load
 * callbacks drive the placeholder through the shared loadError flag, while visibility and
 * setEnableOrientation decide whether the sensor listener runs.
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
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderSmallView;
import com.galvarel.app.baselib.R;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.StatusBarUtils2;
import unnamed.WebSettingsHelper;
import unnamed.ViewUtils;

@SuppressLint({"SetJavaScriptEnabled","ClickableViewAccessibility"})

public class MatchWebViewOld  extends FrameLayout {

    // Codes stored in orientationState, where 0 means no switch has run yet, so the first switch
    // of any kind always takes its full path.
    public static int STATE_PORTRAIT=1;
    public static int STATE_LANDSCAPE=2;
    public static int STATE_REVERSE_LANDSCAPE=3;
    private WebView webView;
    private ImageView backImage;
    private OrientationListener orientationListener;
    private OnScreenOrientationListener screenOrientationListener;
    // Invoked by onBackClick after this view has been hidden.
    protected Function0<Unit> backListener;
    // Holds the inflated page layout and the video controller; it is the one view moved between
    // this view and the activity's content root.
    protected FrameLayout container;
    @Nullable
    protected BaseVideoController videoController;

    // Runs the sensor listener only while the view is VISIBLE and orientation is enabled; GONE or
    // INVISIBLE always stops it, which onBackClick relies on.
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility==VISIBLE&&orientationEnabled){
            orientationListener.enable();
        }else {
            orientationListener.disable();
        }
    }

    // Only a context that is itself an Activity lets orientation changes act; otherwise activity
    // stays null and each switch method returns at once.
    private class OrientationListener extends OrientationEventListener{
        private Context context;
        public OrientationListener(Context context) {
            super(context);
            this.context=context;
        }

        @Override
        public void onOrientationChanged(int degree) {
            Activity activity=null;
            if(context instanceof Activity) {
                activity=(Activity) context;
            }
            // Degrees 330 to 359 mean portrait, 250 to 290 landscape, 60 to 100 reverse landscape;
            // other readings such as 300, 20 or -1 (device lying flat) change nothing, so the
            // current state holds in the gaps.
            if(degree >= 330){               /*0度表示正竖屏方向*/
                switchToPortrait(activity);
            }else if(degree >= 250 && degree <= 290){  //如果等于270度表示横着的左方向（即：如果顶部向左旋转到手机的右边）
                switchToLandscape(activity);
            }else if(degree >= 60 && degree <= 100){
                switchToReverseLandscape(activity);
            }
        }
    }

    // Shared between onPageStarted, onReceivedError and onPageFinished so a main-frame error keeps
    // the error view on screen.
    boolean loadError=false;

    public MatchWebViewOld(@NonNull Context context) {
        this(context,null);
    }

    public MatchWebViewOld(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    // Both shorter constructors delegate here, so initView runs exactly once per instance.
    public MatchWebViewOld(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // Created but not enabled; it starts only through setVisibility(VISIBLE) or
        // setEnableOrientation(true).
        orientationListener = new OrientationListener(getContext());
        setBackgroundColor(Color.BLACK);
        container = new FrameLayout(getContext());
        container.setBackgroundColor(Color.BLACK);
        LayoutParams lp=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(container,lp);
        // With the container passed as root the inflated views are attached to it and the
        // container itself is returned, so the lookups below search the container.
        View content= LayoutInflater.from(getContext()).inflate(R.layout.match_webview_layout_old,container);
        webView=content.findViewById(R.id.webView);
        backImage=content.findViewById(R.id.ivWebBack);
        PlaceholderSmallView placeholderSmallView = content.findViewById(R.id.placeholderSmall);
        placeholderSmallView.setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.text_black));
        // Retry reloads the current page, which fires onPageStarted again and resets loadError.
        placeholderSmallView.setPageErrorRetryListener(v -> reloadPage(v));
        // Drops disk cache and back history on each new instance, so every page load starts fresh.
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocus();
        WebSettings webSettings=webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        // Web databases go under the app cache directory in a webcache folder.
        String dbPath=getContext().getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        webSettings.setDatabasePath(dbPath);
        webView.setDrawingCacheEnabled(true);
        // Runs before the explicit settings below, so for any setting both touch, the later setter
        // wins.
        WebSettingsHelper.configure(webSettings);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // loadError is cleared when a page starts and set on a main-frame error. The error
                // placeholder therefore survives onPageFinished.
                if(!loadError)placeholderSmallView.hide();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset on every start so an earlier failure does not block hiding the placeholder
                // for this page.
                loadError=false;
                placeholderSmallView.showLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other subresources are ignored; only the main
                // document switches the placeholder to the error view.
                if (request == null || !request.isForMainFrame()) {
                    return;
                }
                loadError=true;
                placeholderSmallView.showError("直播加载失败");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts that load.
                handler.cancel();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // URLs starting with ugkaoshi are swallowed: returning true stops the WebView from
                // loading them.
                if (request != null && request.getUrl() != null) {
                    if (request.getUrl().toString().startsWith("ugkaoshi")) {
                        return true;
                    }

                }
                return super.shouldOverrideUrlLoading(view,request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Plain http and https links are loaded in this same WebView instead of leaving
                // the app.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setSupportMultipleWindows(false);
        //允许从https加载http图片和媒体资源
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


        // setWebContentsDebuggingEnabled is static, so it is invoked with a null receiver; remote
        // debugging is turned on only when the app carries the debuggable flag.
        try {
            Class<?> clazz = Class.forName("android.webkit.WebView");

            Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);

            if (method != null) {

                method.setAccessible(true);

                boolean debuggable = (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

                method.invoke(null, debuggable);

            }
        }catch (Exception ex) {

            // Any failure here is only logged; page setup continues without the debugging change.
            ex.printStackTrace();

        }

        // Consumes every ACTION_MOVE so the WebView never receives drags and cannot scroll by
        // touch, while down and up still reach it, so taps keep working.
        webView.setOnTouchListener((v,event)->{
            return isMoveEvent(v, event);
        });
    }

    // True between enterFullScreen and exitFullScreen; the switch methods read it to decide
    // whether the layout must move.
    private boolean fullScreen=false;

    private boolean isFullScreen() {
        return fullScreen;
    }

    // The window flag goes through findAppCompatActivity, which unwraps theme wrappers, but moving
    // the container requires getContext() itself to be an Activity.
    private void enterFullScreen() {
        fullScreen=true;
        setFullScreen(getContext());
        Activity activity=null;
        if(this.getContext() instanceof Activity){
            activity=(Activity)this.getContext();
        }
        if (activity!=null) {
            // A view may have only one parent, so the container is detached from this view before
            // being added to the activity root, where it fills the screen above existing content.
            removeView(container);
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            root.removeView(container);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            root.addView(container,lp);

            // Assumes the back image's parent in the layout is a RelativeLayout; its left margin
            // becomes the status bar height, e.g. 72 px, presumably keeping it clear of the cutout
            // side in landscape.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backImage.getLayoutParams();
            layoutParams.setMargins(StatusBarUtils2.getStatusBarHeight(activity), 0, 0, 0);
            backImage.setLayoutParams(layoutParams);
        }

    }

    // Mirror of enterFullScreen: detaches the container from the root (a no-op if it is not there)
    // and re-adds it to this view, then clears the back image margin.
    private void exitFullScreen() {
        fullScreen=false;
        clearFullScreenFlag(getContext());
        Activity activity=null;
        if(this.getContext() instanceof Activity){
            activity=(Activity)this.getContext();
        }
        if (activity!=null) {
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            root.removeView(container);
            removeView(container);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(container,lp);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backImage.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            backImage.setLayoutParams(layoutParams);
        }
    }

    // Removes the previous controller, then adds the new one last so it draws above the web
    // content; passing null just removes the old one.
    public void setVideoController(BaseVideoController controller) {
        container.removeView(videoController);
        videoController=controller;
        if(null!=videoController) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            container.addView(videoController, layoutParams);
        }
    }

    private void reloadPage(View view) {
        webView.reload();
    }

    // Returns true only for ACTION_MOVE; down, up and all other actions return false and pass on
    // to the WebView.
    private static boolean isMoveEvent(View v, MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return false;
    }

    // When full screen, first returns to portrait, which also exits full screen, then hides this
    // view, which stops the sensor listener, and finally notifies the back listener.
    private void onBackClick(View v) {
        if (isFullScreen()) {
            Activity activity = null;
            if (this.getContext() instanceof Activity) {
                activity = (Activity) this.getContext();
            }
            if (activity != null) {
                switchToPortrait(activity);
            }
        }
        setVisibility(GONE);
        if(null!=backListener){backListener.invoke();}
    }

    public void clearFullScreenFlag(Context context) {
        AppCompatActivity activity = findAppCompatActivity(context);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    // Walks down the chain of appcompat ContextThemeWrapper base contexts until it reaches an
    // AppCompatActivity; any other context type ends the search with null.
    AppCompatActivity findAppCompatActivity(Context context) {
        // 找到此Context中的Activity

        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return findAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    // Package-visible and also read by setVisibility; when false, all three switch methods do
    // nothing.
    boolean orientationEnabled = true;
    private int orientationState=0;
    // Example: from portrait and embedded, a 270 degree reading sets STATE_LANDSCAPE, moves the
    // layout full screen, locks landscape and reports true; from reverse landscape only the
    // requested orientation changes because full screen is already on.
    protected void switchToLandscape(Activity activity) {
        if (activity==null) {
            return;
        }
        if(orientationEnabled){
            if(orientationState==STATE_LANDSCAPE)return;
            // Portrait while already full screen only records the new state without requesting a
            // rotation or notifying.
            if(orientationState==STATE_PORTRAIT){
                if(isFullScreen()){
                    orientationState=STATE_LANDSCAPE;
                    return;
                }
            }
            orientationState=STATE_LANDSCAPE;
            if(!isFullScreen())enterFullScreen();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if(null!=screenOrientationListener)screenOrientationListener.onChange(isFullScreen());
        }
    }

    // From either landscape state while full screen, requests portrait, moves the layout back and
    // reports false; the initial state 0 also takes this full path.
    protected void switchToPortrait(Activity activity) {
        if (activity==null) {
            return;
        }
        if(orientationEnabled){
            if(orientationState==STATE_PORTRAIT)return;
            // A landscape state without full screen only records portrait and skips the rotation
            // request and the notify.
            if(orientationState==STATE_LANDSCAPE||orientationState==STATE_REVERSE_LANDSCAPE){
                if(!isFullScreen()){
                    orientationState=STATE_PORTRAIT;
                    return;
                }
            }
            orientationState=STATE_PORTRAIT;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            exitFullScreen();
            if(null!=screenOrientationListener)screenOrientationListener.onChange(isFullScreen());
        }
    }

    protected void switchToReverseLandscape(Activity activity) {
        if (activity==null) {
            return;
        }
        if(orientationEnabled){
            // Same rules as switchToLandscape, including notifying the listener.
            if(orientationState==STATE_REVERSE_LANDSCAPE)return;
            if(orientationState==STATE_PORTRAIT){
                if(isFullScreen()){
                    orientationState=STATE_REVERSE_LANDSCAPE;
                    return;
                }
            }
            // Coming from STATE_LANDSCAPE, fullScreen is already true, so only the requested
            // orientation flips and the listener receives true again.
            orientationState=STATE_REVERSE_LANDSCAPE;
            if(!isFullScreen())enterFullScreen();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            if(null!=screenOrientationListener)screenOrientationListener.onChange(isFullScreen());
        }
    }

    // Sets FLAG_FULLSCREEN on the window of the nearest AppCompatActivity; does nothing if none is
    // found.
    public void setFullScreen(Context context) {
        AppCompatActivity activity = findAppCompatActivity(context);
        if (activity != null) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    // The back image gets its click handler only here, so back clicks do nothing until a listener
    // has been set.
    public void setBackListener(Function0<Unit> listener) {
        this.backListener=listener;
        if(null!=backImage){backImage.setOnClickListener(v -> onBackClick(v));}
    }

    public void setOnScreenOrientationListener(OnScreenOrientationListener listener) {
        screenOrientationListener=listener;
    }

    // Called after each completed orientation switch with the resulting full-screen state.
    public interface OnScreenOrientationListener {
        void onChange(boolean fullScreen);
    }

    // Unlike setVisibility this starts the sensor listener without checking whether the view is
    // visible.
    public void setEnableOrientation(boolean enabled) {
        this.orientationEnabled = enabled;
        if (enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }
}
