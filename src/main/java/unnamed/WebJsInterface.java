package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.concurrent.FutureTask;

/**
 * The app's bridge for its web pages (window.AndroidWeb): who is signed in, the app version,
 * toasts, opening links and closing the page. JavaScript calls arrive off the main thread; the
 * UI steps are posted to it.
 */
public class WebJsInterface {

    protected final Handler main = new Handler(Looper.getMainLooper());
    protected Context context;
    protected WebView webView;

    public void attach(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public void bind(Context context, WebView webView) {
        attach(context, webView);
    }

    /** The name the pages reach the bridge under. */
    public String getName() {
        return "AndroidWeb";
    }

    @JavascriptInterface
    public boolean isLogin() {
        return UserManager.isLogin();
    }

    /** The token only for a page on the app's own H5 site (scheme, host and port of HttpApi.getH5url); other pages get "". */
    @JavascriptInterface
    public String getToken() {
        // The page's address is read on the main thread, where the web view must be used.
        FutureTask<String> pageUrl = new FutureTask<>(() -> webView == null ? null : webView.getUrl());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            pageUrl.run();
        } else {
            main.post(pageUrl);
        }
        try {
            if (HttpApi.isH5Site(Uri.parse(pageUrl.get()))) {
                return UserManager.getToken();
            }
        } catch (Exception e) {
            // no page address: no token
        }
        return "";
    }

    @JavascriptInterface
    public String getUserId() {
        return String.valueOf(UserManager.getUid());
    }

    @JavascriptInterface
    public String getVersion() {
        return ResourceUtils.getVersionName();
    }

    @JavascriptInterface
    public void toast(final String message) {
        main.post(() -> ToastUtils.show(message));
    }

    @JavascriptInterface
    public void openUrl(final String url) {
        main.post(() -> ResourceUtils.openInBrowser(url));
    }

    @JavascriptInterface
    public void closePage() {
        main.post(() -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }
}
