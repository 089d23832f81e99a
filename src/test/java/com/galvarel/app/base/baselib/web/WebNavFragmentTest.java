package com.galvarel.app.base.baselib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CommonJsInterface;

/** The shared web page loads the URL it is given and adds the JS bridge that its arguments ask for. */
@RunWith(RobolectricTestRunner.class)
public class WebNavFragmentTest {


    @Test
    public void loadsTheUrlAndAddsTheRequestedBridge() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebNavFragment fragment = WebNavFragment.newInstance("http://127.0.0.1/page", "Title", 0);
        Bundle args = fragment.getArguments();
        args.putInt("KEY_WEB_JS_TYPE", 201);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        WebView webView = fragment.getWebView();
        assertNotNull(webView);
        assertEquals("http://127.0.0.1/page", shadowOf(webView).getLastLoadedUrl());
        Object bridge = shadowOf(webView).getJavascriptInterface(new CommonJsInterface().getName());
        assertNotNull(bridge);
    }

    /** Opened without a URL, the page shows its empty-URL state and loads nothing instead of crashing. */
    @Test
    public void opensWithoutAUrl() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebNavFragment fragment = new WebNavFragment();
        fragment.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        assertNull(fragment.getWebUrl());
        assertNull(shadowOf(fragment.getWebView()).getLastLoadedUrl());
    }
}
