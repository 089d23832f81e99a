/*
 * Hosts a WebView inside a refresh layout and a placeholder view, configured from fragment
 * arguments that carry the URL, the title, a back flag and the JavaScript bridges to register.
 * onCreate reads the arguments, initView finds the views and configures the WebView, and initData
 * checks the URL and loads it. Page callbacks update the isLoading, isError and isSuccess flags,
 * the progress bar and the placeholder states, and fall back to the page's own title when none was
 * passed in. Permission requests are granted only to the origin of the loaded URL, and onDetach
 * tears the WebView down.
 */
package com.galvarel.app.base.common.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.score.utils.StringUtils;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.baselib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

import unnamed.AnchorApplyJsInterface;
import unnamed.AppContextHolder;
import unnamed.CommonJsInterface;
import unnamed.NetworkUtils2;
import unnamed.RegisterActivitiesJsInterface;
import unnamed.ViewUtils;
import unnamed.WalletJsInterface;
import unnamed.WebJsInterface;
import unnamed.WebSettingsHelper;

public class BaseWebFragment extends BaseRefreshFragment {

    /**
     * webView
     */
    protected WebView baseWebView;

    /**
     * progress bar
     */
    private ProgressBar baseWebProgressBar;

    /**
     * refresh view
     */
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * status view
     */
    protected PlaceholderView placeholderView;

    /**
     * web title
     */
    private String mWebTitle;
    /**
     * web url
     */
    private String mWebUrl;
    /**
     * 是否加载成功
     */
    private boolean isSuccess = false;
    /**
     * 是否加载失败
     */
    private boolean isError = false;
    /**
     * 是否正在加载
     */
    private boolean isLoading = false;
    /**
     * js type
     */
    private int[] typeJsList = {};
    /**
     * js type
     */
    private int typeJs = -1;

