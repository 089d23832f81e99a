package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.micro_video.activity.MicroVideoActivity;
import com.galvarel.app.news.micro_video.fragment.MicroVideoHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** The micro videos: the list shows the backend's videos, and a tap opens the player page on that video. */
@RunWith(RobolectricTestRunner.class)
public class MicroVideoTest {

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
    public void tappingAVideoOpensItsPlayerPage() {
        AppCompatActivity home = NewsScreens.host();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MicroVideoHomeFragment.newInstance()).commitNow();
        View row = NewsScreens.waitFor(home.getWindow().getDecorView(), "Bicycle kick in training");
        assertNotNull("the video is not listed", row);

        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(MicroVideoActivity.class.getName(), next.getComponent().getClassName());

        MicroVideoActivity player = Robolectric.buildActivity(MicroVideoActivity.class, next).setup().visible().get();
        NewsScreens.waitUntil("the video is not shown", () -> NewsScreens.find(player.getWindow().getDecorView(), "Bicycle kick in training") != null);
        for (int id : new int[] {R.id.ivLike, R.id.ivComment}) {
            View button = player.findViewById(id);
            assertTrue("the like or comment button has no room", button.getWidth() > 0 && button.getHeight() > 0);
        }
    }
}
