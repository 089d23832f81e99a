package com.galvarel.app.news;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galvarel.app.news.circle.ui.activity.CircleDetailActivity;
import com.galdanex.sports.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** A circle's page: its name and its posts come from the backend. */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aCircleShowsItsPosts() {
        // The lottery-content switch is on, as the app's config sets it; with it off the feed blanks
        // posts that hold the (here empty) lottery word.
        unnamed.SpUtil.putBoolean("switch_jc_content", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class);
        intent.putExtra("circle_id", 3001L);
        CircleDetailActivity activity = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().visible().get();

        NewsScreens.waitUntil("the circle's post is not shown", () -> NewsScreens.find(activity.getWindow().getDecorView(), "Three teams within two points.") != null);
        // the name comes with the circle's info, an answer of its own
        assertNotNull("the circle's name is not shown", NewsScreens.waitFor(activity.getWindow().getDecorView(), "Premier League"));
        // the title bar heads the page, above the posts' pager
        assertTrue(activity.findViewById(R.id.commonTitleBar).getTop() < activity.findViewById(R.id.viewPager).getTop());
    }
}
