/*
 * Shows a web page in a fragment whose arguments (URL, title, back flags, sport type) come from
 * newInstance, and answers what the page asks of the app. Link loads pass through
 * shouldOverrideUrlLoading, which hands payment and .apk links to other apps and loads http(s)
 * links in place. For a file input, either onShowFileChooser overload stores its ValueCallback and
 * opens an image chooser; onActivityResult later delivers the picked URIs to the pending callback
 * and clears it. addWebJsInteract injects the JavaScript bridges chosen by typeJsList or typeJs,
 * and the menu copies, reloads, opens or shares the current URL.
 */
package com.galvarel.app.base.baselib.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.baselib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.AnchorApplyJsInterface;
import unnamed.WalletJsInterface;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.WebJsInterface;
import unnamed.StatusBarUtils3;
import unnamed.RegisterActivitiesJsInterface;
import unnamed.ViewUtils;
import unnamed.CommonJsInterface;

/**
 * 公用 WebViewFragment 类，实现简单 webview 的显示
 */
public class WebNavFragment extends BaseWebFragment {

    /**
     * Stores URL, title and sport type under string keys; back and swipe-back are always set to
     * true for fragments built this way.
     */
    public static WebNavFragment newInstance(String webUrl, String pageTitle, int sportType) {
        final WebNavFragment f = new WebNavFragment();

        Bundle bundle = new Bundle();
        bundle.putString("KEY_WEB_URL", webUrl);
        bundle.putString("KEY_WEB_TITLE", pageTitle);
        bundle.putBoolean("KEY_WEB_BACK", true);
        bundle.putBoolean("KEY_WEB_SWIPE_BACK", true);
        bundle.putInt("SPORT_TYPE", sportType);

        f.setArguments(bundle);
        return f;
    }

    /**
     * Returns 0 both when there are no arguments and when SPORT_TYPE is absent, so a 0 cannot be
     * told apart from an explicit sport type of 0.
     */
    public int getSportType() {
        if (getArguments() != null) {
            return getArguments().getInt("SPORT_TYPE", 0);
        } else {
            return 0;
        }
    }

