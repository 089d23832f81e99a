/*
 * Turns on JavaScript for the base fragment's web view and exposes a bridge object to the page.
 * Each bridge method moves to the UI thread and passes its argument, unchanged, to the same-named
 * method of the hosting activity. That happens only while the fragment sits in that activity type
 * and the activity is not finishing.
 */
package com.galvarel.app.live.ui.fragment;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.galvarel.app.base.common.base.BaseWebFragment;
import com.galvarel.app.live.ui.activity.RegisterInfoWebActivity;

/**
 * The register-money activity page. The page's buttons reach the screen through the "android" script bridge:
 * start chatting or watching with the anchor, copy a share text, save a picture (Base64) to the album.
 */
public class RegisterInfoWebFragment extends BaseWebFragment {

    @Override
    protected void initView() {
        super.initView();
        // The web view comes from the base class; when it is absent, no bridge is added.
        if (baseWebView != null) {
            baseWebView.getSettings().setJavaScriptEnabled(true);
            baseWebView.addJavascriptInterface(new Bridge(), "android");
        }
    }

    private RegisterInfoWebActivity host() {
        FragmentActivity activity = getActivity();
        // Gives null under any other activity instead of failing the cast.
        return activity instanceof RegisterInfoWebActivity ? (RegisterInfoWebActivity) activity : null;
    }

    private void onHost(java.util.function.Consumer<RegisterInfoWebActivity> action) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Bridge methods run on a WebView thread rather than the UI thread, so the activity
            // work is posted to the UI thread.
            activity.runOnUiThread(() -> {
                // The host is looked up again inside the task, because the fragment may detach or
                // the activity may finish between posting and running.
                RegisterInfoWebActivity host = host();
                if (host != null && !host.isFinishing()) {
                    action.accept(host);
                }
            });
        }
    }

    private class Bridge {
        @JavascriptInterface
        public void toLiveDetailsActivityOnChat(String msg) {
            onHost(h -> h.toLiveDetailsActivityOnChat(msg));
        }

        @JavascriptInterface
        public void toLiveDetailsActivityOnLive(String msg) {
            onHost(h -> h.toLiveDetailsActivityOnLive(msg));
        }

        @JavascriptInterface
        public void toShareString(String msg) {
            onHost(h -> h.toShareString(msg));
        }

        @JavascriptInterface
        public void saveImageBase64(String base64) {
            onHost(h -> h.saveImageBase64(base64));
        }
    }
}
