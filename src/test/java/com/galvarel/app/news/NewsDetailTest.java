package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
        NewsScreens.closeHosts();
        backend.stop();
    }

    @Test
    public void tappingAnArticleOpensItsDetailWithItsComments() {
        AppCompatActivity home = NewsScreens.host();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInformationFragment()).commitNow();
        View row = NewsScreens.waitFor(home.getWindow().getDecorView(), "Late header wins the derby");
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
        NewsScreens.waitUntil("the article's comment is not shown", () -> NewsScreens.find(detail.getWindow().getDecorView(), "What a finish!") != null);
    }
}
