/*
 * Checks the micro video home list against a stub backend. openPlayer adds MicroVideoHomeFragment
 * to a host, waits for "Bicycle kick in training", taps its row and builds MicroVideoActivity from
 * the recorded intent. It then checks that the video shows and that the like and comment buttons
 * have size. The first test is that path alone. The second signs in, writes "Great skill" through
 * the comment sheet and its input dialog, and waits for the count and the sheet to show it. After
 * each test the hosts are closed, the backend stopped and the user cleared.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvarel.app.news.micro_video.activity.MicroVideoActivity;
import com.galvarel.app.news.micro_video.fragment.MicroVideoHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/**
 * The micro videos: the list shows the backend's videos, a tap opens the player page on that video, and a comment
 * written there is listed in its comment sheet and counted.
 */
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
        unnamed.UserManager.clearUserInfo();
    }

    @Test
    public void tappingAVideoOpensItsPlayerPage() {
        openPlayer();
    }

    @Test
    public void aCommentWrittenOnAVideoIsListedInItsSheetAndCounted() {
        // The account must exist before openPlayer builds the player, so the page starts signed
        // in.
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        MicroVideoActivity player = openPlayer();
        player.findViewById(R.id.ivComment).performClick();
        // The comment sheet is the latest dialog after ivComment. Its write button opens the input
        // dialog, which then becomes the latest.
        ShadowDialog.getLatestDialog().findViewById(R.id.news_comments_write).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.news_comment_input)).setText("Great skill");
        input.findViewById(R.id.news_comment_send).performClick();

        TextView count = player.findViewById(R.id.tvCommentCount);
        NewsScreens.waitUntil("the video's count is not one higher", () -> "1".contentEquals(count.getText()));
        // The sheet is opened again after sending, so the comment must be listed from what the
        // page holds now.
        player.findViewById(R.id.ivComment).performClick();
        NewsScreens.waitFor(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Great skill");
    }

    private MicroVideoActivity openPlayer() {
        AppCompatActivity home = NewsScreens.host();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MicroVideoHomeFragment.newInstance()).commitNow();
        View row = NewsScreens.waitFor(home.getWindow().getDecorView(), "Bicycle kick in training");
        assertNotNull("the video is not listed", row);

        // Climbs to the RecyclerView's direct child, the row itself, and taps that instead of the
        // title text inside it.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(MicroVideoActivity.class.getName(), next.getComponent().getClassName());

        // setup and visible lay the page out, so the sizes read below are real.
        MicroVideoActivity player = Robolectric.buildActivity(MicroVideoActivity.class, next).setup().visible().get();
        NewsScreens.waitUntil("the video is not shown", () -> NewsScreens.find(player.getWindow().getDecorView(), "Bicycle kick in training") != null);
        for (int id : new int[] {R.id.ivLike, R.id.ivComment}) {
            View button = player.findViewById(id);
            // A width or height of zero would mean the layout gave the button no room.
            assertTrue("the like or comment button has no room", button.getWidth() > 0 && button.getHeight() > 0);
        }
        return player;
    }
}