    /**
     * The arguments are copied into an Intent so typed getters with defaults can be used;
     * initWebView also writes a load timestamp into it.
     */
    private Intent mIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_scroll_web;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // init runs before the base onCreate, so the URL, title and JS types are already read when
        // base creation continues.
        init();
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化数据
     */
    private void init() {
        //打开调试开关
        WebView.setWebContentsDebuggingEnabled((AppContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Remote WebView debugging above is enabled only when the application is flagged
        // debuggable. Missing arguments give an empty Intent, so every extra below falls back to
        // its default.
        mIntent = getIntent(getArguments());
        mWebUrl = mIntent.getStringExtra("KEY_WEB_URL");
        //支持暗黑模式
        mWebUrl = checkDarkUrlPar(mWebUrl);
        mWebTitle = mIntent.getStringExtra("KEY_WEB_TITLE");
        // Both fields read the same key, and an Intent getter returns its default when the stored
        // value has another type. An int[] therefore fills typeJsList and leaves typeJs at -1,
        // while a single int leaves typeJsList null.
        typeJsList = mIntent.getIntArrayExtra("KEY_WEB_JS_TYPE");
        typeJs = mIntent.getIntExtra("KEY_WEB_JS_TYPE", -1);
        setPageTitle(mWebTitle);
    }

    private String checkDarkUrlPar(String url) {
        if (SkinManager.getInstance().isDarkMode() && !StringUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url += "&theme=dark";
            } else {
                url += "?theme=dark";
            }
        }
        return url;
    }

    private Intent getIntent(Bundle arguments) {
        // Always returns a non-null Intent, which is empty when there are no arguments.
        Intent intent = new Intent();
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        return intent;
    }

    @Override
    protected void initView() {
        // The views must be found before initRefreshView, which reads smartRefreshLayout through
        // getSmartRefreshLayout. Refresh and load-more are then both disabled, so the layout only
        // hosts the WebView.
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder_web);
        baseWebView = (WebView) findView(R.id.baseWebView);
        baseWebProgressBar = (ProgressBar) findView(R.id.baseWebProgressBar);
        initRefreshView();
        enableRefresh(false);
        enableLoadMore(false);
        // The progress bar is used unless a subclass turns it off; in that case onPageStarted
        // shows the placeholder loading state instead.
        if (isProgressBarLoading()) {
            setVisible(getProgressBar());
        } else {
            setGone(getProgressBar());
        }
        if (getPlaceholderView() != null) {
            getPlaceholderView().setPageErrorRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reruns the whole initData path, including the network and URL checks.
                    initData();
                }
            });
        }
        initWebView();
    }

    /**
     * 进度条加载
     */
    protected boolean isProgressBarLoading() {
        // Hook: returning false switches page-load feedback from the progress bar to the
        // placeholder view.
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebView webView = getWebView();
        // Without a WebView in the layout, no client, setting or bridge is installed.
        if (webView == null) {
            return;
        }
        webView.setLongClickable(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default hook returns false, which lets the WebView load every link itself.
                return BaseWebFragment.this.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isLoading = true;
                super.onPageStarted(view, url, favicon);
                BaseWebFragment.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                // A finish that follows onReceivedError keeps isSuccess false, and isError is then
                // reset so the next load starts clean.
                isLoading = false;
                try {
                    if (!isError) {
                        isSuccess = true;
                        hidePageLoading();
                    } else {
                        hidePageLoading();
                    }
                    isError = false;
                    BaseWebFragment.this.onPageFinished(view, url);
                    //无网络连接
                    if (!NetworkUtils2.isNetworkConnected(AppContextHolder.getContext())) {
                        // A page can finish while the device is offline. The error is then shown
                        // only if the fragment is still active, and the title fallback is skipped.
                        if (isActive()) {
                            showPageError(getString(R.string.app_network_disconnection));
                        }
                        return;
                    }
                    // The page's own title is used only when no title came in through the
                    // arguments.
                    if (!TextUtils.isEmpty(view.getTitle()) && TextUtils.isEmpty(mWebTitle)) {
                        setPageTitle(view.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Marks the load as failed so the following onPageFinished does not set isSuccess.
                isError = true;
                isSuccess = false;
                isLoading = false;
                hidePageLoading();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            /**
             * mark web progress
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, and the bar is hidden once a load reports 100.
                if (isProgressBarLoading()) {
                    getProgressBar().setProgress(newProgress);
                    if (newProgress >= 100) {
                        ViewUtils.INSTANCE.hide(getProgressBar());
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(mWebTitle)) {
                    setPageTitle(title);
                    // The onReceivedError overload that takes a WebResourceRequest exists only
                    // from API 23. On older devices the title is therefore scanned for 404, 500 or
                    // Error to detect a failed load, and only when no title was passed in.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                            showPageError("");
                        }
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Returning true keeps the callback with the fragment, which must answer it; the
                // default hook answers null.
                BaseWebFragment.this.onShowFileChooser(webView, valueCallback);
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // All requested resources are granted only when the requester matches the loaded
                // URL's scheme, host and effective port; any other origin gets the default
                // handling.
                if (isPageOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    super.onPermissionRequest(request);
                }
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back steps through the WebView history until the current entry is the first one,
                // then returns false so the host handles the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                        && webView.canGoBack() && !isOriginalUrl()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Records in the shared Intent when loading was configured. Bridges are added here, before
        // initData loads any URL.
        mIntent.putExtra("KEY_WEB_LOAD_URL_TIME", System.currentTimeMillis());
        addJavascriptInterface(webView);
        // Removes any interface registered under this name.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);

        // The wide viewport honours the page's viewport meta tag, while overview mode stays off so
        // pages are not zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Zoom is allowed, but requests for new windows are not supported.
        webSettings.setSupportZoom(true);
        webSettings.setSupportMultipleWindows(false);

        WebSettingsHelper.apply(webSettings);

        //HTTPS页面中的HTTP混合内容按兼容模式处理，不加载HTTP脚本
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager is a process-wide singleton, so cookie acceptance applies to every WebView
        // in the app.
        cookieManager.setAcceptCookie(true);
    }

    private boolean isPageOrigin(Uri origin) {
        if (origin == null || TextUtils.isEmpty(mWebUrl)) {
            return false;
        }
        Uri page = Uri.parse(mWebUrl);
        String host = page.getHost();
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(page.getScheme())
                && host != null && host.equalsIgnoreCase(origin.getHost())
                && effectivePort(origin) == effectivePort(page);
    }

    private static int effectivePort(Uri uri) {
        // An explicit port wins; otherwise the scheme's default is used, and any other scheme
        // without a port gives -1.
        int port = uri.getPort();
        if (port != -1) {
            return port;
        }
        if ("https".equalsIgnoreCase(uri.getScheme())) {
            return 443;
        }
        if ("http".equalsIgnoreCase(uri.getScheme())) {
            return 80;
        }
        return -1;
    }

    /**
     * 用来添加JS交互接口
     */
    private void addJavascriptInterface(WebView webView) {
        try {
            // A non-empty array takes precedence over the single type. An exception stops the
            // remaining types but not the rest of the WebView setup.
            if (typeJsList != null && typeJsList.length > 0) {
                for (int i : typeJsList) {
                    addJavascriptType(i, webView);
                }
            } else if (typeJs != -1) {
                addJavascriptType(typeJs, webView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void addJavascriptType(int typeJs, WebView webView) {
        Object observable;
        String name;
        // Codes 201 and 205 build their bridge directly, while 204, 206 and 207 are looked up
        // through ARouter paths and skipped when the route yields null. Any other code adds no
        // bridge, and each bridge is exposed to page scripts under the name it reports.
        if (typeJs == 201) {
            CommonJsInterface anchorApplyJsInterface = new CommonJsInterface();
            anchorApplyJsInterface.attach(mContext, webView, this);
            observable = anchorApplyJsInterface;
            name = anchorApplyJsInterface.getName();
        } else if (typeJs == 204) {
            AnchorApplyJsInterface anchorApplyJsInterface = (AnchorApplyJsInterface) ARouter.getInstance().build("/LIVE/AnchorApplyJsInterface").navigation();
            if (anchorApplyJsInterface == null) {
                return;
            }
            anchorApplyJsInterface.attach(mContext, webView);
            observable = anchorApplyJsInterface;
            name = anchorApplyJsInterface.getName();
        } else if (typeJs == 205) {
            WebJsInterface webJsInterface = new WebJsInterface();
            webJsInterface.attach(mContext, webView);
            observable = webJsInterface;
            name = webJsInterface.getName();
        } else if (typeJs == 206) {
            WalletJsInterface walletJsInterface = (WalletJsInterface) ARouter.getInstance().build("/USER/WalletJsInterface").navigation();
            if (walletJsInterface == null) {
                return;
            }
            walletJsInterface.attach(mContext, webView);
            observable = walletJsInterface;
            name = walletJsInterface.getName();
        } else if (typeJs == 207) {
            RegisterActivitiesJsInterface registerActivitiesJsInterface = (RegisterActivitiesJsInterface) ARouter.getInstance().build("/LIVE/RegisterActivitiesJsInterface").navigation();
            if (registerActivitiesJsInterface == null) {
                return;
            }
            registerActivitiesJsInterface.attach(mContext, webView);
            observable = registerActivitiesJsInterface;
            name = registerActivitiesJsInterface.getName();
        } else {
            return;
        }
        webView.addJavascriptInterface(observable, name);
    }

    /**
     * update web view title
     */
    protected void setPageTitle(String title) {
    }

    /**
     * open file call back
     */
    protected void onShowFileChooser(ValueCallback<Uri> uploadMsg) {
    }

    /**
     * open file call back
     */
    protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        // Answering null tells the WebView the chooser was cancelled, so later file inputs can
        // open a chooser again.
        filePathCallback.onReceiveValue(null);
    }

    /**
     * before web page start to load
     */
    protected void onPageStarted(WebView view, String url, Bitmap loadedImage) {
        // While the progress bar is in use, the placeholder loading state is not shown during
        // loads.
        if (!isProgressBarLoading()) {
            showPageLoading();
        }
    }

    /**
     * web page load finished
     */
    protected void onPageFinished(WebView view, String url) {
        // Switches the WebView to a hardware layer once a page has finished, then clears the
        // loading state.
        getWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        hidePageLoading();
    }

    @Override
    protected void initData() {
        // Loading is shown before the checks; a failed check replaces it with an error or empty
        // state.
        showPageLoading();
        if (getWebView() != null) {
            getWebView().setVisibility(View.VISIBLE);
        }
        loadUrl(mWebUrl);
    }

    /**
     * web url wrapper
     */
    public void loadUrl(String url) {
        // The URL is stored even when loading is refused, so onReload and isPageOrigin work with
        // the latest request.
        this.mWebUrl = url;
        if (checkEnableLoad()) {
            getWebView().loadUrl(mWebUrl);
        }
    }

    /**
     * enable load web url
     */
    public boolean checkEnableLoad() {
        // Checks run in this order: network, empty URL, then scheme. The prefix test accepts both
        // http and https, and any other scheme shows the empty state rather than the error state.
        if (!NetworkUtils2.isNetworkConnected(getContext())) {
            showPageError(getString(R.string.app_network_disconnection));
            return false;
        }
        if (TextUtils.isEmpty(mWebUrl)) {
            showPageError(getString(R.string.app_web_empty));
            return false;
        }
        if (!mWebUrl.startsWith("http")) {
            showPageEmpty(getString(R.string.app_web_error));
            return false;
        }
        return true;
    }

    /**
     * 状态视图
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * 刷新容器
     */
    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * 获得进度条容器
     */
    protected ProgressBar getProgressBar() {
        return baseWebProgressBar;
    }

    /**
     * 获得WebView容器
     */
    public WebView getWebView() {
        return baseWebView;
    }

    /**
     * get web url
     * 获得链接地址
     */
    protected String getWebUrl() {
        return mWebUrl;
    }

    /**
     * get web title
     * 获得链接标题
     */
    protected String getWebTitle() {
        return mWebTitle;
    }

    /**
     * get http header
     */
    protected Map<String, String> getHeaderMap() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * 完成加载
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * 是否正在加载
     */
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * 是否原始页面
     */
    protected boolean isOriginalUrl() {
        // This is consulted only after canGoBack is true, so the history holds at least two
        // entries; equal URLs mean the user is back on the first page.
        return TextUtils.equals(getWebView().copyBackForwardList().getItemAtIndex(0).getUrl(), getWebView().copyBackForwardList().getCurrentItem().getUrl());
    }

    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * 页面点击返回按钮时统一处理返回
     */
    protected boolean isCanBack() {
        // Defaults to true when the argument is absent.
        return mIntent.getBooleanExtra("KEY_WEB_BACK", true);
    }

    /**
     * 加载失败ReLoad
     */
    protected void onReload() {
        // The progress bar is shown again only for a reload that passes the checks; otherwise it
        // stays hidden.
        if (checkEnableLoad()) {
            if (isProgressBarLoading()) {
                setVisible(getProgressBar());
            } else {
                setGone(getProgressBar());
            }
            getWebView().reload();
        } else {
            setGone(getProgressBar());
        }
    }

    @Override
    public void onDetach() {
        WebView webView = getWebView();
        if (webView != null) {
            // The WebView is removed from its parent and stopped before it is destroyed, with
            // JavaScript disabled first.
            ViewParent parent = webView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDetach();
    }
}
