/*
 * Wraps an Android WebView inside a FrameLayout to show one live page, with a placeholder overlay
 * for the loading and failure states. The constructor chain ends in initWebView, which inflates
 * the layout, configures the settings and installs a WebViewClient whose callbacks drive the
 * placeholder. onPageStarted clears the shared pageError flag and shows loading, onReceivedError
 * sets the flag and shows an error, and onPageFinished hides the placeholder only while the flag
 * is still clear. Callers then use loadUrl, and the placeholder's retry action reloads the current
 * page.
 */
package com.galvarel.app.base.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderSmallView;
import com.galvarel.app.baselib.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.ViewUtils;
import unnamed.WebSettingsHelper;

@SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
public class LiveWebview extends FrameLayout {

    private WebView webView;
    // Set by a main-frame load error and cleared at each page start; it keeps onPageFinished,
    // which can still fire after a failed load, from hiding the error view.
    private boolean pageError = false;

    public LiveWebview(@NonNull Context context) {
        this(context, null);
    }

    public LiveWebview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // The one- and two-argument constructors chain here, so every instance is set up by
    // initWebView.
    public LiveWebview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    private void initWebView() {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.match_webview_layout_old, this, true);
        webView = findViewById(R.id.webView);
        ImageView ivWebBack = findViewById(R.id.ivWebBack);
        ivWebBack.setVisibility(GONE);
        PlaceholderSmallView placeholderSmallView = findViewById(R.id.placeholderSmall);
        placeholderSmallView.setBackgroundColor(ViewUtils.INSTANCE.getColor(R.color.text_black));
        // Retry reloads whatever page the WebView currently holds rather than loading a new URL.
        placeholderSmallView.setPageErrorRetryListener(view -> reloadPage(view));

        // Each new instance starts with this WebView's cache and back history cleared.
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocus();
        WebSettings webSettings = webView.getSettings();
        webSettings.setDatabaseEnabled(true);
        // Database files are kept in a webcache folder under the app's cache directory.
        webSettings.setDatabasePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache");
        webView.setDrawingCacheEnabled(true);
        // The helper runs before the explicit settings below, so where they overlap, the settings
        // made later in this method take effect.
        WebSettingsHelper.configure(webSettings);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        //隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!pageError) {
                    placeholderSmallView.hide();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageError = false;
                placeholderSmallView.showLoading();
            }

            /**
             * 请求网络遇到错误时回调
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources are ignored, and a null request is treated the same
                // way, so only a failed main page shows the error.
                if (request == null || !request.isForMainFrame()) {
                    return;
                }
                pageError = true;
                placeholderSmallView.showError("直播加载失败");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of proceeding with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // URLs that start with this prefix are reported as handled, so the WebView loads
                // nothing for them.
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
        });
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        try {
            // The static debugging switch is looked up and invoked by reflection with a null
            // receiver. It is turned on only when the app is flagged debuggable, and a lookup or
            // call failure is printed and otherwise ignored.
            Class<?> clazz = Class.forName("android.webkit.WebView");
            Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(null, (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }

        } catch (NoSuchMethodException | ClassNotFoundException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // Returning true for move events keeps them from the WebView's own touch handling, so the
        // page does not scroll by dragging while down and up events still reach it.
        webView.setOnTouchListener((v, event) -> isMoveEvent(v, event));

    }

    private void reloadPage(View view) {
        webView.reload();
    }

    /**
     * WebView滑动冲突事件
     *
     * @return 是否是ACTION_MOVE事件
     */
    private static boolean isMoveEvent(View view, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadUrl(String url) {
        // The call does nothing if webView is null; otherwise this container is made visible
        // before the load starts.
        if (webView != null) {
            setVisibility(VISIBLE);
            webView.loadUrl(url);
        }
    }

}
