/*
 * An abstract fragment that hosts a WebView supplied by subclasses, reads its URL, title,
 * right-side text and flags from the fragment arguments, and loads the page. onCreate runs init
 * before super.onCreate, so mIntent and mWebUrl are set before initContentView wires up the
 * WebView clients and settings and initData loads the URL. The WebViewClient and WebChromeClient
 * callbacks share the isError, isFinished and isSuccess flags to decide when to show an error
 * page, and they pass page start and finish, link handling and file choosing to open hooks that
 * subclasses may override. Back navigation walks the WebView history unless the current entry
 * matches the first one or KEY_WEB_BACK is false, and in dark mode the URL gets a theme parameter
 * and page styles are rewritten after each load.
 */
package com.galvarel.app.base.baselib.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.annotation.StringRes
import com.gyf.immersionbar.ImmersionBar
import com.galvarel.app.base.baselib.base.fragment.BaseNavJavaFragment
import com.galvarel.app.base.score.utils.StringUtils
import com.galvarel.app.base.skin.SkinManager
import com.galvarel.app.baselib.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import unnamed.NetworkUtils2
import unnamed.ViewUtils
import unnamed.WebSettingsHelper

abstract class BaseWebFragment : BaseNavJavaFragment() {
    /**
     * Address to load, read from KEY_WEB_URL in init and possibly extended with a dark theme
     * parameter; web permission requests are also matched against its origin.
     */
    private var mWebUrl: String? = null
    /**
     * Title from the arguments; while it is empty, titles reported by the WebView are shown
     * instead.
     */
    private var mWebTitle: String? = null
    /**
     * Window manager of the host activity, used to add and remove the full-screen video view
     * outside the fragment layout.
     */
    private var mWindowManager: WindowManager? = null
    /**
     * View handed over by onShowCustomView; while it is non-null it is attached to the window and
     * must be removed by onHideCustomView or onBackClick.
     */
    private var fullScreenView: View? = null
    private var statusView: View? = null

    /**
     * Filled from KEY_WEB_RIGHT_TEXT and left empty when the extra is absent or null; whether it
     * is empty decides which dark-mode script onPageFinished runs.
     */
    private var webViewRightText: String = ""

    /**
     * Filled in init from the KEY_WEB_JS_TYPE extra read as an int array; null when that extra is
     * absent.
     */
    @JvmField
    var typeJsList: IntArray? = null
    /**
     * Read from the same KEY_WEB_JS_TYPE extra as a single int; -1 when absent.
     */
    @JvmField
    var typeJs = -1;

    /**
     * onReceivedError sets isError and onPageFinished clears it. isSuccess becomes true only when
     * a page finishes with no error since the last finish, and isFinished is false between
     * onPageStarted and onPageFinished.
     */
    private var isError = false
    private var isFinished = false
    private var isSuccess = false

    /**
     * Built in init, which onCreate calls, so reading it before onCreate throws.
     */
    private lateinit var mIntent: Intent

