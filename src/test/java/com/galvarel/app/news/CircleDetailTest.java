package com.galvarel.app.news;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.app.news.circle.ui.activity.CircleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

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

        assertNotNull("the circle's post is not shown", waitFor(activity.getWindow().getDecorView(), "Three teams within two points."));
        assertNotNull("the circle's name is not shown", find(activity.getWindow().getDecorView(), "Premier League"));
    }

    private static View waitFor(View root, String text) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View found = find(root, text);
            if (found != null) {
                return found;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
