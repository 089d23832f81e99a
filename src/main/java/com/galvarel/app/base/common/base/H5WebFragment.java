/*
 * Hosts a web page in the base web fragment and adds native handling for page file uploads and
 * special link schemes. A page's file request stores its callback in one of two fields and opens
 * the system image picker. onActivityResult later answers and clears whichever callback is
 * pending, checking the multi-URI one first. Clicked links are routed by prefix: external-app
 * links and .apk URLs go to other activities, web links load in place, and false is returned for
 * the rest. The factories pass the URL, a numeric script type and an optional colour or sport type
 * through the argument Bundle.
 */
package com.galvarel.app.base.common.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import unnamed.Constants;

public class H5WebFragment extends BaseWebFragment {

    /**
     * Request code shared by the picker launch and both result paths; results with any other code
     * are ignored here.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1001;

    /**
     * Pending callback from the single-URI chooser overload. It is set when the picker opens and
     * set back to null once answered, so it is answered only once.
     */
    private ValueCallback<Uri> uploadMessage = null;
    /**
     * Pending callback from the WebView-based chooser overload, which takes an array of URIs; when
     * a result arrives it is checked before uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL = null;

    /**
     * Builds the fragment for a plain page with script type 201 and the placeholder background
     * colour that initData reads back.
     */
    public static H5WebFragment newInstance(final String url) {
        final H5WebFragment fragment = new H5WebFragment();
        final Bundle args = new Bundle();
        args.putString("KEY_WEB_URL", url);
        args.putInt("KEY_WEB_JS_TYPE", 201);
        fragment.setArguments(args);
        args.putString("WEB_FRAGMENT_COLOR", "#8A1639");
        return fragment;
    }

    /**
     * Builds the fragment for a sport page: it stores the sport type and uses script type 205. No
     * background colour is given, so initData leaves the placeholder colour as it is.
     */
    public static H5WebFragment newInstance(final String url, final int sportType) {
        final H5WebFragment fragment = new H5WebFragment();
        final Bundle args = new Bundle();
        args.putString("KEY_WEB_URL", url);
        args.putInt("SPORT_TYPE", sportType);
        args.putInt("KEY_WEB_JS_TYPE", 205);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Answers the multi-URI callback with at most one URI: the first ClipData item if any,
     * otherwise the intent's data string, otherwise null. Null is also sent on cancel or when
     * there is no intent, and the field is then cleared.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(final int requestCode, final int resultCode, final Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || this.uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                final String dataString = intent.getDataString();
                final ClipData clipData = intent.getClipData();
                if (clipData != null && clipData.getItemCount() > 0) {
                    results = new Uri[]{clipData.getItemAt(0).getUri()};
                } else if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        this.uploadMessageAboveL.onReceiveValue(results);
        this.uploadMessageAboveL = null;
    }

    /**
     * Opens a system chooser over apps that can return an openable image; the choice comes back to
     * onActivityResult under FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected boolean isProgressBarLoading() {
        return false;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The placeholder may be absent. Retry hides the loading view and runs initData again,
        // which re-applies the background colour after the base load.
        if (getPlaceholderView() != null) {
            getPlaceholderView().setPageErrorRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    hidePageLoading();
                    initData();
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // getArguments() may be null, and Color.parseColor throws on a malformed string; both
            // land in the catch and leave the colour unchanged.
            final String bgColor = getArguments().getString("WEB_FRAGMENT_COLOR");
            if (getPlaceholderView() != null && !TextUtils.isEmpty(bgColor)) {
                getPlaceholderView().setBgColor(Color.parseColor(bgColor));
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result for this request code with no callback pending is dropped.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == this.uploadMessage && null == uploadMessageAboveL) {
                return;
            }
            Uri result = null;
            // Single-URI path: the intent data is taken only on RESULT_OK; otherwise the answer is
            // null.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            // The multi-URI callback takes priority; the single-URI one is answered and cleared
            // only when the multi-URI one is absent.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @Override
    protected void onShowFileChooser(final ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
        openImageChooserActivity();
    }

    @Override
    protected void onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> uploadMessageAboveL) {
        // The base handler is not called, as it answers the callback at once; this callback is
        // stored as the one to answer when the picker returns.
        this.uploadMessageAboveL = uploadMessageAboveL;
        openImageChooserActivity();
    }

    @Override
    protected boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        // A missing view or an empty URL is not handled here, so false is returned.
        if (webView == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // A link with the external-app prefix goes to whatever activity views that URI. If none
        // exists, the error is only logged, and the link is reported handled either way.
        if (url.startsWith(Constants.EXTERNAL_APP_PREFIX)) {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        // Checked after the external prefix, a URL ending in .apk is sent to a viewer activity
        // with two extra categories and reported handled.
        if (url.endsWith(".apk")) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Constants.APK_CATEGORY);
            intent.addCategory(Constants.APK_CATEGORY_EXTRA);
            startActivity(intent);
            return true;
        }
        // Only URLs with one of the two web prefixes are loaded in this same WebView; a URL
        // matching neither, such as a custom scheme, returns false.
        if (!url.startsWith(Constants.WEB_PREFIX) && !url.startsWith(Constants.WEB_PREFIX_ALT)) {
            return false;
        }
        webView.loadUrl(url);
        return true;
    }
}