    /**
     * Hides the status and navigation bars and lays content out behind them; applied to the custom
     * full-screen view.
     */
    private fun fullScreen(view: View) {
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Subclasses supply these views from their layout; any of them may be null, and every use in
     * this class is null-safe.
     */
    abstract val smartRefreshLayout: SmartRefreshLayout?

    abstract val progressBar: ProgressBar?

    abstract val webView: WebView?

    private fun getIntent(bundle: Bundle?): Intent {
        val intent = Intent()
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return intent
    }

    /**
     * Runs from onCreate before super.onCreate, so the fields it fills are in place before later
     * lifecycle steps read them.
     */
    private fun init() {
        statusView = findView(R.id.statusView)
        mWindowManager = activity?.windowManager
        // Remote debugging of web contents is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        mIntent = getIntent(arguments)
        mWebUrl = mIntent.getStringExtra("KEY_WEB_URL")
        // In dark mode the URL gains a theme parameter; a missing URL stays null.
        mWebUrl = mWebUrl?.let { checkDarkUrlPar(it) }

        mWebTitle = mIntent.getStringExtra("KEY_WEB_TITLE")

        if (mIntent.hasExtra("KEY_WEB_RIGHT_TEXT")) {
            mIntent.getStringExtra("KEY_WEB_RIGHT_TEXT")?.let {
                webViewRightText = it
            }

        }

        typeJsList = mIntent.getIntArrayExtra("KEY_WEB_JS_TYPE")
        typeJs = mIntent.getIntExtra("KEY_WEB_JS_TYPE", -1)
    }

    /**
     * Does nothing when webView is null; otherwise it installs both clients, the back-key
     * listener, the settings and cookie acceptance.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView?.let {
            it.isLongClickable = true
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.isVerticalScrollBarEnabled = false
            if (SkinManager.getInstance().isDarkMode) {
                it.setBackgroundColor(Color.parseColor("#002D2E30"))
            }
            it.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // The document title replaces the shown title only when no title came in the
                    // arguments.
                    if (!TextUtils.isEmpty(view?.title) && TextUtils.isEmpty(mWebTitle) && !mWebTitle.equals("key_dynaic_web_title")) {
                        setPageTitle(view?.title)
                    }
                    // An error during this load leaves isSuccess as it was, then isError is reset
                    // so the next load starts clean.
                    if (!isError) {
                        isSuccess = true
                    }
                    isError = false
                    isFinished = true
                    this@BaseWebFragment.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    this@BaseWebFragment.onPageStarted(view, url, favicon)
                    isFinished = false
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    isError = true
                    // The error page appears only when the device is offline and the load is still
                    // running or no page has succeeded; for example, a failing sub-resource after
                    // a successful finish leaves the page as it is.
                    if (!isFinished || !isSuccess) {
                        isSuccess = false
                        if (!NetworkUtils2.isConnected()) {
                            showPageError(getString(R.string.app_loading_error))
                        }
                    }
                }

                override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                ): Boolean {
                    val url = request?.url?.toString()
                    // tel:, sms: and mailto: links go to an external app through ACTION_VIEW. Any
                    // other URL, or a null one, is left to the overridable hook, whose default
                    // false lets the WebView load it.
                    if (url == null || !url.startsWith("tel:") && !url.startsWith("sms:") && !url.startsWith(
                                    "mailto:"
                            )
                    ) {
                        return this@BaseWebFragment.shouldOverrideUrlLoading(view, url)
                    }
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        activity?.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // no app can handle the link
                    }
                    // Returning true even when no app handles the scheme keeps the WebView from
                    // trying to load it.
                    return true
                }
            }
            it.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                        webView: WebView,
                        filePathCallback: ValueCallback<Array<Uri>>,
                        fileChooserParams: FileChooserParams
                ): Boolean {
                    // Always reports the chooser as handled, so the subclass hook is left to
                    // deliver a result through filePathCallback.
                    this@BaseWebFragment.onShowFileChooser(webView, filePathCallback)
                    return true
                }

                override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                    super.onShowCustomView(view, callback)
                    // The custom view is added straight to the activity window as an application
                    // window, covering the fragment.
                    mWindowManager?.addView(view, WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION))
                    view?.let {
                        fullScreen(it)
                    }

                    fullScreenView = view
                    // Bottom padding equal to the navigation bar height keeps the content out of
                    // the navigation bar area.
                    if (ImmersionBar.hasNavigationBar(pageActivity)) {
                        val height = ImmersionBar.getNavigationBarHeight(pageActivity)
                        fullScreenView?.setPadding(-1, -1, -1, height)
                    }
                }

                override fun onHideCustomView() {
                    // Removes the view added in onShowCustomView; onBackClick does the same when
                    // the user leaves while in full screen.
                    mWindowManager?.removeViewImmediate(fullScreenView)
                    fullScreenView = null
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // Progress is ignored when a subclass turns the bar off; reaching 100 hides
                    // the bar, and onReload shows it again.
                    if (isProgressBarLoading()) {
                        progressBar?.progress = newProgress
                        if (newProgress >= 100) {
                            ViewUtils.hide(progressBar)
                        }
                    }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(mWebTitle)) {
                        setPageTitle(title)
                        // Below Android M, the WebResourceRequest form of onReceivedError is not
                        // called by the platform, so a title containing 404, 500 or Error is
                        // treated as a failed page.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            if (title!!.contains("404") || title.contains("500") || title.contains(
                                            "Error"
                                    )
                            ) {
                                showPageError("")
                            }
                        }
                    }
                }

                override fun onPermissionRequest(request: PermissionRequest) {
                    // Permission requests are granted in full only when the requesting page has
                    // the same scheme, host and port as mWebUrl; all others are denied.
                    if (isSameOrigin(request.origin, mWebUrl)) {
                        request.grant(request.resources)
                    } else {
                        request.deny()
                    }
                }
            }

            it.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Steps back only on key down, when history exists, the current page is not
                    // the first entry and isCanBack allows it; returning false lets the activity
                    // handle the key.
                    if (keyCode == KeyEvent.KEYCODE_BACK && it.canGoBack() && !isOriginalUrl() && isCanBack()) {
                        it.goBack()
                        return@setOnKeyListener true
                    }
                }
                false
            }

            val webSettings = it.settings
            webSettings.javaScriptEnabled = true
            it.removeJavascriptInterface("searchBoxJavaBridge_")
            // The load time is stored in mIntent before mIntent is passed to addWebJsInteract, so
            // subclasses can read it from the same Intent.
            mIntent.putExtra(
                    "KEY_WEB_LOAD_URL_TIME",
                    System.currentTimeMillis()
            )
            addWebJsInteract(mIntent, it)
            webSettings.allowContentAccess = true
            webSettings.loadsImagesAutomatically = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = false
            webSettings.databaseEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.setSupportZoom(true)
            webSettings.setSupportMultipleWindows(false)
            // Runs after the settings above and before mixedContentMode, so the mixed content mode
            // set on the next line is the one that applies.
            WebSettingsHelper.configure(webSettings)
            // Compatibility mode lets an HTTPS page load some HTTP content, such as images, while
            // other mixed content stays blocked.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            CookieManager.getInstance().setAcceptCookie(true)
        }
    }

    /**
     * Returns true only when the device is online and mWebUrl is non-empty; otherwise it shows the
     * error page with a matching message. Connectivity is checked first, so being offline with an
     * empty URL shows the disconnection message.
     */
    protected fun checkEnableLoad(): Boolean {
        @StringRes var msgId = -1
        if (!NetworkUtils2.isConnected()) { //没网
            msgId = R.string.app_network_disconnection
        } else if (TextUtils.isEmpty(mWebUrl)) { //网址为空
            msgId = R.string.app_web_empty
        } else {
            return true
        }
        showPageError(getString(msgId))
        return false
    }

    /**
     * Posts to the UI thread, so callers on other threads can use it; it follows the same rules as
     * the back key and otherwise finishes the activity.
     */
    fun back() {
        pageActivity.runOnUiThread {
            if (webView?.canGoBack() == true && !isOriginalUrl() && isCanBack()) {
                webView?.goBack()
            } else {
                pageActivity.finish()
            }
        }
    }

    /**
     * Turns off every pull gesture of the refresh layout, then sets up the WebView.
     */
    override fun initContentView() {
        ViewUtils.setVisibleOrGone(progressBar, isProgressBarLoading())
        smartRefreshLayout?.setEnablePureScrollMode(false)
        smartRefreshLayout?.setEnableOverScrollDrag(false)
        smartRefreshLayout?.setEnableRefresh(false)
        smartRefreshLayout?.setEnableNestedScroll(false)
        smartRefreshLayout?.setEnableLoadMore(false)
        initWebView()
    }

    /**
     * When KEY_WEB_SHOW_BACK is false, isShowToolBar hides the toolbar, and the status view is
     * sized to the status bar height and shown in its place.
     */
    override fun initData() {
        loadUrl(mWebUrl)
        setPageTitle(mWebTitle)
        val showBack = mIntent.getBooleanExtra("KEY_WEB_SHOW_BACK", true)
        if (!showBack) {
            setStatusBarHeight(statusView, true)
            setVisible(statusView)
        }
    }

    override fun getWebUrl(): String? {
        return mWebUrl
    }

    override fun getRightText(): String {
        return webViewRightText
    }

    protected open fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>) {}

