/*
 * Checks that routing to the text detail page opens it and that the page then loads the article.
 * The test registers the route tables, starts ARouter and navigates by path with a NEWS_ID and an
 * IS_REVIEW extra. Robolectric records the start instead of showing the page, so the test reads
 * the recorded intent back, builds the activity from it and runs the main looper until the
 * article's title appears. A stub backend serves the article; it starts before each test and stops
 * after it.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.RouteTables;
import com.galvarel.app.news.information.ui.detail.NewsTextDetailActivity;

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

/** A news item's route opens the text detail page, which loads the article from the backend and shows its title. */
@RunWith(RobolectricTestRunner.class)
public class NewsTextDetailRouteTest {

    /**
     * The stub backend for one test. It is set in startBackend and stopped in stopBackend, so no
     * server is left running into the next test.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        // Answers the app's requests from the files under stubs/backend/data, a path relative to
        // the working directory.
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theTextDetailRouteShowsTheArticle() {
        Application app = RuntimeEnvironment.getApplication();
        // The route tables are registered before ARouter.init, so the path built below has a table
        // to resolve against.
        RouteTables.register();
        ARouter.init(app);
        // Navigates with the application as its context. Robolectric only records the resulting
        // start, and getNextStartedActivity reads it back.
        ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                .withString("NEWS_ID", "5001")
                .withString("IS_REVIEW", "2")
                .navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsTextDetailActivity.class.getName(), started.getComponent().getClassName());

        // The page is built from the recorded intent, so it gets NEWS_ID 5001 and IS_REVIEW 2
        // exactly as navigation set them.
        NewsTextDetailActivity page = Robolectric.buildActivity(NewsTextDetailActivity.class, started).setup().get();
        View root = page.findViewById(android.R.id.content);
        // The deadline is 10 seconds of wall time. Each pass moves the paused main looper on by 16
        // ms, so that queued answers and UI updates run.
        long end = System.currentTimeMillis() + 10000;
        while (!shows(root, "Late header wins the derby")) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the article's title is not shown");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // Checked once, right after the title is seen, with no further waiting.
        assertTrue(shows(root, "A header in added time split the points."));
    }

    /**
     * A depth-first search that matches getText().toString() with equals. It ignores visibility,
     * so a hidden view with this text also counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