    /**
     * Returns true when the URL is dealt with here and false to leave it to default handling; a
     * null view or an empty URL is never handled.
     */
    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return false;
        }

        // WeChat pay links are passed to whatever app handles that scheme through a plain
        // ACTION_VIEW intent.
        if (url.startsWith("weixin://wap/pay?")) {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return true;
        } else if (url.endsWith(".apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            return true;
        } else if (url.startsWith("http")||url.startsWith("https")) {
            view.loadUrl(url);
            return true;
        }
        // Any other scheme (for example tel: or a custom one) returns false.
        return false;
    }

    @Override
    protected int getMenuResID() {
        return R.menu.menu_web;
    }

    @Override
    protected int getContentResID() {
        return R.layout.base_fragment_web;
    }

    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder_web;
    private ProgressBar baseWebProgressBar;
    private WebView baseWebView;
    private View statusbar_new;

    @Override
    public ProgressBar getProgressBar() {
        return baseWebProgressBar;
    }

    @Override
    public WebView getWebView() {
        return baseWebView;
    }

    /**
     * The content layout is inflated by super.initView() just before this runs, and
     * BaseWebFragment sets the web view up here, so its views are looked up first.
     */
    @Override
    protected void initContentView() {
        baseWebProgressBar = findView(R.id.baseWebProgressBar);
        baseWebView = findView(R.id.baseWebView);
        placeholder_web = findView(R.id.placeholder_web);
        statusbar_new = findView(R.id.statusbar_new);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        super.initContentView();
    }

    @Override
    protected void initView() {
        super.initView();

        // Only when both toolbar and status bar are shown: makes the status-bar placeholder
        // transparent (colour 0) and applies the status-bar style.
        if (statusbar_new != null && isShowToolBar() && isShowStatus()) {
            statusbar_new.setBackgroundColor(0);
            StatusBarUtils3.INSTANCE.applyStatusBarStyle(getPageActivity(), true);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // placeholder_web is assigned in initContentView, so that must have run before bindEvent;
        // on retry the state page is cleared before initData loads again.
        placeholder_web.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 清空状态页
                hidePageLoading();
                // 刷新数据
                initData();
            }
        });
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Handles the web menu items and then always returns what the superclass decides for the same
     * item.
     */
    @Override
    public boolean onMenuItemSelected(int itemId) {
        int resId;
        // Copy reports failure without a context or web view; otherwise it copies the current URL,
        // not the page text.
        if (itemId == R.id.web_copy) {
            if (getContext() == null || getWebView() == null) {
                resId = R.string.app_copy_failed;
            } else {
                resId = R.string.app_copy_success;
                ViewUtils.INSTANCE.copyToClipboard(getWebUrl());
            }
            ToastUtils.showToast(getString(resId));
        } else if (itemId == R.id.web_refresh) {
            onReload();
        } else if (itemId == R.id.web_open_in_browser) {
            ResourceUtils.openInBrowser(getWebUrl());
        } else if (itemId == R.id.web_share) {
            ResourceUtils.shareUrl(getWebUrl());
        }
        return super.onMenuItemSelected(itemId);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same status-bar treatment as in initView, applied again each time the page resumes.
        if (statusbar_new != null && isShowToolBar() && isShowStatus()) {
            statusbar_new.setBackgroundColor(0);
            StatusBarUtils3.INSTANCE.applyStatusBarStyle(getPageActivity(), true);
        }
    }

    /*
     * 图片选择请求码
     */
    private final int FILE_CHOOSER_RESULT_CODE = 1001;

    /**
     * 重写父类方法，实现图片选择
     *
     * @param uploadMsg 5.0 以下
     */
    @Override
    protected void onShowFileChooser(ValueCallback<Uri> uploadMsg) {
        // Holds the single-URI callback until onActivityResult answers it; a second request before
        // then replaces it.
        uploadMessage = uploadMsg;
        openImageChooserActivity();
    }

    /**
     * 监听回调: uploadMessage --- Android 5.0以下 uploadMessageAboveL --- 5.0及以上
     */
    private ValueCallback<Uri> uploadMessage = null;

    /**
     * Set by the array overload of onShowFileChooser; onActivityResultAboveL answers and nulls it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL = null;

    /**
     * Builds the answer for the array callback: null on cancel or when no intent came back, the
     * clip items when several were picked, or a one-element array from the intent's data URI.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multi-select results arrive as ClipData; each item's URI fills one slot of the
                // array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // Checked after ClipData, so a data URI replaces the clip results: three clip
                // items plus a data string end as one URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Called with null on cancel as well, so every request gets exactly one answer; then
        // cleared so the same callback is not answered twice.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * 5.0 以上
     */
    @Override
    protected void onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback) {
        // Stores the array callback and opens the same image chooser as the single-URI overload.
        uploadMessageAboveL = filePathCallback;
        openImageChooserActivity();
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(
                Intent.createChooser(i, "Image Chooser"),
                FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A chooser result with no pending callback is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // The single URI for the older callback: null on cancel or when no intent came back,
            // otherwise the intent's data.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            // If the array callback is set it is answered; otherwise the single-URI callback
            // receives result and is cleared.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void addWebJsInteract(Intent intent, WebView webView) {
        // Any exception while adding bridges is printed and not rethrown, and bridges added before
        // the failure stay registered.
        try {
            // A non-empty typeJsList takes precedence; only when it is null or empty is the single
            // typeJs used, with -1 meaning none.
            if (typeJsList != null && typeJsList.length > 0) {
                for (int item : typeJsList) {
                    addJavascriptType(item, webView, intent);
                }
            } else if (typeJs != -1) {
                addJavascriptType(typeJs, webView, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a bridge type to an interface object and its page name: 201 and 205 are created here,
     * 204, 206 and 207 come from ARouter route paths. A null or wrongly typed route result throws
     * here and is caught in addWebJsInteract.
     */
    @SuppressLint("JavascriptInterface")
    void addJavascriptType(int type, WebView webView, Intent intent) {
        Object javascriptInterface = null;
        String name = "";
        if (type == 201) {
            CommonJsInterface commonJsInterface = new CommonJsInterface();
            javascriptInterface = commonJsInterface;
            // Only the common bridge is also bound to this fragment.
            commonJsInterface.bind(mContext, webView, WebNavFragment.this);
            name = commonJsInterface.getName();
        } else if (type == 204) {
            //申请专区接口
            AnchorApplyJsInterface apply = (AnchorApplyJsInterface) ARouter.getInstance().build("/LIVE/AnchorApplyJsInterface").navigation();
            javascriptInterface = apply;
            apply.bind(mContext, webView);
            name = apply.getName();
        } else if (type == 206) {
            //钱包
            WalletJsInterface wallet = (WalletJsInterface) ARouter.getInstance().build("/USER/WalletJsInterface").navigation();
            javascriptInterface = wallet;
            wallet.bind(mContext, webView);
            name = wallet.getName();
        } else if (type == 207) {
            //注册活动专区
            RegisterActivitiesJsInterface wallet = (RegisterActivitiesJsInterface) ARouter.getInstance().build("/LIVE/RegisterActivitiesJsInterface").navigation();
            javascriptInterface = wallet;
            wallet.bind(mContext, webView);
            name = wallet.getName();
        } else if (type == 205) {
            WebJsInterface webJsInterface = new WebJsInterface();
            javascriptInterface = webJsInterface;
            webJsInterface.bind(mContext, webView);
            name = webJsInterface.getName();
        }

        // 其他类型（如 202、203）不注入接口
        if (javascriptInterface != null) {
            // The name from the bridge's getName() becomes the global JavaScript object the page
            // calls.
            webView.addJavascriptInterface(javascriptInterface, name);
        }
    }
}
