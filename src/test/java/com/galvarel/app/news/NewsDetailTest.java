package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.information.HomeInformationFragment;
import com.galvarel.app.news.information.ui.detail.InforCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;

/** Tapping an article of the INFORMATION tab opens its detail screen, which shows its comments from the backend. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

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
    public void tappingAnArticleOpensItsDetailWithItsComments() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInformationFragment()).commitNow();
        View row = waitFor(home.getWindow().getDecorView(), "Late header wins the derby");
        assertNotNull("the article is not listed", row);

        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(InforCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("NEWS_ID"));

        InforCommentActivity detail = Robolectric.buildActivity(InforCommentActivity.class, next).setup().visible().get();
        assertTrue("the article's comment is not shown", waitFor(detail.getWindow().getDecorView(), "What a finish!") != null);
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
