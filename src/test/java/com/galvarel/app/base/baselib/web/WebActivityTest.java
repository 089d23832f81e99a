/*
 * Checks that WebActivity.start fires an intent for WebActivity, then builds that activity from
 * the captured intent and inspects its WebNavFragment. The web view must have loaded the passed
 * URL. The title must start at or to the right of the back icon's right edge, and the refresh
 * footer must sit at or below the bottom of the SmartRefreshLayout.
 */
package com.galvarel.app.base.baselib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galvarel.app.baselib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
        // Started from the application, the activity is not launched under Robolectric; the intent
        // is only recorded, and getNextStartedActivity reads it back.
        WebActivity.start(app, "http://127.0.0.1/rules", "规则", true, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());

        // The activity is built from the recorded intent so it receives the same extras. setup
        // runs it through create, start and resume, and visible attaches its window so layout
        // positions exist.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().visible().get();
        // Idling runs posted work, such as the fragment's page load, before the checks.
        ShadowLooper.idleMainLooper();
        WebNavFragment fragment = (WebNavFragment) activity.fragment;
        assertNotNull(fragment.getWebView());
        assertEquals("http://127.0.0.1/rules", shadowOf(fragment.getWebView()).getLastLoadedUrl());

        // the title stands clear of the back icon, and the page shows no load-more footer (load-more is off)
        assertTrue(activity.findViewById(R.id.titlebar_title).getLeft() >= activity.findViewById(R.id.titlebar_back).getRight());
        SmartRefreshLayout refresh = fragment.getSmartRefreshLayout();
        // A footer whose top is at or below the layout's height lies outside the visible area.
        assertTrue(refresh.getRefreshFooter().getView().getTop() >= refresh.getHeight());
    }
}
