package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.information.HomeInformationFragment;
import com.galvarel.app.news.information.ui.detail.NewsTextDetailActivity;
import com.galvarel.app.news.information.ui.detail.NewsVideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** Tapping a text article of the INFORMATION tab opens its article (text and comments); a video row its video screen. */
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
    public void tappingAnArticleOpensItsTextWithItsComments() {
        AppCompatActivity home = NewsScreens.host();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInformationFragment()).commitNow();
        NewsScreens.tapRow(NewsScreens.waitFor(home.getWindow().getDecorView(), "Late header wins the derby"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(NewsTextDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("NEWS_ID"));

        NewsTextDetailActivity detail = Robolectric.buildActivity(NewsTextDetailActivity.class, next).setup().visible().get();
        NewsScreens.waitFor(detail.getWindow().getDecorView(), "A header in added time split the points.");
        NewsScreens.waitFor(detail.getWindow().getDecorView(), "Li Na：What a finish!");
    }

    @Test
    public void tappingAVideoRowOpensItsVideoScreen() {
        AppCompatActivity home = NewsScreens.host();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInformationFragment()).commitNow();
        NewsScreens.waitFor(home.getWindow().getDecorView(), "视频").performClick();
        NewsScreens.tapRow(NewsScreens.waitFor(home.getWindow().getDecorView(), "Goals of the week"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(NewsVideoDetailActivity.class.getName(), next.getComponent().getClassName());

        NewsVideoDetailActivity video = Robolectric.buildActivity(NewsVideoDetailActivity.class, next).setup().visible().get();
        NewsScreens.waitFor(video.getWindow().getDecorView(), "Watch the best strikes of the week.");
    }
}
