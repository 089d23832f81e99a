/*
 * Hosts WebNavFragment in a bare FragmentActivity and checks what it does with its arguments. The
 * URL given to newInstance is loaded, and a KEY_WEB_JS_TYPE value picks which JavaScript interface
 * is added. An empty argument bundle leaves the URL null and nothing loaded. The token a
 * WebJsInterface hands out depends on whether the page lies under the base URL read from a system
 * property. tokenForPage builds one hosted fragment per call and reads the token from the
 * interface registered under WebJsInterface's name.
 */
package com.galvarel.app.base.baselib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.galvarel.app.base.baselib.data.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CommonJsInterface;
import unnamed.HttpApi;
import unnamed.UserManager;
import unnamed.WebJsInterface;

/** The shared web page loads the URL it is given and adds the JS bridge that its arguments ask for. */
@RunWith(RobolectricTestRunner.class)
public class WebNavFragmentTest {


    @Test
    public void loadsTheUrlAndAddsTheRequestedBridge() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebNavFragment fragment = WebNavFragment.newInstance("http://127.0.0.1/page", "Title", 0);
        Bundle args = fragment.getArguments();
        // The JS type is put into the bundle that newInstance created, before the fragment is
        // committed, so it is present when the fragment sets up its page. The assertion below
        // expects 201 to register an interface under CommonJsInterface's name.
        args.putInt("KEY_WEB_JS_TYPE", 201);
        // commitNow runs the transaction synchronously, so the fragment's view exists once it
        // returns; idling then runs any posted loading.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        WebView webView = fragment.getWebView();
        assertNotNull(webView);
        assertEquals("http://127.0.0.1/page", shadowOf(webView).getLastLoadedUrl());
        // A throwaway CommonJsInterface is created only to read the name it registers under.
        Object bridge = shadowOf(webView).getJavascriptInterface(new CommonJsInterface().getName());
        assertNotNull(bridge);
    }

    /** Opened without a URL, the page shows its empty-URL state and loads nothing instead of crashing. */
    @Test
    public void opensWithoutAUrl() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebNavFragment fragment = new WebNavFragment();
        // The empty bundle has no URL key at all, which differs from a bundle holding an empty
        // string.
        fragment.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        assertNull(fragment.getWebUrl());
        assertNull(shadowOf(fragment.getWebView()).getLastLoadedUrl());
    }

    /** The page bridge hands the signed-in user's token to a page of the app's H5 site only, not to a page of another site. */
    @Test
    public void theTokenGoesToTheAppsOwnSiteOnly() {
        // The previous value is saved so the finally block can restore it. A missing one is
        // restored as an empty string because System.setProperty rejects a null value.
        String baseUrl = System.getProperty(HttpApi.BASE_URL_PROPERTY);
        System.setProperty(HttpApi.BASE_URL_PROPERTY, "http://127.0.0.1:8080/app");
        UserInfo user = new UserInfo();
        user.setUid(1L);
        user.setToken("token-1");
        // Saved user info gives the bridge a token to hand out; clearUserInfo in the finally block
        // removes it so later tests see no signed-in user.
        UserManager.saveUserInfo(user);
        try {
            // The first page lies under the base URL set above and gets the token. The other
            // host's page gets an empty string, not null.
            assertEquals("token-1", tokenForPage("http://127.0.0.1:8080/app/page"));
            assertEquals("", tokenForPage("https://partner.example.com/page"));
        } finally {
            UserManager.clearUserInfo();
            System.setProperty(HttpApi.BASE_URL_PROPERTY, baseUrl == null ? "" : baseUrl);
        }
    }

    private static String tokenForPage(String url) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebNavFragment fragment = WebNavFragment.newInstance(url, "Title", 0);
        // 205 is the JS type this test relies on to register a WebJsInterface.
        fragment.getArguments().putInt("KEY_WEB_JS_TYPE", 205);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        // If no interface were registered under that name, the lookup returns null and the call
        // fails the test.
        return ((WebJsInterface) shadowOf(fragment.getWebView()).getJavascriptInterface(new WebJsInterface().getName())).getToken();
    }
}
