/*
 * Adds an H5WebFragment built by newInstance to an AppCompatActivity and inspects its web view,
 * found by the baseWebView id. The first test checks that the URL is loaded and that the interface
 * named AndroidCommon is a CommonJsInterface. The second hands the fragment's WebViewClient a link
 * made from Constants.EXTERNAL_APP_PREFIX while no activity can resolve it. It expects the client
 * to claim the load and the fragment to stay added.
 */
package com.galvarel.app.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.base.common.base.H5WebFragment;
import com.galvarel.app.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import unnamed.CommonJsInterface;
import unnamed.Constants;

/** A web page fragment: it loads its URL and gives the page the app's bridge. */
@RunWith(RobolectricTestRunner.class)
public class H5WebFragmentTest {

    @Test
    public void loadsTheUrlWithTheCommonBridge() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        H5WebFragment fragment = H5WebFragment.newInstance("http://127.0.0.1/page.html");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = fragment.getView().findViewById(R.id.baseWebView);
        assertEquals("http://127.0.0.1/page.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("AndroidCommon") instanceof CommonJsInterface);
    }

    @Test
    public void aLinkToAnAppThatIsNotInstalledStaysOnThePage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        H5WebFragment fragment = H5WebFragment.newInstance("http://127.0.0.1/page.html");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // no installed app handles the link's scheme
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        WebView webView = fragment.getView().findViewById(R.id.baseWebView);
        final Uri link = Uri.parse(Constants.EXTERNAL_APP_PREFIX + "dl/chat");
        // The request is built by hand as a main-frame GET from a user gesture, with no redirect
        // and no headers, because no page navigates here.
        WebResourceRequest request = new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return link;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };

        // A true result means the client consumes the URL, so the web view does not try to load
        // the external scheme itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request));
        // The fragment is still attached after the failed launch.
        assertTrue(fragment.isAdded());
    }
}