    protected open fun onShowFileChooser(filePathCallback: ValueCallback<Uri>) {}

    /**
     * Switches the WebView to a hardware layer and hides the loading view. In dark mode it injects
     * a script that restyles the body, headings and table cells, and with no right text span
     * elements are restyled too.
     */
    protected open fun onPageFinished(view: WebView?, url: String?) {
        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        hidePageLoading()
        if (SkinManager.getInstance().isDarkMode) {
            if (TextUtils.isEmpty(webViewRightText)) {
                if (view == null) {
                    return
                }
                view.evaluateJavascript("javascript:document.body.style.background='transparent';"
                        + "document.body.style.color='#FFFFFF';"
                        + "var spans = document.getElementsByTagName('span');"
                        + "for(var i=0;i<spans.length;i++){ "
                        + "spans[i].style.background='transparent';"
                        + "spans[i].style.color='#FFFFFF';}"
                        + "var h1s = document.getElementsByTagName('h1');"
                        + "for(var i=0;i<h1s.length;i++){ "
                        + "h1s[i].style.background='transparent';"
                        + "h1s[i].style.color='#FFFFFF';}"
                        + "var h2s = document.getElementsByTagName('h2');"
                        + "for(var i=0;i<h2s.length;i++){ "
                        + "h2s[i].style.background='transparent';"
                        + "h2s[i].style.color='#FFFFFF';}"
                        + "var tds = document.getElementsByTagName('td');"
                        + "for(var k=0;k<tds.length;k++){ "
                        + "tds[k].style ='border:solid white 1.0pt;'; "
                        + "}") { }
            } else if (!TextUtils.isEmpty(webViewRightText)) {
                if (view == null) {
                    return
                }
                view.evaluateJavascript("javascript:document.body.style.background='transparent';"
                        + "document.body.style.color='#FFFFFF';"
                        + "var h1s = document.getElementsByTagName('h1');"
                        + "for(var i=0;i<h1s.length;i++){ "
                        + "h1s[i].style.background='transparent';"
                        + "h1s[i].style.color='#FFFFFF';}"
                        + "var h2s = document.getElementsByTagName('h2');"
                        + "for(var i=0;i<h2s.length;i++){ "
                        + "h2s[i].style.background='transparent';"
                        + "h2s[i].style.color='#FFFFFF';}"
                        + "var tds = document.getElementsByTagName('td');"
                        + "for(var k=0;k<tds.length;k++){ "
                        + "tds[k].style ='border:solid white 1.0pt;'; "
                        + "}") { }
            }
        }
    }

