package com.galvarel.app.base.baselib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** WebActivity.start opens the web page screen, which shows the given URL in its web view. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void startOpensThePageWithTheUrl() {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity.start(app, "http://127.0.0.1/rules", "规则", true, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        WebNavFragment fragment = (WebNavFragment) activity.fragment;
        assertNotNull(fragment.getWebView());
        assertEquals("http://127.0.0.1/rules", shadowOf(fragment.getWebView()).getLastLoadedUrl());
    }
}