    /**
     * The page loading indicator is used only when a subclass turns the progress bar off.
     */
    protected open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (!isProgressBarLoading()) {
            showPageLoading()
        }
    }

    /**
     * Takes the WebView out of its parent, stops loading and turns JavaScript off before the
     * fragment detaches.
     */
    override fun onDetach() {
        val webView = webView
        val parent = webView?.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(webView)
        }
        webView?.stopLoading()
        val webSettings: WebSettings? = webView?.settings
        webSettings?.javaScriptEnabled = false
        webView?.removeAllViews()

        super.onDetach()
    }

    /**
     * 当前页面是否为历史记录中的第一个页面
     */
    protected open fun isOriginalUrl(): Boolean {
        return webView?.copyBackForwardList()?.getItemAtIndex(0)?.url == webView?.copyBackForwardList()?.currentItem?.url
    }

    protected open fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    protected open fun isCleanCache(): Boolean {
        return false
    }

    /**
     * 默认使用进度条
     */
    protected open fun isProgressBarLoading(): Boolean {
        return true
    }

    /**
     * 是否使用Sonic加载
     */
    protected open fun isUseSonic(): Boolean {
        return false
    }

    /**
     * Removes any full-screen view first, then always finishes the activity; unlike back, it does
     * not walk the history.
     */
    override fun onBackClick() {
        if (fullScreenView != null) {
            mWindowManager?.removeViewImmediate(fullScreenView)
            fullScreenView = null
        }

        pageActivity.finish()

    }

    /**
     * checkEnableLoad tests mWebUrl rather than url, so a non-empty url is not loaded while
     * mWebUrl is empty or the device is offline.
     */
    open fun loadUrl(url: String?) {
        if (checkEnableLoad() && !StringUtils.isEmpty(url)) {
            webView?.loadUrl(url!!)
        }
    }

    /**
     * KEY_WEB_BACK defaults to true, so history navigation is allowed unless the caller turns it
     * off.
     */
    protected open fun isCanBack(): Boolean {
        val showBack = mIntent.getBooleanExtra("KEY_WEB_BACK", true)
        return showBack
    }

    protected open fun addWebJsInteract(intent: Intent?, view: WebView?) {

    }

    /**
     * Shares the KEY_WEB_SHOW_BACK extra with initData, which shows the status view when this
     * returns false.
     */
    override fun isShowToolBar(): Boolean {
        val showBack = mIntent.getBooleanExtra("KEY_WEB_SHOW_BACK", true)
        return showBack
    }

    /**
     * Shows the progress bar again, since onProgressChanged hid it at 100, before reloading the
     * current page.
     */
    protected open fun onReload() {
        if (checkEnableLoad()) {
            if (isProgressBarLoading()) {
                setVisible(progressBar)
            }
            webView?.reload()
        }
    }

    protected open fun setWebUrl(url: String) {
        mWebUrl = url
    }

    protected open fun getWebTitle(): String? {
        return mWebTitle
    }

    /**
     * pauseTimers acts on every WebView in the process, not only this one; onResume resumes them.
     */
    @SuppressLint("ObsoleteSdkInt")
    override fun onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView?.pauseTimers()
        }
        super.onPause()
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView?.resumeTimers()
        }
    }

    /**
     * init must run before super.onCreate so mIntent exists for everything that follows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        init()
        super.onCreate(savedInstanceState)
    }

    private fun isSameOrigin(origin: Uri?, url: String?): Boolean {
        if (origin == null || url.isNullOrEmpty()) {
            return false
        }
        val target = Uri.parse(url)
        return origin.scheme != null && origin.host != null
                && origin.scheme.equals(target.scheme, ignoreCase = true)
                && origin.host.equals(target.host, ignoreCase = true)
                && origin.port == target.port
    }

    private fun checkDarkUrlPar(url: String): String {
        var url = url
        if (SkinManager.getInstance().isDarkMode) {
            if (!StringUtils.isEmpty(url)) {
                url = if (url.contains("?")) {
                    "$url&theme=dark"
                } else {
                    "$url?theme=dark"
                }
            }
        }
        return url
    }
}
